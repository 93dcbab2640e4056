package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The pulsing "live now" mark of a course row: fades in and out while shown.
 */
class LiveIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f).apply {
        duration = 600
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    /** Starts the pulse again from the beginning. */
    fun restart() {
        pulse.cancel()
        pulse.start()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
