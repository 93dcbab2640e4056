package com.zenvetia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that loads more as it scrolls: the RecyclerView it holds (refreshableView) and a scroll
 * callback given the first visible row, the rows visible, all rows and the scroll distance.
 */
class PullToRefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val refreshableView = RecyclerView(context)

    init {
        addView(refreshableView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnScrollCallback(callback: (RecyclerView, Int, Int, Int, Int) -> Unit) {
        refreshableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = manager.findFirstVisibleItemPosition()
                val visible = manager.findLastVisibleItemPosition() - first + 1
                callback(recyclerView, first, visible, manager.itemCount, dy)
            }
        })
    }
}
