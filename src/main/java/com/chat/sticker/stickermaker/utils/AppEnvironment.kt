/*
 * Build-mode flags that AppLog reads; each returns false, which AppLog treats as non-production.
 */
package com.chat.sticker.stickermaker.utils

object AppEnvironment {

    @JvmStatic
    fun isDebug(): Boolean {
        return false
    }

    @JvmStatic
    fun isProduction(): Boolean {
        return false
    }

    fun isTestDebug(): Boolean {
        return false
    }

}
