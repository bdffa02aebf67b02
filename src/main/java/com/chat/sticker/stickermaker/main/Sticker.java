/*
 * One sticker of a pack: a 512x512 WebP file in the pack's folder.
 */
package com.chat.sticker.stickermaker.main;

import android.net.Uri;

import java.io.File;

public class Sticker {

    public final File file;

    public Sticker(File file) {
        this.file = file;
    }

    public String getImageFileName() {
        return file.getName();
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }
}
