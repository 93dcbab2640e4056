/*
 * Forwards RecyclerView drag and swipe gestures to an OnItemTouchListener as adapter positions.
 * Grid and staggered-grid layouts allow dragging in all four directions with no swipe, while any
 * other layout allows vertical drag and horizontal swipe. Long-press drag is turned off, so a drag
 * starts only when ItemTouchHelper.startDrag is called.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemTouchCallBack(private val onItemTouchListener: OnItemTouchListener) : ItemTouchHelper.Callback() {
    /**
     * The boolean from onItemMoved is returned to ItemTouchHelper, where true means the move was
     * applied.
     */
    interface OnItemTouchListener {
        //上下拖动监听
        fun onItemMoved(from: Int, target: Int): Boolean

        //滑动删除监听
        fun onItemSwiped(position: Int)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        if ((recyclerView.layoutManager is GridLayoutManager) || (recyclerView.layoutManager is StaggeredGridLayoutManager)) {
            return makeMovementFlags(
                ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN or
                        ItemTouchHelper.START or
                        ItemTouchHelper.END  // 九宫格，上下左右都能拖动
                ,
                0
            )
        } else {
            return makeMovementFlags(
                ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN  // 线性RecyclerView上下能拖动
                ,
                ItemTouchHelper.START or
                        ItemTouchHelper.END // 向左或向右轻扫可删除Item
            )
        }
    }

    //拖动时回调
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while adapter updates are pending;
        // both positions are passed to the listener unchanged.
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        return onItemTouchListener.onItemMoved(fromPos, toPos)
    }

    //侧滑删除时回调
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The swipe direction is ignored, so START and END swipes both report the same position to
        // the listener.
        onItemTouchListener.onItemSwiped(viewHolder.adapterPosition)
    }

    /*
        开始拖动或滑动
        即:手指按住Item的时候，dragflags = UP DOWN 个十六进制的数
        如果手指松开了，dragflgas = 0, 这个函数还是会调用，因为RecyclerView处于孩子交互
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the default behaviour runs here; nothing extra happens when an item is picked up or
        // released.
        super.onSelectedChanged(viewHolder, actionState)
        //手指松开时会调用
    }

    /*
        拖动或滑动完成
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Calls the default, which resets the view's translation and elevation after the gesture
        // ends.
        super.clearView(recyclerView, viewHolder)
    }
}
