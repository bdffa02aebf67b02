/*
 * Receives the result of a rewarded ad load. Success stores the ad in AppAdmob.rewardedAd for a
 * later show; failure clears that slot and tells the caller's listener through onAdsLoadError. On
 * success the listener gets no call, only a log line and an analytics event.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The listener is kept only to report failures.
 */
class AppAdmobRewardedAdLoadCallback internal constructor(
    private val activity: Activity,
    private val listenerAdLoad: AppAdmob.Companion.OnAdLoadListener
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardedAds: RewardedAd) {
        AppAdmob.rewardedAd = rewardedAds
        AppLog.e("AppAdmob loadRewardedAd :  onAdLoaded ")
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_load")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLog.e("AppAdmob loadRewardedAd onAdFailedToLoad ${loadAdError}.message")
        // Cleared before the listener runs, so a listener that checks the slot finds no ad.
        AppAdmob.rewardedAd = null
        listenerAdLoad.onAdsLoadError()
        val bundle = Bundle()
        bundle.putString("error_reason", loadAdError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_load_failed", bundle)
    }
}
