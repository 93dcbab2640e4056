/*
 * RecyclerView adapter for a single-choice list of ShareCourseInfoBean rows, each with a checkbox.
 * getItemViewType marks a row disabled when it is already submitted or its live start time is
 * still ahead. onCreateViewHolder turns that type into a ShareCourseDisableViewHolder, which gets
 * no checkbox state and no click handling. Clicking a normal row moves selectedPosition, redraws
 * the old and new rows, and reports the position to onItemClickListener. getPendingPosition
 * exposes the selection only while that item is still unsubmitted.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ItemImageShareworkBinding

class ImageShareWorkAdapter :
        BaseNoHeadRecyclerAdapter<ShareCourseInfoBean, ShareCourseViewHolder>() {

    private val normalViewType: Int = 0

    private val disabledViewType: Int = 1

    /**
     * A value of -1 means nothing is selected.
     */
    private var selectedPosition = -1

    /**
     *  获取当前选中位置
     */
    fun getPendingPosition(): Int {
        if (selectedPosition > -1) {
            // Example: if selected row 2 has submitStatus 1 this returns -1; with submitStatus 0
            // it returns 2.
            if (getItem(selectedPosition).submitStatus == 0) {
                return selectedPosition
            }
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // liveStartTime is compared as epoch milliseconds with the current clock, so a row with a
        // future start becomes normal only when it is bound again after that time.
        if (item.submitStatus == 1
                || (item.liveStartTime != null
                        && item.liveStartTime!! > System.currentTimeMillis())) {
            return disabledViewType
        } else {
            return normalViewType
        }
    }

    override fun onBindViewHolder(holder: ShareCourseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        // 处理不可分享项目的点击
        if (holder is ShareCourseDisableViewHolder) {
            return
        }

        holder.binding.cbItem.isChecked = (position == selectedPosition)
        holder.binding.root.setOnClickListener {
            // The position is read at click time, not captured at bind, because the row may have
            // moved since it was bound.
            val truePosition = holder.adapterPosition
            ClickGuard.guard(it)

            // 改变选中状态
            val lastSelected = selectedPosition
            // Re-clicking the selected row skips the redraw but still fires both callbacks below.
            if (lastSelected != truePosition) {
                selectedPosition = truePosition
                notifyItemChanged(truePosition)
                notifyItemChanged(lastSelected)
            }

            onItemClickListener?.onItemClick(truePosition)
            onItemClickListener?.onSelectedChanged(truePosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareCourseViewHolder {
        val binding = ItemImageShareworkBinding
                .inflate(parent.getLayoutInflate(), parent, false)
        // Both types inflate the same layout; only the holder class differs.
        return if (viewType == disabledViewType) {
            ShareCourseDisableViewHolder(binding)
        } else {
            ShareCourseViewHolder(binding)
        }
    }
}
