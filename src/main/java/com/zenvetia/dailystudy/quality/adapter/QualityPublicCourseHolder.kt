/*
 * Shows the public-course section as a two-column grid whose QPublicCourseAdapter is created and
 * attached once per holder, then reused on every bind. bindCourses pushes the list into that
 * adapter, hands a copy to VideoListHolder, and installs a click handler that receives a course
 * id. That handler sends guests to the login screen, and sends logged-in users to the course
 * detail route with course type 5 before recording a click event.
 */
package com.zenvetia.dailystudy.quality.adapter

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.router.LoginNavigator
import app.util.AccountUtils

import com.zenvetia.appblogic.databinding.QualityCoursePublicHolderBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.entity.QPublicCourseItemBean
import com.zenvetia.dailystudy.quality.video.VideoListHolder

class QualityPublicCourseHolder(
    val parent: ViewGroup,
    private val mViewBinding: QualityCoursePublicHolderBinding = QualityCoursePublicHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(mViewBinding.root) {
    /**
     * There is one adapter per holder, created together with it and wired to the grid in init.
     */
    private val adapter = QPublicCourseAdapter()

    init {
        mViewBinding.recyclerView.isNestedScrollingEnabled = false
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(parent.context, 2)
        mViewBinding.recyclerView.adapter = adapter
    }

    fun bindCourses(entity: List<QPublicCourseItemBean>) {
        adapter.setItems(entity)
        // toMutableList builds a new list, so VideoListHolder gets a copy rather than the list the
        // adapter was given.
        VideoListHolder.setVideoList(entity.toMutableList() as ArrayList<QPublicCourseItemBean>)
        // The handler is set again on every bind. The id is turned into a string for both the
        // route argument and the tracking event.
        adapter.setOnItemClickListener { id ->
            // 公开课点击事件跳详情
            if (!AccountUtils.isLoggedIn(itemView.context)) {
                LoginNavigator.openLogin(itemView.context)
            } else {
                ARouter.getInstance()
                    .build("/mall/PublicCourseDetailActivity")
                    .withString("courseId", id.toString())
                    .withInt("courseType", 5)
                    .navigation(parent.context)

                StatisticsHelper.trackEvent(
                    "click_short_video_card",
                    "course_center_page",
                    id.toString()
                )
            }
        }
    }
}
