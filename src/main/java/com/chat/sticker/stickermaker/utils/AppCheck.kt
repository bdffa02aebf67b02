/*
 * Initializes the default Firebase app for a context on a background IO coroutine, skipping a null
 * context and logging any exception thrown while launching.
 */
package com.chat.sticker.stickermaker.utils

import android.content.Context

import com.google.firebase.FirebaseApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCheck {

    companion object {

        const val TAG = "AppCheck"

        /**
         * Returns at once for a null context; the Firebase initialization runs only after this
         * method returns.
         */
        fun setAppCheck(context: Context?) {
            if (context == null) {
                return
            }
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseApp.initializeApp(context)
                }
            } catch (e: Exception) {
                AppLog.e("$TAG PlayIntegrityAppCheckProviderFactory initializeApp $e")
            }
        }
    }

}
