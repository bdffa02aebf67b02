/*
 * Sends app log messages to Android logcat under one shared tag and, in test-debug mode, to
 * standard output. Each method checks the AppEnvironment flags itself: most write when debug is on
 * or production is off, but largeLog needs debug on and production off together. With every flag
 * false, e, l, i and v reach logcat while largeLog writes nothing.
 */
package com.chat.sticker.stickermaker.utils

import android.util.Log

object AppLog {

    const val TAG = "QuickSticker:"

    @JvmStatic
    fun e(message: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            if (message == null) {
                Log.e(TAG, "")
            } else {
                Log.e(TAG, message)
            }
        }
        if (AppEnvironment.isTestDebug()) {
            println(message)
        }
    }

    @JvmStatic
    fun l(message: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            if (message == null) {
                Log.e(TAG, "")
            } else {
                Log.e(TAG, message)
            }
        }
        if (AppEnvironment.isTestDebug()) {
            println(message)
        }
    }

    @JvmStatic
    fun i(message: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            if (message == null) {
                Log.i(TAG, "")
            } else {
                Log.i(TAG, message)
            }
        }
        if (AppEnvironment.isTestDebug()) {
            println(message)
        }
    }

    @JvmStatic
    fun v(message: String?) {
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            if (message == null) {
                Log.v(TAG, "")
            } else {
                Log.v(TAG, message)
            }
        }
        if (AppEnvironment.isTestDebug()) {
            println(message)
        }
    }

    @JvmStatic
    fun largeLog(tag: String, content: String) {
        if (AppTextUtils.isTextNullOrEmpty(content)) {
            return
        }
        if (AppEnvironment.isDebug() && !AppEnvironment.isProduction()) {
            // Strings over 500000 characters are dropped with a warning; the recursion only
            // shortens the remainder, so only the first call can hit this.
            if (content.length > 500000) {
                Log.w("===Warning===", "====Ignoring Very Large String=== " + content.length)
                return
            }
            // Logcat cuts long entries, so the text is logged in 4000-character pieces by
            // recursion: 9000 characters become 4000, 4000, then 1000.
            if (content.length > 4000) {
                Log.e(tag, content.substring(0, 4000))
                largeLog(tag, content.substring(4000))
            } else {
                Log.e(tag, content)
            }
        }
        if (AppEnvironment.isTestDebug()) {
            println(content)
        }
    }

    @JvmStatic
    fun logMap(map: Map<String, String>) {
        if (map.isEmpty()) {
            return
        }
        // Both branches emit the same lines through e, which applies its own flag check, so where
        // the output ends up depends on e's conditions.
        if (AppEnvironment.isDebug() || !AppEnvironment.isProduction()) {
            e("---- ---- ---- ----")
            for ((key, value) in map) {
                e("$key:$value")
            }
            e("---- ---- ---- ----")
        } else if (AppEnvironment.isTestDebug()) {
            e("---- ---- ---- ----")
            for ((key, value) in map) {
                e("$key:$value")
            }
            e("---- ---- ---- ----")
        }
    }

}
