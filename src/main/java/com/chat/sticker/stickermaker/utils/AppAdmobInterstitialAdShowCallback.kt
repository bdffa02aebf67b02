/*
 * Follows a shown interstitial through its full-screen lifecycle, logging each step and sending
 * analytics events. Showing, dismissal and failure to show each store the current time under
 * Ad_Interstitial_Timestamp, so whichever happened last is what the preference holds. Dismissal
 * and failure both empty AppAdmob.mInterstitialAd, but only dismissal starts loading the next
 * interstitial, using the kept context and activity.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

class AppAdmobInterstitialAdShowCallback internal constructor(
    private val activity: Activity,
    private val context: Context
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        super.onAdClicked()
        AppLog.e("AppAdmob showInterstitialAd : Ad was clicked.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_click")
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        super.onAdImpression()
        AppLog.e("AppAdmob showInterstitialAd : Ad recorded an impression.")
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_impression")
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        AppAdmob.mInterstitialAd = null
        AppLog.e("AppAdmob showInterstitialAd : Ad dismissed fullscreen content.")
        val timestamp = Calendar.getInstance().timeInMillis
        // Milliseconds since the epoch, read back through getLong, where a missing key gives 0.
        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Interstitial_Timestamp", timestamp)
        AppAdmob.loadInterstitialAd(context, activity)
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_close")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        AppAdmob.mInterstitialAd = null
        AppLog.e("AppAdmob showInterstitialAd: Ad failed to show fullscreen content.")
        val timestamp = Calendar.getInstance().timeInMillis
        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Interstitial_Timestamp", timestamp)
        val bundle = Bundle()
        bundle.putString("error_reason", adError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_show_failed", bundle)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        AppLog.e("AppAdmob showInterstitialAd : Ad showed fullscreen content.")
        val timestamp = Calendar.getInstance().timeInMillis
        Stickers_SharedPreference.getInstance(activity).putLong("Ad_Interstitial_Timestamp", timestamp)
        FBAnalytics.onFirebaseEventLog(activity, "ad_interstitial_show")
    }
}
