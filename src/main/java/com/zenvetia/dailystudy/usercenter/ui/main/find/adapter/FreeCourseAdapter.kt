/*
 * Shows free live courses, with an optional header row at position 0. While headerView is set,
 * getDataCount, getDataItemViewType and getDataPosition all shift by one, so a course index is its
 * layout position minus one. The header gets view type 0 and is wrapped in a holder that is never
 * bound. Course rows use LiveCourseViewHolder, which receives markItemChanged so a row can ask for
 * its own redraw. setHeaderView and setCourses each refresh the whole list.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FreeCourseItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.learn.adapter.LearnTodayLiveCourseHolder
import live.ClassInfo

class FreeCourseAdapter :
    BaseRecyclerAdapter<LearnTodayLiveCourseHolder>() {

    private var itemClickListener: FreeCourseAdapter.ItemClickListener? = null
    private var headerView: View? = null

    private var courses: List<ClassInfo> = listOf()

    override fun getDataCount(): Int {
        // Example: three courses plus a header give a count of 4.
        return if (headerView != null) {
            courses.size + 1
        } else {
            courses.size
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        return if (headerView != null && position == 0) 0 else 1
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The header is wrapped only while headerView is still set; otherwise a course row is
        // inflated.
        return if (viewType == 0 && headerView != null) {
            LearnTodayLiveCourseHolder(headerView!!)
        } else {
            LiveCourseViewHolder(
                FreeCourseItemBinding.inflate(
                    LayoutInflater.from(
                        parent!!.context
                    ), parent, false
                ), ::markItemChanged
            )
        }
    }

    override fun onBindDataViewHolder(
        holder: LearnTodayLiveCourseHolder?,
        position: Int
    ) {
        // The header row has no course data, so binding is skipped.
        if (this.getItemViewType(position) == 0) {
            return
        }
        // The index comes from the holder's layoutPosition, not from the position argument; with a
        // header, layout position 2 maps to courses[1].
        val p = getDataPosition(holder)
        holder?.bindCourse(courses[p], p)

        holder?.getContainerView()?.setOnClickListener {
            itemClickListener?.onItemClick(courses[p])
        }
        // A plain click on the root view is reported as onItemLongClick, while clicks on the
        // container view go to onItemClick.
        holder?.getRootView()?.setOnClickListener {
            itemClickListener?.onItemLongClick(courses[p])
        }
    }

    private fun getDataPosition(holder: RecyclerView.ViewHolder?): Int {
        // A null holder counts as layout position 0.
        val p = holder?.layoutPosition ?: 0
        return if (headerView != null) p - 1 else p
    }

    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
        notifyDataSetChanged()
    }

    fun setItemClickListener(onItemClickListener: ItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    fun setCourses(courses: List<ClassInfo>) {
        this.courses = courses
        notifyDataSetChanged()
    }

    /**
     * Given to course holders so they can refresh a single row by its adapter position.
     */
    private fun markItemChanged(position: Int) {
        notifyItemChanged(position)
    }

    companion object

    interface ItemClickListener {
        fun onItemClick(courseInfo: ClassInfo)
        fun onItemLongClick(courseInfo: ClassInfo)
    }
}
