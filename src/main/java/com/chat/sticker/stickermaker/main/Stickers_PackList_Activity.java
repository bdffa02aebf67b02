/*
 * Shows the sticker packs held by StickerBook_WAS in a list and lets the user create, open or
 * delete packs. On create, StickerBook_WAS is initialised and its packs are loaded into the list
 * behind a RecyclerView. A zip shared in through a SEND intent is imported, and the storage
 * folders and preferences are prepared. Creating a pack runs in steps: a dialog collects a name, a
 * publisher and a tray icon, and the icon comes back through onActivityResult into selectedImage.
 * The new pack is then added to the book and its details screen opens. Each resume starts a
 * background whitelist check, and each pause or destroy writes the whole book back as JSON.
 */
package com.chat.sticker.stickermaker.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.chat.sticker.stickermaker.utils.DataArchiver;
import com.chat.sticker.stickermaker.utils.DataArchiver_WAS;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class Stickers_PackList_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the application context in onCreate, so it outlives this activity and is shared
     * through a static field.
     */
    public static Context context;
    /**
     * Request code for the camera capture.
     */
    protected static final int CAMERA_REQUEST = 0;
    /**
     * Request code for the document picker.
     */
    protected static final int GALLERY_PICTURE = 1;
    /**
     * Cleared on every activity result, then filled from either the camera thumbnail or the
     * decoded gallery file.
     */
    private Bitmap bitmap;
    AlertDialog alertDialog;
    private String str_jasonData;
    /**
     * Loaded from the "identifier" preference in onCreate and overwritten in onClick with that
     * preference plus one.
     */
    private int identifier_counter = 1;
    private TextView tvNoData;
    private ImageView img_left, img_right, img_tray_icon;
    private FrameLayout add_to_sticker_package;
    private RecyclerView sticker_packages_list;
    /**
     * onCreate replaces this with the list returned by StickerBook_WAS.getAllStickerPacks(), and
     * that same list object is then handed to the adapter and the whitelist task.
     */
    private ArrayList<StickerPack> stickers_list = new ArrayList<>();
    /**
     * Static so the static WhiteListCheckAsyncTask can refresh the list from onPostExecute; it
     * holds the adapter of the most recently created activity.
     */
    private static StickerPackages_Adapter stickerPackages_adapter;
    private String str_author_name, str_package_name;
    private Button btn_create_package, btn_cancel;
    private EditText edt_package_name, edt_author_name;
    private String selectedImagePath;

    /**
     * Kept so onPause can cancel a check still running; a new task is started on every onResume.
     */
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;

    /**
     * Tray icon chosen in the dialog; each new dialog clears it, so every pack needs its own pick.
     */
    private Uri selectedImage;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks for storage permissions right away; the boolean result is ignored here and checked
        // again when the add button is pressed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsm_activity_sticker_pack_list);
        call_storege_permission();
        // StickerBook_WAS has to be initialised before getAllStickerPacks is read a few lines
        // below.
        StickerBook_WAS.init(this);
        Fresco.initialize(this);

        context = getApplicationContext();

        stickers_list = StickerBook_WAS.getAllStickerPacks();
        // A share into the app arrives as ACTION_SEND with the file in EXTRA_STREAM, and
        // DataArchiver imports it as a sticker pack.
        if ("android.intent.action.SEND".equals(getIntent().getAction())) {
            Bundle extras = getIntent().getExtras();
            // getExtras() is dereferenced directly, so a SEND intent without extras would throw
            // here.
            if (extras.containsKey("android.intent.extra.STREAM")) {
                Uri uri = extras.getParcelable("android.intent.extra.STREAM");
                if (uri != null) {
                    DataArchiver.importZipFileToStickerPack(uri, this);
                }
            }
        }
        Stickers_Constant_Data.directory_app_folder = Stickers_Constant_Data.create_Stickers_Folder(this);
        Stickers_Constant_Data.Stickers_SharedPref = Stickers_SharedPreference.getInstance(this);
        // The stored counter defaults to 1 when no "identifier" preference exists yet.
        identifier_counter = Stickers_Constant_Data.Stickers_SharedPref.getInt("identifier", 1);

        Log.e("stickers_listt before", "::::" + stickers_list.size());
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        sticker_packages_list = (RecyclerView) findViewById(R.id.sticker_packages_list);
        tvNoData = (TextView) findViewById(R.id.tv_no_data_found);

        // The empty-state label and the list are toggled so that exactly one is visible; the
        // banner ad loads only when at least one pack exists.
        if (stickers_list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            sticker_packages_list.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            sticker_packages_list.setVisibility(View.VISIBLE);
            Banner_Ad_laod();
        }
        Log.e("stickers_listt after", "::::" + stickers_list.size());

        // The adapter shares stickers_list by reference, so changes made to that list appear after
        // notifyDataSetChanged without a new adapter.
        stickerPackages_adapter = new StickerPackages_Adapter(stickers_list);
        sticker_packages_list.setLayoutManager(new LinearLayoutManager(this));
        sticker_packages_list.setAdapter(stickerPackages_adapter);


    }

    /**
     * The API 23 power manager query answers whether the app is exempt from battery optimisation.
     * Older versions have no such setting, so they always count as exempt.
     */
    private boolean checkIfBatteryOptimizationIgnored() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            return pm.isIgnoringBatteryOptimizations(packageName);
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {

        // The right image starts pack creation, but only when call_storege_permission reports
        // access; otherwise a toast asks for permission.
        if (view.getId() == R.id.img_right) {
            if (call_storege_permission()) {
                // The stored counter plus one names the sub folder: with "identifier" stored as 3
                // the folder is "4". This code does not write the new value back to preferences.
                int identifier = Stickers_Constant_Data.Stickers_SharedPref.getInt("identifier", 1) + 1;
                identifier_counter = identifier;
                Stickers_Constant_Data.directory_app_sub_folder =
                        Stickers_Constant_Data.create_Stickers_SUB_Folder(this, String.valueOf(identifier));
                createNewStickerPackage();
            } else {
                Toast.makeText(this, getString(R.string.Please_give_permission_select_picture), Toast.LENGTH_SHORT).show();
            }

        } else if (view.getId() == R.id.img_left) {
            // The left image opens Info_Activity and then lets AppAdmob decide whether an
            // interstitial is due.
            startActivity(new Intent(this, Info_Activity.class));
            AppAdmob.Companion.checkInterstitialAdTimer(this, this);
        }
    }

    /**
     * The dialog's views are stored in activity fields so the button listeners and
     * onActivityResult can reach them after this method returns.
     */
    private void createNewStickerPackage() {
        selectedImage = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_create_package, null);
        builder.setView(dialogView);

        edt_package_name = (EditText) dialogView.findViewById(R.id.edt_package_name);
        edt_author_name = (EditText) dialogView.findViewById(R.id.edt_author_name);
        btn_create_package = (Button) dialogView.findViewById(R.id.btn_create_package);
        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        img_tray_icon = (ImageView) dialogView.findViewById(R.id.img_tray_icon);

        btn_create_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Name and publisher are trimmed, so input made only of spaces fails the empty
                    // checks below.
                    str_package_name = edt_package_name.getText().toString().trim();
                    str_author_name = edt_author_name.getText().toString().trim();

                    // The checks run in a fixed order (tray icon, then pack name, then publisher),
                    // and only the first failure is shown as a toast.
                    if (selectedImage == null) {
                        Toast.makeText(Stickers_PackList_Activity.this, getString(R.string.str_set_tray_icon), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(str_package_name)) {
                        Toast.makeText(Stickers_PackList_Activity.this, getString(R.string.str_enter_pack_name), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(str_author_name)) {
                        Toast.makeText(Stickers_PackList_Activity.this, getString(R.string.str_enter_publisher_name), Toast.LENGTH_SHORT).show();
                    } else {
                        // alertDialog is assigned at the end of this method before the dialog
                        // shows, so it is never null when this click arrives. Any exception in
                        // this block is swallowed silently.
                        createNewStickerPackAndOpenIt(str_package_name, str_author_name, selectedImage);
                        alertDialog.dismiss();
                        Log.e("app_sub_folder", "::::" + Stickers_Constant_Data.directory_app_sub_folder.toString());
                    }
                } catch (Exception e) {
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Tapping the icon preview opens the gallery-or-camera chooser; the result comes back
        // through onActivityResult.
        img_tray_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The pack gets a random UUID as its identifier, independent of the numbered sub folder. The
     * details screen finds the pack by that identifier and is told it is new.
     */
    private void createNewStickerPackAndOpenIt(String name, String publisher, Uri image_uri) {
        String identifier = UUID.randomUUID().toString();
        // The four empty strings and the trailing "1" are passed straight to the StickerPack
        // constructor, whose parameters are not shown here.
        final StickerPack sticker_package = new StickerPack(identifier, name, publisher, image_uri, "", "", "", "", this, "1");
        StickerBook_WAS.addStickerPackExisting(sticker_package);
        Intent intent = new Intent(Stickers_PackList_Activity.this, QSM_Stickers_Pack_Details_Activity.class);
        intent.putExtra("sticker_pack", identifier);
        intent.putExtra("isNewlyCreated", true);
        startActivity(intent);
    }

    /**
     * The chooser maps the positive button to the gallery (GALLERY_PICTURE) and the negative
     * button to the camera (CAMERA_REQUEST).
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle(getString(R.string.str_upload_tray_icon));
        myAlertDialog.setMessage(getString(R.string.str_how_to_upload_tray_icon));
        myAlertDialog.setPositiveButton(getString(R.string.str_gallery),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // ACTION_OPEN_DOCUMENT is used so a persistable read grant can be taken on
                        // the result. Multiple selection is allowed, but onActivityResult takes
                        // only one URI: getData(), or the first of several picked.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setType("image/*");
                        startActivityForResult(intent, GALLERY_PICTURE);
                    }
                });
        myAlertDialog.setNegativeButton(getString(R.string.str_camera),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent pictureActionIntent;
                        // Without an output URI the camera returns only a small thumbnail bitmap
                        // under the "data" extra.
                        pictureActionIntent = new Intent(
                                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(pictureActionIntent,
                                CAMERA_REQUEST);

                    }
                });

        myAlertDialog.show();
    }

    /**
     * insertImage stores the bitmap in the shared MediaStore and returns the new item's URI as a
     * string, which is parsed into a Uri; a failed insert gives null. The WEBP bytes written to the
     * in-memory stream are not used afterwards.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.WEBP, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * newHeight sets the target height and newWidth the target width. Each axis scales on its own,
     * so aspect ratio is not kept: a 160x120 image with 96, 96 scales by 0.6 and 0.8 and comes out
     * 96x96.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int newHeight, int newWidth) {
        int width = image.getWidth();
        int height = image.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values are reset first so a cancelled or unmatched result never leaves a stale
        // bitmap or path behind.
        bitmap = null;
        selectedImagePath = null;

        // Camera result: the thumbnail is forced to 96x96 and saved to MediaStore so
        // the pack holds a URI rather than a bitmap.
        if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            bitmap = (Bitmap) data.getExtras().get("data");
            bitmap = getResizedBitmap(bitmap, 96, 96);
            selectedImage = getImageUri(this, bitmap);
            img_tray_icon.setImageBitmap(bitmap);

        } else if (resultCode == RESULT_OK && requestCode == GALLERY_PICTURE) {
            if (data != null) {
                selectedImage = data.getData() != null ? data.getData() : data.getClipData().getItemAt(0).getUri();
                getContentResolver().takePersistableUriPermission(Objects.requireNonNull(selectedImage), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The DATA column is queried to recover a filesystem path, which is used only to
                // decode bitmap; a provider without that column leaves the path null. The preview
                // and the pack both use the URI itself.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(filePathColumn[0]);
                selectedImagePath = column >= 0 ? cursor.getString(column) : null;
                cursor.close();
                if (selectedImagePath != null)
                    Log.e("selectedImagePath", "=>" + selectedImagePath);
                bitmap = BitmapFactory.decodeFile(selectedImagePath);
                img_tray_icon.setImageURI(selectedImage);
                Log.e("bitmap", "=>" + bitmap);
            } else {
                Toast.makeText(getApplicationContext(), "Cancelled",
                        Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 4113) {
            checkIfBatteryOptimizationIgnored();
        }
    }

    /**
     * Writes the bitmap as trayIcon.png into the current numbered sub folder, creating the folder
     * first and replacing any older icon. directory_app_sub_folder must already have been set, as
     * onClick does. Failures are only logged.
     */
    public void saveTrayIconToPackageFolder(Bitmap myBitmap) {
        String str_file_path = Stickers_Constant_Data.directory_app_sub_folder.getAbsolutePath();
        Log.e("str_file_path", "::::" + str_file_path);

        try {
            File dir = new File(str_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File trayIconFile = new File(str_file_path, "trayIcon.png");
            if (trayIconFile.exists()) {
                trayIconFile.delete();
            }
            trayIconFile.createNewFile();
            OutputStream fos = new FileOutputStream(trayIconFile);
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            Log.e("trayIconFile ", "::::" + trayIconFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
        }
    }

    /**
     * Asks for confirmation, then removes the pack from StickerBook_WAS by identifier and
     * refreshes the adapter and the empty-state view. The list is re-checked afterwards, so
     * deleting the last pack shows the empty label.
     */
    private void Delete_Whatsapp_Package(final String str_identifier) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setNegativeButton(getResources().getString(R.string.dailog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.dailog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            StickerBook_WAS.deleteStickerPackById(str_identifier);
                            stickerPackages_adapter.notifyDataSetChanged();
                            Toast.makeText(Stickers_PackList_Activity.this, getResources().getString(R.string.dailog_delete), Toast.LENGTH_SHORT).show();
                            if (stickers_list.isEmpty()) {
                                tvNoData.setVisibility(View.VISIBLE);
                                sticker_packages_list.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                sticker_packages_list.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Log.e("Delete_Whatsapp_Package", "" + e);
                        }
                    }
                }).create();
        dialog.setTitle(getResources().getString(R.string.dailog_delete_package_title));
        dialog.setMessage(getResources().getString(R.string.dailog_delete_package));
        dialog.show();
    }

    /**
     * Runs two checks in a row: the Android 13 media permission check and then the legacy storage
     * check. Each missing set triggers its own request, and each granted set creates the WhatsApp
     * stickers folder.
     */
    private boolean call_storege_permission() {
        boolean mediaGranted, granted = true;
        if (Build.VERSION.SDK_INT >= 33
                && !Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.storage_permissions_33)) {
            storage_permissions_33();
            mediaGranted = false;
        } else {
            Stickers_Constant_Data.directory_sd_app_folder = Stickers_Constant_Data.create_WhatsAppStickers_Folder(this);
            mediaGranted = true;
        }
        // When the legacy storage permissions are missing, Android 13 and later follow the media
        // check, and older versions report no access
        if (Build.VERSION.SDK_INT > 22
                && !Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.Storage_requiredPermissions)) {
            storege_permission();
            // Example: on API 33 with READ_MEDIA_IMAGES granted but legacy storage missing,
            // mediaGranted is true, so the method returns true while the legacy request is pending.
            granted = Build.VERSION.SDK_INT >= 33 && mediaGranted;
        } else {
            Stickers_Constant_Data.directory_sd_app_folder = Stickers_Constant_Data.create_WhatsAppStickers_Folder(this);
        }
        return granted;
    }

    /**
     * Builds the list of legacy storage and camera permissions that addPermission reports, then
     * requests them under code 100. Both branches issue the same request, so the needed-names list
     * does not change the outcome.
     */
    private void storege_permission() {
        if (Build.VERSION.SDK_INT > 22) {
            if (!Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.Storage_requiredPermissions)) {
                List<String> Storage_permissionsNeeded = new ArrayList<>();
                final List<String> Storage_permissionsList = new ArrayList<>();
                if (!Stickers_Constant_Data.addPermission(Storage_permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE, this))
                    Storage_permissionsNeeded.add("WRITE EXTERNAL STORAGE");
                if (!Stickers_Constant_Data.addPermission(Storage_permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE, this))
                    Storage_permissionsNeeded.add("READ EXTERNAL STORAGE");
                if (!Stickers_Constant_Data.addPermission(Storage_permissionsList, Manifest.permission.CAMERA, this))
                    Storage_permissionsNeeded.add("CAMERA");

                if (Storage_permissionsList.size() > 0) {
                    if (Storage_permissionsNeeded.size() > 0) {
                        requestPermissions(Storage_permissionsList.toArray(new String[Storage_permissionsList.size()]), 100);
                        return;
                    }
                    requestPermissions(Storage_permissionsList.toArray(new String[Storage_permissionsList.size()]), 100);
                }
            }
        }
    }

    /**
     * Android 13 version of the request: media images plus camera, sent under the same code 100
     * that onRequestPermissionsResult handles.
     */
    private void storage_permissions_33() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.storage_permissions_33)) {
                List<String> Storage_permissionsNeeded = new ArrayList<>();
                final List<String> Storage_permissionsList = new ArrayList<>();
                if (!Stickers_Constant_Data.addPermission(Storage_permissionsList, Manifest.permission.READ_MEDIA_IMAGES, this))
                    Storage_permissionsNeeded.add("READ MEDIA IMAGES");
                if (!Stickers_Constant_Data.addPermission(Storage_permissionsList, Manifest.permission.CAMERA, this))
                    Storage_permissionsNeeded.add("CAMERA");

                if (Storage_permissionsList.size() > 0) {
                    if (Storage_permissionsNeeded.size() > 0) {
                        requestPermissions(Storage_permissionsList.toArray(new String[Storage_permissionsList.size()]), 100);
                        return;
                    }
                    requestPermissions(Storage_permissionsList.toArray(new String[Storage_permissionsList.size()]), 100);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Every tracked permission starts as granted, and only the ones in this request
                // overwrite that. A permission that was not part of this request therefore still
                // counts as granted below.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (Build.VERSION.SDK_INT >= 33) perms.put(
                        Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT >= 33) {
                    perms.get(Manifest.permission.READ_MEDIA_IMAGES).intValue();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An intent with no action (as when the activity is started without one) makes the
        // activity relaunch itself with the action "Already created" and finish. The new instance
        // has an action, so it does not relaunch again.
        if (getIntent().getAction() == null) {
            Log.v("Example", "Force restart");
            Intent i = new Intent(Stickers_PackList_Activity.this, Stickers_PackList_Activity.class);
            i.setAction("Already created");
            startActivity(i);
            finish();
        }

        // The rest of onResume still runs after finish(), so a whitelist check also starts on the
        // instance that is closing.
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(stickers_list);
        if (stickers_list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            sticker_packages_list.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            sticker_packages_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The book is written on every pause, so new, imported or deleted packs persist even if
        // the activity is killed later.
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), this);
        // Cancelling the task stops onPostExecute from running after the activity has gone to the
        // background.
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), this);
        super.onDestroy();
    }

    /**
     * Inner (non-static) adapter, so its click handlers can call Delete_Whatsapp_Package and start
     * activities on the enclosing activity.
     */
    public class StickerPackages_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater layoutInflater;
        private final ArrayList<StickerPack> stickerPackageArrayList;
        /**
         * Set on every bind and every delete-button click, so it holds whichever pack was touched
         * last, not the pack of any particular row.
         */
        private StickerPack stickerPackage;

        public StickerPackages_Adapter(ArrayList<StickerPack> stickerPackageArrayList) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.stickerPackageArrayList = stickerPackageArrayList;
        }

        @Override
        public int getItemCount() {
            return stickerPackageArrayList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            stickerPackage = stickerPackageArrayList.get(position);
            myViewHolder.txt_pack_size.setVisibility(View.GONE);
            try {

                myViewHolder.txt_sub_folder_name.setText(stickerPackage.name);
                myViewHolder.txt_publisher_name.setText(stickerPackage.publisher);
                // The tray URI is read as a file path, and File.length() returns 0 when that path
                // is missing or empty, which brings in the app icon fallback. A content URI whose
                // path is not a real file also falls back.
                Uri image_uri = stickerPackage.trayImageUri;

                if (image_uri != null) {
                    File tray_icon = new File(image_uri.getPath());
                    long tray_icon_length = tray_icon.length();
                    if (tray_icon_length > 0) {
                        myViewHolder.stickers_icon.setImageURI(image_uri);
                    } else {
                        myViewHolder.stickers_icon.setImageResource(R.mipmap.app_icon);
                    }
                } else {
                    myViewHolder.stickers_icon.setImageResource(R.mipmap.app_icon);
                }
                // The row position is stored as a tag and parsed back on click, so the handler
                // looks up the pack that was at that index when the row was bound.
                myViewHolder.img_option.setTag(position);
                myViewHolder.img_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.parseInt(v.getTag().toString());
                        stickerPackage = stickerPackageArrayList.get(position);
                        String str_identifier = stickerPackage.identifier;
                        Delete_Whatsapp_Package(str_identifier);
                    }
                });
                myViewHolder.ll_pacakges.setTag(position);
                myViewHolder.ll_pacakges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The details screen gets only the pack identifier and looks the pack up
                        // itself; the interstitial check runs after the screen starts.
                        int position = Integer.parseInt(v.getTag().toString());
                        StickerPack stickerPack = stickerPackageArrayList.get(position);
                        Intent intent = new Intent(Stickers_PackList_Activity.this, QSM_Stickers_Pack_Details_Activity.class);
                        intent.putExtra("sticker_pack", stickerPack.identifier);
                        startActivity(intent);
                        AppAdmob.Companion.checkInterstitialAdTimer(Stickers_PackList_Activity.this,
                                Stickers_PackList_Activity.this);
                    }
                });
            } catch (Exception e) {
                Log.e("Exception", "::::" + e);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout, and viewType is ignored.
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.qsm_row_stickers_pack, parent, false);
            return new MyViewHolder(mView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_pack_size, txt_sub_folder_name, txt_publisher_name;
            ImageView stickers_icon, img_option;
            LinearLayout ll_pacakges;

            public MyViewHolder(View itemView) {
                super(itemView);
                txt_pack_size = (TextView) itemView.findViewById(R.id.txt_pack_size);
                txt_sub_folder_name = (TextView) itemView.findViewById(R.id.txt_sub_folder_name);
                txt_publisher_name = (TextView) itemView.findViewById(R.id.txt_publisher_name);
                stickers_icon = (ImageView) itemView.findViewById(R.id.stickers_icon);
                img_option = (ImageView) itemView.findViewById(R.id.img_option);
                ll_pacakges = (LinearLayout) itemView.findViewById(R.id.ll_pacakges);
                itemView.setTag(itemView);
            }
        }
    }

    /**
     * Static with a weak reference so a running check does not keep a finished activity alive. The
     * pack list comes in as the first varargs element.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<List<StickerPack>, Void, List<StickerPack>> {
        private final WeakReference<Stickers_PackList_Activity> stickerPackListActivityWeakReference;

        WhiteListCheckAsyncTask(Stickers_PackList_Activity stickerPackListActivity) {
            this.stickerPackListActivityWeakReference = new WeakReference<>(stickerPackListActivity);
        }

        @SafeVarargs
        @Override
        protected final List<StickerPack> doInBackground(List<StickerPack>... lists) {
            // When the activity is already gone, the list is returned with its whitelist flags
            // unchanged.
            List<StickerPack> stickerPackList = lists[0];
            Stickers_PackList_Activity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            if (stickerPackListActivity == null) {
                return stickerPackList;
            }
            for (StickerPack stickerPack : stickerPackList) {
                // Each pack's whitelist flag is updated in place on the shared list objects, which
                // is why the adapter only needs a refresh afterwards.
                stickerPack.setIsWhitelisted(WhitelistCheck_WS.isWhitelisted(stickerPackListActivity, stickerPack.identifier));
            }
            return stickerPackList;
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPackList) {
            Stickers_PackList_Activity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            if (stickerPackListActivity != null) {
                // The static adapter is refreshed, not one reached through the weak reference, so
                // this refreshes the adapter of the most recently created activity.
                stickerPackages_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the banner container and hands it to AppAdmob; any failure is logged and the list
     * still shows without an ad.
     */
    private void Banner_Ad_laod() {
        try {
            LinearLayout ad_view_container = (LinearLayout) findViewById(R.id.ad_view_container);
            AppAdmob.Companion.loadBannerAds(this, ad_view_container);
        } catch (Exception e) {
            Log.e("Banner Ad Exception", "" + e);
        }
    }

}
