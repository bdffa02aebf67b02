/*
 * Loads and shows Google Mobile Ads formats (banner, two native layouts, interstitial, rewarded,
 * rewarded interstitial) for the app's screens, and decides when timed interstitial and open ads
 * may appear. Nearly every load path first reads the UMP consent status and continues only when it
 * is OBTAINED or NOT_REQUIRED, so `consentInformation` is overwritten on each such call. All
 * requests come from `getAdsRequest`, which lazily builds one shared `AdRequest.Builder` with
 * mediation extras. Loaded full-screen ads live in the companion's nullable fields; each show
 * method uses whatever instance the field holds and falls back to starting a new load when it is
 * null. Timed ads compare a millisecond timestamp stored in `Stickers_SharedPreference` against a
 * seconds setting stored there as a string, and the "Ad_Remove_Count" flag suppresses banners and
 * both timers.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.chat.sticker.stickermaker.AppApplication
import com.chat.sticker.stickermaker.R
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

/**
 * Stateless holder: everything lives in the companion object, so all callers share one set of
 * loaded ads, one request builder and one consent handle.
 */
@Suppress("DEPRECATION")
class AppAdmob {
    companion object {

        /**
         * Prefix for every log line written here, so all output from this helper can be filtered
         * together.
         */
        const val TAG = "AppAdmob"

        /**
         * Preference key holding the epoch milliseconds that the interstitial interval is measured
         * from; 0 (never written) is treated as a first run.
         */
        private const val INTERSTITIAL_CURRENT_TIMESTAMP = "Ad_Interstitial_Timestamp"
        /**
         * Preference key for the open-ad reference time; read and first written by
         * `checkAppOpenAdTimer`.
         */
        const val OPEN_AD_CURRENT_TIMESTAMP = "Ad_Open_Timestamp"

        /**
         * Fallback interstitial interval in seconds, passed as a string default to the preference
         * read and parsed back with `toInt()`.
         */
        private const val INTERSTITIAL_AD_DEFAULT_TIMER = 90
        /**
         * Fallback open-ad interval in seconds, used the same way as the interstitial default.
         */
        private const val OPEN_AD_DEFAULT_TIMER = 60

        /**
         * Preference key whose string value is the interstitial interval in seconds; it must parse
         * as an Int or the timer check fails and returns no ad.
         */
        const val ANDROID_ADMOB_INTERSTITIAL_TIME = "android_admob_interstitial_time"
        const val ANDROID_ADMOB_REWARDED_TYPE = "android_admob_rewarded_type"
        /**
         * Preference key whose string value is the open-ad interval in seconds, parsed the same
         * way.
         */
        const val ANDROID_ADMOB_OPEN_AD_TIME = "android_admob_open_ad_time"
        const val ANDROID_ADMOB_NATIVE_FREQUENCY = "android_admob_native_frequency"

        /**
         * Refreshed from `UserMessagingPlatform` at the start of each gated method, so every check
         * sees the current status; reading it before any such call would throw because it is
         * lateinit.
         */
        private lateinit var consentInformation: ConsentInformation

        /**
         * Accessing any of these four lateinit settings before some caller assigns it throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var interstitialAdTime: String
        lateinit var nativeAdFrequency: String
        lateinit var openAdTime: String
        lateinit var rewardAdType: String

        /**
         * Codes distinguishing a plain rewarded ad (0) from a rewarded interstitial (1).
         */
        const val REWARDED_TYPE_NORMAL = 0
        const val REWARDED_TYPE_INTERSTITIAL = 1

        const val NATIVE_AD_FREQUENCY_DEFAULT = 5

        /**
         * Interstitial waiting to be shown; `showInterstitialAd` displays it when non-null and
         * otherwise requests a load, and a thrown load error resets it to null.
         */
        var mInterstitialAd: InterstitialAd? = null
        /**
         * Shared builder created on first use by `getAdsRequest`; every later request is built
         * from this same instance, mediation extras included.
         */
        lateinit var adRequestBuilder: AdRequest.Builder
        /**
         * Ready-to-show rewarded formats; each show method checks its field for null and, when
         * empty, reports an error and starts a load.
         */
        var rewardedInterstitialAd: RewardedInterstitialAd? = null
        var rewardedAd: RewardedAd? = null

        /**
         * Initialize MobileAds
         */
        fun initializeMobileSDK(context: Context?, appOpenAdManager: AppApplication.AppOpenAdManager?) {
            // With no context there is nothing to initialize, so the SDK stays uninitialized until
            // a later call.
            if (context == null) return
            consentInformation = UserMessagingPlatform.getConsentInformation(context)

            // Only OBTAINED or NOT_REQUIRED start the SDK; any other status returns quietly,
            // leaving initialization to a later call after consent changes.
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                try {
                    // The initializer object is passed as the coroutine block, so `runBlocking`
                    // holds the calling thread until it finishes; any exception it throws is
                    // caught and only logged.
                    runBlocking(block = AppAdmobMobileSdkInitializer(context, appOpenAdManager))
                } catch (e: Exception) {
                    AppLog.e("$TAG MobileAds initializeMobileSDK $e")
                }
            }
        }

