/*
 * Builds its whole styled text once, at construction, from the comment it is given.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * One comment under a post in the list: the commenter's name (orange for a teacher), then the
 * comment text.
 */
class PostFeedbackItemView(
    context: Context,
    feedBack: PostListCommentViewObject,
    val listener: PostItemListener?
) : AppCompatTextView(context) {

    init {
        // Size and color are set before the text, and the color applies to the comment body, while
        // the span below colors only the name.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(Color.parseColor("#333333"))
        // The full-width colon is part of the name, so the colored span covers it too; for the
        // name "A" the span covers the first 2 characters, "A：".
        val name = feedBack.getCommentUserName() + "："
        val text = SpannableStringBuilder(name).append(feedBack.getCommentContent())
        val nameColor = if (feedBack.getCommentIsTeacher()) Color.parseColor("#FF6B00") else Color.parseColor("#5A6B8C")
        // The span runs from 0 to name.length, exclusive at both ends, so only the name and colon
        // take the name color.
        text.setSpan(ForegroundColorSpan(nameColor), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(text)
    }
}
