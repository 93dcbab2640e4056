/*
 * Copies text to the system clipboard through the application-wide context, so callers need
 * neither an Activity nor a Context of their own.
 */
package com.zenvetia.dailystudy.usercenter.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zenvetia.calligraphy.base.AppContextHolder

/**
 * Puts plain text on the system clipboard.
 */
object ClipboardUtils {
    @JvmStatic
    fun copyText(text: String?) {
        val context = AppContextHolder.getInstance().getContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This replaces the current primary clip, and a null text is copied as an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
