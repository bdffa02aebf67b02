/*
 * Handles the load result of a rewarded interstitial ad the same way the rewarded-ad callback
 * handles its own. Success stores the ad in AppAdmob.rewardedInterstitialAd; failure clears it and
 * calls onAdsLoadError on the given listener. Every outcome is logged and sent to analytics under
 * ad_reward_interstitial event names.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class AppAdmobRewardedInterstitialAdLoadCallback internal constructor(
    private val activity: Activity,
    private val listenerAdLoad: AppAdmob.Companion.OnAdLoadListener
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(rewardedAds: RewardedInterstitialAd) {
        AppAdmob.rewardedInterstitialAd = rewardedAds
        AppLog.e("AppAdmob loadRewardedInterstitialAd :  onAdLoaded ")
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_load")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLog.e("AppAdmob loadRewardedInterstitialAd onAdFailedToLoad ${loadAdError}.message")
        // Clearing on failure also drops any rewarded interstitial loaded earlier.
        AppAdmob.rewardedInterstitialAd = null
        listenerAdLoad.onAdsLoadError()
        val bundle = Bundle()
        bundle.putString("error_reason", loadAdError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_reward_interstitial_load_failed", bundle)
    }
}
