/*
 * Tests the storage and sharing side of the sticker book: JSON write and read of all packs,
 * refusal of files and zips that hold no picture, the content provider's URIs, and the whitelist
 * check. Packs come from AppTestSupport.pack and go straight into StickerBook_WAS. The asserts
 * show such packs have publisher Tester, a tray file trayIcon.png, image data version "1" and the
 * asked number of sticker files in the pack folder.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.AUTHORITY;
import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.chat.sticker.stickermaker.main.StickerPack;
import com.chat.sticker.stickermaker.main.WhitelistCheck_WS;
import com.chat.sticker.stickermaker.utils.DataArchiver;
import com.chat.sticker.stickermaker.utils.DataArchiver_WAS;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Application app;

    @Before
    public void setUp() {
        app = app();
    }

    @Test
    public void bookSurvivesAWriteAndARead() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Cats", 2);
        // The version is set away from its default of "1", so the round trip proves the field is
        // really stored.
        pack.IMAGE_DATA_VERSION = "3";
        // The whole book is written and then read back as new objects.
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), app);

        List<StickerPack> read = DataArchiver_WAS.readStickerBookJSON(app);
        assertEquals(1, read.size());
        StickerPack back = read.get(0);
        assertEquals(pack.identifier, back.identifier);
        assertEquals("Cats", back.name);
        assertEquals("Tester", back.publisher);
        assertEquals("3", back.IMAGE_DATA_VERSION);
        assertEquals(pack.trayImageUri, back.trayImageUri);
        assertEquals(pack.getStickers().get(1).getImageFileName(), back.getStickers().get(1).getImageFileName());
        // The read sticker's URI must still name an existing file, so file paths survive the round
        // trip.
        assertTrue(new File(back.getStickers().get(1).getUri().getPath()).exists());
    }

    @Test
    public void aFileThatIsNoPictureAddsNoSticker() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Cats", 1);
        File text = new File(app.getCacheDir(), "note.txt");
        Files.write(text.toPath(), "hello".getBytes());
        // A text file is offered as a sticker. Afterwards the pack still has one sticker and its
        // folder still holds two files, so nothing was written for the text file.
        pack.addSticker(Uri.fromFile(text), app);

        assertEquals(1, pack.getStickers().size());
        assertEquals("the tray and one sticker", 2, pack.folder.listFiles().length);
    }

    @Test
    public void zipWithoutPicturesAddsNoPack() throws Exception {
        File zip = new File(app.getCacheDir(), "Empty.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The zip's only entry is a text file, so it holds no picture.
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("no pictures".getBytes());
        }
        // Importing it must leave the book empty rather than add a pack with no stickers.
        DataArchiver.importZipFileToStickerPack(Uri.fromFile(zip), app);
        assertTrue(StickerBook_WAS.getAllStickerPacks().isEmpty());
    }

    @Test
    public void providerServesEveryPackAndItsFiles() throws Exception {
        StickerPack cats = AppTestSupport.pack(app, "Cats", 3);
        AppTestSupport.pack(app, "Dogs", 0);
        Uri base = Uri.parse("content://" + AUTHORITY);
        try (Cursor all = app.getContentResolver().query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)) {
            // Both packs are listed, including Dogs with zero stickers, and the first row is Cats,
            // the first pack created.
            assertEquals(2, all.getCount());
            all.moveToFirst();
            assertEquals(cats.identifier, all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("trayIcon.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals("1", all.getString(all.getColumnIndexOrThrow("image_data_version")));
        }
        try (Cursor stickers = app.getContentResolver().query(
                Uri.withAppendedPath(base, "stickers/" + cats.identifier), null, null, null, null)) {
            stickers.moveToFirst();
            assertEquals(cats.getStickers().get(0).getImageFileName(),
                    stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        String sticker = cats.getStickers().get(2).getImageFileName();
        try (InputStream in = app.getContentResolver().openInputStream(
                Uri.withAppendedPath(base, "stickers_asset/" + cats.identifier + "/" + sticker))) {
            // The asset stream must give exactly the bytes of that file in the pack folder.
            assertArrayEquals(Files.readAllBytes(new File(cats.folder, sticker).toPath()), in.readAllBytes());
        }
        // An unknown pack identifier must make openInputStream throw FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> app.getContentResolver().openInputStream(
                Uri.withAppendedPath(base, "stickers_asset/no-such-pack/" + sticker)));
    }

    @Test
    public void withoutWhatsAppNoPackIsWhitelisted() throws Exception {
        // The consuming app is not installed in the test environment, so a new pack is reported as
        // not whitelisted.
        assertFalse(WhitelistCheck_WS.isWhitelisted(app, AppTestSupport.pack(app, "Cats", 0).identifier));
    }
}
