/*
 * A suspend function object that starts the Mobile Ads SDK inside a new IO-dispatcher scope and
 * returns the launched Job. The Job belongs to that fresh scope, not to the scope passed in, so
 * cancelling the caller's scope leaves it running. When initialization completes, the optional
 * app-open manager is asked to load an ad and IS_CONSENT is stored as true.
 */
package com.chat.sticker.stickermaker.utils

import android.content.Context
import com.chat.sticker.stickermaker.AppApplication
import com.chat.sticker.stickermaker.data.prefs.Stickers_SharedPreference
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AppAdmobMobileSdkInitializer(
    private val context: Context,
    private val appOpenAdManager: AppApplication.AppOpenAdManager?
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Mobile Ads SDK initialization runs on the IO dispatcher
        return CoroutineScope(Dispatchers.IO).launch {
            // Set before initialize, so the SDK's first requests already carry this configuration.
            MobileAds.setRequestConfiguration(AppAdmob.addRequestConfig())
            MobileAds.initialize(context) {
                appOpenAdManager?.loadAd(context)
                AppLog.e("AppAdmob MobileAds OnInitializationCompleteListener")
                Stickers_SharedPreference.getInstance(context).putBoolean("IS_CONSENT", true)
            }
        }
    }
}
