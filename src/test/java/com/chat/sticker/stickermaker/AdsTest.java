/*
 * Robolectric tests of AppAdmob's ad pacing, the app-open ad shown on return to the foreground,
 * and the banner container's visibility. The timers are driven by moving the stored timestamps in
 * Stickers_SharedPreference back past their interval instead of waiting. Each test starts from
 * AppTestSupport.app(), so no ad has been used yet. The Ad_Remove_Count flag is shown to block
 * both timers even with a zero timestamp.
 */
package com.chat.sticker.stickermaker;

import static com.chat.sticker.stickermaker.AppTestSupport.app;
import static com.chat.sticker.stickermaker.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference;
import com.chat.sticker.stickermaker.main.Info_Activity;
import com.chat.sticker.stickermaker.main.Stickers_PackList_Activity;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;
    private Stickers_SharedPreference preferences;

    @Before
    public void setUp() {
        app = app();
        preferences = Stickers_SharedPreference.getInstance(app);
    }

    @Test
    public void interstitialTimerShowsFirstThenWaitsItsInterval() {
        Info_Activity activity = Robolectric.buildActivity(Info_Activity.class).setup().get();
        // With no timestamp stored, the first check allows the ad and records the current time.
        assertTrue("first call shows", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));
        long stamp = preferences.getLong("Ad_Interstitial_Timestamp");
        assertTrue(stamp > 0);
        // Runs the posted work of the show before checking again.
        idle();
        assertFalse("inside 90 s it does not", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));

        // Moving the stamp back 91 000 ms puts it just past the 90 s interval that the messages
        // name.
        preferences.putLong("Ad_Interstitial_Timestamp", stamp - 91_000);
        assertTrue("after it, it does", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));
        idle();
        // The comparison allows equality because the new stamp is the time of the show, which can
        // equal the old stamp.
        assertTrue("the shown ad stamps the time again", preferences.getLong("Ad_Interstitial_Timestamp") >= stamp);

        // A zero stamp alone would allow a show, so only the remove flag can explain the refusal
        // below.
        preferences.putLong("Ad_Interstitial_Timestamp", 0);
        preferences.putBoolean("Ad_Remove_Count", true);
        assertFalse("removed ads never show", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));
    }

    @Test
    public void openAdTimerShowsFirstThenWaitsItsInterval() {
        assertTrue(AppAdmob.Companion.checkAppOpenAdTimer(app));
        long stamp = preferences.getLong("Ad_Open_Timestamp");
        assertTrue(stamp > 0);
        assertFalse(AppAdmob.Companion.checkAppOpenAdTimer(app));
        // Moving back 61 000 ms passes the 60 s app-open interval this test expects.
        preferences.putLong("Ad_Open_Timestamp", stamp - 61_000);
        assertTrue(AppAdmob.Companion.checkAppOpenAdTimer(app));

        preferences.putLong("Ad_Open_Timestamp", 0);
        preferences.putBoolean("Ad_Remove_Count", true);
        assertFalse(AppAdmob.Companion.checkAppOpenAdTimer(app));
    }

    /** The app as started again by a user who gave consent before. */
    public static class ConsentedApp extends StickerApplication {
        @Override
        public void onCreate() {
            // Consent is stored before super.onCreate, so the app starts up as consented.
            Stickers_SharedPreference.getInstance(this).putBoolean("IS_CONSENT", true);
            super.onCreate();
        }
    }

    /** The host's part: the whole app goes to the background and comes back. */
    private static void backToForeground() {
        // ON_STOP then ON_START on the process lifecycle stands in for the user leaving the app
        // and coming back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
    }

    @Test
    @Config(application = ConsentedApp.class)
    public void consentedAppShowsTheOpenAdOnReturnOnlyAfterItsInterval() {
        Robolectric.buildActivity(Info_Activity.class).setup();
        backToForeground(); // the first return loads the ad
        // A stamp 30 s old is inside the interval, so an unchanged value proves nothing was shown.
        long inside = System.currentTimeMillis() - 30_000;
        preferences.putLong("Ad_Open_Timestamp", inside);
        backToForeground();
        assertEquals("inside the interval nothing shows", inside, preferences.getLong("Ad_Open_Timestamp"));

        // Moving back a further 31 000 ms makes the stamp 61 s old, past the interval.
        preferences.putLong("Ad_Open_Timestamp", inside - 31_000);
        backToForeground();
        assertTrue("after it the shown ad stamps the time", preferences.getLong("Ad_Open_Timestamp") > inside);
    }

    @Test
    public void bannerContainerShowsAfterALoadAndHidesAfterAFailedOne() throws Exception {
        AppTestSupport.pack(app, "Fish", 1);
        Stickers_PackList_Activity list = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                new Intent("Already created")).setup().get();
        idle();
        LinearLayout container = list.findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        // Advancing the main looper's clock by 2 s runs delayed posts, after which the container
        // is expected to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        AdView banner = (AdView) container.getChildAt(0);
        // The second load, made on the same banner with its unit id set empty, is the failed one
        // whose result the last assertion checks.
        banner.setAdUnitId("");
        banner.loadAd(AppAdmob.Companion.getAdsRequest(list));
        idle();
        assertEquals(View.GONE, container.getVisibility());
    }
}
