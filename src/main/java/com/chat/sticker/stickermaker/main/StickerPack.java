/*
 * A sticker pack as WhatsApp reads it through the app's content provider. The pack keeps its
 * files in its own folder, named by the identifier: the tray icon as a 96x96 PNG and every sticker
 * as a 512x512 WebP.
 */
package com.chat.sticker.stickermaker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StickerPack {

    public static final String TRAY_FILE_NAME = "trayIcon.png";

    public String identifier;
    public String name;
    public String publisher;
    public Uri trayImageUri;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String IMAGE_DATA_VERSION;
    private boolean isWhitelisted;
    public final File folder;
    private final List<Sticker> stickers = new ArrayList<>();

    /**
     * Creates the pack's folder and stores the tray image there as a 96x96 PNG; trayImageUri then
     * points at that file. An image that cannot be read leaves trayImageUri as given.
     */
    public StickerPack(String identifier, String name, String publisher, Uri trayImage, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
                       Context context, String imageDataVersion) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.IMAGE_DATA_VERSION = imageDataVersion;
        this.folder = Stickers_Constant_Data.create_Stickers_SUB_Folder(context, identifier);
        File tray = new File(folder, TRAY_FILE_NAME);
        this.trayImageUri = trayImage;
        if (trayImage != null && !Uri.fromFile(tray).equals(trayImage)
                && saveImage(context, trayImage, tray, 96, Bitmap.CompressFormat.PNG)) {
            this.trayImageUri = Uri.fromFile(tray);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    /** Stores the image as a 512x512 WebP sticker of this pack. */
    public void addSticker(Uri uri, Context context) {
        File file = new File(folder, UUID.randomUUID() + ".webp");
        if (saveImage(context, uri, file, 512, Bitmap.CompressFormat.WEBP)) {
            stickers.add(new Sticker(file));
        }
    }

    public void deleteSticker(Sticker sticker) {
        stickers.remove(sticker);
        sticker.file.delete();
    }

    private static boolean saveImage(Context context, Uri uri, File target, int size, Bitmap.CompressFormat format) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                return Bitmap.createScaledBitmap(bitmap, size, size, true).compress(format, 100, out);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("StickerPack", "saveImage " + uri + " " + e);
            return false;
        }
    }
}
