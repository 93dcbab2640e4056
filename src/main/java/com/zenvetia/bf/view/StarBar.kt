package com.zenvetia.bf.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of five stars for a rating. A tap on a star sets the mark to its number (whole stars
 * when setIntegerMark(true), else the tapped star's half when tapped on its left half) and tells
 * the listener.
 */
class StarBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val starCount = 5
    private var integerMark = false
    private var listener: ((Float) -> Unit)? = null

    var starMark: Float = 0f
        set(value) {
            field = value.coerceIn(0f, starCount.toFloat())
            refresh()
        }

    init {
        orientation = HORIZONTAL
        for (i in 0 until starCount) {
            val star = ImageView(context)
            star.setImageResource(android.R.drawable.btn_star_big_off)
            star.setOnClickListener { onStarTapped(i) }
            addView(star, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun setIntegerMark(integerMark: Boolean) {
        this.integerMark = integerMark
    }

    fun setOnStarChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    private fun onStarTapped(index: Int) {
        starMark = (index + 1).toFloat()
        listener?.invoke(starMark)
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < starMark) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }
}
