/*
 * Tests the pack details screen, which shows a 30-cell grid of the pack's stickers followed by add
 * placeholders. It also covers adding a sticker through the gallery and crop screen, deleting one
 * after a confirmation, and sending the pack. open() starts the screen with the pack identifier in
 * sticker_pack and lets pending work run. addStickerThroughGallery walks the add path across two
 * activities by hand, feeding each result back to the details screen. The IMAGE_DATA_VERSION
 * checks are that it stays "1" when a pack the consuming app has not added grows, and becomes "2"
 * when an added pack grows or a sticker is deleted.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.sticker.stickermaker.main.QSM_Stickers_Pack_Details_Activity;
import com.chat.sticker.stickermaker.main.Sticker;
import com.chat.sticker.stickermaker.main.StickerPack;
import com.chat.sticker.stickermaker.main.Sticker_Free_hand_Crop_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PackDetailsTest {

    private Application app;

    @Before
    public void setUp() {
        app = app();
    }

    private QSM_Stickers_Pack_Details_Activity open(StickerPack pack) {
        // The screen looks the pack up by identifier, so the pack must already be in the book.
        QSM_Stickers_Pack_Details_Activity details = Robolectric.buildActivity(QSM_Stickers_Pack_Details_Activity.class,
                new Intent().putExtra("sticker_pack", pack.identifier)).setup().get();
        idle();
        return details;
    }

    private static View cell(Activity details, int position) {
        GridView grid = details.findViewById(R.id.sticker_list);
        // The adapter builds a fresh cell for the position instead of reading a laid-out child, so
        // cells far down the grid, such as 29, can be checked.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Gallery pick, then the crop screen's full image saved, as a user does it. */
    private void addStickerThroughGallery(QSM_Stickers_Pack_Details_Activity details) throws Exception {
        // Cell 5 is a placeholder in every caller's pack, since each holds at most one sticker.
        // Tapping it must show the picker panel.
        cell(details, 5).findViewById(R.id.img_sticker).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearPicker).getVisibility());
        details.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity shadow = shadowOf(details);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The gallery gives an 800 by 600 picture, which the details screen passes on to the crop
        // screen with request code 501.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.Picker.uri(AppTestSupport.picture(app, "new.png", 800, 600))));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(501, crop.requestCode);
        // The crop screen is built from the intent the details screen started. Its full image
        // option is saved, and its real result code and intent are handed back.
        Sticker_Free_hand_Crop_Activity cropScreen = Robolectric.buildActivity(Sticker_Free_hand_Crop_Activity.class,
                crop.intent).setup().get();
        cropScreen.findViewById(R.id.ll_full_image).performClick();
        cropScreen.findViewById(R.id.txt_save_image).performClick();
        shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
    }

    @Test
    public void detailsShowTitleTrayStickersThenPlaceholders() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Fish", 2);
        QSM_Stickers_Pack_Details_Activity details = open(pack);

        assertEquals("Fish", ((TextView) details.findViewById(R.id.txt_header_title)).getText().toString());
        assertNotNull(((ImageView) details.findViewById(R.id.img_tray_icon)).getDrawable());
        GridView grid = details.findViewById(R.id.sticker_list);
        // The grid has 30 cells with two stickers, and the delete test shows it keeps 30 with one.
        assertEquals(30, grid.getAdapter().getCount());
        for (int position : new int[]{0, 1}) {
            ImageView sticker = cell(details, position).findViewById(R.id.img_sticker);
            assertNotNull(sticker.getDrawable());
            // Filled cells must not show the placeholder, and getCreatedFromResId tells which
            // resource a drawable came from.
            assertNotEquals(R.mipmap.add_trans_gray, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
        for (int position : new int[]{2, 29}) {
            ImageView placeholder = cell(details, position).findViewById(R.id.img_sticker);
            assertEquals(R.mipmap.add_trans_gray, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        }
        // The counter shows the position plus one, so cell 29 reads 30.
        assertEquals("30", ((TextView) cell(details, 29).findViewById(R.id.text_stickers_counter)).getText().toString());
    }

    @Test
    public void addedStickerIsStoredAs512WebpInThePack() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Fish", 0);
        addStickerThroughGallery(open(pack));

        assertEquals(1, pack.getStickers().size());
        Sticker sticker = pack.getStickers().get(0);
        // The new sticker is stored as webp at 512 by 512, although the picked picture was 800 by
        // 600.
        assertTrue(sticker.getImageFileName().endsWith(".webp"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sticker.getUri().getPath(), size);
        assertEquals(512, size.outWidth);
        assertEquals(512, size.outHeight);
        assertEquals("an empty pack that grew keeps its version", "1", pack.IMAGE_DATA_VERSION);
    }

    @Test
    public void dataVersionRisesOnlyWhenAWhitelistedPackGrows() throws Exception {
        // This pack has not been added by the consuming app, so it must keep version "1" while it
        // grows from one sticker to two.
        StickerPack notAdded = AppTestSupport.pack(app, "Fish", 1);
        addStickerThroughGallery(open(notAdded));
        assertEquals(2, notAdded.getStickers().size());
        assertEquals("1", notAdded.IMAGE_DATA_VERSION);

        // From here on packs count as added, so the new pack's send icon is hidden and growing it
        // must raise the version.
        AppTestSupport.installWhatsAppThatAddedEveryPack();
        StickerPack added = AppTestSupport.pack(app, "Birds", 1);
        ActivityController<QSM_Stickers_Pack_Details_Activity> screen = Robolectric.buildActivity(
                QSM_Stickers_Pack_Details_Activity.class, new Intent().putExtra("sticker_pack", added.identifier)).setup();
        QSM_Stickers_Pack_Details_Activity details = screen.get();
        idle();
        assertEquals("an added pack hides the send icon", View.GONE, details.findViewById(R.id.img_right).getVisibility());
        addStickerThroughGallery(details);
        // The version and the icon are checked after a pause and resume cycle.
        screen.pause().resume();
        idle();
        assertEquals("2", added.IMAGE_DATA_VERSION);
        assertEquals("the grown pack can be sent again", View.VISIBLE, details.findViewById(R.id.img_right).getVisibility());
    }

    @Test
    public void confirmedDeleteRemovesTheStickerAndRaisesTheVersion() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Fish", 2);
        Sticker first = pack.getStickers().get(0);
        QSM_Stickers_Pack_Details_Activity details = open(pack);
        // Delete asks first, and only the confirmation dialog's positive button removes the
        // sticker.
        cell(details, 0).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, pack.getStickers().size());
        assertFalse(pack.getStickers().contains(first));
        // The sticker's file must be deleted from disk, not just dropped from the pack's list.
        assertFalse(first.file.exists());
        assertEquals("2", pack.IMAGE_DATA_VERSION);
        assertEquals(app.getString(R.string.dailog_stciker_delete), ShadowToast.getTextOfLatestToast());
        assertEquals("the grid keeps its cells", 30, ((GridView) details.findViewById(R.id.sticker_list)).getAdapter().getCount());
    }

    @Test
    public void sendHandsThePackToWhatsAppWhoseProviderServesIt() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Fish", 3);
        QSM_Stickers_Pack_Details_Activity details = open(pack);
        details.findViewById(R.id.img_right).performClick();

        // Send starts an activity for a result with the enable action, the pack id, the pack name
        // and this app's provider authority.
        Intent send = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", send.getAction());
        assertEquals(pack.identifier, send.getStringExtra("sticker_pack_id"));
        assertEquals("Fish", send.getStringExtra("sticker_pack_name"));
        String authority = send.getStringExtra("sticker_pack_authority");
        // The authority from the intent is queried the way the receiving app would, for one pack's
        // metadata and then its three sticker rows.
        Uri base = Uri.parse("content://" + authority);
        try (Cursor metadata = app.getContentResolver().query(
                base.buildUpon().appendPath("metadata").appendPath(pack.identifier).build(), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Fish", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
        }
        try (Cursor stickers = app.getContentResolver().query(
                base.buildUpon().appendPath("stickers").appendPath(pack.identifier).build(), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
        }
    }

    @Test
    public void sendWithFewerThanThreeStickersShowsTheAlert() throws Exception {
        // Two stickers are below the three needed, so send must start nothing and show an alert
        // with the generic error text.
        QSM_Stickers_Pack_Details_Activity details = open(AppTestSupport.pack(app, "Fish", 2));
        details.findViewById(R.id.img_right).performClick();

        assertEquals(null, shadowOf(details).getNextStartedActivityForResult());
        ShadowAlertDialog alert = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.something_went_wrong), alert.getMessage().toString());
    }
}
