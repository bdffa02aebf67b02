/*
 * Writes the whole sticker book (packs, their stickers and data versions) as JSON into the app's
 * files, and reads it back for StickerBook_WAS.
 */
package com.chat.sticker.stickermaker.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.chat.sticker.stickermaker.main.Sticker;
import com.chat.sticker.stickermaker.main.StickerPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DataArchiver_WAS {

    /**
     * A single file under getFilesDir. Each write replaces the whole book.
     */
    private static final String BOOK_FILE = "sticker_book.json";

    /**
     * Builds one JSON object per pack in list order. Stickers are kept by file name only and
     * resolved against the pack's folder on reading. Failures are logged rather than thrown, and
     * because the file is written last, a JSON failure leaves the old file untouched.
     */
    public static void writeStickerBookJSON(List<StickerPack> stickerPacks, Context context) {
        try {
            JSONArray book = new JSONArray();
            for (StickerPack pack : stickerPacks) {
                JSONArray stickers = new JSONArray();
                for (Sticker sticker : pack.getStickers()) {
                    stickers.put(sticker.getImageFileName());
                }
                // A missing tray image is stored as "", which readStickerBookJSON turns back into
                // null.
                book.put(new JSONObject()
                        .put("identifier", pack.identifier)
                        .put("name", pack.name)
                        .put("publisher", pack.publisher)
                        .put("tray_image_uri", pack.trayImageUri == null ? "" : pack.trayImageUri.toString())
                        .put("publisher_email", pack.publisherEmail)
                        .put("publisher_website", pack.publisherWebsite)
                        .put("privacy_policy_website", pack.privacyPolicyWebsite)
                        .put("license_agreement_website", pack.licenseAgreementWebsite)
                        .put("image_data_version", pack.IMAGE_DATA_VERSION)
                        .put("stickers", stickers));
            }
            // Files.write with no options creates the file or truncates it first.
            Files.write(new File(context.getFilesDir(), BOOK_FILE).toPath(),
                    book.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | IOException e) {
            Log.e("writeStickerBookJSON", "" + e);
        }
    }

    /**
     * Returns an empty list when no book has been written. On a parse failure it returns the packs
     * read before the failing one.
     */
    public static ArrayList<StickerPack> readStickerBookJSON(Context context) {
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        File bookFile = new File(context.getFilesDir(), BOOK_FILE);
        if (!bookFile.exists()) {
            return stickerPacks;
        }
        try {
            JSONArray book = new JSONArray(new String(Files.readAllBytes(bookFile.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < book.length(); i++) {
                JSONObject json = book.getJSONObject(i);
                // An empty tray string stands for a pack with no tray image.
                String tray = json.getString("tray_image_uri");
                // The last argument is read back as the pack's image_data_version, in the same
                // constructor position where new packs pass "1".
                StickerPack pack = new StickerPack(json.getString("identifier"), json.getString("name"),
                        json.getString("publisher"), tray.isEmpty() ? null : Uri.parse(tray),
                        json.getString("publisher_email"), json.getString("publisher_website"),
                        json.getString("privacy_policy_website"), json.getString("license_agreement_website"),
                        context, json.getString("image_data_version"));
                JSONArray stickers = json.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    // Each stored file name becomes a Sticker for that name inside the pack's
                    // folder.
                    pack.getStickers().add(new Sticker(new File(pack.folder, stickers.getString(j))));
                }
                // A pack is added only after all of its stickers parse, so a failing pack is
                // dropped whole while earlier packs stay.
                stickerPacks.add(pack);
            }
        } catch (JSONException | IOException e) {
            Log.e("readStickerBookJSON", "" + e);
        }
        return stickerPacks;
    }
}
