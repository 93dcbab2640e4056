/*
 * Shows a list of recommended courses as cards with a tag, name, price, teacher avatars and at
 * most two course tags. A tap on a card logs a statistics event and then opens a detail screen
 * chosen by the course's itemType. setCourseList swaps the whole list and refreshes every row.
 * getDataCount and onBindDataViewHolder both read the same courseList.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.TopicRecommendCourseItemBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.RecommendCourseEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.BFCourseDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.CourseDetailActivity

/**
 * 课程推荐Adapter
 */
class RecommendCourseAdapter(
        private val context: Context
) : BaseRecyclerAdapter<RecommendCourseAdapter.ViewHolder>() {
    /**
     * Empty until setCourseList is called, and replaced as a whole each time rather than edited.
     */
    private var courseList: List<RecommendCourseEntity> = emptyList()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private fun onCourseClick(entity: RecommendCourseEntity) {
        StatisticsHelper.trackEvent("click_course_card", "discovery_financialpage", entity.itemNo.toString())
        // Only itemType "BF" opens BFCourseDetailActivity, with groupId, itemNo, imageUrl and 0.0;
        // any other type, including null, opens CourseDetailActivity with itemNo alone.
        if (entity.itemType == "BF") {
            context.startActivity(
                    BFCourseDetailActivity.newIntent(context, entity.groupId, entity.itemNo, entity.imageUrl, 0.0)
            )
        } else {
            context.startActivity(CourseDetailActivity.createIntent(context, entity.itemNo))
        }
    }

    override fun getDataCount(): Int = courseList.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(TopicRecommendCourseItemBinding.inflateWithParent(layoutInflater, parent, false))
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder is skipped without binding.
        holder?.bind(courseList[position])
    }

    fun setCourseList(courseList: List<RecommendCourseEntity>) {
        this.courseList = courseList
        // A full refresh rebinds every visible row, since the adapter does not work out which
        // items changed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: TopicRecommendCourseItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: RecommendCourseEntity) {
            binding.apply {
                tvTag.text = entity.classType
                tvCourseName.text = entity.itemName
                tvPrice.text = entity.itemPrince
                val avatars = entity.teacherInfos
                if (avatars.isNullOrEmpty()) {
                    binding.avatars.visibility = View.GONE
                } else {
                    binding.avatars.visibility = View.VISIBLE
                    // A null head image becomes an empty string, so the list keeps one entry per
                    // teacher.
                    val data = mutableListOf<String>()
                    avatars.forEach {
                        data.add(it.teacherHeadImg ?: "")
                    }
                    binding.avatars.setAvatarUrls(data)
                }
                val tags = entity.tags
                // tags is a comma-separated string; null or "" gives null and hides the tag view,
                // and "a,b,c" shows only a and b.
                val tempList = tags?.takeIf { it.isNotEmpty() }?.split(",")
                if (tempList.isNullOrEmpty()) {
                    binding.courseTags.visibility = View.GONE
                } else {
                    binding.courseTags.visibility = View.VISIBLE
                    binding.courseTags.setTags(if (tempList.size > 2) tempList.subList(0, 2) else tempList)
                }
            }
            // The listener is set again on each bind, so it always captures the entity bound last.
            binding.root.setOnClickListener {
                onCourseClick(entity)
            }
        }
    }
}
