/*
 * Values shared by the screens: the settings, the permissions they ask for, the app's folders,
 * the screen size, the bitmap being edited, the app-open ad flag of this lifecycle, and the old
 * pack list screen's packs, which live in the sticker book.
 */
package com.chat.sticker.stickermaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.data.StickerPacks;
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;
import com.chat.sticker.stickermaker.main.StickerPack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Stickers_Constant_Data {

    public static Stickers_SharedPreference Stickers_SharedPref;

    public static final String[] Storage_requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public static final String[] storage_permissions_33 = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA};

    public static File directory_app_folder, directory_app_sub_folder, directory_sd_app_folder;

    public static int width, height;

    /** The picture that Sticker_Editing_Activity masks with the drawn path. */
    public static Bitmap bitmap_new;

    /** Set once the app-open ad has been shown (or failed to show) in this lifecycle. */
    public static boolean openAdDisplayedInLifeCycle = false;

    /** The old pack list screen's packs; its adapter keeps this same list. */
    private static final ArrayList<StickerPacks> old_stickers_packs = new ArrayList<>();

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when the user
     * should be told why it is needed.
     */
    public static boolean addPermission(List<String> permissionsList, String permission, Activity activity) {
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return !activity.shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    private static File make_folder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** The app's own stickers folder; every pack has a sub folder in it. */
    public static File create_Stickers_Folder(Context context) {
        return make_folder(new File(context.getFilesDir(), context.getString(R.string.app_folder_name)));
    }

    public static File create_Stickers_SUB_Folder(Context context, String sub_folder_name) {
        return make_folder(new File(create_Stickers_Folder(context), sub_folder_name));
    }

    /** The folder for stickers the user can reach in shared storage. */
    public static File create_WhatsAppStickers_Folder(Context context) {
        return make_folder(new File(context.getExternalFilesDir(null), context.getString(R.string.app_folder_name)));
    }

    public static int get_width(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int get_height(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Lists the sticker book's packs for the old screen, always in the same list. */
    public static ArrayList<StickerPacks> get_stickers_packs_list(Context context, Activity activity) {
        StickerBook_WAS.init(context);
        old_stickers_packs.clear();
        for (StickerPack pack : StickerBook_WAS.getAllStickerPacks()) {
            old_stickers_packs.add(new StickerPacks(pack.identifier, pack.name, pack.publisher));
        }
        return old_stickers_packs;
    }

    /**
     * Adds a pack named by the stored "identifier" counter, whose sub folder holds its tray file,
     * to the sticker book and saves the book.
     */
    public static void put_stickers_packs_list(Context context, Activity activity, String name, String publisher,
                                               String tray_image_file) {
        StickerBook_WAS.init(context);
        String identifier = String.valueOf(Stickers_SharedPreference.getInstance(context).getInt("identifier", 1));
        File tray = new File(create_Stickers_SUB_Folder(context, identifier), tray_image_file);
        StickerBook_WAS.addStickerPackExisting(new StickerPack(identifier, name, publisher, Uri.fromFile(tray),
                "", "", "", "", context, "1"));
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), context);
    }
}
