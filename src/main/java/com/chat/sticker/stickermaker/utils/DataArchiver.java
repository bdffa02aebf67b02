/*
 * Turns a zip of pictures shared to the app into a sticker pack of the book: the pack is named
 * after the zip, its first picture is the tray icon and every picture, up to 30, is a sticker.
 */
package com.chat.sticker.stickermaker.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.main.StickerPack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataArchiver {

    /**
     * Counts only entries that decode as pictures, so entries that are not pictures do not use up
     * the cap.
     */
    private static final int MAX_STICKERS = 30;

    public static void importZipFileToStickerPack(Uri uri, Context context) {
        // A random folder name keeps two imports from writing into the same folder.
        File folder = new File(context.getCacheDir(), "import_" + UUID.randomUUID());
        folder.mkdirs();
        List<Uri> images = new ArrayList<>();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            // The next entry is read before the cap is checked, so once 30 pictures are taken one
            // more entry is opened but never copied.
            while ((entry = zip.getNextEntry()) != null && images.size() < MAX_STICKERS) {
                if (entry.isDirectory()) {
                    continue;
                }
                // The zip's folders are dropped and the count of accepted pictures is prefixed, so
                // "a/cat.png" and "b/cat.png" become "0_cat.png" and "1_cat.png". A rejected
                // entry's name can be reused by the next one, which is why the copy replaces
                // existing files.
                File file = new File(folder, images.size() + "_" + new File(entry.getName()).getName());
                // ZipInputStream ends its stream at the end of the current entry, so only this
                // entry's bytes are copied.
                Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Reads only the header for the size without allocating pixels. The width stays at
                // 0 or below when the platform cannot decode the file.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                if (bounds.outWidth > 0) {
                    images.add(Uri.fromFile(file));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("importZipFileToStickerPack", "" + e);
        }
        if (!images.isEmpty()) {
            // Falls back to the uri's last segment when the provider gives no display name.
            String name = uri.getLastPathSegment();
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                Log.e("importZipFileToStickerPack", "" + e);
            }
            // Drops the extension case-insensitively: "Cats.ZIP" becomes "Cats".
            name = name.replaceFirst("(?i)\\.zip$", "");
            StickerPack pack = new StickerPack(UUID.randomUUID().toString(), name,
                    context.getString(R.string.app_name), images.get(0), "", "", "", "", context, "1");
            for (Uri image : images) {
                pack.addSticker(image, context);
            }
            // Adds the pack to the in-memory book only. Nothing here writes the book's JSON.
            StickerBook_WAS.addStickerPackExisting(pack);
        }
        // Runs whether or not a pack was made, removing the copied entries, including the ones
        // that were not pictures.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
    }
}
