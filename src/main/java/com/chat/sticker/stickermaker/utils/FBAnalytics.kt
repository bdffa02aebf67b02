/*
 * Logs named Firebase Analytics events, skipping a null context and logging any exception from the
 * call instead of throwing it.
 */
package com.chat.sticker.stickermaker.utils

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FBAnalytics {

    const val TAG = "FBAnalytics"

    @JvmStatic
    @JvmOverloads
    fun onFirebaseEventLog(context: Context?, event: String, bundle: Bundle? = null) {
        if (context == null) {
            return
        }
        try {
            // A null bundle is sent as an empty one.
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
        } catch (e: Exception) {
            AppLog.e("$TAG onFirebaseEventLog $event $e")
        }
    }

}
