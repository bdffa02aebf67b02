/*
 * Robolectric tests that drive the launcher splash screen, the sticker pack list, importing a
 * shared zip, and the info screen, with the ad SDK replaced by placeholders that answer through
 * posts to the main looper. Each test builds its activities itself, then calls idle() to run
 * queued main-thread work before it asserts on views, started intents, toasts and saved
 * preferences. Several checks read static state that outlives one activity: StickerBook_WAS's pack
 * list, AppOpenManager.appOpenAd and Stickers_Constant_Data.openAdDisplayedInLifeCycle. Most tests
 * therefore set up what they need and then read these statics back.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;
import com.chat.sticker.stickermaker.main.Info_Activity;
import com.chat.sticker.stickermaker.main.StickerPack;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity;
import com.chat.sticker.stickermaker.splash.SplashScreen_Activity;
import com.chat.sticker.stickermaker.utils.DataArchiver_WAS;
import com.chat.sticker.stickermaker.utils.StickerBook_WAS;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PackListTest {

    /**
     * Application from AppTestSupport.app(), taken fresh before each test and used for
     * preferences, files, strings and system services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = app();
        // Sets up the lifecycle-process initializer provider under the app's authority by hand, so
        // ProcessLifecycleOwner is initialized before any activity in the test runs.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.chat.sticker.stickermaker.lifecycle-process");
    }

    /**
     * Gives an intent with no action the action "Already created", while ACTION_SEND and other set
     * actions pass through unchanged. setup() takes the list through create, start, resume and
     * visible, and idle() then runs the posted work so the rows are laid out.
     */
    private Stickers_PackList_Activity openList(Intent intent) {
        Stickers_PackList_Activity activity = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                intent.setAction(intent.getAction() == null ? "Already created" : intent.getAction())).setup().get();
        idle();
        return activity;
    }

    /**
     * Takes the next recorded activity start off Robolectric's queue and returns its class name,
     * so a second call sees the following start; it throws a NullPointerException if nothing was
     * started.
     */
    private static String nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsTheAppOpenAdThenOpensThePackList() throws Exception {
        // setup() alone runs the splash lifecycle; the ad load and show happen in posted tasks
        // that only run at the idle() below.
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        assertTrue(SplashScreen_Activity.isExist);
        idle();

        assertTrue(Stickers_Constant_Data.openAdDisplayedInLifeCycle);
        assertNull("the dismissed ad is released", AppOpenManager.appOpenAd);
        assertEquals(Stickers_PackList_Activity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        Stickers_SharedPreference preferences = Stickers_SharedPreference.getInstance(app);
        // Polls at most 100 times with a 20 ms sleep, about two seconds in all, and runs the main
        // looper each round until the consent flag appears.
        for (int wait = 0; wait < 100 && !preferences.getBoolean("IS_CONSENT"); wait++) {
            Thread.sleep(20); // Mobile Ads starts on an IO thread
            idle();
        }
        assertTrue("consent is recorded for the next start", preferences.getBoolean("IS_CONSENT"));
    }

    @Test
    public void anAppOpenAdThatCannotBeUsedStillOpensThePackList() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With the default network inactive, the placeholder loader finds no active network and
        // reports a load failure, and the splash must still open the list.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        SplashScreen_Activity offline = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        idle();
        assertEquals("the load failed", Stickers_PackList_Activity.class.getName(), nextStarted(offline));
        shadowOf(connectivity).setDefaultNetworkActive(true);

        // A second manager fetches while Info_Activity is in front; the check reuses the offline
        // splash's shadow because Robolectric records activity starts in one queue.
        AppOpenManager manager = new AppOpenManager((StickerApplication) app);
        Robolectric.buildActivity(Info_Activity.class).setup();
        manager.fetchAd();
        idle();
        assertEquals("the ad landed on another screen", Stickers_PackList_Activity.class.getName(), nextStarted(offline));
        assertNull(AppOpenManager.appOpenAd);

        app();
        // The splash is finished after create() and before start(), so by the time the posted show
        // runs the activity is finishing and the placeholder reports a failed show.
        ActivityController<SplashScreen_Activity> leaving = Robolectric.buildActivity(SplashScreen_Activity.class).create();
        leaving.get().finish();
        leaving.start();
        idle();
        assertEquals("the show failed", Stickers_PackList_Activity.class.getName(), nextStarted(leaving.get()));
        assertNull(AppOpenManager.appOpenAd);
    }

    @Test
    public void appOpenAdIsShownOncePerLifecycleAndExpiresAfterFourHours() {
        // Marks an ad as already shown in this lifecycle, so the splash starts the list during
        // setup(), before any idle(), and loads nothing.
        Stickers_Constant_Data.openAdDisplayedInLifeCycle = true;
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        assertEquals("no second ad: straight on", Stickers_PackList_Activity.class.getName(), nextStarted(splash));
        idle();
        assertNull("nothing was loaded", AppOpenManager.appOpenAd);

        AppOpenManager manager = new AppOpenManager((StickerApplication) app);
        // An ad built directly never gets a load time, which the manager treats as older than the
        // four-hour limit.
        AppOpenManager.appOpenAd = new com.google.android.gms.ads.appopen.AppOpenAd();
        assertFalse("an ad without a load time counts as older than four hours", manager.isAdAvailable());
    }

    @Test
    public void listShowsSavedPacksOrTheEmptyLabel() throws Exception {
        // On a fresh app, with no packs saved, the list shows the empty label.
        Stickers_PackList_Activity empty = openList(new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_data_found).getVisibility());
        empty.finish();

        // Saves the pack to JSON and reloads it into the in-memory book, so the second list shows
        // what survived the write and read rather than the object built in memory.
        StickerPack saved = AppTestSupport.pack(app, "Cats", 1);
        DataArchiver_WAS.writeStickerBookJSON(StickerBook_WAS.getAllStickerPacks(), app);
        StickerBook_WAS.getAllStickerPacks().clear();
        StickerBook_WAS.getAllStickerPacks().addAll(DataArchiver_WAS.readStickerBookJSON(app));

        Stickers_PackList_Activity list = openList(new Intent());
        RecyclerView recycler = list.findViewById(R.id.sticker_packages_list);
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data_found).getVisibility());
        assertEquals(1, recycler.getAdapter().getItemCount());
        // The view holder exists only because setup() and idle() have already laid out the
        // RecyclerView.
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cats", ((TextView) row.findViewById(R.id.txt_sub_folder_name)).getText().toString());
        // The identifier has to survive the JSON round trip unchanged.
        assertEquals(saved.identifier, StickerBook_WAS.getAllStickerPacks().get(0).identifier);
    }

    @Test
    public void deletingTheLastPackShowsTheEmptyLabel() throws Exception {
        StickerPack pack = AppTestSupport.pack(app, "Dogs", 1);
        Stickers_PackList_Activity list = openList(new Intent());
        RecyclerView recycler = list.findViewById(R.id.sticker_packages_list);
        // The row's option button opens a confirmation AlertDialog; clicking its positive button
        // performs the delete, and idle() then runs any posted UI updates.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(StickerBook_WAS.getAllStickerPacks().isEmpty());
        // Deleting must remove the pack's folder from disk, not only the entry in the list.
        assertFalse("its files go too", pack.folder.exists());
        assertEquals(app.getString(R.string.dailog_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data_found).getVisibility());
    }

    @Test
    public void sharedZipOfPicturesBecomesAPack() throws Exception {
        // The pack name comes from the file name without ".zip", so the expected name is "Funny".
        File zip = new File(app.getCacheDir(), "Funny.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Three 64 by 64 PNG entries plus one text entry; only the three pictures are expected
            // to become stickers.
            for (String name : new String[]{"a.png", "b.png", "readme.txt", "c.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.endsWith(".png")
                        ? Files.readAllBytes(AppTestSupport.picture(app, name, 64, 64).toPath())
                        : "not a picture".getBytes());
            }
        }
        // Sharing arrives as ACTION_SEND with the zip's URI in EXTRA_STREAM, and the import
        // finishes during openList.
        Stickers_PackList_Activity list = openList(new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, AppTestSupport.Picker.uri(zip)));

        StickerPack pack = StickerBook_WAS.getAllStickerPacks().get(0);
        assertEquals("Funny", pack.name);
        assertEquals(3, pack.getStickers().size());
        assertTrue(new File(pack.trayImageUri.getPath()).exists());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.sticker_packages_list)).getAdapter().getItemCount());
    }

    @Test
    public void infoShowsTheVersionItsLinksAndANativeAd() {
        Stickers_PackList_Activity list = openList(new Intent());
        // The left toolbar image opens Info_Activity and also stamps the interstitial timestamp
        // preference with a value above zero.
        list.findViewById(R.id.img_left).performClick();
        assertEquals(Info_Activity.class.getName(), nextStarted(list));
        assertTrue("the interstitial timer was stamped",
                Stickers_SharedPreference.getInstance(app).getLong("Ad_Interstitial_Timestamp") > 0);

        // Robolectric only records the start and does not launch it, so the info screen is built
        // separately here.
        Info_Activity info = Robolectric.buildActivity(Info_Activity.class).setup().get();
        // The version label is the version string, two spaces, then "1.0".
        assertEquals(app.getString(R.string.version) + "  1.0",
                ((TextView) info.findViewById(R.id.txt_app_version)).getText().toString());
        info.findViewById(R.id.ll_visit_our_website).performClick();
        Intent link = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://www.samplesoft.example"), link.getData());

        // Moves the main looper clock two seconds ahead so delayed work runs; afterwards the
        // native ad container is expected to hold exactly one child.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(1, ((android.view.ViewGroup) info.findViewById(R.id.medium_rectangle_view_home)).getChildCount());
    }
}
