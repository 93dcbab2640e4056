package com.zenvetia.core.ui.customView.pickerViewWheel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import slot.BaseSlotAdapter
import wheel.WheelScrollListener

/**
 * A wheel of items that shows its current item (the adapter's view of it) under a centre
 * drawable. scroll(items, time) turns it by that many items, wrapping round when cyclic, and tells
 * the scrolling listeners when it starts and, time milliseconds later, when it stops; the turning
 * itself is not animated.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var adapter: BaseSlotAdapter? = null
    private val scrollingListeners = ArrayList<WheelScrollListener>()
    private var itemView: View? = null

    var isCyclic: Boolean = false

    var currentItem: Int = 0
        set(value) {
            val count = adapter?.getCount() ?: 0
            field = when {
                count == 0 -> 0
                isCyclic -> ((value % count) + count) % count
                else -> value.coerceIn(0, count - 1)
            }
            showCurrentItem()
        }

    fun setViewAdapter(adapter: BaseSlotAdapter?) {
        this.adapter = adapter
        showCurrentItem()
    }

    fun setCenterDrawable(resId: Int) {
        foreground = ContextCompat.getDrawable(context, resId)
    }

    fun addScrollingListener(listener: WheelScrollListener) {
        scrollingListeners.add(listener)
    }

    fun removeScrollingListener(listener: WheelScrollListener) {
        scrollingListeners.remove(listener)
    }

    fun scroll(itemsToScroll: Int, time: Int) {
        scrollingListeners.toList().forEach { it.onScrollingStarted(this) }
        currentItem += itemsToScroll
        postDelayed({ scrollingListeners.toList().forEach { it.onScrollingFinished(this) } }, time.toLong())
    }

    private fun showCurrentItem() {
        val adapter = adapter ?: return
        if (adapter.getCount() == 0) return
        val view = adapter.getView(currentItem, itemView, this)
        if (view !== itemView) {
            removeAllViews()
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            itemView = view
        }
    }
}
