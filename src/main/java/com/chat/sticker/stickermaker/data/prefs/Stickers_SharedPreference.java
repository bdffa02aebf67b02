/*
 * The app's key-value settings (ad timers and flags, the old pack list's identifier counter) over
 * one SharedPreferences file.
 */
package com.chat.sticker.stickermaker.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper whose getters supply fixed defaults for booleans and longs, and caller-given
 * defaults for ints and strings.
 */
public class Stickers_SharedPreference {

    private static final String PREF_NAME = "stickers_preferences";
    private final SharedPreferences preferences;

    private Stickers_SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call rather than caching one; every wrapper reads the same
     * named preference file, so a value written through one is read by the others.
     */
    public static Stickers_SharedPreference getInstance(Context context) {
        return new Stickers_SharedPreference(context);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate get returns the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0, so a timestamp that was never stored reads as the epoch.
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
