package com.zenvetia.course.ui.free.lectures

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The footer of a paged list: "loading…" while the next page loads, or the text of how the list
 * ended (no more, empty, failed).
 */
class PostListFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun showLoading() {
        text = "加载中…"
    }

    fun setEnd(endText: String) {
        text = endText
    }
}
