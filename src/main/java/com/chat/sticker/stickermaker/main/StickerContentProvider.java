/*
 * Serves the sticker book to WhatsApp under the authority that the enable-sticker-pack intent
 * names, with the URI paths and columns of WhatsApp's sticker content-provider contract: every
 * pack's metadata, one pack's metadata, a pack's stickers, and the tray and sticker files.
 */
package com.chat.sticker.stickermaker.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.chat.sticker.stickermaker.utils.StickerBook_WAS;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

/**
 * Answers read-only queries for pack metadata and sticker lists as MatrixCursors, and hands out
 * sticker and tray files as read-only descriptors; all data comes from StickerBook_WAS.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * Codes UriMatcher returns for the four URI shapes; anything else gives NO_MATCH and falls to
     * the default branches.
     */
    private static final int METADATA = 1, METADATA_SINGLE_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each * matches exactly one path segment, so metadata/abc gives METADATA_SINGLE_PACK with
        // abc as the last segment, while metadata/a/b matches nothing.
        MATCHER.addURI(WhitelistCheck_WS.AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(WhitelistCheck_WS.AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(WhitelistCheck_WS.AUTHORITY, "stickers/*", STICKERS);
        // The two wildcards are the pack identifier and the file name; openAssetFile reads them as
        // path segments 1 and 2.
        MATCHER.addURI(WhitelistCheck_WS.AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Loads nothing here; query and openAssetFile each initialise the sticker book before they
        // look anything up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Runs before every lookup because onCreate does no setup.
        StickerBook_WAS.init(getContext());
        switch (MATCHER.match(uri)) {
            case METADATA:
                return packsCursor(StickerBook_WAS.getAllStickerPacks());
            case METADATA_SINGLE_PACK:
                StickerPack pack = StickerBook_WAS.getStickerPackById(uri.getLastPathSegment());
                // An unknown identifier yields an empty cursor that still has the metadata
                // columns, rather than an error.
                return packsCursor(pack == null ? Collections.emptyList() : Collections.singletonList(pack));
            case STICKERS:
                // One row per sticker; the file name is what a caller later puts in a
                // stickers_asset URI to fetch the image.
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                StickerPack stickersPack = StickerBook_WAS.getStickerPackById(uri.getLastPathSegment());
                if (stickersPack != null) {
                    for (Sticker sticker : stickersPack.getStickers()) {
                        // Only the bare file name is sent, so a sticker stored as folder/xyz.webp
                        // appears as xyz.webp with no emoji text.
                        cursor.addRow(new Object[]{sticker.getImageFileName(), ""});
                    }
                }
                return cursor;
            default:
                // Unmatched URIs land here, and so do stickers_asset ones, because files are
                // served only through openAssetFile.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor packsCursor(List<StickerPack> packs) {
        // Thirteen columns; the row built below must list its values in this same order, because
        // MatrixCursor matches values to columns by position and throws when the counts differ.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs) {
            // Every pack reports the same tray file name because each pack keeps its own in its
            // own folder; the Play link is built from this app's package name, and the two
            // trailing zeros fill the caching and animated columns.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, StickerPack.TRAY_FILE_NAME,
                    "https://play.google.com/store/apps/details?id=" + getContext().getPackageName(), "",
                    pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite, pack.IMAGE_DATA_VERSION, 0, 0});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        StickerBook_WAS.init(getContext());
        // Any other URI shape, or an identifier the book does not know, leaves pack null and ends
        // in FileNotFoundException.
        StickerPack pack = MATCHER.match(uri) == STICKERS_ASSET ? StickerBook_WAS.getStickerPackById(segments.get(1)) : null;
        if (pack == null) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // getName drops everything up to the last separator, so a decoded segment such as
        // ../a.webp opens a.webp in the pack folder.
        File file = new File(pack.folder, new File(segments.get(2)).getName());
        // Opened read-only; a missing file makes ParcelFileDescriptor.open throw
        // FileNotFoundException, and start 0 with UNKNOWN_LENGTH hands over the whole file.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + WhitelistCheck_WS.AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + WhitelistCheck_WS.AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + WhitelistCheck_WS.AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Tray icons end in .png; any other name, including every .webp sticker, is
                // reported as image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only: insert, delete and update all throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
