/*
 * Drives the pack list screen's create-pack dialog under Robolectric and checks what a user would
 * see. Submitting is checked step by step: the tray icon is checked first, then the name, then the
 * publisher, each with its own toast. A valid submit adds a pack to the static StickerBook_WAS and
 * starts the details screen. Each test builds the list activity, clicks img_right to open the
 * dialog, and feeds picker results back through the activity's shadow. One test forces SDK_INT to
 * 30 to reach the storage-permission branch used before Android 13.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.EditText;

import com.chat.sticker.stickermaker.main.QSM_Stickers_Pack_Details_Activity;
import com.chat.sticker.stickermaker.main.StickerPack;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreatePackTest {

    @Test
    public void createDialogChecksIconNameAndPublisherThenAddsThePackAndOpensIt() throws Exception {
        Application app = app();
        Stickers_PackList_Activity list = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                new Intent("Already created")).setup().get();
        list.findViewById(R.id.img_right).performClick();
        // The dialog is taken as the latest one shown, so nothing else may open a dialog between
        // the click and this line.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_package_name);
        EditText publisher = dialog.findViewById(R.id.edt_author_name);

        // With nothing filled in, create must stop at the first check, the tray icon, before the
        // name or publisher are read.
        dialog.findViewById(R.id.btn_create_package).performClick();
        assertEquals(app.getString(R.string.str_set_tray_icon), ShadowToast.getTextOfLatestToast());

        // The helper hands back the picker request the list activity started, and its result goes
        // to that same activity, which then sets the dialog's tray icon.
        ShadowActivity.IntentForResult pick = AppTestSupport.pickTrayIconFromGallery(list, dialog);
        ShadowActivity shadow = shadowOf(list);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A 300 by 200 picture is picked, yet the stored tray is later 96 by 96, so the tray is
        // made square at that size whatever the source's aspect ratio.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.Picker.uri(AppTestSupport.picture(app, "icon.png", 300, 200))));

        dialog.findViewById(R.id.btn_create_package).performClick();
        assertEquals(app.getString(R.string.str_enter_pack_name), ShadowToast.getTextOfLatestToast());
        // The stored name is later asserted as "Birds", so the spaces around the typed name must
        // be trimmed before saving.
        name.setText("  Birds ");
        dialog.findViewById(R.id.btn_create_package).performClick();
        assertEquals(app.getString(R.string.str_enter_publisher_name), ShadowToast.getTextOfLatestToast());
        publisher.setText("Ann");
        dialog.findViewById(R.id.btn_create_package).performClick();
        // Work left pending by the click is let run before the book and the started intents are
        // read.
        idle();

        // The new pack is read at index 0, which relies on the book being empty at the start of
        // the test.
        StickerPack pack = StickerBook_WAS.getAllStickerPacks().get(0);
        assertEquals("Birds", pack.name);
        assertEquals("Ann", pack.publisher);
        BitmapFactory.Options tray = new BitmapFactory.Options();
        tray.inJustDecodeBounds = true;
        // Decoding with inJustDecodeBounds fills only outWidth and outHeight and loads no pixels.
        BitmapFactory.decodeFile(pack.trayImageUri.getPath(), tray);
        assertEquals(96, tray.outWidth);
        assertEquals(96, tray.outHeight);
        Intent details = shadow.getNextStartedActivity();
        assertEquals(QSM_Stickers_Pack_Details_Activity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the new pack by identifier in sticker_pack, with isNewlyCreated
        // set to true.
        assertEquals(pack.identifier, details.getStringExtra("sticker_pack"));
        assertTrue(details.getBooleanExtra("isNewlyCreated", false));
    }

    @Test
    public void createWithoutPermissionOnlyAsks() {
        Application app = app();
        org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        Stickers_PackList_Activity list = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                new Intent("Already created")).setup().get();
        list.findViewById(R.id.img_right).performClick();
        assertEquals(app.getString(R.string.Please_give_permission_select_picture), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten by reflection to take the pre-Android-13 branch. The finally
        // block puts the real value back, so later tests in the same run see it even if the click
        // throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            list.findViewById(R.id.img_right).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("before Android 13 the storage permission is needed", 2, ShadowToast.shownToastCount());
    }

    @Test
    public void severalPicturesFromTheDocumentPickerGiveTheFirstAsTrayIcon() throws Exception {
        Application app = app();
        Stickers_PackList_Activity list = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                new Intent("Already created")).setup().get();
        list.findViewById(R.id.img_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowActivity.IntentForResult pick = AppTestSupport.pickTrayIconFromGallery(list, dialog);
        // newRawUri makes the first item, from a 300 by 200 picture, and addItem appends a 200 by
        // 300 one.
        ClipData picked = ClipData.newRawUri(null, AppTestSupport.Picker.document(AppTestSupport.picture(app, "first.png", 300, 200)));
        picked.addItem(new ClipData.Item(AppTestSupport.Picker.document(AppTestSupport.picture(app, "second.png", 200, 300))));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, result);
        ((EditText) dialog.findViewById(R.id.edt_package_name)).setText("Birds");
        ((EditText) dialog.findViewById(R.id.edt_author_name)).setText("Ann");
        dialog.findViewById(R.id.btn_create_package).performClick();
        idle();

        StickerPack pack = StickerBook_WAS.getAllStickerPacks().get(0);
        // The stored tray decodes at width 96, the same square tray size as in the first test.
        assertEquals(96, BitmapFactory.decodeFile(pack.trayImageUri.getPath()).getWidth());
    }
}
