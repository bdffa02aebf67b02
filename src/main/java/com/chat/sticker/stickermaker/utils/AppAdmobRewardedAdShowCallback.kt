/*
 * Tracks one shown rewarded ad for an activity. Dismissal and failure to show both empty
 * AppAdmob.rewardedAd, start loading the next rewarded ad with the same load listener, and then
 * call the show listener's onAdShowDismissed or onAdsShowError. Showing, clicks and impressions
 * are only logged and sent to analytics.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppAdmobRewardedAdShowCallback(private val activity: Activity, private val listenerAdLoad: AppAdmob.Companion.OnAdLoadListener, private val listenerAdShow: AppAdmob.Companion.OnAdShowListener) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppLog.e("AppAdmob rewardedAd : Ad was shown.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_show")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppLog.e("AppAdmob rewardedAd : Ad failed to show.")
        AppAdmob.rewardedAd = null
        // The activity is passed as both the context and the activity argument of the reload.
        AppAdmob.loadRewardedAd(activity, activity, listenerAdLoad)
        listenerAdShow.onAdsShowError()
        val bundle = Bundle()
        bundle.putString("error_reason", adError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_show_failed", bundle)
    }

    override fun onAdDismissedFullScreenContent() {
        AppLog.e("AppAdmob setRewardedAd : Ad was dismissed.")
        // The dismissed ad is dropped before the reload starts, so the slot holds nothing stale.
        AppAdmob.rewardedAd = null
        AppAdmob.loadRewardedAd(activity, activity, listenerAdLoad)
        listenerAdShow.onAdShowDismissed()
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_close")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.e("AppAdmob setRewardedAd : Ad was clicked.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_click")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.e("AppAdmob setRewardedAd : Ad recorded an impression.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_rewarded_impression")
    }

}
