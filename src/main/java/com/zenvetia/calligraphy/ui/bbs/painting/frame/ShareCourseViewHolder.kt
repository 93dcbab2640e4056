/*
 * Fills one row of the homework target list from a ShareCourseInfoBean; the static bind lets other
 * code fill the same layout without this holder.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.module.bbs.databinding.ItemImageShareworkBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A lesson the picture can be handed in to: course, chapter and teacher, the live time and whether
 * homework was handed in.
 */
open class ShareCourseViewHolder(val binding: ItemImageShareworkBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Open so a subclass can add to the row; by default it only runs the shared static bind.
     */
    open fun bind(item: ShareCourseInfoBean) {
        bind(binding, item)
    }

    companion object {
        fun bind(binding: ItemImageShareworkBinding, item: ShareCourseInfoBean) {
            // The short course name wins; the full name shows only when the short one is null.
            binding.tvTitle.text = item.courseShortName ?: item.courseName
            // Nulls are dropped before joining with two spaces, so a lesson with only a teacher
            // shows just the teacher's name.
            binding.tvDesc.text = listOfNotNull(item.chapterName, item.lecturerName).joinToString("  ")
            // liveStartTime is taken as epoch milliseconds and printed in the device's locale and
            // time zone; with no start time the field is blank.
            binding.tvContent.text = item.liveStartTime?.let {
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it))
            } ?: ""
            // Only a status of exactly 1 reads as handed in; null or any other value reads as not
            // handed in.
            binding.tvStatus.text = if (item.submitStatus == 1) "已提交" else "未提交"
        }
    }
}
