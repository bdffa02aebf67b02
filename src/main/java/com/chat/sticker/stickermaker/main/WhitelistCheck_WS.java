/*
 * Asks the installed WhatsApp apps (consumer and business) whether they have added a pack of this
 * app, through their sticker whitelist provider.
 */
package com.chat.sticker.stickermaker.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public class WhitelistCheck_WS {

    static final String AUTHORITY = "com.chat.sticker.stickermaker.StickerContentProvider_new";
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    public static boolean isWhitelisted(Context context, String identifier) {
        for (String whatsappPackage : WHATSAPP_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(whatsappPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Uri uri = new Uri.Builder().scheme("content")
                    .authority(whatsappPackage + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", AUTHORITY)
                    .appendQueryParameter("identifier", identifier)
                    .build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1) {
                    return true;
                }
            } catch (RuntimeException e) {
                // a WhatsApp without the provider counts as not added
            }
        }
        return false;
    }
}
