/*
 * The sticker book: every pack of the app, loaded once per process from the JSON that
 * DataArchiver_WAS writes. The screens and their adapters hold the list that getAllStickerPacks
 * returns, so changes made here show in them at once.
 */
package com.chat.sticker.stickermaker.utils;

import android.content.Context;

import com.chat.sticker.stickermaker.main.StickerPack;

import java.io.File;
import java.util.ArrayList;

public class StickerBook_WAS {

    private static final ArrayList<StickerPack> allStickerPacks = new ArrayList<>();
    private static Context loadedFor;

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        if (loadedFor != application) {
            loadedFor = application;
            allStickerPacks.clear();
            allStickerPacks.addAll(DataArchiver_WAS.readStickerBookJSON(application));
        }
    }

    public static ArrayList<StickerPack> getAllStickerPacks() {
        return allStickerPacks;
    }

    public static void addStickerPackExisting(StickerPack stickerPack) {
        allStickerPacks.add(stickerPack);
    }

    public static StickerPack getStickerPackById(String identifier) {
        for (StickerPack stickerPack : allStickerPacks) {
            if (stickerPack.identifier.equals(identifier)) {
                return stickerPack;
            }
        }
        return null;
    }

    /** Removes the pack and its folder of files. */
    public static void deleteStickerPackById(String identifier) {
        StickerPack stickerPack = getStickerPackById(identifier);
        if (stickerPack != null) {
            allStickerPacks.remove(stickerPack);
            File[] files = stickerPack.folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            stickerPack.folder.delete();
        }
    }

    /** Puts the pack in place of the one with the same identifier. */
    public static void updateStickerPackExisting(StickerPack stickerPack) {
        StickerPack existing = getStickerPackById(stickerPack.identifier);
        if (existing != null) {
            allStickerPacks.set(allStickerPacks.indexOf(existing), stickerPack);
        }
    }
}
