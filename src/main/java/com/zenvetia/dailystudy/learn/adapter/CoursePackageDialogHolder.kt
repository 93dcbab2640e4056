/*
 * Fills a course package row with the class name and fixed type and status labels, and marks it
 * selected when it equals the selected order.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ItemCoursePackageSelectedBinding
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity

class CoursePackageDialogHolder(parent: ViewGroup, private val binding: ItemCoursePackageSelectedBinding = ItemCoursePackageSelectedBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root) {
    fun bind(courseOrder: ValidOrderEntity, selectedOrder: ValidOrderEntity?) {
        binding.apply {
            tvClassName.text = courseOrder.className
            tvCourseType.text = "正式课"
            tvStatus.text = "进行中"
            // Selection uses ValidOrderEntity equality, and a null selectedOrder leaves every row
            // unselected. The background and check icon always change together because they test
            // the same condition.
            root.background = if (selectedOrder == courseOrder) itemView.context.getDrawable(R.drawable.bg_course_package_selected) else itemView.context.getDrawable(
                    R.drawable.bg_course_package_unselected)
            ivSelected.visibility = if (selectedOrder == courseOrder) View.VISIBLE else View.GONE
        }
    }
}
