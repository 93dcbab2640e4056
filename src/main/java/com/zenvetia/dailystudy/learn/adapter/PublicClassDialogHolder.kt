/*
 * Binds a public-class entry in a selection dialog. courseStatus sets the status text and colour,
 * and currentFlag sets the card background and the visibility of the check icon.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemCoursePackageSelectedBinding
import com.zenvetia.dailystudy.learn.entity.LearnPublicClassBean
import app.ids.DrawableRes

open class PublicClassDialogHolder(
    parent: ViewGroup,
    private val mViewBinding: ItemCoursePackageSelectedBinding = ItemCoursePackageSelectedBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {

    open fun bind(entity: LearnPublicClassBean) {
        mViewBinding.apply {
            // Inside root.apply, the view names resolve to binding properties, while background is
            // the root view's background.
            root.apply {
                tvTitle.text = entity.totalTitle
                tvSkuName.text = "${entity.skuName}公开课"
                // Each branch sets the text colour as a side effect and returns the label. Status
                // 1 shows "进行中" in #FF4C38. Any other value, including null, shows "已过期" in
                // #979EA7.
                tvStatus.text = when (entity.courseStatus) {
                    1 -> {
                        tvStatus.setTextColor(Color.parseColor("#FF4C38"))
                        "进行中"
                    }
                    else -> {
                        tvStatus.setTextColor(Color.parseColor("#979EA7"))
                        "已过期"
                    }
                }
                // Only currentFlag 1 counts as selected and uses the selected background; any
                // other value uses the unselected one.
                background = when (entity.currentFlag) {
                    1 -> itemView.context.getDrawable(DrawableRes.bg_course_package_selected)
                    else -> itemView.context.getDrawable(DrawableRes.bg_course_package_unselected)
                }
                ivSelected.visibility = when (entity.currentFlag) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }


}
