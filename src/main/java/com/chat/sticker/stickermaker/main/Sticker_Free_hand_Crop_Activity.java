/*
 * Lets the user pick part of an image passed in as bytes and returns that part as PNG bytes to the
 * calling activity. onCreate decodes the image, places it in a SomeView sized to the bitmap, and
 * wires three choices: a free-hand outline cut out by cropImage, the whole image through
 * Select_All_Image, or a square crop done by the CropImage library. The square crop's result comes
 * back through onActivityResult into Crop_Square_Image. Each choice swaps the content view to a
 * preview layout and reloads the header views and banner ad there. Its save button then sets
 * RESULT_OK with the bytes under "crop_bitmap" and finishes. mBitmap is the shared source image
 * and is replaced by the 512×512 square result when that path is taken.
 */
package com.chat.sticker.stickermaker.main;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.chat.sticker.stickermaker.utils.SomeView;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Sticker_Free_hand_Crop_Activity extends AppCompatActivity {

    /**
     * Source image decoded from the intent. Every crop path reads it, and Crop_Square_Image
     * overwrites it with the resized square result.
     */
    private Bitmap mBitmap;
    /**
     * Drawing surface laid over the image. cropImage reads its size and point list, so it must
     * exist before any cut is made.
     */
    private SomeView mSomeView;
    final int PIC_CROP = 1;
    private ImageView img_left, img_right;
    private TextView txt_header_title, txt_save;
    private LinearLayout ll_touch, ll_sq_crop, ll_full_image, ll_reset;
    /**
     * The free-hand result is kept in a field so that the save listener created in cropImage can
     * compress it later.
     */
    private Bitmap croppedBitmap;
    private AdView adView;
    private Animator mCurrentAnimatorEffect;
    private int mShortAnimationDurationEffect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_crop_main_activity);


        ll_reset = (LinearLayout) findViewById(R.id.ll_reset);
        txt_header_title = (TextView) findViewById(R.id.txt_header_title);
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        ll_touch = (LinearLayout) findViewById(R.id.ll_touch);
        ll_full_image = (LinearLayout) findViewById(R.id.ll_full_image);
        ll_sq_crop = (LinearLayout) findViewById(R.id.ll_sq_crop);


        img_left.setImageResource(R.mipmap.back_icon);
        img_left.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.check_save);
        img_right.setVisibility(View.VISIBLE);

        txt_header_title.setText(getResources().getString(R.string.str_crop_title));


        if (getIntent() != null) {
            try {
                // The image arrives as encoded bytes under the "photo_uri" extra. A decode failure
                // is only printed and leaves mBitmap unset.
                byte[] byteArray = getIntent().getByteArrayExtra("photo_uri");
                mBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        mSomeView = new SomeView(this, mBitmap);

        // The view takes the bitmap's pixel size, but a side under 200 px is set to 350 px. A
        // 150×600 image gets a 350×600 frame, while a 400×300 image keeps 400×300.
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int min_width = 200;
        int min_height = 200;
        if (width < min_width) {
            width = 350;
        }
        if (height < min_height) {
            height = 350;
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(mSomeView, layoutParams);


        // Highlights the free-hand button, returns the other three to the plain background, and
        // hands touch handling to mSomeView through setDynamicOnTouchListener.
        ll_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ll_full_image.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_touch.setBackground(getResources()
                            .getDrawable(R.drawable.btn_crop_button));
                    ll_sq_crop.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_reset.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    mSomeView.setDynamicOnTouchListener();
                } catch (Exception e) {

                }
            }
        });

        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Reset only clears the drawing view; the button highlights stay as they were.
                    mSomeView.resetView();
                } catch (Exception e) {

                }

            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    int pointCount = mSomeView.getPoints().size();
                    Log.e("getPoints", "" + mSomeView.getPoints().size());
                    // The cut only starts with at least one point, because cropImage reads the
                    // first point without checking.
                    if (pointCount > 0) {
                        cropImage();
                    } else {
                        Toast.makeText(Sticker_Free_hand_Crop_Activity.this,
                                getResources().getString(R.string.str_plz_crop), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A drawing that encloses no area cannot be cut out
                    Toast.makeText(Sticker_Free_hand_Crop_Activity.this,
                            getResources().getString(R.string.str_plz_crop), Toast.LENGTH_SHORT).show();
                }

            }
        });
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Highlights the full-image button and moves straight to the preview of the whole,
        // unresized bitmap.
        ll_full_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ll_full_image.setBackground(getResources()
                            .getDrawable(R.drawable.btn_crop_button));
                    ll_touch.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_sq_crop.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_reset.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    Select_All_Image();
                } catch (Exception e) {

                }
            }
        });
        ll_sq_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ll_full_image.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_touch.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    ll_sq_crop.setBackground(getResources()
                            .getDrawable(R.drawable.btn_crop_button));
                    ll_reset.setBackground(getResources()
                            .getDrawable(R.drawable.btn_white_button));
                    // The cropping library takes a Uri, so the bitmap is first written to a file
                    // by getImageUri. The library's result returns later through onActivityResult.
                    CropImage.activity(getImageUri(Sticker_Free_hand_Crop_Activity.this,
                            mBitmap))
                            .start(Sticker_Free_hand_Crop_Activity.this);

                } catch (Exception e) {
                    Log.e("Exception", "" + e.toString());
                }
            }


        });
        mShortAnimationDurationEffect = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        Banner_Ad_laod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            ll_full_image.setBackground(getResources()
                    .getDrawable(R.drawable.btn_white_button));
            ll_touch.setBackground(getResources()
                    .getDrawable(R.drawable.btn_crop_button));
            ll_sq_crop.setBackground(getResources()
                    .getDrawable(R.drawable.btn_white_button));
            ll_reset.setBackground(getResources()
                    .getDrawable(R.drawable.btn_white_button));
            mSomeView.setDynamicOnTouchListener();
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the CropImage request is handled. A cancelled crop matches neither branch, so
        // nothing changes on screen.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                Crop_Square_Image(resultUri);
                Log.e("resultUri", "" + resultUri);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, "Crop Failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scales to exactly newWidth×newHeight with a scale matrix and no filtering, ignoring the
     * aspect ratio; note that height comes before width. For example, resizing 1024×768 to (512,
     * 512) scales by 0.5 horizontally and about 0.667 vertically.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Switches to the preview layout for the square result. The image view shows the Uri directly,
     * while mBitmap is reloaded from the same Uri and forced to 512×512, so the returned bytes are
     * sticker-sized. Any failure, including loading the Uri, is only logged.
     */
    public void Crop_Square_Image(Uri imageUri) {
        try {
            setContentView(R.layout.activity_picture_preview);
            ImageView img_crop = (ImageView) findViewById(R.id.image);
            txt_save = (TextView) findViewById(R.id.txt_save_image);

            img_left = (ImageView) findViewById(R.id.img_left);
            img_right = (ImageView) findViewById(R.id.img_right);
            txt_header_title = (TextView) findViewById(R.id.txt_header_title);

            img_left.setImageResource(R.mipmap.back_icon);
            img_left.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.GONE);

            txt_header_title.setText(getResources().getString(R.string.square_img_title));
            img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            img_crop.setImageURI(imageUri);

            mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            mBitmap = getResizedBitmap(mBitmap, 512, 512);

            Banner_Ad_laod();
            // Returns the resized square bitmap, not the original decoded image, as lossless PNG
            // bytes.
            txt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] cropBytes = stream.toByteArray();

                    Intent intent = new Intent();
                    intent.putExtra("crop_bitmap", cropBytes);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });
        } catch (Exception e) {
            Log.e("resultUri_Exception", "" + e.toString());

        }

    }

    /**
     * Previews and returns the source bitmap exactly as decoded. Unlike the square path, no
     * resizing is done.
     */
    public void Select_All_Image() {
        setContentView(R.layout.activity_picture_preview);
        ImageView img_crop = (ImageView) findViewById(R.id.image);

        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        txt_save = (TextView) findViewById(R.id.txt_save_image);
        txt_header_title = (TextView) findViewById(R.id.txt_header_title);

        img_left.setImageResource(R.mipmap.back_icon);
        img_left.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.GONE);

        txt_header_title.setText(getResources().getString(R.string.str_crop_title));
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_crop.setImageBitmap(mBitmap);
        Banner_Ad_laod();
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] cropBytes = stream.toByteArray();

                Intent intent = new Intent();
                intent.putExtra("crop_bitmap", cropBytes);
                setResult(RESULT_OK, intent);
                finish();

            }
        });


    }


    /**
     * The offscreen bitmap takes the size of mSomeView rather than of the image, so the outline
     * points, which are in view coordinates, line up with the image drawn at the origin.
     */
    public void cropImage() {
        setContentView(R.layout.activity_picture_preview);
        ImageView img_crop = (ImageView) findViewById(R.id.image);

        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        txt_save = (TextView) findViewById(R.id.txt_save_image);
        txt_header_title = (TextView) findViewById(R.id.txt_header_title);

        img_left.setImageResource(R.mipmap.back_icon);
        img_left.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.GONE);

        txt_header_title.setText(getResources().getString(R.string.str_crop_title));
        Banner_Ad_laod();
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bitmap finalCroppedBitmap = Bitmap.createBitmap(mSomeView.getWidth(), mSomeView.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(finalCroppedBitmap);


        final Paint paint = new Paint();

        Path path = new Path();
        List<Point> points;
        points = mSomeView.getPoints();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        // The default paint fills the outline opaque, forming the mask. SRC_IN then keeps image
        // pixels only where the fill is, so everything outside the outline stays transparent.
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The white 10 px border is drawn with the same paint, which still carries the SRC_IN
        // mode, so it is blended against the masked result rather than simply painted over it.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawPath(path, paint);

        // Cut the result down to the bounds of the drawn path
        Region region = new Region();
        // The clip limits the region to the bitmap, so the copied rectangle stays inside it.
        // Points (10,20), (110,20) and (60,90) give bounds of about left 10, top 20, width 100 and
        // height 70, and only that rectangle is kept.
        Region clip = new Region(0, 0, finalCroppedBitmap.getWidth(), finalCroppedBitmap.getHeight());
        region.setPath(path, clip);
        Rect bounds = region.getBounds();

        croppedBitmap = Bitmap.createBitmap(finalCroppedBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());

        img_crop.setImageBitmap(croppedBitmap);

        // Returns the trimmed free-hand cut, with its transparent outside, as PNG bytes so the
        // transparency is preserved.
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] cropBytes = stream.toByteArray();

                Intent intent = new Intent();
                intent.putExtra("crop_bitmap", cropBytes);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

    }


    /**
     * Saves the bitmap as a PNG in a folder under the app's internal files directory, named by the
     * app_folder_name string. The file name is "sticker" plus a timestamp to the second, so two
     * calls within one second write the same file. A copy is also inserted into the MediaStore.
     * Write errors are only printed, and a file Uri for the destination is returned either way.
     */
    private Uri getImageUri(Context context, Bitmap inImage) {

        File folder = new File(context.getFilesDir(), getString(R.string.app_folder_name));
        if (!folder.exists()) {
            folder.mkdir();
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String str_file_name = "sticker" + formattedDate + ".png";
        File destination = new File(folder, str_file_name);

        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(destination);
            inImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();

            outputStream.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), destination.getAbsolutePath(), destination.getName(), destination.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri filepath = Uri.fromFile(destination);
        return filepath;
    }

    /**
     * Looks up the ad container in whichever layout is current, which is why each preview path
     * calls this again after setContentView. Load errors are logged only.
     */
    private void Banner_Ad_laod() {
        try {
            LinearLayout adContainer = findViewById(R.id.ad_view_container);
            AppAdmob.Companion.loadBannerAds(
                    this,
                    adContainer
            );
        } catch (Exception e) {
            Log.e("Banner Ad Exception", e.toString());
        }

    }




}
