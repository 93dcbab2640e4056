/*
 * Shows a ClassInfo course list with an optional header view at position 0. Counts, view types and
 * real positions all shift by one while headerView is set, so setHeaderView and setCourses refresh
 * the whole list. Course rows use TrailCourseViewHolder. Taps on the holder's container view go to
 * onCourseSelected, and taps on its root view go to onCourseAction.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import live.ClassInfo

class TrailCourseAdapter : BaseRecyclerAdapter<LearnTodayLiveCourseHolder>() {

    private var courses: List<ClassInfo>? = null
    private var headerView: View? = null
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Example: a header plus three courses gives 4; no header and null courses gives 0.
     */
    override fun getDataCount(): Int {
            return if (headerView != null) {
                1 + (courses?.size ?: 0)
            } else {
                courses?.size ?: 0
            }
        }

    override fun getDataItemViewType(position: Int): Int {
        return if (headerView != null && position == 0) {
            0
        } else 1
    }

    override fun onCreateDataViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 maps to the header only while headerView exists. Otherwise a course row is
        // inflated and given a callback that refreshes one adapter position.
        return if (viewType == 0 && headerView != null) {
            LearnTodayLiveCourseHolder(headerView!!)
        } else {
            val binding = LearnLiveCourseItemBinding.inflate(LayoutInflater.from(viewGroup!!.context), viewGroup, false)
            TrailCourseViewHolder(binding) {
                notifyItemChangedAt(it)
            }
        }

    }

    override fun onBindDataViewHolder(holder: LearnTodayLiveCourseHolder?, position: Int) {
        val itemViewType = getDataItemViewType(position)
        if (itemViewType == 0) {
            return
        }
        if (courses.isNullOrEmpty()) {
            return
        }

        // With a header, adapter position 2 maps to course index 1.
        val realPosition = getRealPosition(position)

        holder?.bindCourse(courses!![realPosition], realPosition)

        // Both click lambdas capture realPosition from this bind. The dispatchers index courses
        // with it, so they rely on the list not having shrunk since the bind.
        holder?.getContainerView()?.setOnClickListener { v -> dispatchCourseSelected(realPosition, v) }

        holder?.getRootView()?.setOnClickListener { v -> dispatchCourseAction(realPosition, v) }
    }

    private fun getRealPosition(position: Int): Int {
        return if (headerView != null) position - 1 else position
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    private fun dispatchCourseAction(realPosition: Int, v: View?) {
        itemClickListener?.onCourseAction(courses!![realPosition])
    }

    private fun dispatchCourseSelected(realPosition: Int, v: View?) {
        itemClickListener?.onCourseSelected(courses!![realPosition])
    }

    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
        notifyDataSetChanged()
    }

    fun setCourses(courses: List<ClassInfo>?) {
        this.courses = courses
        notifyDataSetChanged()
    }

    private fun notifyItemChangedAt(position: Int) {
        notifyItemChanged(position)
    }

    companion object

    interface OnItemClickListener {
        fun onCourseSelected(courseId: ClassInfo)
        fun onCourseAction(courseId: ClassInfo)
    }
}
