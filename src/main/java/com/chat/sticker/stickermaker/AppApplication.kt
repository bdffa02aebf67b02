/*
 * Sets up the process at start-up and shows app open ads when the app returns to the foreground.
 * onCreate optionally turns on StrictMode in debug builds and calls AppCheck. If consent is stored
 * and ads are not removed, it registers activity callbacks, creates the AppOpenAdManager and
 * watches the process lifecycle. It then configures Realm on an IO coroutine. onActivityStarted
 * records the visible activity, and the ON_START observer hands that activity to the manager. The
 * manager keeps the loaded ad with its load time and loading and showing flags, and after each
 * dismissal or show failure it drops the ad and loads another.
 */
package com.chat.sticker.stickermaker

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.os.StrictMode.VmPolicy
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference
import com.chat.sticker.stickermaker.utils.AppAdmob
import com.chat.sticker.stickermaker.utils.AppCheck
import com.chat.sticker.stickermaker.utils.AppEnvironment
import com.chat.sticker.stickermaker.utils.AppLog
import com.chat.sticker.stickermaker.utils.FBAnalytics
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * It implements ActivityLifecycleCallbacks so that onActivityStarted can track the visible
 * activity, but it registers itself for those callbacks only inside the consent branch of
 * onCreate.
 */
open class AppApplication : Application(), ActivityLifecycleCallbacks {
    private val TAG: String = "AppApplication"
    /**
     * This field is written by onActivityStarted and read by the ON_START observer. It stays null
     * whenever appOpenAdManager is null, because onActivityStarted assigns it only when a manager
     * exists.
     */
    private var currentActivity: Activity? = null
    /**
     * This stays null unless the consent flag is true and the ad-removal flag is false, so every
     * ?. call on it is skipped in that case.
     */
    private var appOpenAdManager: AppOpenAdManager? = null
    /**
     * This is read once in onCreate, so a later change to the stored flag has no effect until the
     * process starts again.
     */
    private var adRemoveFlag = false

    /**
     * This returns the instance stored in onCreate, or null before onCreate runs. It locks on this
     * object.
     */
    @Synchronized
    fun getInstance(): AppApplication? {
        return mInstance
    }

