/*
 * Null and whitespace-only text both count as empty, e.g. "  ".
 */
package com.chat.sticker.stickermaker.utils

object AppTextUtils {

    @JvmStatic
    fun isTextNullOrEmpty(text: String?): Boolean {
        return text == null || text.trim().isEmpty()
    }

}