        /**
         * Request configuration with a G content rating; debug builds also register the test devices.
         */
        internal fun addRequestConfig(): RequestConfiguration {
            // The G rating cap is set before the try, so it is in the returned configuration even
            // if the debug test-device step throws.
            val builder = RequestConfiguration.Builder()
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            try {
                // Test devices are registered only in debug builds; release configurations carry
                // the rating cap alone.
                if (AppEnvironment.isDebug()) {
                    val testDeviceIds: MutableList<String> = ArrayList()
                    testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    testDeviceIds.add("542E2C4DFC0372BFBC68373F28FE5718")
                    testDeviceIds.add("542E2C4DFC0372BFBC68373F28FE5718")
                    testDeviceIds.add("5400D5A7A1BD9285B900FE2A6D1883CC")
                    testDeviceIds.add("FF79CA344B576BC341E51315F23AC770")
                    testDeviceIds.add("BF54C607A96D00864B01313895D0DBEF")
                    testDeviceIds.add("053DC1474C047D701BA097A3DE1C4E2B")
                    testDeviceIds.add("304EEBA213FB6062690CB0D76CF22900")
                    testDeviceIds.add("D6BD7D6EC2AD58896541C85F7FEDCFF9")
                    testDeviceIds.add("DAE609376D7B55E137CB1660D20253C9")
                    testDeviceIds.add("834E2E689226C3916D480FBAD619E031")
                    builder.setTestDeviceIds(testDeviceIds)
                }
            } catch (e: Exception) {
                // A failure here is only logged; the configuration is still built and returned.
                AppLog.e("$TAG addRequestConfig=>$e")
            }
            return builder.build()
        }

        /**
         * Builds an ad request; the shared builder is created once with the mediation extras.
         */
        fun getAdsRequest(context: Context?): AdRequest {
            // Created once per process: the builder is assigned before the try, so a failure while
            // adding extras still leaves a usable builder and later calls do not retry the extras.
            if (!::adRequestBuilder.isInitialized) {
                adRequestBuilder = AdRequest.Builder()
                // Each mediation helper returns the builder it was given (or a replacement), so
                // the result is reassigned before the next extras call.
                try {
                    /* Mediation */
                    adRequestBuilder = AppMediation.setAppLovinAddNetworkExtrasBundle(adRequestBuilder)
                    /* Mediation */
                    adRequestBuilder = AppMediation.setAdColonyAddNetworkExtrasBundle(adRequestBuilder)

                    // Debug-only diagnostic: builds a throwaway request just to log whether this
                    // device counts as a test device.
                    if (context != null && AppEnvironment.isDebug()) {
                        val adRequest = adRequestBuilder.build()
                        AppLog.e("$TAG getAddRequest=>" + adRequest.isTestDevice(context))
                    }
                } catch (e: Exception) {
                    AppLog.e("$TAG getAddRequest=>$e")
                }
            }
            // Returns a fresh `AdRequest` on every call, built from the shared builder.
            return adRequestBuilder.build()
        }

