package com.zenvetia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.ids.DrawableRes

/**
 * A panel's title bar with a close button at its end; setCloseListener says what the button does.
 */
class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val closeView = ImageView(context).apply {
        setImageResource(DrawableRes.common_title_close)
    }

    init {
        val size = (resources.displayMetrics.density * 44).toInt()
        addView(closeView, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setCloseListener(listener: () -> Unit) {
        closeView.setOnClickListener { listener() }
    }
}
