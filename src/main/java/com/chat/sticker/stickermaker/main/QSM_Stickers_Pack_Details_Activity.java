/*
 * Shows one sticker pack, looked up through the "sticker_pack" intent extra, as a grid whose cells
 * show either an existing sticker or an add placeholder, and lets the user add, delete and send
 * stickers. Tapping a cell opens a bottom picker. The camera or document-picker image is scaled to
 * 512x512, PNG-encoded and passed to the free-hand crop screen under request code 501. The cropped
 * bytes that come back are saved to app storage and added to stickerPack. The header button sends
 * the pack through an enable-sticker-pack intent once it holds at least three stickers, and a
 * background check started in onResume hides that button when the pack is already whitelisted and
 * has not grown since this screen opened. The shared fields stickerPack, stickers_list and
 * clickedIndex tie the grid, dialogs and results together, and the whole sticker book is written to
 * JSON on pause and destroy.
 */
package com.chat.sticker.stickermaker.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.customview.GridViewItem;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.chat.sticker.stickermaker.utils.DataArchiver_WAS;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The activity is the one click listener for the back button, the send button and the picker's
 * camera, gallery and close views; onClick dispatches by view id.
 */
public class QSM_Stickers_Pack_Details_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The three EXTRA_ keys are intent extra names read by the app that receives the
     * enable-sticker-pack intent.
     */
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    /**
     * Both the add and the update intent use this request code; onActivityResult only logs a
     * validation error when that result comes back cancelled.
     */
    public static final int ADD_PACK = 200;

    private StickersPack_Detail_List_Adapter stickersPack_detail_list_adapter;
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    private String str_Sticker_data = null, package_name = null;

    private ImageView img_right, img_left, img_tray_icon;
    private GridView sticker_list;
    private TextView txt_header_title;

    /**
     * Backing list of grid cells: its size, not the sticker count, decides how many cells the
     * adapter draws, and each confirmed delete moves one entry to the end, so the count stays.
     */
    private ArrayList<GridViewItem> gridViewItemArrayList = new ArrayList<>();
    private GridViewItem gridViewItem;
    private int sticker_count;
    private LinearLayoutManager packLayoutManager;
    /**
     * Set once in onCreate from stickerPack.getStickers(); the adapter compares a grid position
     * with its size to choose a sticker image or the placeholder.
     */
    private List<Sticker> stickers_list;
    private Intent pictureActionIntent = null;
    /**
     * clickedIndex starts at -1 and is set from the tag of the last tapped cell image or delete
     * icon; Delete_Sticker removes the grid entry at this index.
     */
    private int clickedIndex = -1, sending_pack_pos = -1;
    /** Set once a crop grows a whitelisted pack, so its send button stays shown for a resend. */
    private boolean pack_grown = false;
    private StickerPack stickerPack;

    private ArrayList<StickerPack> stickerPackageArrayList;
    /**
     * Sticker count taken at the start of every onActivityResult call, so a crop result can tell
     * whether the pack grew and whether it was empty before.
     */
    private int lastSize = 0;
    private LinearLayout ll_camera, ll_gallery, ll_img_crop, linearPicker;
    private ImageView img_linearPicker_close;
    /**
     * CAMERA_REQUEST and GALLERY_PICTURE come from the bottom picker; both results go through the
     * resize-then-crop path.
     */
    public static final int CAMERA_REQUEST = 201;
    public static final int GALLERY_PICTURE = 202;
    private String selectedImagePath;
    private Bitmap bitmap;

    /**
     * Request codes used by the gallery and camera buttons of startDialog.
     */
    public static final int CAMERA_REQUEST_TRAY = 101;
    public static final int GALLERY_PICTURE_TRAY = 102;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsm_activity_stickers_pack_details);
        // The stickers folder is created and cached in a static field before any code here reads
        // or writes sticker files.
        Stickers_Constant_Data.directory_app_folder = Stickers_Constant_Data.create_Stickers_Folder(this);
        txt_header_title = findViewById(R.id.txt_header_title);
        sticker_list = findViewById(R.id.sticker_list);
        img_tray_icon = findViewById(R.id.img_tray_icon);
        img_left = findViewById(R.id.img_left);
        img_right = findViewById(R.id.img_right);
        img_linearPicker_close = findViewById(R.id.img_linearPicker_close);
        linearPicker = findViewById(R.id.linearPicker);
        ll_gallery = findViewById(R.id.ll_gallery);
        ll_camera = findViewById(R.id.ll_camera);

        img_left.setImageResource(R.mipmap.back_icon);
        img_right.setImageResource(R.mipmap.whtap_icon);

        img_linearPicker_close.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);

        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);

        try {
            // The pack is found in StickerBook_WAS by the id passed under "sticker_pack"; if none
            // is found, the header, tray icon, grid and adapter are never set up.
            stickerPack = StickerBook_WAS.getStickerPackById(getIntent().getStringExtra("sticker_pack"));

            if (stickerPack != null) {

                package_name = stickerPack.name;

                txt_header_title.setText(stickerPack.name);
                Uri trayImageUri = stickerPack.trayImageUri;
                stickers_list = stickerPack.getStickers();
                if (trayImageUri != null) {
                    // File.length() returns 0 for a missing file as well as an empty one, so a
                    // tray URI whose file is absent or empty falls back to the app icon.
                    if (new File(trayImageUri.getPath()).length() > 0) {
                        img_tray_icon.setImageURI(trayImageUri);
                    } else {
                        img_tray_icon.setImageResource(R.mipmap.app_icon);
                    }
                } else {
                    img_tray_icon.setImageResource(R.mipmap.app_icon);
                }

                // the grid always shows 30 slots; empty ones show an "add" placeholder
                for (int i = 0; i < 30; i++) {
                    // getView never reads these GridViewItem fields; only the number of entries in
                    // the list matters to the grid.
                    gridViewItem = new GridViewItem();
                    gridViewItem.setImage("Image");
                    gridViewItem.setStickers_counter(i);
                    gridViewItem.setImg_sticker("Image ");
                    gridViewItem.setPath("Image path");

                    gridViewItemArrayList.add(gridViewItem);
                }

                stickersPack_detail_list_adapter = new StickersPack_Detail_List_Adapter(QSM_Stickers_Pack_Details_Activity.this, gridViewItemArrayList);
                sticker_list.setAdapter(stickersPack_detail_list_adapter);
            }
        } catch (Exception e) {
            // Any failure in the pack setup is logged, and the activity stays open with whatever
            // views were already filled.
            Log.e("Exception", "" + e.toString());
        }
        try {
            //Banner ads code
            LinearLayout adContainerView = findViewById(R.id.ad_view_container);
            // The banner load sits in its own try block, so an ad failure cannot undo the pack
            // setup above.
            AppAdmob.Companion.loadBannerAds(QSM_Stickers_Pack_Details_Activity.this, adContainerView);

        } catch (Exception e) {
            Log.e("Banner Ad Exception", "" + e.toString());
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE returns either ClipData with several items or
     * a single URI in getData, and documents opened this way can be given the persistable read
     * grant that onActivityResult asks for.
     */
    private void openFile() {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_PICTURE);
    }

    /**
     * Sends the pack id, the content provider authority and the pack name, so the receiving app
     * can read the pack's files through that provider. If no app handles the action, a long toast
     * is shown instead.
     */
    private void addStickerPackToWhatsApp(StickerPack Pack) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

        Log.w("IS IT A NEW IDENTIFIER?", Pack.getIdentifier());
        intent.putExtra(EXTRA_STICKER_PACK_ID, Pack.getIdentifier());
        String sticker_pack = "com.chat.sticker.stickermaker.StickerContentProvider_new";
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, sticker_pack);
        intent.putExtra(EXTRA_STICKER_PACK_NAME, Pack.getName());

        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, sticker_pack);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the same enable-sticker-pack intent as addStickerPackToWhatsApp, with the same extras
     * and request code.
     */
    private void updateStickerPackToWhatsApp(StickerPack Pack) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

        Log.w("IS IT A NEW IDENTIFIER?", Pack.getIdentifier());
        intent.putExtra(EXTRA_STICKER_PACK_ID, Pack.getIdentifier());
        String sticker_pack = "com.chat.sticker.stickermaker.StickerContentProvider_new";
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, sticker_pack);
        intent.putExtra(EXTRA_STICKER_PACK_NAME, Pack.getName());

        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, sticker_pack);
        intent.putExtra(EXTRA_STICKER_PACK_NAME, Pack.getName());
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The whole dispatch is on view ids, so a view with any other id does nothing.
        if (v.getId() == R.id.img_left) {
            finish();
        } else if (v.getId() == R.id.img_linearPicker_close) {
            // The picker is set to GONE first and then given the slide-out animation; onResume
            // hides it the same way.
            linearPicker.setVisibility(View.GONE);
            Animation slideDown = AnimationUtils.loadAnimation(QSM_Stickers_Pack_Details_Activity.this,
                    R.anim.slide_out_down);
            linearPicker.startAnimation(slideDown);
        } else if (v.getId() == R.id.ll_camera) {
            // Without an output URI, the camera returns only a small thumbnail bitmap in the
            // "data" extra, which the CAMERA_REQUEST branch reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else if (v.getId() == R.id.ll_gallery) {
            openFile();
        } else if (v.getId() == R.id.img_right) {

            // Sending needs at least three stickers in the pack; with fewer, showAlert shows a
            // message with a single OK button.
            sticker_count = stickers_list.size();

            if (sticker_count >= 3) {
                stickers_list.size();
                addStickerPackToWhatsApp(stickerPack);
            } else {
                showAlert();
            }
        }
    }

    /**
     * Alternative picker dialog: the positive button opens the gallery with ACTION_PICK, and the
     * negative button opens the camera, each with its tray request code.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(QSM_Stickers_Pack_Details_Activity.this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton(getString(R.string.str_gallery),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent pictureActionIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pictureActionIntent,
                                GALLERY_PICTURE_TRAY);
                    }
                });

        myAlertDialog.setNegativeButton(getString(R.string.str_camera),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, CAMERA_REQUEST_TRAY);
                    }
                });
        myAlertDialog.show();
    }

    /**
     * A pack that is already whitelisted has its send button hidden, unless it has grown since;
     * a pack that is not has it shown.
     */
    private void updateAddUI(Boolean isWhitelisted) {
        if (isWhitelisted && !pack_grown) {
            img_right.setVisibility(View.GONE);
        } else {
            img_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only a weak reference to the activity, so a check still running does not keep a
     * finished activity in memory, and both callbacks do nothing useful once it has been
     * collected.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<StickerPack, Void, Boolean> {
        private final WeakReference<QSM_Stickers_Pack_Details_Activity> stickerPackDetailsActivityWeakReference;

        WhiteListCheckAsyncTask(QSM_Stickers_Pack_Details_Activity stickerPackDetailsActivity) {
            this.stickerPackDetailsActivityWeakReference = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        protected final Boolean doInBackground(StickerPack... stickerPacks) {
            final StickerPack stickerPack = stickerPacks[0];
            final QSM_Stickers_Pack_Details_Activity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity == null) {
                // With the activity gone there is no Context for the lookup, so the task reports
                // false.
                return false;
            }
            // The whitelist lookup runs on the background thread; only updateAddUI in
            // onPostExecute touches views.
            return WhitelistCheck_WS.isWhitelisted(stickerPackDetailsActivity, stickerPack.identifier);
        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            final QSM_Stickers_Pack_Details_Activity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                stickerPackDetailsActivity.updateAddUI(isWhitelisted);
            }
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 1024x768 image asked for
     * 512x512 gets scaleWidth 0.5 and scaleHeight about 0.667, giving 512x512. The height
     * parameter comes before the width, and the false filter flag means no smoothing is applied
     * while scaling.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        ClipData clipData;
        // Read before any branch, so it is the pack size from before a crop result adds a sticker.
        lastSize = stickers_list.size();
        if (requestCode == ADD_PACK) {
            // On a cancelled result the receiving app may explain the refusal in the
            // "validation_error" extra, which is only logged.
            if (resultCode == RESULT_CANCELED && intent != null) {
                final String validationError = intent.getStringExtra("validation_error");
                if (validationError != null) {
                    Log.e("Validation failed:", "" + validationError);
                }
            }
        } else if (requestCode == GALLERY_PICTURE) {
            if (intent != null) {
                // With multiple selection each picked image starts its own crop screen, so
                // choosing three images opens three crop activities in turn, each returning under
                // code 501.
                if (intent.getClipData() != null) {
                    clipData = intent.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        Log.e("uri", "" + uri);
                        // Persisting the read grant keeps the URI readable after this activity
                        // ends; a null URI throws NullPointerException here, which the IOException
                        // catch below does not handle.
                        this.getContentResolver().takePersistableUriPermission(Objects.requireNonNull(uri),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // The image is loaded, forced to 512x512 and PNG-encoded; PNG is
                            // lossless, so the quality argument 100 has no effect. The bytes
                            // travel in the extra named "photo_uri".
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            bitmap = getResizedBitmap(bitmap, 512, 512);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();

                            Intent cropIntent = new Intent(QSM_Stickers_Pack_Details_Activity.this,
                                    Sticker_Free_hand_Crop_Activity.class);
                            cropIntent.putExtra("photo_uri", byteArray);
                            startActivityForResult(cropIntent, 501);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A single selection arrives in getData rather than ClipData and goes through
                    // the same load, scale, encode and crop steps.
                    Uri uri = intent.getData();
                    Log.e("uri", "" + uri);
                    this.getContentResolver().takePersistableUriPermission(Objects.requireNonNull(uri),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        bitmap = getResizedBitmap(bitmap, 512, 512);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        Intent cropIntent = new Intent(QSM_Stickers_Pack_Details_Activity.this,
                                Sticker_Free_hand_Crop_Activity.class);
                        cropIntent.putExtra("photo_uri", byteArray);
                        startActivityForResult(cropIntent, 501);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            // The camera thumbnail from the "data" extra is scaled up to 512x512 and sent to the
            // crop screen in the same way as a gallery image.
            bitmap = (Bitmap) intent.getExtras().get("data");
            bitmap = getResizedBitmap(bitmap, 512, 512);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            Intent cropIntent = new Intent(QSM_Stickers_Pack_Details_Activity.this,
                    Sticker_Free_hand_Crop_Activity.class);
            cropIntent.putExtra("photo_uri", byteArray);
            startActivityForResult(cropIntent, 501);
        } else if (resultCode == RESULT_OK && requestCode == 501) {
            try {
                byte[] cropBytes = intent.getByteArrayExtra("crop_bitmap");
                Bitmap cropBitmap = BitmapFactory.decodeByteArray(cropBytes, 0, cropBytes.length);
                Uri crop_uri = getImageUri(QSM_Stickers_Pack_Details_Activity.this, cropBitmap);
                Log.e("crop_uri", "" + crop_uri);

                stickerPack.addSticker(crop_uri, QSM_Stickers_Pack_Details_Activity.this);
                stickersPack_detail_list_adapter.notifyDataSetChanged();

                // an already added pack gets a new data version so WhatsApp picks up the new sticker
                if (lastSize != 0) {
                    // The data version is bumped only when the pack was not empty before this
                    // crop, is whitelisted, and actually grew. For example, with lastSize 4 and 5
                    // stickers now, an IMAGE_DATA_VERSION of "3" becomes "4" and the pack is
                    // saved. A version that is not numeric makes parseInt throw, and this inner
                    // catch logs it.
                    boolean isStickerPackWhitelisted = WhitelistCheck_WS.isWhitelisted(QSM_Stickers_Pack_Details_Activity.this,
                            stickerPack.identifier);
                    if (isStickerPackWhitelisted && lastSize < stickerPack.getStickers().size()) {
                        try {
                            // The send button is shown again so the grown pack can be sent once
                            // more, and pack_grown keeps onResume's check from hiding it.
                            img_right.setVisibility(View.VISIBLE);
                            pack_grown = true;

                            int temp = (Integer.parseInt(stickerPack.IMAGE_DATA_VERSION)) + 1;
                            stickerPack.IMAGE_DATA_VERSION = "" + temp;
                            StickerBook_WAS.updateStickerPackExisting(stickerPack);

                        } catch (Exception e) {
                            Log.e("Exception", "=" + e.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Writes the bitmap as a PNG under filesDir in the app folder, with a file name built from the
     * current time to the second, also inserts a copy into MediaStore, and returns a file URI.
     * That URI is returned even when the write failed and only a stack trace was printed.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {

        File folder = new File(inContext.getFilesDir(), getString(R.string.app_folder_name));
        if (!folder.exists()) {
            // mkdir creates a single level, which is enough here because filesDir already exists.
            folder.mkdir();
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        File stickerFile = new File(folder, "sticker" + formattedDate + ".png");
        try {
            OutputStream outputStream = new FileOutputStream(stickerFile);
            inImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            MediaStore.Images.Media.insertImage(
                    getContentResolver(), stickerFile.getAbsolutePath(), stickerFile.getName(), stickerFile.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(stickerFile);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The picker is closed on every resume, so coming back from the camera, the gallery or the
        // crop screen never leaves it open.
        linearPicker.setVisibility(View.GONE);
        Animation slideDown = AnimationUtils.loadAnimation(QSM_Stickers_Pack_Details_Activity.this,
                R.anim.slide_out_down);
        linearPicker.startAnimation(slideDown);

        // A new whitelist check starts on every resume, because onPause cancels the previous one;
        // an AsyncTask can be executed only once, so a fresh instance is needed each time.
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(stickerPack);
    }

    /**
     * Deletes the pack by id from the sticker book, then rebuilds it under a new random UUID with
     * the same name and publisher, the data version "1", and every sticker URI from stickers_list.
     * The new pack is stored and becomes stickerPack only when the last sticker is added, so with
     * an empty list nothing is stored.
     */
    private void Delete_Whatsapp_Package(final String del_stickr_pack_id) {
        try {
            StickerBook_WAS.deleteStickerPackById(del_stickr_pack_id);
            String uniqueid = UUID.randomUUID().toString();
            Log.e("stickerPack trayUri", "" + stickerPack.trayImageUri.toString());

            // The new tray URI is the old one with every occurrence of the old id replaced by the
            // new UUID; a path without the old id is kept unchanged.
            String trayUri = stickerPack.trayImageUri.toString().replace(del_stickr_pack_id, uniqueid);
            Log.e("trayUri", "" + trayUri);

            StickerPack newStickerPack = new StickerPack(uniqueid, stickerPack.name, stickerPack.publisher,
                    Uri.parse(trayUri),
                    "", "", "", "", QSM_Stickers_Pack_Details_Activity.this, "1");

            for (int i = 0; i < stickers_list.size(); i++) {
                newStickerPack.addSticker(stickers_list.get(i).getUri(), QSM_Stickers_Pack_Details_Activity.this);
                if (i == stickers_list.size() - 1) {
                    StickerBook_WAS.addStickerPackExisting(newStickerPack);
                    img_right.setVisibility(View.VISIBLE);
                    stickerPack = newStickerPack;
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "=" + e.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The full sticker book is saved each time the screen loses focus, so additions, deletions
        // and version bumps survive the process being killed; onDestroy repeats the write.
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), this);
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            // cancel(true) interrupts the background whitelist lookup, so a paused screen gets no
            // updateAddUI call.
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), this);
        super.onDestroy();
    }

    /**
     * Writes the bitmap into the static package sub-folder as trayIcon.png, deleting any existing
     * file first; the data is WEBP-encoded even though the name ends in .png. Any failure,
     * including an unset folder field, is only logged.
     */
    public void saveTrayIconToPackageFolder(Bitmap bitmap) {

        String str_file_path = Stickers_Constant_Data.directory_app_sub_folder.getAbsolutePath();
        Log.e("str_file_path", "::::" + str_file_path);

        try {
            File dir = new File(str_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String str_file_name = "trayIcon.png";
            File mypath = new File(str_file_path, str_file_name);
            if (mypath.exists()) {
                mypath.delete();
            }
            mypath.createNewFile();
            OutputStream outputStream = new FileOutputStream(mypath);

            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Log.e("str_file_name ", "::::" + mypath.getAbsolutePath());
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
        }
    }

    /**
     * Shown when send is tapped with fewer than three stickers; the OK button just dismisses it,
     * and it can also be cancelled.
     */
    private void showAlert() {
        DialogInterface.OnClickListener positiveClickListener = (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                dialogInterface.dismiss();
            }
        };
        new AlertDialog.Builder(this).setMessage(getString(R.string.something_went_wrong))
                .setPositiveButton(getString(R.string.dailog_ok), positiveClickListener).show().setCancelable(true);
    }

    /**
     * Asks for confirmation and then moves the grid entry at clickedIndex to the end, deletes the
     * sticker from stickerPack, raises IMAGE_DATA_VERSION by one and saves the pack, all in one try
     * block. The grid keeps its 30 cells.
     */
    private void Delete_Sticker(final Sticker model) {
        AlertDialog alert = new AlertDialog.Builder(QSM_Stickers_Pack_Details_Activity.this)
                .setNegativeButton(getResources().getString(R.string.dailog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface ignored, int which) {
                        ignored.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.dailog_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface ignored, int which) {
                        ignored.dismiss();
                        try {
                            // This relies on clickedIndex having been set by the delete icon's tag
                            // just before the dialog opened.
                            gridViewItemArrayList.add(gridViewItemArrayList.remove(clickedIndex));
                            stickerPack.deleteSticker(model);
                            stickersPack_detail_list_adapter.notifyDataSetChanged();
                            int temp = (Integer.parseInt(stickerPack.IMAGE_DATA_VERSION)) + 1;
                            stickerPack.IMAGE_DATA_VERSION = "" + temp;

                            StickerBook_WAS.updateStickerPackExisting(stickerPack);
                            Toast.makeText(QSM_Stickers_Pack_Details_Activity.this, getResources().getString(R.string.dailog_stciker_delete), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e("Delete_Whatsapp_Package", "" + e.toString());
                        }
                    }
                }).create();

        alert.setTitle(getResources().getString(R.string.dailog_delete_package_title));
        alert.setMessage(getResources().getString(R.string.dailog_delete_sticker));
        alert.show();
    }

    /**
     * Inner adapter that reads the activity's stickers_list and calls back into Delete_Sticker and
     * the picker, so it only works inside this activity.
     */
    public class StickersPack_Detail_List_Adapter extends BaseAdapter {
        private List<GridViewItem> gridViewItemArrayList;
        private LayoutInflater layoutInflater;
        private Activity activity;

        public StickersPack_Detail_List_Adapter(Activity a, List<GridViewItem> stickerPackArrayList) {
            this.layoutInflater = (LayoutInflater) QSM_Stickers_Pack_Details_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.gridViewItemArrayList = stickerPackArrayList;
            activity = a;
        }

        @Override
        public int getCount() {
            // The cell count comes from the grid list, so empty slots beyond the last sticker
            // still get cells.
            return gridViewItemArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused, so the
            // ViewHolder is only a local bundle of this row's views.
            final ViewHolder viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.qsm_row_stickers_details_item, null);

            viewHolder.img_sticker = convertView.findViewById(R.id.img_sticker);
            viewHolder.img_delete = convertView.findViewById(R.id.img_delete);
            viewHolder.text_stickers_counter = convertView.findViewById(R.id.text_stickers_counter);

            final int counter = position + 1;

            try {
                // A position below the sticker count shows that sticker, and any higher position
                // shows the add placeholder. For example, with 5 stickers, positions 0 to 4 show
                // stickers labelled 1 to 5, and position 5 shows the placeholder labelled 6.
                if (stickers_list.size() - 1 >= position) {
                    Sticker model = stickers_list.get(position);
                    viewHolder.img_sticker.setImageURI(model.getUri());
                } else {
                    viewHolder.img_sticker.setImageResource(R.mipmap.add_trans_gray);
                }
                viewHolder.text_stickers_counter.setText("" + counter);
            } catch (Exception e) {
                Log.e("Exception", "" + e.toString());
            }
            // The position is stored in the tag, so the listener reads the index of the row it
            // belongs to rather than a captured loop value.
            viewHolder.img_delete.setTag(position);
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        clickedIndex = (int) v.getTag();
                        Log.e("clickedIndex", "" + clickedIndex);

                        Log.e("stickers_list", "" + stickers_list.size());
                        if (stickers_list.size() > 0) {
                            // A tap on the delete icon of a placeholder cell deletes the last
                            // sticker instead, and with no stickers nothing happens.
                            if (clickedIndex <= stickers_list.size() - 1) {
                                Sticker model = stickers_list.get(clickedIndex);
                                Delete_Sticker(model);
                            } else {
                                Sticker model = stickers_list.get(stickers_list.size() - 1);
                                Delete_Sticker(model);
                            }
                        }
                        Log.e("stickers_list", "" + stickers_list.size());
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.toString());
                    }
                }
            });
            viewHolder.img_sticker.setTag(position);
            viewHolder.img_sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any cell, sticker or placeholder, records its index and slides the picker
                    // up; the chosen image then goes through onActivityResult.
                    clickedIndex = (int) v.getTag();

                    linearPicker.setVisibility(View.VISIBLE);
                    Animation slideDown = AnimationUtils.loadAnimation(QSM_Stickers_Pack_Details_Activity.this,
                            R.anim.slide_in_up);
                    linearPicker.startAnimation(slideDown);
                }
            });
            return convertView;
        }

        /**
         * Holds the three views found in one inflated row.
         */
        public class ViewHolder {
            private ImageView img_sticker;
            private TextView text_stickers_counter;
            private ImageView img_delete;
        }
    }
}
