/*
 * Reacts to each full-screen event of a rewarded interstitial ad by logging it and sending a
 * matching Firebase Analytics event through FBAnalytics. On a failed show or a dismissal it also
 * clears the shared ad held in AppAdmob.rewardedInterstitialAd, requests a new one with the load
 * listener, and then tells the show listener. The activity passed in serves both as the context
 * for analytics and as the target of the reload.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppAdmobRewardedInterstitialAdShowCallback(private val activity: Activity, private val listenerAdLoad: AppAdmob.Companion.OnAdLoadListener, private val listenerAdShow: AppAdmob.Companion.OnAdShowListener) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was shown.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_show")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppLog.e("AppAdmob showRewardedInterstitialAd : Ad failed to show.")
        // A full-screen ad object serves a single show, so it is cleared before the reload below
        // fills the slot again.
        AppAdmob.rewardedInterstitialAd = null
        AppAdmob.loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
        // The show listener hears of the failure only after the reload has been started.
        listenerAdShow.onAdsShowError()
        val bundle = Bundle()
        bundle.putString("error_reason", adError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_show_failed", bundle)
    }

    override fun onAdDismissedFullScreenContent() {
        AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was dismissed.")
        AppAdmob.rewardedInterstitialAd = null
        AppAdmob.loadRewardedInterstitialAd(activity, activity, listenerAdLoad)
        // The same order as a failed show: clear, reload, then notify.
        listenerAdShow.onAdShowDismissed()
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_close")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.e("AppAdmob showRewardedInterstitialAd : Ad was clicked.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_click")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.e("AppAdmob showRewardedInterstitialAd : Ad recorded an impression.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_impression")
    }

}
