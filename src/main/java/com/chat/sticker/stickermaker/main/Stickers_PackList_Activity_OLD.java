/*
 * Shows the sticker packs read through Stickers_Constant_Data in a list, and lets the user create
 * a new pack through a dialog that collects a pack name, a publisher name and a tray icon. The
 * right arrow checks permissions, reads and increments the stored "identifier" counter and creates
 * a subfolder named after it before it opens the create dialog. The icon comes back through
 * onActivityResult from the gallery or the camera. It is scaled to 96 by 96 and written as
 * trayIcon.png into that subfolder. On confirm the counter is saved, the pack is recorded and the
 * list is read again, while tapping a row opens the details screen with the pack's fields as
 * extras. Folders and preferences live in static fields of Stickers_Constant_Data, so onCreate
 * must set them before any click handler or row binding reads them.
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
import android.net.Uri;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.data.StickerPacks;
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stickers_PackList_Activity_OLD extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout add_to_sticker_package;

    private ImageView img_tray_icon, img_left, img_right;
    /**
     * The tray icon chosen for the pack being created. It stays null until an image returns in
     * onActivityResult, and the create button will not proceed while it is null.
     */
    private Bitmap bitmap;
    private String selectedImagePath;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery result.
     */
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_PICTURE = 1;
    private String str_package_name, str_author_name;
    private EditText edt_package_name, edt_author_name;
    private Button btn_create_package, btn_cancel;
    private RecyclerView sticker_packages_list;
    private StickerPackages_Adapter stickerPackages_adapter;
    private ArrayList<StickerPacks> stickers_list = new ArrayList<>();


    private String str_jasonData;
    /**
     * Number used as the name of the next pack's subfolder and stored under the "identifier"
     * preference key. It defaults to 1 when nothing is stored.
     */
    private int identifier_counter = 1;
    /**
     * The create-pack dialog now on screen. Both of its buttons dismiss it through this field,
     * which is assigned just before the dialog is shown.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsm_activity_sticker_pack_list);
        // Starts a permission request if permissions are missing. The boolean result is ignored
        // here, so the rest of onCreate runs whether or not permission is granted.
        call_storege_permission();

        // These shared statics must be set first, because the counter lookup below and every row
        // binding in the adapter read them.
        Stickers_Constant_Data.directory_app_folder = Stickers_Constant_Data.create_Stickers_Folder(this);
        Stickers_Constant_Data.Stickers_SharedPref = Stickers_SharedPreference.getInstance(this);

        identifier_counter = Stickers_Constant_Data.Stickers_SharedPref.getInt("identifier", 1);

        // The adapter created below is handed this same list object.
        stickers_list = Stickers_Constant_Data.get_stickers_packs_list(this,this);


        Log.e("stickers_listt before", "::::" + stickers_list.size());
        img_left = (ImageView) findViewById(R.id.img_left);
        img_right = (ImageView) findViewById(R.id.img_right);
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);

        sticker_packages_list = (RecyclerView) findViewById(R.id.sticker_packages_list);
        Log.e("stickers_listt after", "::::" + stickers_list.size());
        stickerPackages_adapter = new StickerPackages_Adapter(stickers_list);
        sticker_packages_list.setLayoutManager(new LinearLayoutManager(this));
        sticker_packages_list.setAdapter(stickerPackages_adapter);


    }


    /**
     * Only the right arrow does any work; the left arrow and cancel cases fall straight through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                break;
            case R.id.img_right:
                // Without permission no folder is made and a toast asks for it.
                // call_storege_permission has already started a new request in that case.
                if (call_storege_permission()) {
                    // The counter is read again from preferences rather than taken from the field,
                    // then incremented: with 3 stored, the new subfolder is named "4". The
                    // incremented value is written back only when the pack is actually created.
                    identifier_counter = Stickers_Constant_Data.Stickers_SharedPref.getInt("identifier", 1);
                    identifier_counter = identifier_counter + 1;
                    // The subfolder exists before the dialog opens, so a camera icon taken from
                    // inside the dialog has a place to be saved before the pack is confirmed.
                    Stickers_Constant_Data.directory_app_sub_folder = Stickers_Constant_Data.create_Stickers_SUB_Folder(this, String.valueOf(identifier_counter));
                    createNewStickerPackage();
                } else {
                    Toast.makeText(this, getString(R.string.Please_give_permission_select_picture), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel:

                break;
        }
    }

    /**
     * Builds and shows the create-pack dialog. Its views are kept in fields because the listeners
     * below and onActivityResult read them later, and img_tray_icon shows the chosen icon as a
     * preview.
     */
    private void createNewStickerPackage() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_create_package, null);
        builder.setView(view);
        edt_package_name = (EditText) view.findViewById(R.id.edt_package_name);
        edt_author_name = (EditText) view.findViewById(R.id.edt_author_name);
        btn_create_package = (Button) view.findViewById(R.id.btn_create_package);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        img_tray_icon = (ImageView) view.findViewById(R.id.img_tray_icon);


        btn_create_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_package_name = edt_package_name.getText().toString().trim();
                str_author_name = edt_author_name.getText().toString().trim();

                // Checks run in the order icon, pack name, publisher name, and the first one that
                // fails shows its toast and leaves the dialog open. Both names were trimmed, so
                // input made only of spaces counts as empty.
                if (bitmap == null) {
                    Toast.makeText(Stickers_PackList_Activity_OLD.this, getString(R.string.str_set_tray_icon), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(str_package_name)) {
                    Toast.makeText(Stickers_PackList_Activity_OLD.this, getString(R.string.str_enter_pack_name), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(str_author_name)) {
                    Toast.makeText(Stickers_PackList_Activity_OLD.this, getString(R.string.str_enter_publisher_name), Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the same counter value as the right-arrow handler, so the icon is
                    // written again to the same trayIcon.png that a camera pick may already have
                    // saved.
                    Stickers_Constant_Data.directory_app_sub_folder = Stickers_Constant_Data.create_Stickers_SUB_Folder(Stickers_PackList_Activity_OLD.this, String.valueOf(identifier_counter));
                    saveTrayIconToPackageFolder(bitmap);
                    // Storing the counter only here means a cancelled dialog does not use up an
                    // identifier. The next right-arrow tap increments from the last saved value
                    // and gets the same number again.
                    Stickers_Constant_Data.Stickers_SharedPref.putInt("identifier", identifier_counter);
                    // Records the pack with the file name "trayIcon.png", the same name that
                    // saveTrayIconToPackageFolder writes and that the adapter looks up.
                    Stickers_Constant_Data.put_stickers_packs_list(Stickers_PackList_Activity_OLD.this,Stickers_PackList_Activity_OLD.this,str_package_name,str_author_name,"trayIcon.png");

                    stickers_list = Stickers_Constant_Data.get_stickers_packs_list(Stickers_PackList_Activity_OLD.this,Stickers_PackList_Activity_OLD.this);
                    stickerPackages_adapter.notifyDataSetChanged();

                    alertDialog.dismiss();

                    Log.e("directory_app_sub_folder", "::::" + Stickers_Constant_Data.directory_app_sub_folder.toString());
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Tapping the preview opens the gallery-or-camera chooser.
        img_tray_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
        // All listeners are attached before the dialog is created, and alertDialog is assigned
        // before either button can be pressed.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Offers the gallery on the positive button and the camera on the negative button. Each one
     * starts an activity whose result returns to onActivityResult with GALLERY_PICTURE or
     * CAMERA_REQUEST.
     */
    private void startDialog() {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);
        myAlertDialog.setTitle(getString(R.string.str_upload_tray_icon));
        myAlertDialog.setMessage(getString(R.string.str_how_to_upload_tray_icon));

        myAlertDialog.setPositiveButton(getString(R.string.str_gallery), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
            }
        });

        myAlertDialog.setNegativeButton(getString(R.string.str_camera), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // No output URI is passed, so the camera returns only a small thumbnail bitmap in
                // the "data" extra, which is what onActivityResult reads.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
        myAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result clears the previous bitmap and path first. A cancelled result
        // leaves the earlier choice in place.
        if (resultCode == RESULT_OK) {
            bitmap = null;
            selectedImagePath = null;
        }
        if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            bitmap = (Bitmap) data.getExtras().get("data");
            // Scaled to 96 by 96 without filtering, the same size that gallery picks get.
            bitmap = Bitmap.createScaledBitmap(bitmap, 96, 96, false);

            // The camera path saves to the current subfolder at once and shows a toast. Unlike the
            // gallery path, it does not update the preview.
            saveTrayIconToPackageFolder(bitmap);

            Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK && requestCode == GALLERY_PICTURE) {

            if (data != null) {
                Uri selectedImageUri = data.getData();
                // Asks the provider for the file-path column. When that column is absent,
                // getColumnIndex gives -1 and the path is left null.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedImagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                cursor.close();


                if (selectedImagePath != null) {
                    Log.e("selectedImagePath", "=>" + selectedImagePath);
                }
                // When this yields no bitmap, the image is read through the URI stream below
                // instead.
                bitmap = BitmapFactory.decodeFile(selectedImagePath);
                if (bitmap == null) {
                    // A provider that gives no file path is read through the URI itself.
                    try (InputStream in = getContentResolver().openInputStream(selectedImageUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        Log.e("IOException", e.toString());
                    }
                }
                // Both sources end here, scaled to 96 by 96 and shown in the dialog's preview. A
                // gallery pick is written to disk only when the create button is pressed.
                bitmap = Bitmap.createScaledBitmap(bitmap, 96, 96, false);
                img_tray_icon.setImageBitmap(bitmap);
                Log.e("bitmap", "=>" + bitmap);
            } else {
                // A successful result that carries no intent data is reported as cancelled.
                Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the bitmap as trayIcon.png into the folder held in directory_app_sub_folder, so
     * callers must set that field first. The folder is created if it is missing and an existing
     * icon is replaced. PNG is lossless, so the quality value has no effect. Any failure is only
     * logged.
     */
    public void saveTrayIconToPackageFolder(Bitmap bitmap) {
        String str_file_path = Stickers_Constant_Data.directory_app_sub_folder.getAbsolutePath();
        Log.e("str_file_path", "::::" + str_file_path);
        try {
            File subFolderPath = new File(str_file_path);
            if (!subFolderPath.exists()) {
                subFolderPath.mkdirs();
            }

            File file = new File(str_file_path, "trayIcon.png");
            if (file.exists())
                file.delete();
            file.createNewFile();
            OutputStream fOut = new FileOutputStream(file);
            // Compress into png format image from 0% - 100%
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

            Log.e("str_file_name ", "::::" + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
        }
    }


    /**
     * Above API 22, when the storage permissions are not held, it starts a request and returns
     * false. Otherwise it creates the shared-storage sticker folder and returns true. The result
     * reflects the state before any request, so a grant arrives later through
     * onRequestPermissionsResult.
     */
    private boolean call_storege_permission() {
        if ((android.os.Build.VERSION.SDK_INT > 22)
                && !Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.Storage_requiredPermissions)) {
            storege_permission();
            return false;
        } else {
            Stickers_Constant_Data.directory_sd_app_folder = Stickers_Constant_Data.create_WhatsAppStickers_Folder(this);
            return true;
        }
    }

    /**
     * Uses addPermission to build listPermissionsNeeded for storage write, storage read and
     * camera, then requests that list together under code 100, which onRequestPermissionsResult
     * matches. Nothing is requested when the list ends up empty.
     */
    private void storege_permission() {

        if ((android.os.Build.VERSION.SDK_INT > 22)
                && !Stickers_Constant_Data.hasPermissions(this, Stickers_Constant_Data.Storage_requiredPermissions)) {

            List<String> listPermissionsNeeded = new ArrayList<>();
            List<String> listPermissionsGrant = new ArrayList<>();
            if (!Stickers_Constant_Data.addPermission(listPermissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE, this))
                listPermissionsGrant.add("WRITE EXTERNAL STORAGE");
            if (!Stickers_Constant_Data.addPermission(listPermissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE, this))
                listPermissionsGrant.add("READ EXTERNAL STORAGE");
            if (!Stickers_Constant_Data.addPermission(listPermissionsNeeded, Manifest.permission.CAMERA, this))
                listPermissionsGrant.add("CAMERA");
            if (listPermissionsNeeded.size() > 0) {
                if (listPermissionsGrant.size() > 0) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
                    return;
                }
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Each of the three tracked permissions starts as granted, so one that is absent
                // from the result arrays is not counted as denied. The loop then overwrites
                // entries with the real results. Example: if only CAMERA was requested and
                // refused, both storage entries stay granted, CAMERA becomes denied, and the toast
                // shows.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);


                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // A denial of any one of the three shows the toast. Nothing else happens, and the
                // next right-arrow tap asks again.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.Permission_is_Denied), Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Binds each StickerPacks entry to a row that shows its name, publisher and tray icon, and
     * opens the details screen on tap. It reads directory_app_folder, which onCreate sets before
     * the adapter is built.
     */
    public class StickerPackages_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<StickerPacks> stickerPackageArrayList;
        private StickerPacks stickerPackage;
        private LayoutInflater layoutInflater;

        public StickerPackages_Adapter(ArrayList<StickerPacks> stickerPackageArrayList) {
            this.layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.stickerPackageArrayList = stickerPackageArrayList;
        }

        @Override
        public int getItemCount() {
            return stickerPackageArrayList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qsm_row_stickers_pack, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            stickerPackage = new StickerPacks();
            stickerPackage = stickerPackageArrayList.get(position);
            // The pack-size label is hidden on every row.
            myViewHolder.txt_pack_size.setVisibility(View.GONE);

            try {

                myViewHolder.txt_sub_folder_name.setText(stickerPackage.getName());
                myViewHolder.txt_publisher_name.setText(stickerPackage.getPublisher());
                // The icon path is the app folder, then the trimmed identifier, then trayIcon.png:
                // identifier "4" gives <app folder>/4/trayIcon.png. This matches where
                // saveTrayIconToPackageFolder writes for the same counter.
                String str_strfolder = Stickers_Constant_Data.directory_app_folder.getAbsolutePath();
                File sub_folder_path = new File(str_strfolder, stickerPackage.getIdentifier().trim());
                File trayIconFile = null;
                // When length() reports 0 for the folder, no icon is set and trayIconFile stays
                // null. When the folder is present but the icon file is empty or missing, the app
                // icon is shown instead.
                if (sub_folder_path.length() > 0) {
                    trayIconFile = new File(sub_folder_path.getAbsolutePath(), "trayIcon.png");
                    if (trayIconFile.length() > 0) {
                        myViewHolder.stickers_icon.setImageURI(Uri.fromFile(trayIconFile));
                    } else {
                        myViewHolder.stickers_icon.setImageResource(R.mipmap.app_icon);
                    }
                }


                // The bound position is stored as a tag and read back in the listener, and the
                // extras are taken from that list entry.
                myViewHolder.ll_pacakges.setTag(position);
                final File finalTrayIconFile = trayIconFile;
                myViewHolder.ll_pacakges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        StickerPacks stickerPack = stickerPackageArrayList.get(position);
                        Intent storeImages = new Intent(Stickers_PackList_Activity_OLD.this, QSM_Stickers_Pack_Details_Activity.class);
                        storeImages.putExtra("package_name", stickerPackageArrayList.get(position).getName());
                        storeImages.putExtra("publisher_name", stickerPackageArrayList.get(position).getPublisher());
                        storeImages.putExtra("sticker_pack", stickerPackageArrayList.get(position).getIdentifier());
                        // A missing icon is sent as an empty string rather than left out, so the
                        // details screen always receives a "tray_icon" extra.
                        if (finalTrayIconFile == null) {
                            storeImages.putExtra("tray_icon", "");
                        } else {
                            storeImages.putExtra("tray_icon", Uri.fromFile(finalTrayIconFile).toString());
                        }
                        startActivity(storeImages);
                    }
                });

            } catch (Exception e) {
                // Any failure while binding, such as a null identifier, is only logged and leaves
                // the row partly filled.
                Log.e("Exception", "::::" + e.toString());
            }

        }

        /**
         * Holds a row's views, looked up once for each inflated row. The root view is tagged with
         * itself.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_pack_size;
            TextView txt_sub_folder_name, txt_publisher_name;
            ImageView stickers_icon;
            ImageView img_option;
            LinearLayout ll_pacakges;

            public MyViewHolder(View v) {
                super(v);
                txt_pack_size = (TextView) v.findViewById(R.id.txt_pack_size);
                txt_sub_folder_name = (TextView) v.findViewById(R.id.txt_sub_folder_name);
                txt_publisher_name = (TextView) v.findViewById(R.id.txt_publisher_name);
                stickers_icon = (ImageView) v.findViewById(R.id.stickers_icon);
                img_option = (ImageView) v.findViewById(R.id.img_option);
                ll_pacakges = (LinearLayout) v.findViewById(R.id.ll_pacakges);
                v.setTag(v);
            }
        }

    }


}
