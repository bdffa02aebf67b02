/*
 * Reports each lifecycle event of a full-screen native ad shown in one activity. Every one of the
 * six callbacks writes a log line and sends an analytics event whose bundle sets native_type to
 * native_full_screen. The row listener uses the same event names, so native_type alone tells the
 * two formats apart in analytics. No callback touches views or ad state.
 */
package com.chat.sticker.stickermaker.utils

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AppAdmobNativeFullViewAdListener internal constructor(private val activity: Activity) :
    AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AppLog.e("AppAdmob populateNativeAdFullView : Ad was clicked.")
        val bundle = Bundle()
        // Each event builds its own Bundle, so no parameters carry over from one analytics call to
        // the next.
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_click", bundle)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        AppLog.e("AppAdmob populateNativeAdFullView : Ad was closed.")
        val bundle = Bundle()
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_close", bundle)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AppLog.e("AppAdmob populateNativeAdFullView : Ad recorded an impression.")
        val bundle = Bundle()
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_impression", bundle)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLog.e("AppAdmob populateNativeAdFullView : Ad was loaded.")
        val bundle = Bundle()
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load", bundle)
    }

    override fun onAdOpened() {
        AppLog.e("AppAdmob populateNativeAdFullView : Ad was open.")
        val bundle = Bundle()
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_open", bundle)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLog.e("AppAdmob populateNativeAdFullView : Ad failed to load.")
        val bundle = Bundle()
        // A failed load sends two keys: the LoadAdError text as error_reason, plus the usual
        // native_type.
        bundle.putString("error_reason", adError.toString())
        bundle.putString("native_type", "native_full_screen")
        FBAnalytics.onFirebaseEventLog(activity, "ad_native_load_failed", bundle)
    }
}
