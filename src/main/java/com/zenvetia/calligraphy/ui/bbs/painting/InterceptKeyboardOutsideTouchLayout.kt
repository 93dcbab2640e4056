package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A FrameLayout that asks its owner, for each touch, whether to keep the touch from its children
 * (the painting info dialog takes a tap outside the comment box to close the keyboard).
 */
class InterceptKeyboardOutsideTouchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCheckIntercept {
        fun onCheckIntercept(event: MotionEvent?): Boolean
    }

    private var checkIntercept: OnCheckIntercept? = null

    fun setOnCheckIntercept(listener: OnCheckIntercept?) {
        checkIntercept = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return checkIntercept?.onCheckIntercept(ev) == true || super.onInterceptTouchEvent(ev)
    }
}
