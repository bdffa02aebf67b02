/*
 * What the tests share: the host's part (permissions, network, the sticker provider), a picker
 * that hands out pictures the way a gallery would, WhatsApp's whitelist provider answering "added",
 * and packs made through the app's own classes.
 */
package com.chat.sticker.stickermaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.chat.sticker.stickermaker.main.StickerContentProvider;
import com.chat.sticker.stickermaker.main.StickerPack;
import com.chat.sticker.stickermaker.splash.SplashScreen_Activity;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class AppTestSupport {

    public static final String AUTHORITY = "com.chat.sticker.stickermaker.StickerContentProvider_new";

    private AppTestSupport() {
    }

    /** A fresh app as a user finds it: permissions granted, online, no ad used yet. */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Robolectric.setupContentProvider(StickerContentProvider.class, AUTHORITY);
        Robolectric.setupContentProvider(Picker.class, Picker.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Stickers_Constant_Data.openAdDisplayedInLifeCycle = false;
        SplashScreen_Activity.isExist = false;
        AppOpenManager.appOpenAd = null;
        AppAdmob.Companion.setMInterstitialAd(null);
        StickerBook_WAS.init(app);
        return app;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a create dialog's tray icon, then the chooser's gallery button; returns the picker request. */
    public static ShadowActivity.IntentForResult pickTrayIconFromGallery(Activity list, Dialog dialog) {
        dialog.findViewById(R.id.img_tray_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** A picture of one colour with a black square in the middle, written to the cache folder. */
    public static File picture(Context context, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        new Canvas(bitmap).drawRect(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, new android.graphics.Paint());
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A pack in the book with the given number of stickers, made the way the screens make it. */
    public static StickerPack pack(Context context, String name, int stickers) throws IOException {
        StickerPack pack = new StickerPack(UUID.randomUUID().toString(), name, "Tester",
                Uri.fromFile(picture(context, "tray.png", 200, 150)), "", "", "", "", context, "1");
        for (int i = 0; i < stickers; i++) {
            pack.addSticker(Uri.fromFile(picture(context, "s" + i + ".png", 300, 300)), context);
        }
        StickerBook_WAS.addStickerPackExisting(pack);
        return pack;
    }

    /** Installs WhatsApp with a whitelist provider that answers that every pack is added. */
    public static void installWhatsAppThatAddedEveryPack() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.provider.sticker_whitelist_check");
    }

    /** Serves pictures of the cache folder as a gallery or document picker would. */
    public static class Picker extends ContentProvider {
        static final String AUTHORITY = "test.picker";

        public static Uri uri(File file) {
            return Uri.parse("content://" + AUTHORITY + "/" + file.getName());
        }

        /** The same picture as a document provider serves it: with no file path column. */
        public static Uri document(File file) {
            return Uri.parse("content://" + AUTHORITY + "/document/" + file.getName());
        }

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{"_data", "_display_name"};
            if (uri.getPathSegments().size() > 1) {
                columns = new String[]{"_display_name"};
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(column.equals("_data") ? file(uri).getPath() : file(uri).getName());
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** WhatsApp's whitelist provider, answering 1 ("added") for this app's authority. */
    public static class WhatsAppWhitelist extends Picker {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{AppTestSupport.AUTHORITY.equals(uri.getQueryParameter("authority")) ? 1 : 0});
            return cursor;
        }
    }
}
