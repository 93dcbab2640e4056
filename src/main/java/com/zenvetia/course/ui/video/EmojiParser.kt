package com.zenvetia.course.ui.video

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/**
 * Turns the "[name]" emoji tokens of a chat text into image spans of the resource named
 * "<prefix>_<name>" of the given type ("drawable"); a token without such a resource stays text.
 * setEmojiSize sets the size of the next parses (until clearEmojiSize), else the drawable's own.
 */
object EmojiParser {
    private val token = Regex("\\[([A-Za-z0-9_]+)]")
    private var width = 0
    private var height = 0

    @JvmStatic
    fun setEmojiSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    @JvmStatic
    fun clearEmojiSize() {
        width = 0
        height = 0
    }

    @JvmStatic
    fun parse(context: Context?, text: String?, defType: String, prefix: String): SpannableString =
        parseEmoji(context, text, defType, prefix)

    @JvmStatic
    fun parseEmoji(context: Context?, text: String?, defType: String, prefix: String): SpannableString {
        val spannable = SpannableString(text ?: "")
        if (context == null || text.isNullOrEmpty()) return spannable
        for (match in token.findAll(text)) {
            val id = context.resources.getIdentifier(prefix + "_" + match.groupValues[1], defType, context.packageName)
            if (id == 0) continue
            val drawable = ContextCompat.getDrawable(context, id) ?: continue
            val w = if (width > 0) width else drawable.intrinsicWidth
            val h = if (height > 0) height else drawable.intrinsicHeight
            drawable.setBounds(0, 0, w, h)
            spannable.setSpan(ImageSpan(drawable), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
