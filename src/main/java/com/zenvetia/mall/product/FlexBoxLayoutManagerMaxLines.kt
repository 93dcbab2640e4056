package com.zenvetia.mall.product

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that lays out at most the given number of lines. The capped lines don't
 * scroll, and a touch on them is the touch of the row they sit in (the list's parent): a
 * RecyclerView takes every touch on it, scrolling or not.
 */
class FlexBoxLayoutManagerMaxLines(context: Context) : FlexboxLayoutManager(context) {
    fun setMaxLines(maxLines: Int) {
        maxLine = maxLines
    }

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.setOnTouchListener { list, event ->
            val inRow = MotionEvent.obtain(event).apply { offsetLocation(list.left.toFloat(), list.top.toFloat()) }
            (list.parent as View).onTouchEvent(inRow).also { inRow.recycle() }
        }
    }
}
