package com.zenvetia.dailystudy.learn.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list that scrolls itself a few pixels every frame while polling is on, for a row
 * of avatars that drifts past.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (polling) {
                scrollBy(STEP_PX, 0)
                postDelayed(this, DELAY_MS)
            }
        }
    }

    fun startAutoPoll() {
        if (polling) stopAutoPoll()
        polling = true
        postDelayed(pollTask, DELAY_MS)
    }

    fun stopAutoPoll() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stopAutoPoll()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STEP_PX = 2
        private const val DELAY_MS = 16L
        private const val AVATAR_OFFSET_DP = 8

        /** How far neighbouring avatars overlap, in pixels. */
        @JvmStatic
        fun avatarOffset(): Int =
            (AVATAR_OFFSET_DP * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    }
}