        /**
         * Adds an adaptive banner to `linearLayout`, or hides the container when the activity is
         * null or finishing, there is no network, ads were removed, or setup throws; when consent
         * is neither OBTAINED nor NOT_REQUIRED nothing is added and the container's visibility is
         * left as it was.
         */
        fun loadBannerAds(activity: Activity?, linearLayout: LinearLayout) {
            if (activity != null && !activity.isFinishing) {
                if (ViewUtils.isNetworkAvailable(activity)) {
                    consentInformation = UserMessagingPlatform.getConsentInformation(activity)

                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                            consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {

                        try {
                            // When the user has removed ads the container is collapsed and no
                            // `AdView` is created at all.
                            val isAdRemove = Stickers_SharedPreference.getInstance(activity).getBoolean("Ad_Remove_Count")
                            if (isAdRemove) {
                                linearLayout.visibility = View.GONE
                            } else {
                                // The `AdView` is attached first and sized later, because its
                                // width is taken from the container, which has no width until laid
                                // out.
                                val adViewBanner = AdView(activity)
                                linearLayout.addView(adViewBanner)

                                // Size the banner only once, on the first layout pass
                                var initialLayoutComplete = false
                                // The listener is never removed, so it runs on every later layout
                                // pass; the local flag turns every run after the first into a
                                // no-op, giving exactly one size-and-load per banner.
                                linearLayout.viewTreeObserver
                                    .addOnGlobalLayoutListener {
                                        if (!initialLayoutComplete) {
                                            initialLayoutComplete = true
                                            setSizeForBanner(adViewBanner, activity, linearLayout)
                                        }
                                    }
                            }
                        } catch (e: Exception) {
                            AppLog.e("$TAG loadBannerAds=>$e")
                            // Any setup failure collapses the container and records the error text
                            // under "ad_banner_load_failed" in Firebase Analytics.
                            linearLayout.visibility = View.GONE
                            val firebaseEvent = Bundle()
                            firebaseEvent.putString("error_reason", e.toString())
                            FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", firebaseEvent)
                        }
                    }
                } else {
                    linearLayout.visibility = View.GONE
                }
            } else {
                linearLayout.visibility = View.GONE
            }
        }

        /**
         * Sets unit id, adaptive size and listener on the banner, then loads it after a short delay.
         */
        private fun setSizeForBanner(adViewBanner: AdView, activity: Activity, linearLayout: LinearLayout) {
            // Unit id and ad size must be set before `loadAd`; the SDK does not accept a size
            // change on an `AdView` once it has been set.
            try {
                adViewBanner.adUnitId = activity.getString(R.string.GOOGLE_Admob_BANNERS_KEY)
                adViewBanner.setAdSize(adsSize(activity, linearLayout))
                adViewBanner.adListener = AppAdmobBannerAdListener(activity, linearLayout)
                // The no-argument `Handler` binds to the calling thread's looper; this runs from
                // the global-layout callback, so the delayed load is posted to the main thread
                // 2000 ms later.
                Handler().postDelayed({
                        adViewBanner.loadAd(getAdsRequest(activity))
                }, 2000)
            } catch (e: Exception) {
                // Same fallback as `loadBannerAds`: collapse the container and log
                // "ad_banner_load_failed" with the exception text.
                linearLayout.visibility = View.GONE
                AppLog.e("$TAG setSizeForBanner=>$e")
                val firebaseEvent = Bundle()
                firebaseEvent.putString("error_reason", e.toString())
                FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", firebaseEvent)
            }
        }

