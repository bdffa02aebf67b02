/*
 * Configures the AppLovin and AdColony ad networks used in mediated ad requests. Two methods
 * attach network extras to an AdRequest.Builder: muted audio for AppLovin and a default bundle for
 * AdColony. Each does this in a coroutine on the main dispatcher and hands back the same builder.
 * The other two set privacy and consent flags, then either start the AppLovin SDK or log the
 * AdColony adapter and SDK versions. Every method catches exceptions and logs them through
 * AppLog.e rather than rethrowing, and the context-taking ones return at once on a null context.
 */
package com.chat.sticker.stickermaker.utils

import android.content.Context

import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.jirbo.adcolony.AdColonyAdapter
import com.jirbo.adcolony.AdColonyBundleBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppMediation {

    companion object {

        const val TAG = "AppMediation"

        /**
         * Returns the same builder immediately; the muted-audio AppLovin extras are attached only
         * when the posted main-thread coroutine runs.
         */
        fun setAppLovinAddNetworkExtrasBundle(adRequestBuilder: AdRequest.Builder): AdRequest.Builder {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    val extras = AppLovinExtras.Builder().setMuteAudio(true).build()
                    adRequestBuilder.addNetworkExtrasBundle(ApplovinAdapter::class.java, extras)
                }
            } catch (e: Exception) {
                AppLog.e("$TAG setAppLovinAddNetworkExtrasBundle  $e")
            }
            return adRequestBuilder
        }

        /**
         * Returns nothing. It marks the user as consenting and age-restricted and builds muted,
         * verbose settings with the exception handler on. It then starts SDK initialization, whose
         * callback logs the reported country code and configuration.
         */
        fun getAppLovinMediationAdapter(context: Context?) {
            if (context == null) {
                return
            }
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, context)
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context)
                val settings = AppLovinSdkSettings(context)
                settings.isExceptionHandlerEnabled = true
                settings.setVerboseLogging(true)
                settings.isMuted = true
                val sdk = AppLovinSdk.getInstance(settings, context)
                sdk.initializeSdk { configuration ->
                    AppLog.e("$TAG getAppLovinMediationAdapter onSdkInitialized getCountryCode ${configuration.countryCode}")
                    AppLog.e("$TAG getAppLovinMediationAdapter onSdkInitialized toString $configuration")
                }
            } catch (e: Exception) {
                AppLog.e("$TAG getAppLovinMediationAdapter  $e")
            }
        }

        fun getAdColonyMediationAdapter(context: Context?) {
            if (context == null) {
                return
            }
            try {
                val adColonyAppOptions = AdColonyMediationAdapter.getAppOptions()
                // Marks the GDPR framework as required and sets consent string "1" on the options
                // from getAppOptions, before any adapter instance is created.
                adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                adColonyAppOptions.setPrivacyConsentString("GDPR", "1")
                val adapter = AdColonyMediationAdapter()
                val adapterVersion = adapter.versionInfo
                val sdkVersion = adapter.sdkVersionInfo
                // %03d zero-pads the micro part to three digits, so version parts 4, 8 and 5 print
                // as "4.8.005".
                val adapterVersionString =
                    String.format("Adapter version: %d.%d.%03d", adapterVersion.majorVersion, adapterVersion.minorVersion, adapterVersion.microVersion)
                AppLog.e("$TAG getAdColonyMediationAdapter $adapterVersionString")
                val sdkVersionString = String.format("SDK version: %d.%d.%03d", sdkVersion.majorVersion, sdkVersion.minorVersion, sdkVersion.microVersion)
                AppLog.e("$TAG getAdColonyMediationAdapter $sdkVersionString")
            } catch (e: Exception) {
                AppLog.e("$TAG getAdColonyMediationAdapter  $e")
            }
        }

        /**
         * As with the AppLovin variant, the builder is returned at once and the AdColony bundle is
         * added later on the main thread.
         */
        fun setAdColonyAddNetworkExtrasBundle(adRequestBuilder: AdRequest.Builder): AdRequest.Builder {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    val bundle = AdColonyBundleBuilder.build()
                    adRequestBuilder.addNetworkExtrasBundle(AdColonyAdapter::class.java, bundle)
                }
            } catch (e: Exception) {
                AppLog.e("$TAG setAdColonyAddNetworkExtrasBundle  $e")
            }
            return adRequestBuilder
        }

    }

}
