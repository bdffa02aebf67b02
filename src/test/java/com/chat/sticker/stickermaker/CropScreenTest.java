/*
 * Exercises the free-hand crop screen, which gets a picture as compressed bytes in the photo_uri
 * extra and returns its cut as bytes in the crop_bitmap result extra. Each test starts from a
 * fresh 512 by 400 picture of one colour. It then draws a path on SomeView, picks full image, or
 * goes through the square cropper. saved() clicks save, requires RESULT_OK and a finishing
 * activity, and decodes the returned bytes.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.chat.sticker.stickermaker.main.Sticker_Free_hand_Crop_Activity;
import com.chat.sticker.stickermaker.utils.SomeView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    private Application app;
    private Sticker_Free_hand_Crop_Activity crop;

    @Before
    public void setUp() {
        app = app();
        // One flat colour makes the pixel checks exact: any kept pixel must equal 0xFF3366CC.
        Bitmap picture = Bitmap.createBitmap(512, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The extra named photo_uri carries the PNG bytes themselves, not a URI.
        crop = Robolectric.buildActivity(Sticker_Free_hand_Crop_Activity.class,
                new Intent().putExtra("photo_uri", png.toByteArray())).setup().get();
    }

    private SomeView someView() {
        // The drawing view must be the first child of the layout container, and a view added ahead
        // of it would break this lookup.
        return (SomeView) ((ViewGroup) crop.findViewById(R.id.layout)).getChildAt(0);
    }

    private static void touch(SomeView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private Bitmap saved() {
        crop.findViewById(R.id.txt_save_image).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        byte[] bytes = shadowOf(crop).getResultIntent().getByteArrayExtra("crop_bitmap");
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void drawnPathIsCutOutPreviewedAndReturned() {
        SomeView view = someView();
        // The points (20,20), (120,20) and (120,90) bound a 100 by 70 box, which the result must
        // match to within one pixel.
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, 120, 20);
        touch(view, MotionEvent.ACTION_MOVE, 120, 90);
        // img_right confirms the drawn path. The cut is then made and previewed before saving.
        crop.findViewById(R.id.img_right).performClick();

        Bitmap result = saved();
        assertEquals("cut to the drawn shape's bounds, not from the corner", 100, result.getWidth(), 1);
        assertEquals(70, result.getHeight(), 1);
        // Result coordinates are relative to the cut, so the shape becomes (0,0), (100,0),
        // (100,70). (80,20) lies above the diagonal y = 0.7x and inside it. (10,60) lies below
        // that diagonal, outside the shape, and must be transparent.
        assertEquals("inside the path the picture stays", 0xFF3366CC, result.getPixel(80, 20));
        assertEquals("outside it is transparent", 0, Color.alpha(result.getPixel(10, 60)));
    }

    @Test
    public void checkWithoutAPathAsksToDraw() {
        // Confirming with no points drawn must toast and leave the screen open.
        crop.findViewById(R.id.img_right).performClick();
        assertEquals(app.getString(R.string.str_plz_crop), ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void fullImageIsReturnedWhole() {
        // Full image skips any cutting, so the 512 by 400 source comes back at its own size.
        crop.findViewById(R.id.ll_full_image).performClick();
        Bitmap result = saved();
        assertEquals(512, result.getWidth());
        assertEquals(400, result.getHeight());
    }

    @Test
    public void squareCropGoesThroughTheCropperAndComesBack512() {
        crop.findViewById(R.id.ll_sq_crop).performClick();
        // Square crop starts the cropper library's activity for a result, and the test pins its
        // request code at 203.
        ShadowActivity.IntentForResult request = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        // The cropper is really built from that intent and its own result code and intent are
        // handed back. The source was 512 by 400, but the picture that comes back is 512 square.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        shadowOf(crop).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        Bitmap result = saved();
        assertEquals(512, result.getWidth());
        assertEquals(512, result.getHeight());
    }

    @Test
    public void someViewRecordsReturnsAndResetsThePath() {
        SomeView view = someView();
        touch(view, MotionEvent.ACTION_DOWN, 10, 20);
        touch(view, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals(2, view.getPoints().size());
        // Points are kept in touch order, so index 1 is the move to (30,40).
        assertEquals(30, view.getPoints().get(1).x);
        assertEquals(40, view.getPoints().get(1).y);
        // ll_reset must empty the recorded points.
        crop.findViewById(R.id.ll_reset).performClick();
        assertTrue(view.getPoints().isEmpty());
    }
}