        /**
         * Adaptive banner size from the container width, or the window width while the container has none yet.
         */
        private fun adsSize(activity: Activity, linearLayout: LinearLayout): AdSize {
            // Width in dp = pixel width / density. Example: a 1080 px container at density 2.75
            // gives 392 dp. A container still at 0 px falls back to the full window width; if
            // measuring throws, `adMobSize` stays 0 and that 0 is passed on.
            var adWidthPixels: Float
            var adMobSize = 0

            try {
                // API 30 and later read the window bounds from `currentWindowMetrics`; older
                // versions fill a `DisplayMetrics` from the deprecated `defaultDisplay`.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = activity.windowManager.currentWindowMetrics
                    val bounds = windowMetrics.bounds
                    adWidthPixels = linearLayout.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = bounds.width().toFloat()
                    }
                    val density = activity.resources.displayMetrics.density
                    // `toInt()` truncates, so 392.7 dp becomes 392.
                    adMobSize = (adWidthPixels / density).toInt()
                } else {
                    val display: Display = activity.windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    display.getMetrics(metrics)
                    val density = metrics.density
                    adWidthPixels = linearLayout.width.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = metrics.widthPixels.toFloat()
                    }
                    adMobSize = (adWidthPixels / density).toInt()
                }
            } catch (e: Exception) {
                AppLog.e("$TAG adsSize=>$e")
            }
            // The SDK derives the banner height for the current orientation from this dp width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adMobSize)
        }

        /**
         * Loads one native ad with the large layout whose resource id is `view` and puts it in
         * `mediumRectangleView`, replacing earlier content; nothing is loaded unless consent is
         * OBTAINED or NOT_REQUIRED.
         */
        fun populateNativeAdFullView(context: Context, activity: Activity, mediumRectangleView: LinearLayout,
            view: Int?) {

            consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                try {
                    // The loader uses the native unit id from resources; the listener and options
                    // attached below apply only to this one loader.
                    val builder = AdLoader.Builder(context, context.resources.getString(
                        R.string.GOOGLE_Admob_Native_KEY))

                    // Runs when an ad arrives; if the activity was destroyed meanwhile the ad is
                    // destroyed and never attached, so it is not bound to a dead view tree.
                    builder.forNativeAd { nativeAd ->
                        try {
                            if (activity.isDestroyed) {
                                nativeAd.destroy()
                                return@forNativeAd
                            }
                            // A null `view` throws here and the throw is only logged; the inflated
                            // root must be a `NativeAdView` or the cast throws into the same
                            // catch. Inflating with attachToRoot=false and then clearing the
                            // container makes each new ad replace the previous one.
                            val nativeAdView = LayoutInflater.from(context).inflate(view!!, mediumRectangleView,
                                false) as NativeAdView
                            mediumRectangleView.removeAllViews()
                            mediumRectangleView.addView(nativeAdView)

                            // Set the image, headline and body on the UI.
                            val adImage = nativeAdView.findViewById(R.id.ad_image) as ImageView
                            // Only the first image is used; with an empty list the `ImageView`
                            // keeps whatever the layout gives it.
                            val nativeAdImage = nativeAd.images
                            if (nativeAdImage.isNotEmpty()) adImage.setImageDrawable(nativeAdImage[0].drawable)

                            // Each asset view is registered on the `NativeAdView` so the SDK can
                            // track them; each id must exist in the inflated layout, or the casts
                            // below fail.
                            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
                            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
                            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
                            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
                            nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price)
                            nativeAdView.storeView = nativeAdView.findViewById(R.id.ad_store)

                            // Body text is filled only inside the headline-non-null branch, so an
                            // ad without a headline also shows no body; blank strings leave the
                            // layout's own text.
                            if (nativeAd.headline != null) {
                                if (!AppTextUtils.isTextNullOrEmpty(nativeAd.headline)) {
                                    (nativeAdView.headlineView as TextView).text = nativeAd.headline
                                }
                                if (!AppTextUtils.isTextNullOrEmpty(nativeAd.body)) {
                                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                                }
                            }
                            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
                            // The icon step has its own try so a failure there does not skip
                            // price, store and `setNativeAd`.
                            try {
                                if (nativeAd.icon == null) {
                                    (nativeAdView.iconView as ImageView).visibility = View.GONE
                                } else {
                                    (nativeAdView.iconView as ImageView).setImageDrawable(
                                        nativeAd.icon!!
                                            .drawable
                                    )
                                    (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                AppLog.e("$TAG populateNativeAdFullView: $e")
                            }
                            // Missing price or store uses INVISIBLE, which keeps the space,
                            // whereas a missing icon uses GONE and gives its space up.
                            if (nativeAd.price == null) {
                                (nativeAdView.priceView as TextView).visibility = View.INVISIBLE
                            } else {
                                (nativeAdView.priceView as TextView).visibility = View.VISIBLE
                                (nativeAdView.priceView as TextView).text = nativeAd.price
                            }
                            if (nativeAd.store == null) {
                                (nativeAdView.storeView as TextView).visibility = View.INVISIBLE
                            } else {
                                (nativeAdView.storeView as TextView).visibility = View.VISIBLE
                                (nativeAdView.storeView as TextView).text = nativeAd.store
                            }
                            // Called last, after all asset views are registered and filled, so the
                            // SDK binds the ad to the complete view.
                            nativeAdView.setNativeAd(nativeAd)
                        } catch (e: Exception) {
                            AppLog.e("$TAG populateNativeAdFullView: $e")
                        }
                    }

                    // Default native options; nothing is customized.
                    val adOptions = NativeAdOptions.Builder().build()

                    builder.withNativeAdOptions(adOptions)

                    // Load failures for this request go to this listener, not to the catch below.
                    builder.withAdListener(AppAdmobNativeFullViewAdListener(activity))

                    val adLoader = builder.build()

                    // Loading is asynchronous: the following log line only means the request was
                    // sent, and the ad arrives later through the `forNativeAd` callback.
                    adLoader.loadAd(getAdsRequest(context))
                    AppLog.e("$TAG onLoaded NativeAd")
                } catch (e: Exception) {
                    AppLog.e("$TAG NativeAd Exception $e")
                    // Only synchronous setup errors reach here; they are logged to Firebase as
                    // "ad_native_load_failed".
                    val firebaseEvent = Bundle()
                    firebaseEvent.putString("error_reason", e.toString())
                    FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", firebaseEvent)
                }
            }
        }

        /**
         * Compact variant of `populateNativeAdFullView`: same consent gate, destroyed-activity
         * check and replace-in-container steps, but only icon, headline and call-to-action are
         * bound, and failures go to the row-view listener.
         */
        fun populateNativeAdRowView(context: Context, activity: Activity, mediumRectangleView: LinearLayout, view: Int?) {

            consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                try {
                    val builder = AdLoader.Builder(context, context.resources.getString(
                        R.string.GOOGLE_Admob_Native_KEY))

                    builder.forNativeAd { nativeAd ->
                        try {
                            if (activity.isDestroyed) {
                                nativeAd.destroy()
                                return@forNativeAd
                            }
                            // As in the full view, a null `view` or a root that is not a
                            // `NativeAdView` throws and is only logged.
                            val nativeAdView = LayoutInflater.from(context).inflate(view!!, mediumRectangleView,
                                false) as NativeAdView
                            mediumRectangleView.removeAllViews()
                            mediumRectangleView.addView(nativeAdView)

                            // Set the icon, headline and call to action on the UI.
                            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
                            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
                            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)

                            // Blank or null headlines leave the layout's placeholder text.
                            if (nativeAd.headline != null) {
                                if (!AppTextUtils.isTextNullOrEmpty(nativeAd.headline)) {
                                    (nativeAdView.headlineView as TextView).text = nativeAd.headline
                                }
                            }

                            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
                            try {
                                if (nativeAd.icon == null) {
                                    (nativeAdView.iconView as ImageView).visibility = View.GONE
                                } else {
                                    (nativeAdView.iconView as ImageView).setImageDrawable(
                                        nativeAd.icon!!
                                            .drawable
                                    )
                                    (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                AppLog.e("$TAG populateNativeAdRowView $e")
                            }
                            // Registered last so the SDK sees the filled views.
                            nativeAdView.setNativeAd(nativeAd)
                        } catch (e: Exception) {
                            AppLog.e("$TAG populateNativeAdRowView $e")
                        }
                    }

                    val adOptions = NativeAdOptions.Builder().build()

                    builder.withNativeAdOptions(adOptions)

                    builder.withAdListener(AppAdmobNativeRowViewAdListener(activity))

                    val adLoader = builder.build()

                    // Asynchronous; the log after it marks only the request being sent.
                    adLoader.loadAd(getAdsRequest(context))
                    AppLog.e("$TAG onLoaded RowView NativeAd")
                } catch (e: Exception) {
                    AppLog.e("$TAG RowView NativeAd Exception $e")
                    val firebaseEvent = Bundle()
                    firebaseEvent.putString("error_reason", e.toString())
                    // The extra "native_row" parameter separates these failures from the full-view
                    // ones, which share the same event name.
                    firebaseEvent.putString("native_type", "native_row")
                    FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", firebaseEvent)
                }
            }
        }

        /**
         * Requests an interstitial when the activity is alive, the network is up and consent
         * allows; the loaded ad is handed to the load callback, and this method returns nothing
         * either way.
         */
        fun loadInterstitialAd(context: Context?, activity: Activity?) {
            if (context != null && activity != null && !activity.isFinishing) {
                if (ViewUtils.isNetworkAvailable(context)) {
                    consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                            consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        try {
                            InterstitialAd.load(context, context.getString(R.string.GOOGLE_Admob_INTERSTITIAL_KEY),
                                getAdsRequest(activity),
                                AppAdmobInterstitialAdLoadCallback(activity))
                        } catch (e: Exception) {
                            // A synchronous failure clears any stale interstitial so the next show
                            // attempt falls through to a fresh load.
                            mInterstitialAd = null
                            AppLog.e("$TAG loadInterstitialAd $e")
                            val firebaseEvent = Bundle()
                            firebaseEvent.putString("error_reason", e.toString())
                            FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_load_failed",
                                firebaseEvent)
                        }
                    }
                }
            }
        }

        /**
         * Private, so it is reached only through `checkInterstitialAdTimer`, after the interval
         * check has already passed.
         */
        private fun showInterstitialAd(context: Context?, activity: Activity?) {
            if (context != null && activity != null && !activity.isFinishing) {
                if (ViewUtils.isNetworkAvailable(context)) {
                    consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                            consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        if (mInterstitialAd != null) {
                            // The show callback is installed before `show` so dismissal and
                            // show-failure events are caught from the start.
                            mInterstitialAd!!.fullScreenContentCallback = AppAdmobInterstitialAdShowCallback(activity, context)
                            try {
                                mInterstitialAd?.show(activity)
                            } catch (e: Exception) {
                                AppLog.e("$TAG showInterstitialAd :: $e")
                                val firebaseEvent = Bundle()
                                firebaseEvent.putString("error_reason", e.toString())
                                FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_show_failed",
                                    firebaseEvent)
                            }
                        } else {
                            // With no ad ready nothing is shown this time; a load is started
                            // instead so a later timer check can show it.
                            mInterstitialAd = null
                            AppLog.e("$TAG showInterstitialAd : loadInterstitialAd ")
                            loadInterstitialAd(context, activity)
                        }
                    }
                }
            }
        }

        /**
         * Restarts the interstitial interval by storing the current epoch milliseconds; a
         * finishing or null activity leaves the stored time unchanged.
         */
        fun setInterstitialAdTimer(activity: AppCompatActivity?) {
            if (activity != null && !activity.isFinishing) {
                val current_timestamp = Calendar.getInstance().timeInMillis
                Stickers_SharedPreference.getInstance(activity).putLong(INTERSTITIAL_CURRENT_TIMESTAMP, current_timestamp)
            }
        }

        /**
         * Returns true when the interval has passed and a show was attempted; show can still fall
         * back to loading, so true does not guarantee an ad appeared. Example: setting "90",
         * stored 1,000,000 ms, now 1,095,500 ms, giving a 95 s difference, which is at least 90,
         * so true.
         */
        fun checkInterstitialAdTimer(context: Context?, activity: AppCompatActivity?): Boolean {
            if (context != null && activity != null && !activity.isFinishing) {

                var isAdShow = false
                val isAdRemove = Stickers_SharedPreference.getInstance(context)
                    .getBoolean("Ad_Remove_Count")
                // With ads removed, `isAdShow` stays false and the method returns false without
                // touching the timestamp.
                if (!isAdRemove) {

                    try {
                        val setting_time = Stickers_SharedPreference.getInstance(activity)
                            .getString(ANDROID_ADMOB_INTERSTITIAL_TIME, INTERSTITIAL_AD_DEFAULT_TIMER.toString())
                        val timestamp = Stickers_SharedPreference.getInstance(context)
                            .getLong(INTERSTITIAL_CURRENT_TIMESTAMP)
                        val current_timestamp = Calendar.getInstance().timeInMillis
                        // First run (no timestamp stored): show at once and store now as the
                        // reference point.
                        if (timestamp == 0L) {
                            isAdShow = true
                            Stickers_SharedPreference.getInstance(activity)
                                .putLong(INTERSTITIAL_CURRENT_TIMESTAMP, current_timestamp)
                        } else {
                            // This branch does not write the timestamp, so after the first run the
                            // reference moves only when `setInterstitialAdTimer` is called; until
                            // then every later check past the interval returns true.
                            val diffInSec =
                                TimeUnit.MILLISECONDS.toSeconds(current_timestamp - timestamp)
                            AppLog.e("$TAG InterstitialAd Timer curr_timestamp :: $current_timestamp")
                            AppLog.e("$TAG  InterstitialAd Timer old_timestamp :: $timestamp")
                            AppLog.e("$TAG  InterstitialAd Timer diffInSec :: $diffInSec")

                            // A setting that is not a whole number makes `toInt()` throw; the
                            // catch leaves `isAdShow` false, so no ad is shown.
                            if (diffInSec >= setting_time.toInt()) {
                                isAdShow = true
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.e("$TAG InterstitialAd Timer  Exception :: $e")
                    }
                }
                AppLog.e("$TAG InterstitialAd Show $isAdShow")
                if (isAdShow) {
                    showInterstitialAd(context, activity)
                }
                // Null context, null activity or a finishing activity fall through to the false
                // below without any preference access.
                return isAdShow
            }
            return false
        }

        /**
         * Starts a rewarded ad load; both the loaded ad and load errors go to the callback
         * together with `listenerAdLoad`.
         */
        fun loadRewardedAd(context: Context?, activity: Activity?, listenerAdLoad: OnAdLoadListener) {
            if (context != null && activity != null && !activity.isFinishing) {
                if (ViewUtils.isNetworkAvailable(context)) {
                    consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                            consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        try {
                            RewardedAd.load(activity, context.resources.getString(
                                R.string.GOOGLE_Admob_RewardAd_KEY),
                                getAdsRequest(context),
                                AppAdmobRewardedAdLoadCallback(activity, listenerAdLoad))
                        } catch (e: Exception) {
                            AppLog.e("$TAG loadRewardedAd : $e")
                            val firebaseEvent = Bundle()
                            firebaseEvent.putString("error_reason", e.toString())
                            FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_load_failed", firebaseEvent)
                        }
                    }
                }
            }
        }

        /**
         * Unlike the load methods, there is no network or consent check here; the only gate is
         * whether `rewardedAd` already holds an ad.
         */
        fun showRewardedAd(context: Context?, activity: Activity?, listenerAdShow: OnAdShowListener,
            listenerAdLoad: OnAdLoadListener) {

            if (context != null && activity != null && !activity.isFinishing) {
                if (rewardedAd != null) {
                    // The show callback gets both listeners so it can report dismissal and start
                    // the next load.
                    rewardedAd!!.fullScreenContentCallback = AppAdmobRewardedAdShowCallback(activity, listenerAdLoad,
                        listenerAdShow)
                    // Reward lambda: if reading the item throws, the amount stays 0 and
                    // `onAdsShowEarnedReward(0)` is still called, followed by the
                    // "ad_rewarded_points" event.
                    rewardedAd?.show(activity) { rewardItem ->
                        var rewardedAmount = 0
                        try {
                            rewardedAmount = rewardItem.amount
                            AppLog.e("$TAG showRewardedAd onUserEarnedReward: " + rewardItem.type)
                            AppLog.e("$TAG showRewardedAd onUserEarnedReward: " + rewardItem.amount)
                        } catch (e: Exception) {
                            AppLog.e("$TAG showRewardedAd onUserEarnedReward: $e")
                        }
                        listenerAdShow.onAdsShowEarnedReward(rewardedAmount)
                        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_points")
                    }
                } else {
                    // No ad ready: the caller is told at once through `onAdsShowError`, then a
                    // load is started with the activity passed as both context and activity.
                    listenerAdShow.onAdsShowError()
                    loadRewardedAd(activity, activity, listenerAdLoad)
                }
            }
        }

        /**
         * Same flow as `loadRewardedAd`, using the rewarded-interstitial unit id and its own load
         * callback.
         */
        fun loadRewardedInterstitialAd(
            context: Context?,
            activity: Activity?,
            listenerAdLoad: OnAdLoadListener) {

            if (context != null && activity != null && !activity.isFinishing) {
                if (ViewUtils.isNetworkAvailable(context)) {
                    consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
                            consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        try {
                            RewardedInterstitialAd.load(activity, context.resources.getString(
                                R.string.GOOGLE_Admob_RewardAd_Interstitial_KEY),
                                getAdsRequest(context),
                                AppAdmobRewardedInterstitialAdLoadCallback(activity, listenerAdLoad))
                        } catch (e: Exception) {
                            AppLog.e("$TAG loadRewardedInterstitialAd : $e")
                            val firebaseEvent = Bundle()
                            firebaseEvent.putString("error_reason", e.toString())
                            FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_load_failed",
                                firebaseEvent)
                        }
                    }
                }
            }
        }

        /**
         * Mirrors `showRewardedAd` for the rewarded-interstitial field, with its own show callback
         * and analytics event.
         */
        fun showRewardedInterstitialAd(
            context: Context?,
            activity: Activity?,
            listenerAdShow: OnAdShowListener,
            listenerAdLoad: OnAdLoadListener) {
            if (context != null && activity != null && !activity.isFinishing) {
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd!!.fullScreenContentCallback = AppAdmobRewardedInterstitialAdShowCallback(
                        activity,
                        listenerAdLoad, listenerAdShow)
                    // As with rewarded ads, a failure reading the reward item still reports an
                    // amount of 0 to the listener.
                    rewardedInterstitialAd?.show(activity) { rewardItem ->
                        var rewardedAmount = 0
                        try {
                            rewardedAmount = rewardItem.amount
                            AppLog.e("$TAG showRewardedInterstitialAd onUserEarnedReward: " + rewardItem.type)
                            AppLog.e("$TAG showRewardedInterstitialAd onUserEarnedReward: " + rewardItem.amount)
                        } catch (e: Exception) {
                            AppLog.e("$TAG showRewardedInterstitialAd onUserEarnedReward: $e")
                        }
                        listenerAdShow.onAdsShowEarnedReward(rewardedAmount)
                        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_points")
                    }
                } else {
                    // Reports the error first, then starts a load so a later call can find an ad
                    // in the field.
                    listenerAdShow.onAdsShowError()
                    loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
                }
            }
        }

        /**
         * Only decides whether an open ad is due; nothing is shown here. Example: default "60",
         * stored 500,000 ms, now 530,000 ms, giving 30 s, which is under 60, so false.
         */
        fun checkAppOpenAdTimer(context: Context?): Boolean {
            if (context == null) return false
            var isAdShow = false
            try {
                val isAdRemove = Stickers_SharedPreference.getInstance(context).getBoolean(
                    "Ad_Remove_Count")
                // Removed ads, a non-numeric setting or any preference error leave the result
                // false.
                if (!isAdRemove) {

                    val setting_time = Stickers_SharedPreference.getInstance(context)
                        .getString(ANDROID_ADMOB_OPEN_AD_TIME, OPEN_AD_DEFAULT_TIMER.toString())
                    val oldTimestamp = Stickers_SharedPreference.getInstance(context)
                        .getLong(OPEN_AD_CURRENT_TIMESTAMP)
                    val currTimestamp = Calendar.getInstance().timeInMillis
                    AppLog.e("$TAG Open Ad currTimestamp :: $currTimestamp")
                    AppLog.e("$TAG Open Ad oldTimestamp :: $oldTimestamp")

                    // First run stores now as the reference and allows the ad; later calls never
                    // rewrite the timestamp here, so after the first run this method does not move
                    // the reference point.
                    if (oldTimestamp == 0L) {
                        isAdShow = true
                        Stickers_SharedPreference.getInstance(context).putLong(OPEN_AD_CURRENT_TIMESTAMP,
                            currTimestamp)
                    } else {
                        val diffInSec = TimeUnit.MILLISECONDS.toSeconds(currTimestamp - oldTimestamp)
                        AppLog.e("$TAG Open Ad diffInSec :: $diffInSec")
                        AppLog.e("$TAG Open Ad openAdTime :: $setting_time")
                        if (diffInSec >= setting_time.toInt()) {
                            isAdShow = true
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.e("$TAG Open Ad Exception $e")
            }
            return isAdShow
        }

        /**
         * Callbacks for showing rewarded formats: `onAdsShowEarnedReward` receives the reward
         * amount (0 when reading it failed), and `onAdsShowError` is called when no ad was ready.
         */
        interface OnAdShowListener {
            fun onAdsShowEarnedReward(earnedReward: Int)
            fun onAdsShowError()
            fun onAdShowDismissed()
        }

        /**
         * Load-side callback handed to the rewarded load and show callbacks.
         */
        interface OnAdLoadListener {
            fun onAdsLoadError()
        }
    }
}
