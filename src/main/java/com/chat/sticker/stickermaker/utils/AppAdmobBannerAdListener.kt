/*
 * Listens to one banner ad shown in an activity, writing a log line and sending a matching
 * analytics event for each lifecycle callback. It also drives the banner container's visibility:
 * the layout is shown when an ad loads and hidden when loading fails, so a failed load leaves no
 * empty slot on screen.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AppAdmobBannerAdListener internal constructor(
    private val activity: Activity,
    private val linearLayout: LinearLayout
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_click")
        AppLog.e("AppAdmob loadBannerAds=> onAdClicked")
    }

    override fun onAdClosed() {
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_close")
        AppLog.e("AppAdmob loadBannerAds=> onAdClosed")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Hiding collapses the space the container took up; a later successful load shows it again
        // through onAdLoaded.
        linearLayout.visibility = View.GONE
        AppLog.e("AppAdmob loadBannerAds=> onAdFailedToLoad $adError")
        val bundle = Bundle()
        // error_reason carries the whole LoadAdError text, the same key the other ad callbacks use
        // for failures.
        bundle.putString("error_reason", adError.toString())
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load_failed", bundle)
    }

    override fun onAdImpression() {
        AppLog.e("AppAdmob loadBannerAds=> onAdImpression")
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_impression")
    }

    override fun onAdLoaded() {
        linearLayout.visibility = View.VISIBLE
        AppLog.e("AppAdmob loadBannerAds=> onAdLoaded")
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_load")
    }

    override fun onAdOpened() {
        AppLog.e("AppAdmob loadBannerAds=> onAdOpened")
        FBAnalytics.onFirebaseEventLog(activity, "ad_banner_open")
    }
}
