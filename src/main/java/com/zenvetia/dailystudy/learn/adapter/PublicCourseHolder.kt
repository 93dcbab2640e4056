/*
 * Renders a public course as a plain video row in the shared live-course item layout. The binding
 * is inflated without attaching to the parent. bind hides every badge, live and status element,
 * then fills only the title, the play icon and the duration line.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.dailystudy.learn.entity.PublicCourseBean

open class PublicCourseHolder(parent: ViewGroup, val mViewBinding: LearnLiveCourseItemBinding = LearnLiveCourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(mViewBinding.root) {

    open fun bind(entity: PublicCourseBean) {
        mViewBinding.courseBadge.visibility = View.GONE
        mViewBinding.courseSubtitle.visibility = View.GONE
        mViewBinding.courseTitle.text = entity.title
        mViewBinding.liveLayout.visibility = View.GONE
        mViewBinding.courseStatus.visibility = View.GONE
        mViewBinding.courseStateIcon.visibility = View.VISIBLE
        mViewBinding.courseStateIcon.setImageResource(DrawableRes.learn_play_video_btn)
        mViewBinding.courseDate.text = "时长：" + entity.videoTimeStr
        // courseStatus is hidden a few lines above, so this always yields GONE. The divider shows
        // only when status and date are both visible.
        mViewBinding.statusDivider.visibility = if (mViewBinding.courseStatus.visibility == View.VISIBLE && mViewBinding.courseDate.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
