/*
 * Values shared by the screens: the settings, the permissions they ask for, the app's folders,
 * the screen size, the bitmap being edited, the app-open ad flag of this lifecycle, and the old
 * pack list screen's packs, which are kept as JSON in the settings.
 */
package com.chat.sticker.stickermaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.data.StickerPacks;
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    private static final String OLD_PACKS_KEY = "stickers_packs_list";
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

    /** Reads the old screen's packs from the settings into the list it returns, always the same list. */
    public static ArrayList<StickerPacks> get_stickers_packs_list(Context context, Activity activity) {
        old_stickers_packs.clear();
        try {
            JSONArray packs = new JSONArray(Stickers_SharedPreference.getInstance(context).getString(OLD_PACKS_KEY, "[]"));
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                old_stickers_packs.add(new StickerPacks(pack.getString("identifier"), pack.getString("name"),
                        pack.getString("publisher")));
            }
        } catch (JSONException e) {
            Log.e("get_stickers_packs_list", "" + e);
        }
        return old_stickers_packs;
    }

    /** Appends a pack named by the stored "identifier" counter to the old screen's packs. */
    public static void put_stickers_packs_list(Context context, Activity activity, String name, String publisher,
                                               String tray_image_file) {
        Stickers_SharedPreference preference = Stickers_SharedPreference.getInstance(context);
        try {
            JSONArray packs = new JSONArray(preference.getString(OLD_PACKS_KEY, "[]"));
            JSONObject pack = new JSONObject();
            pack.put("identifier", String.valueOf(preference.getInt("identifier", 1)));
            pack.put("name", name);
            pack.put("publisher", publisher);
            pack.put("tray_image_file", tray_image_file);
            packs.put(pack);
            preference.putString(OLD_PACKS_KEY, packs.toString());
        } catch (JSONException e) {
            Log.e("put_stickers_packs_list", "" + e);
        }
    }
}
