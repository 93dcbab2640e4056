/*
 * Binds one trial class entry in a class-picker list. It shows the class and SKU names and an
 * expired or ongoing status. The row is marked as selected when its classId equals the classId of
 * the passed selection.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.ItemCoursePackageSelectedBinding
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean

open class TrailClassDialogHolder(parent: ViewGroup, private val mViewBinding: ItemCoursePackageSelectedBinding = ItemCoursePackageSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(mViewBinding.root) {

    open fun bind(entity: LearnTrailClassBean, trailClass: LearnTrailClassBean?) {
        mViewBinding.classTitle.text = entity.className
        mViewBinding.skuTitle.text = entity.skuName + "体验课"
        // Only expired == 1 counts as expired; any other value gets the ongoing label and the
        // second color.
        mViewBinding.classStatus.text = if (entity.expired == 1) {
            "已过期"
        } else {
            "进行中"
        }
        mViewBinding.classStatus.setTextColor(if (entity.expired == 1) {
            Color.parseColor("#979EA7")
        } else {
            Color.parseColor("#FF4C38")
        })
        // With a null selection, the safe call yields null, so no row is highlighted unless its
        // own classId is null. The background and selectedMark use the same test and must stay in
        // step.
        mViewBinding.root.background = if (trailClass?.classId == entity.classId) {
            itemView.context.getDrawable(DrawableRes.bg_course_package_selected)
        } else {
            itemView.context.getDrawable(DrawableRes.bg_course_package_unselected)
        }
        mViewBinding.selectedMark.visibility = if (trailClass?.classId == entity.classId) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