    private var mInstance: AppApplication? = null
    /**
     * This is assigned in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consentInformation: ConsentInformation
    public override fun onCreate() {
        // The policies are installed before super.onCreate, so the rest of start-up is checked
        // too. The VM policy reports everything it detects; the thread policy reports everything
        // except disk reads and writes.
        if (AppEnvironment.isDebug()) {
            try {
                val builder = VmPolicy.Builder().detectAll()
                StrictMode.setVmPolicy(builder.build())
            } catch (e: Exception) {
                AppLog.e("$TAG StrictMode setVmPolicy $e")
            }
            try {
                val builder = ThreadPolicy.Builder().detectAll()
                builder.permitDiskReads()
                builder.permitDiskWrites()
                StrictMode.setThreadPolicy(builder.build())
            } catch (e: Exception) {
                AppLog.e("$TAG StrictMode setThreadPolicy $e")
            }
        }
        super.onCreate()
        // This must be set before the IO coroutine below starts, because that coroutine reads
        // mInstance to initialise Realm.
        mInstance = this
        AppCheck.setAppCheck(this)

        adRemoveFlag = Stickers_SharedPreference.getInstance(this).getBoolean("Ad_Remove_Count")
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Both conditions are needed. If consent was never stored or ads were removed, no
        // callbacks, manager or observer are set up, so no app open ad is ever loaded or shown.
        if (Stickers_SharedPreference.getInstance(this).getBoolean("IS_CONSENT") && !adRemoveFlag) {
            // Register Activity Lifecycle callbacks to check onActivityStarted for ads
            registerActivityLifecycleCallbacks(this)

            appOpenAdManager = AppOpenAdManager()
            AppAdmob.initializeMobileSDK(this, appOpenAdManager)

            // Observe app foreground/background states
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
        }

        // Realm setup runs on an IO thread, so onCreate returns before it finishes, and any
        // exception is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val application = mInstance
                if (application != null) {
                    Realm.init(application)
                }
                // This uses a named database at schema version 1. deleteRealmIfMigrationNeeded
                // wipes the stored data instead of failing when the schema no longer matches, and
                // queries and writes on the UI thread are allowed.
                val config = RealmConfiguration.Builder()
                    .name("org.calendar.database")
                    .schemaVersion(1)
                    .deleteRealmIfMigrationNeeded()
                    .allowQueriesOnUiThread(true)
                    .allowWritesOnUiThread(true)
                    .build()
                Realm.setDefaultConfiguration(config)
            } catch (e: Exception) {
                AppLog.e("$TAG Realm Application $e")
            }
        }
    }

    //Lifecycle object
    private val lifecycleEventObserver = LifecycleEventObserver { _: LifecycleOwner, event: Event ->
        when (event) {
            // Process ON_START fires when the app moves to the foreground. The ad goes to the
            // activity last recorded by onActivityStarted, and nothing happens while that is still
            // null.
            Event.ON_START -> {
                val activity = currentActivity
                if (activity != null) {
                    try {
                        AppLog.e("$TAG onMoveToForeground ON_START")
                        // ON_START : App Open ADS
                        val checkAppOpenAdTimer: Boolean =
                            AppAdmob.checkAppOpenAdTimer(currentActivity)
                        AppLog.e("$TAG onMoveToForeground $checkAppOpenAdTimer")

                        // The ad is shown only when AppAdmob's timer check returns true. The
                        // one-argument overload is used, which supplies a listener that ignores
                        // every outcome.
                        if (checkAppOpenAdTimer) {
                                appOpenAdManager?.showAdIfAvailable(
                                    activity
                                )
                        }
                    } catch (e: Exception) {
                        AppLog.e("$TAG onMoveToForeground $e")
                    }
                }
            }

            // The remaining process events are only logged.
            Event.ON_RESUME -> AppLog.e("$TAG onMoveToForeground onAppInForeground")
            Event.ON_PAUSE -> AppLog.e("$TAG onMoveToForeground onAppInBackground")
            Event.ON_DESTROY -> AppLog.e("$TAG onMoveToForeground onAppDestroyed")
            else -> AppLog.e("$TAG onMoveToForeground else $event")
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed in attachBaseContext so that secondary dex files are loaded before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        val manager = appOpenAdManager
        // While an ad is on screen, the ad's own activity is not recorded, so currentActivity
        // keeps pointing at the app's activity.
        if (manager != null && !manager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Shows an app open ad.
     *
     * @param activity the activity that shows the app open ad
     * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
     */
    fun showAdOpen(activity: Activity?, onShowAdCompleteListener: OnShowAdCompleteListener) {
        // A missing or finishing activity reports onAdNotAvailable at once. Otherwise the call
        // goes to the manager, and if there is no manager the listener is never called.
        if (activity == null || activity.isFinishing) {
            onShowAdCompleteListener.onAdNotAvailable()
            return
        }

        appOpenAdManager?.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        /**
         * onAdDismissed is called after the user closes a shown ad.
         */
        fun onAdDismissed()
        /**
         * onAdNotAvailable is called for a null or finishing activity, or when no ad under four
         * hours old is held.
         */
        fun onAdNotAvailable()
        /**
         * onAdFailed is called when the SDK cannot display the loaded ad.
         */
        fun onAdFailed()
    }


    /**
     * Class that loads and shows app open ads.
     */
    class AppOpenAdManager {
        private val TAG: String = "AppOpenAdManager"

        /**
         * This holds a single loaded ad. It is set to null after the ad is dismissed or fails to
         * show, so no ad is shown twice.
         */
        private var appOpenAd: AppOpenAd? = null
        /**
         * This flag blocks a second load request while one is already in progress.
         */
        private var isLoadingAd = false
        /**
         * This is true from just before show() until the dismiss or failure callback runs.
         * onActivityStarted reads it as well.
         */
        var isShowingAd: Boolean = false

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private var loadTime: Long = 0

