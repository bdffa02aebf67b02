/*
 * Loads and shows one app-open ad while the splash screen is up, then moves the splash screen on
 * to the main screen once the ad is finished or cannot be used. The application creates one
 * instance, which registers itself for activity callbacks and for the process lifecycle.
 * onActivityStarted records the current activity and, when it is the splash screen, calls
 * showAdIfAvailable. If no fresh ad is held, that calls fetchAd, whose load callback stores the ad
 * and calls showAdIfAvailable again. The static flag
 * Stickers_Constant_Data.openAdDisplayedInLifeCycle prevents a second showing, and
 * SplashScreen_Activity.isExist gates every show and every hand-off to the main screen.
 */
package com.chat.sticker.stickermaker;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.chat.sticker.stickermaker.splash.SplashScreen_Activity;
import com.chat.sticker.stickermaker.utils.Stickers_Constant_Data;
import com.chat.sticker.stickermaker.utils.ViewUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Overwritten from a string resource right before each load, so every request uses the
     * resource value.
     */
    private static String AD_UNIT_ID = "";
    /**
     * The activity most recently started or resumed; set to null when any activity is destroyed,
     * so it can be null even while another activity is visible.
     */
    private Activity currentActivity;

    /**
     * Static and public, so the loaded ad is shared; a non-null value plus a recent loadTime makes
     * isAdAvailable true.
     */
    public static AppOpenAd appOpenAd = null;
    FullScreenContentCallback fullScreenContentCallback;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final StickerApplication myApplication;

    /**
     * Static; set true only when the ad reports it is on screen and back to false on dismissal.
     */
    private static boolean isShowingAd = false;

    /**
     * Epoch milliseconds of the last successful load, compared against the current time by
     * wasLoadTimeLessThanNHoursAgo.
     */
    private long loadTime = 0;

    /**
     * Constructor
     */
    public AppOpenManager(StickerApplication myApplication) {
        this.myApplication = myApplication;
        // Activity callbacks drive the show path through onActivityStarted; the process observer
        // only receives onStart via the generated adapter.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void fetchAd() {
        // A fresh ad is already held, so no second request is made.
        if (isAdAvailable()) {
            return;
        }
        // Loads only if no ad has been used this lifecycle and the splash screen exists.
        if(!Stickers_Constant_Data.openAdDisplayedInLifeCycle && SplashScreen_Activity.isExist){
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                            AppOpenManager.appOpenAd = ad;

                            // The four-hour expiry in isAdAvailable counts from this stamp.
                            AppOpenManager.this.loadTime = (new Date()).getTime();
                            Log.e("com.chat.sticker.stickermaker.AppOpenManager ", "onAppOpenAdLoaded");

                        // The splash may be gone by the time loading finishes; the ad is then kept
                        // for a later call instead of being shown.
                        if (SplashScreen_Activity.isExist) {
                            AppOpenManager.this.showAdIfAvailable();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // No ad can be used, so the splash screen moves on; appOpenAd is left as it was.
                        Log.e(LOG_TAG, "onAppOpenAdFailedToLoad error " + loadAdError.toString());
                        if (SplashScreen_Activity.isExist) {
                            SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
                        }
                    }
                };

        // Building the request needs an activity, so with none recorded nothing is loaded on this
        // call.
        if(currentActivity!=null)
        {
           AdRequest request = ViewUtils.get_adrequest(currentActivity);
           AD_UNIT_ID = myApplication.getString(R.string.GOOGLE_Admob_Open_Ad_KEY);
            // Loads in portrait orientation with the application context; the result arrives
            // asynchronously through loadCallback.
            AppOpenAd.load(
                    myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        }else if(SplashScreen_Activity.isExist) {
                // Reached once an ad has been used this lifecycle, so the splash screen moves on
                // at once instead of waiting for a load.
                SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is something to show and if necessary.
        if (!isShowingAd && isAdAvailable() && !Stickers_Constant_Data.openAdDisplayedInLifeCycle
                && SplashScreen_Activity.isExist) {

            Log.e(LOG_TAG, "showAdIfAvailable Will show ad.");

            // Dismissal and display both mark the ad as used for this lifecycle; dismissal also
            // clears appOpenAd and hands the splash screen on to the main screen.
            FullScreenContentCallback fullScreenCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.appOpenAd = null;
                            isShowingAd = false;
                            Stickers_Constant_Data.openAdDisplayedInLifeCycle = true;
                            Log.e("AppOpenManager onAdDismissedFullScreenContent",""+Stickers_Constant_Data.openAdDisplayedInLifeCycle);

                            // The splash screen may have finished meanwhile, so the hand-off
                            // happens only if it still exists.
                            if (SplashScreen_Activity.isExist) {
                                SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show still counts as used, so no further attempt is made
                            // this lifecycle; the ad is dropped and the splash screen moves on.
                            AppOpenManager.appOpenAd = null;
                            Stickers_Constant_Data.openAdDisplayedInLifeCycle = true;
                            Log.e(LOG_TAG, " onAdFailedToShowFullScreenContent "+adError.getMessage());
                            if (SplashScreen_Activity.isExist) {
                                SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            Stickers_Constant_Data.openAdDisplayedInLifeCycle = true;
                            Log.e("AppOpenManager onAdShowedFullScreenContent ",""+Stickers_Constant_Data.openAdDisplayedInLifeCycle);
                        }
                    };

                // The flag is set before show() is called. A later call then fails the outer check
                // and goes to fetchAd. That returns at once while the ad is still held, or hands
                // off to the main screen once dismissal has cleared it.
                if(!Stickers_Constant_Data.openAdDisplayedInLifeCycle && SplashScreen_Activity.isExist) {                   //To call only once.
                    Log.e("AppOpenManager openAdDisplayedInLifeCycle",""+Stickers_Constant_Data.openAdDisplayedInLifeCycle);
                    Stickers_Constant_Data.openAdDisplayedInLifeCycle = true;
                    Log.e("AppOpenManager currentActivity @@@------------->",""+currentActivity);


                    // Shows only on the splash screen, identified by the fully qualified class
                    // name that getActivityName reads from the package manager.
                    if (AppOpenManager.appOpenAd != null && currentActivity!=null
                            && getActivityName(currentActivity).equals("com.chat.sticker.stickermaker.splash.SplashScreen_Activity")) {
                        AppOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        AppOpenManager.appOpenAd.show(currentActivity);
                    } else {
                        // The ad cannot be shown here, so it is dropped and the splash screen moves on.
                        AppOpenManager.appOpenAd = null;
                        SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
                    }


                }else if(SplashScreen_Activity.isExist) {
                        SplashScreen_Activity.call_start_main_screen(SplashScreen_Activity.appCompatActivity);
                }

        } else {
            Log.e(LOG_TAG, "showAdIfAvailable Can not show ad.");
            // fetchAd either hands off to the main screen or starts a load whose callback calls
            // back here.
            fetchAd();
        }
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: loaded at 1,000,000 ms and now 15,000,000 ms gives 14,000,000. That is under 4
        // × 3,600,000 = 14,400,000, so the ad is still fresh.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
     public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable even though appOpenAd is still set.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

        if(currentActivity!=null)
        {
            // Only the splash screen starts the show path; other activities are just recorded.
            if(getActivityName(currentActivity).equals("com.chat.sticker.stickermaker.splash.SplashScreen_Activity"))
            {
                showAdIfAvailable();
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also updates currentActivity, so it follows the foreground activity after
        // returning from another one.
        currentActivity = activity;
        Log.e(LOG_TAG, "onResumed");
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Cleared on any activity's destruction, whichever activity is current.
        currentActivity =null;

        PackageManager packageManager = activity.getPackageManager();


        try {
            // The manifest entry of the destroyed activity is looked up only for logging.
            ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
            Log.e("app","onActivityDestroyed Activity name:" + activityInfo.name);

            if (activityInfo.name.equals(" Activities.Main.MainActivity")) {
                Log.e(LOG_TAG +" onActivityDestroyed","Activity name:" + activityInfo.name);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
          Log.e(LOG_TAG, "onActivityDestroyed");

    }

    /**
     * Invoked through AppOpenManager_LifecycleAdapter when the whole process comes to the
     * foreground; it only logs the shared flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e(LOG_TAG, "onStart");
        Log.e(LOG_TAG+":openAdDisplayedInLifeCycle",""+Stickers_Constant_Data.openAdDisplayedInLifeCycle);
    }



    /**
     * Returns the activity's class name from its manifest entry, or an empty string, which matches
     * no compared name, if the lookup fails.
     */
    String getActivityName(Activity activity)
    {
        String activity_name = "";
        PackageManager packageManager = activity.getPackageManager();


        try {
            ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
            activity_name = activityInfo.name;
            Log.e("inside getActivityName"," Activity name:" + activityInfo.name);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  activity_name;

    }

}
