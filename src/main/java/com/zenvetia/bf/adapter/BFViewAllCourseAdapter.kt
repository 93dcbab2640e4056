/*
 * RecyclerView adapter for a course list in which the first and last rows show extra edge views.
 * The adapter passes each row its position and the last index, and the holder picks which of the
 * two edge views to show.
 */
package com.zenvetia.bf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bf.databinding.BfItemViewAllFreeCourseBinding
import com.zenvetia.bf.entity.BFViewAllCourseEntity

class BFViewAllCourseAdapter : RecyclerView.Adapter<BFViewAllCourseAdapter.ViewAllCourseHolder>() {

    private val courseList = arrayListOf<BFViewAllCourseEntity>()
    override fun onBindViewHolder(holder: ViewAllCourseHolder, position: Int) {
        holder.bind(position, courseList.size - 1, courseList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAllCourseHolder {
        return ViewAllCourseHolder(parent)
    }

    fun setCourses(list: MutableList<BFViewAllCourseEntity>) {
        // An empty list is ignored, so the rows already shown stay in place.
        if (list.isNotEmpty()) {
            this.courseList.clear()
            this.courseList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return courseList.size
    }

    class ViewAllCourseHolder(
        parent: ViewGroup,
        private val mViewBinding: BfItemViewAllFreeCourseBinding = BfItemViewAllFreeCourseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(mViewBinding.root) {
        fun bind(position: Int, lastIndex: Int, entity: BFViewAllCourseEntity?) {
            mViewBinding.indexText.text = entity?.index
            mViewBinding.courseNameText.text = entity?.courseName
            mViewBinding.dataText.text = entity?.data
            // Every branch sets both views, because a recycled holder may still carry the previous
            // row's visibility. With one item, position 0 is also lastIndex and the first branch
            // wins: firstView is shown and lastView is hidden.
            when {
                position == 0 -> {
                    mViewBinding.firstView.visibility = View.VISIBLE
                    mViewBinding.lastView.visibility = View.GONE
                }

                // With three items lastIndex is 2, so only row 2 shows lastView.
                position == lastIndex -> {
                    mViewBinding.lastView.visibility = View.VISIBLE
                    mViewBinding.firstView.visibility = View.GONE
                }

                else -> {
                    mViewBinding.firstView.visibility = View.GONE
                    mViewBinding.lastView.visibility = View.GONE
                }
            }

        }

    }
}
