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
        assertTrue("first call shows", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));
        long stamp = preferences.getLong("Ad_Interstitial_Timestamp");
        assertTrue(stamp > 0);
        idle();
        assertFalse("inside 90 s it does not", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));

        preferences.putLong("Ad_Interstitial_Timestamp", stamp - 91_000);
        assertTrue("after it, it does", AppAdmob.Companion.checkInterstitialAdTimer(activity, activity));
        idle();
        assertTrue("the shown ad stamps the time again", preferences.getLong("Ad_Interstitial_Timestamp") >= stamp);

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
        preferences.putLong("Ad_Open_Timestamp", stamp - 61_000);
        assertTrue(AppAdmob.Companion.checkAppOpenAdTimer(app));

        preferences.putLong("Ad_Open_Timestamp", 0);
        preferences.putBoolean("Ad_Remove_Count", true);
        assertFalse(AppAdmob.Companion.checkAppOpenAdTimer(app));
    }

    @Test
    public void bannerContainerShowsAfterALoadAndHidesAfterAFailedOne() throws Exception {
        AppTestSupport.pack(app, "Fish", 1);
        Stickers_PackList_Activity list = Robolectric.buildActivity(Stickers_PackList_Activity.class,
                new Intent("Already created")).setup().get();
        idle();
        LinearLayout container = list.findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        AdView banner = (AdView) container.getChildAt(0);
        banner.setAdUnitId("");
        banner.loadAd(AppAdmob.Companion.getAdsRequest(list));
        idle();
        assertEquals(View.GONE, container.getVisibility());
    }
}
