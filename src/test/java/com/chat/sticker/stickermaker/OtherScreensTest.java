/*
 * Covers the remaining screens and helpers: the sticker editing screen's save, the older pack list
 * with its tray pick and camera path, every generated view binding, and two static bitmap helpers.
 * The editing screen chooses its source by CropOption. Option 2 uses the static bitmap_new and
 * points fields. Option 1 uses PNG bytes in the Sticker extra. doneSaves requires that done writes
 * <position>.webp at 512 square into pack folder 7. The old list test shows a pack created there
 * gets identifier 2 in its own store and is also found in StickerBook_WAS.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.sticker.stickermaker.databinding.*;
import com.chat.sticker.stickermaker.main.Info_Activity;
import com.chat.sticker.stickermaker.main.QSM_Stickers_Pack_Details_Activity;
import com.chat.sticker.stickermaker.main.Sticker_Editing_Activity;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity_OLD;
import com.chat.sticker.stickermaker.main.Stricker_Maker_Activity;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Builds the editing screen for pack 7 and clicks done. It requires the success toast and a
     * 512 by 512 file, then returns the bitmap shown in iv_sticker so callers can check what was
     * masked.
     */
    private static Bitmap doneSaves(Intent intent, String position) {
        Sticker_Editing_Activity editing = Robolectric.buildActivity(Sticker_Editing_Activity.class,
                intent.putExtra("package_name", "7")).setup().get();
        editing.findViewById(R.id.btn_done).performClick();
        assertEquals("Crop Successful", ShadowToast.getTextOfLatestToast());
        // The file is named from position, so callers must pass the same value as the
        // sticker_position extra.
        File sticker = new File(Stickers_Constant_Data.create_Stickers_SUB_Folder(editing, "7"), position + ".webp");
        Bitmap saved = BitmapFactory.decodeFile(sticker.getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        return ((BitmapDrawable) ((ImageView) editing.findViewById(R.id.iv_sticker)).getDrawable()).getBitmap();
    }

    @Test
    public void editingScreenSavesTheMaskedOrTheWholeStickerAs512Webp() {
        app();
        // CropOption 2 with crop true reads these static fields, so they must be set before the
        // activity is built.
        Stickers_Constant_Data.bitmap_new = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Stickers_Constant_Data.bitmap_new.eraseColor(Color.BLUE);
        // The points span x 40 to 200, so the masked picture is about 160 wide. It would be 200
        // wide if the shape were closed through (0,0).
        Stricker_Maker_Activity.points = Arrays.asList(new Point(40, 20), new Point(200, 20), new Point(200, 180));
        Bitmap masked = doneSaves(new Intent().putExtra("sticker_position", 3).putExtra("CropOption", 2)
                .putExtra("crop", true), "3");
        assertEquals("the mask is the drawn shape, not joined to the corner", 160, masked.getWidth(), 1);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 150 by 200 picture given as bytes is still saved at 512 by 512.
        Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        doneSaves(new Intent().putExtra("sticker_position", 4).putExtra("CropOption", 1)
                .putExtra("Sticker", png.toByteArray()), "4");

        // CropOption 0 with no picture must toast Crop Failed, and the 4.webp saved just before
        // must not be removed.
        Sticker_Editing_Activity nothing = Robolectric.buildActivity(Sticker_Editing_Activity.class, new Intent()
                .putExtra("sticker_position", 4).putExtra("CropOption", 0).putExtra("package_name", "7")).setup().get();
        nothing.findViewById(R.id.btn_done).performClick();
        assertEquals("Crop Failed", ShadowToast.getTextOfLatestToast());
        assertTrue("the saved sticker stays", new File(Stickers_Constant_Data.create_Stickers_SUB_Folder(nothing, "7"), "4.webp").exists());
    }

    @Test
    public void oldListStoresACreatedPackAndShowsIt() throws Exception {
        Application app = app();
        Stickers_PackList_Activity_OLD old = Robolectric.buildActivity(Stickers_PackList_Activity_OLD.class).setup().get();
        old.findViewById(R.id.img_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picked document has no file path, so the dialog must decode its tray preview from
        // the URI. A width of 96 shows it was scaled to tray size.
        shadowOf(old).receiveResult(AppTestSupport.pickTrayIconFromGallery(old, dialog).intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.Picker.document(AppTestSupport.picture(app, "icon.png", 300, 200))));
        assertEquals("a picture without a file path is read from its URI", 96, ((BitmapDrawable)
                ((ImageView) dialog.findViewById(R.id.img_tray_icon)).getDrawable()).getBitmap().getWidth());
        // Tapping the tray icon opens another dialog, and its negative button must start an
        // IMAGE_CAPTURE activity for a result.
        dialog.findViewById(R.id.img_tray_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult camera = shadowOf(old).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera hands back a 120 by 160 bitmap in the data extra. That bitmap is the last
        // tray choice before create.
        shadowOf(old).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        ((EditText) dialog.findViewById(R.id.edt_package_name)).setText("Old");
        ((EditText) dialog.findViewById(R.id.edt_author_name)).setText("Bo");
        dialog.findViewById(R.id.btn_create_package).performClick();
        idle();

        RecyclerView list = old.findViewById(R.id.sticker_packages_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Old", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txt_sub_folder_name)).getText().toString());
        // In the old store the pack's identifier is 2, and trayIcon.png in sub folder 2 decodes at
        // width 96.
        assertEquals("2", Stickers_Constant_Data.get_stickers_packs_list(app, old).get(0).getIdentifier());
        assertEquals(96, BitmapFactory.decodeFile(
                new File(Stickers_Constant_Data.create_Stickers_SUB_Folder(app, "2"), "trayIcon.png").getPath()).getWidth());

        // Clicking the row starts the details screen, which is then built from that started intent
        // to read its header.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_pacakges).performClick();
        QSM_Stickers_Pack_Details_Activity details = Robolectric.buildActivity(QSM_Stickers_Pack_Details_Activity.class,
                shadowOf(old).getNextStartedActivity()).setup().get();
        assertEquals("Old", ((TextView) details.findViewById(R.id.txt_header_title)).getText().toString());
        assertEquals("the main list's book holds it", "Old", StickerBook_WAS.getStickerPackById("2").name);
    }

    @Test
    public void everyViewBindingBindsItsLayout() {
        app();
        // Info_Activity is only created, which is enough to get a themed context for inflating.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Info_Activity.class).create().get());
        for (ViewBinding binding : new ViewBinding[]{NativeAdUnifiedCustomBinding.inflate(inflater),
                QsmActivitySplashScreenBinding.inflate(inflater), QsmActivityStartBinding.inflate(inflater),
                QsmActivityStickerEditingBinding.inflate(inflater), QsmActivityStickerMakersBinding.inflate(inflater),
                QsmActivityStickerPackListBinding.inflate(inflater), QsmActivityStickersPackDetailsBinding.inflate(inflater),
                QsmHeaderStickerPacksMainBinding.inflate(inflater), QsmRowStickersDetailsItemBinding.inflate(inflater),
                QsmRowStickersPackBinding.inflate(inflater), SquareCropImageActivityBinding.inflate(inflater),
                StickerCropMainActivityBinding.inflate(inflater)}) {
            // Each binding inflates its layout and binds views by id, so a layout missing a bound
            // view would fail here before the root is checked.
            assertNotNull(binding.getRoot());
        }
    }

    @Test
    public void resizeScalesEachAxisOnItsOwn() {
        // The size arguments are height then width: 160 by 120 asked for (50, 80) comes out 80
        // wide and 50 high, with each axis scaled on its own.
        Bitmap resized = Stickers_PackList_Activity.getResizedBitmap(Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888), 50, 80);
        assertEquals("the second size is the width", 80, resized.getWidth());
        assertEquals(50, resized.getHeight());
    }

    @Test
    public void trimCutsTransparentBordersAndKeepsAllContent() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The default paint fills x 0 to 5 and y 6 to 13, so the trim must give 5 by 7 and keep
        // the column that touches the left edge.
        new Canvas(bitmap).drawRect(0, 6, 5, 13, new Paint());
        Bitmap trimmed = Sticker_Editing_Activity.TrimBitmap(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(7, trimmed.getHeight());
    }
}