        /**
         * Load an app open ad.
         *
         * @param context the context of the activity that loads the ad
         */
        fun loadAd(context: Context?) {
            if (context == null) return

            // Loading is skipped while a request is in progress or while a fresh ad is already
            // held, so repeated calls cost nothing.
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            try {
                isLoadingAd = true
                // The request is built on the caller's thread, and AppOpenAd.load is then posted
                // to the main dispatcher.
                val request = AppAdmob.getAdsRequest(context)
                CoroutineScope(Dispatchers.Main).launch {
                    if (context != null) {
                        AppOpenAd.load(
                            context, context.getString(R.string.GOOGLE_Admob_Open_Ad_KEY), request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object :
                                AppOpenAdLoadCallback() {
                                override fun onAdLoaded(ad: AppOpenAd) {
                                    AppLog.e("$TAG OpenAd Ad was loaded.")
                                    // Called when an app open ad has loaded.
                                    appOpenAd = ad
                                    isLoadingAd = false
                                    // Recording the load time here is what lets isAdAvailable
                                    // reject the ad four hours later.
                                    loadTime = Date().time
                                    FBAnalytics.onFirebaseEventLog(context, "ad_open_load")
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    // Called when an app open ad has failed to load.
                                    AppLog.e("$TAG OpenAd onAdFailedToLoad " + loadAdError.message)
                                    // Clearing the flag on failure lets the next showAdIfAvailable
                                    // call try loading again.
                                    isLoadingAd = false
                                    val bundle = Bundle()
                                    bundle.putString("error_reason", loadAdError.toString())
                                    FBAnalytics.onFirebaseEventLog(context, "ad_open_load_failed", bundle)
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                AppLog.e("$TAG OpenAd loadAd")
            }
        }

        /**
         * Check if the ad was loaded less than n hours ago.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            // With numHours = 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 hours
            // 59 minutes earlier passes, and one loaded 4 hours earlier does not.
            val dateDifference = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /**
         * Check if the ad exists and can be shown.
         */
        private fun isAdAvailable(): Boolean {
            // An ad older than four hours counts as missing, so showAdIfAvailable reports
            // not-available and loads a new one, even though the old one is still held.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /**
         * This is a fire-and-forget overload. A null or finishing activity is ignored, and every
         * result is dropped by an empty listener.
         */
        fun showAdIfAvailable(activity: Activity?) {
            if (activity != null && !activity.isFinishing) {
                showAdIfAvailable(activity, object : OnShowAdCompleteListener {
                    override fun onAdDismissed() {
                    }

                    override fun onAdNotAvailable() {
                    }

                    override fun onAdFailed() {
                    }
                })
            }
        }

        /**
         * Show the ad if one isn't already showing.
         */
        fun showAdIfAvailable(
            activity: Activity?,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            if (activity == null || activity.isFinishing) {
                onShowAdCompleteListener.onAdNotAvailable()
                return
            }
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                AppLog.e("$TAG OpenAd showAdIfAvailable The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                AppLog.e("$TAG OpenAd showAdIfAvailable The app open ad is not ready yet.")
                onShowAdCompleteListener.onAdNotAvailable()
                loadAd(activity)
                return
            }
            try {
                // The callback is attached before show(), so the dismiss and failure paths can
                // reset the state and reload.
                appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        AppLog.e("$TAG OpenAd showAdIfAvailable Ad dismissed fullscreen content.")
                        // Nulling the ad makes isAdAvailable false, so the loadAd call below
                        // fetches a replacement rather than returning early.
                        appOpenAd = null
                        isShowingAd = false

                        val calendar = Calendar.getInstance()
                        val timestamp = calendar.timeInMillis
                        // The same preference timestamp is written when the ad shows, when it is
                        // dismissed and when it fails to show.
                        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Open_Timestamp", timestamp)

                        onShowAdCompleteListener.onAdDismissed()

                        loadAd(activity)
                        FBAnalytics.onFirebaseEventLog(activity, "ad_open_close")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        AppLog.e("$TAG OpenAd " + adError.message)
                        appOpenAd = null
                        isShowingAd = false

                        val calendar = Calendar.getInstance()
                        val timestamp = calendar.timeInMillis
                        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Open_Timestamp", timestamp)

                        val bundle = Bundle()
                        bundle.putString("error_reason", adError.toString())
                        FBAnalytics.onFirebaseEventLog(activity, "ad_open_show_failed", bundle)

                        onShowAdCompleteListener.onAdFailed()
                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        AppLog.e("$TAG OpenAd showAdIfAvailable Ad showed fullscreen content.")
                        val calendar = Calendar.getInstance()
                        val timestamp = calendar.timeInMillis
                        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Open_Timestamp", timestamp)

                        FBAnalytics.onFirebaseEventLog(activity, "ad_open_show")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AppLog.e("$TAG OpenAd showAdIfAvailable onAdImpression")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_open_impression")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AppLog.e("$TAG OpenAd showAdIfAvailable onAdClicked")
                        FBAnalytics.onFirebaseEventLog(activity, "ad_open_click")
                    }
                }
                // The flag is set before show(), so a call that arrives while the ad is opening
                // returns early. Only the dismiss and failure callbacks clear it.
                isShowingAd = true

                // If show() throws, the exception is only logged.
                appOpenAd?.show(activity)
            } catch (e: Exception) {
                AppLog.e("$TAG OpenAd showAdIfAvailable $e")
            }
        }
    }
}
