/*
 * Receives the result of an interstitial ad load and puts it in the shared
 * AppAdmob.mInterstitialAd slot, where a later show finds it. Each outcome is logged and reported
 * to analytics.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AppAdmobInterstitialAdLoadCallback internal constructor(private val activity: Activity) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AppAdmob.mInterstitialAd = interstitialAd
        AppLog.e("AppAdmob loadInterstitialAd onAdLoaded")
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_load")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLog.e("AppAdmob loadInterstitialAd onAdFailedToLoad ${loadAdError.message}")

        // Clearing the slot also drops any interstitial loaded earlier, so the slot reads null
        // until the next successful load.
        AppAdmob.mInterstitialAd = null
        // The formatted domain, code and message only go to the log; analytics receives the
        // toString text instead.
        val error = String.format(
            "domain: %s, code: %d, message: %s",
            loadAdError.domain, loadAdError.code, loadAdError.message
        )
        AppLog.e("AppAdmob loadInterstitialAd error $error")
        val bundle = Bundle()
        bundle.putString("error_reason", loadAdError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_load_failed", bundle)
    }
}
