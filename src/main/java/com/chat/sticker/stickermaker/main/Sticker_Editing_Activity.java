/*
 * Shows a sticker image received through the launching intent and saves it as a 512×512 WebP file,
 * named after its position, in a sticker package folder. onCreate reads the extras, and then
 * CropOption picks what is shown. Option 1 displays the decoded bytes unchanged, option 2 cuts the
 * shared bitmap Stickers_Constant_Data.bitmap_new along the point list held by
 * Stricker_Maker_Activity and trims the transparent margin, and option 0 shows nothing. The chosen
 * bitmap is kept in my_last, which the done button passes to saveCropStickerInPackage. State moves
 * through static fields of Stickers_Constant_Data: the screen size is written here before the
 * masking step reads it, and the folder fields are reassigned on each save.
 */
package com.chat.sticker.stickermaker.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.customview.StickerImageView;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import java.io.File;
import java.io.FileOutputStream;

public class Sticker_Editing_Activity extends AppCompatActivity {

    private Button btn_done;

    private ImageView iv_sticker;
    private StickerImageView compositeImageView;
    /**
     * my_last holds whatever the chosen CropOption branch produced and is what the done button
     * saves.
     */
    private Bitmap sticker_bitmap, my_last;
    private byte[] sticker_byteArray;
    private int sticker_position;
    private String package_name;
    private boolean crop;
    private int CropOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsm_activity_sticker_editing);
        // Screen size is stored in static fields before anything else, because the CropOption 2
        // branch sizes its canvas as width × (height − 120) from them.
        Stickers_Constant_Data.height = Stickers_Constant_Data.get_height(Sticker_Editing_Activity.this);
        Stickers_Constant_Data.width = Stickers_Constant_Data.get_width(Sticker_Editing_Activity.this);

        // Without extras every field keeps its default, so CropOption is 0 and no image is
        // prepared.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            package_name=bundle.getString("package_name");
            sticker_byteArray = bundle.getByteArray("Sticker");
            crop=bundle.getBoolean("crop");
            CropOption=bundle.getInt("CropOption");
            sticker_position=bundle.getInt("sticker_position");

            Log.e("sticker_position",""+sticker_position);
            Log.e("sticker_byteArray",""+sticker_byteArray);


            if (sticker_byteArray != null) {
                sticker_bitmap = BitmapFactory.decodeByteArray(sticker_byteArray, 0, sticker_byteArray.length);
            }
        }

        iv_sticker=findViewById(R.id.iv_sticker);
        compositeImageView = findViewById(R.id.iv_freehand_crop);

        btn_done = (Button) findViewById(R.id.btn_done);


        // CropOption chooses the source: 1 uses the decoded intent bytes as they are, 2 masks the
        // shared bitmap with the drawn outline, and 0 takes neither branch.
        if (CropOption==0){

        }else if (CropOption==1){
            if (sticker_bitmap!=null){
                iv_sticker.setImageBitmap(sticker_bitmap);
            }
            my_last = sticker_bitmap;


        }else if (CropOption==2){

            // Mask the source bitmap with the drawn path, keeping the inside or the outside
            Bitmap finalCroppedBitmap = Bitmap.createBitmap (Stickers_Constant_Data.width, Stickers_Constant_Data.height -120, Stickers_Constant_Data.bitmap_new.getConfig());
            Canvas canvas = new Canvas(finalCroppedBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Path path = new Path();

            // The outline comes from the static point list of Stricker_Maker_Activity and must
            // hold at least one point, because the first point is read without a check.
            path.moveTo(Stricker_Maker_Activity.points.get(0).x, Stricker_Maker_Activity.points.get(0).y);
            for (int i = 1; i < Stricker_Maker_Activity.points.size(); i++) {
                path.lineTo(Stricker_Maker_Activity.points.get(i).x, Stricker_Maker_Activity.points.get(i).y);
            }

            canvas.drawPath(path, paint);
            // The default paint filled the path opaque, so the canvas is a mask. SRC_IN then keeps
            // image pixels only inside the outline, and SRC_OUT keeps them only outside it, which
            // punches the shape out.
            if (crop) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
            canvas.drawBitmap(Stickers_Constant_Data.bitmap_new, 0, 0, paint);

            // Trimming drops the empty margin that masking leaves around the kept area, so the
            // sticker is only as large as its content.
            finalCroppedBitmap= TrimBitmap(finalCroppedBitmap);

            my_last= finalCroppedBitmap;
            iv_sticker.setImageBitmap(finalCroppedBitmap);



        }

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position becomes the file name, so position 3 is saved as "3.webp" and
                // replaces any earlier sticker at that slot.
                saveCropStickerInPackage(my_last, ""+sticker_position);
            }
        });
    }


    /**
     * Builds the app folder and the per-package subfolder, then writes the bitmap there as a
     * stretched 512×512 WebP at quality 100. Any failure during resize or writing is caught and
     * reported with a toast instead of propagating.
     */
    private void saveCropStickerInPackage(Bitmap croppedBitmap, String create_sticker) {
        Stickers_Constant_Data.directory_app_folder = Stickers_Constant_Data.create_Stickers_Folder(Sticker_Editing_Activity.this);
        Stickers_Constant_Data.directory_app_sub_folder = Stickers_Constant_Data.create_Stickers_SUB_Folder(Sticker_Editing_Activity.this, package_name);

        String str_file_path = Stickers_Constant_Data.directory_app_sub_folder.getAbsolutePath();
        if (!Stickers_Constant_Data.directory_app_sub_folder.exists()) {
            Stickers_Constant_Data.directory_app_sub_folder.mkdirs();
        }

        String str_webp_file_name = create_sticker + ".webp";

        File file;
        file = new File(str_file_path, str_webp_file_name);
        Log.e("str_file_name ", "::::" + file.getAbsolutePath());


        FileOutputStream out = null;
        // This joined path is only logged; the file actually written is built from str_file_path
        // and the file name.
        String filepath = Stickers_Constant_Data.directory_app_sub_folder + str_webp_file_name;
        Log.i("LOAD", filepath);
        try {
           // Stickers are always stored as a 512×512 square regardless of the cut's proportions.
           croppedBitmap= getResizedBitmap(croppedBitmap,512);
            // The old sticker goes only once there is a new one to write in its place
            if (file.exists()) {
                file.delete();
            }

            out = new FileOutputStream(file);
            croppedBitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);

            out.flush();
            out.close();

            Toast.makeText(this, "Crop Successful", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Crop Failed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stretches to newSize×newSize with filtering, ignoring the aspect ratio, so a 300×200 cut
     * becomes 512×512.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newSize) {
        return Bitmap.createScaledBitmap(bm, newSize, newSize, true);
    }


    // Crops away the fully transparent borders around the content
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int height = bmp.getHeight();
        int width = bmp.getWidth();

        // A pixel counts as content when its packed ARGB value is non-zero. Example: content
        // spanning columns 3–6 and rows 2–8 of a 10×10 bitmap yields minX 3, xRight 6, minY 2 and
        // yLast 8.
        int minX = -1;
        for (int x = 0; x < width && minX == -1; x++) {
            for (int y = 0; y < height; y++) {
                if (bmp.getPixel(x, y) != 0) {
                    minX = x;
                    break;
                }
            }
        }
        int xRight = 0;
        for (int x = width - 1; x >= 0 && xRight == 0; x--) {
            for (int y = 0; y < height; y++) {
                if (bmp.getPixel(x, y) != 0) {
                    xRight = x;
                    break;
                }
            }
        }
        int minY = -1;
        for (int y = 0; y < height && minY == -1; y++) {
            for (int x = 0; x < width; x++) {
                if (bmp.getPixel(x, y) != 0) {
                    minY = y;
                    break;
                }
            }
        }
        int yLast = 0;
        for (int y = height - 1; y >= 0 && yLast == 0; y--) {
            for (int x = 0; x < width; x++) {
                if (bmp.getPixel(x, y) != 0) {
                    yLast = y;
                    break;
                }
            }
        }
        // With those bounds the copy starts at (3, 2) and is 6 − 3 + 1 = 4 wide and 8 − 2 + 1 = 7
        // high.
        bmp = Bitmap.createBitmap(bmp, minX, minY, xRight - minX + 1, yLast - minY + 1);
        return bmp;
    }

}
