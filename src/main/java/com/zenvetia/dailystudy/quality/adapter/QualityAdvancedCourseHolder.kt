/*
 * Shows the advanced-course section as a two-column grid nested inside the outer course list.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.QualityCourseAdvancedHolderBinding
import com.zenvetia.dailystudy.quality.entity.QAdvanceCourseItemBean

class QualityAdvancedCourseHolder(
    private val parent: ViewGroup,
    private val mViewBinding: QualityCourseAdvancedHolderBinding = QualityCourseAdvancedHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(mViewBinding.root) {
    /**
     * Each call makes a fresh layout manager and QAdvancedCourseAdapter, so nothing from an
     * earlier bind is reused. Turning off nested scrolling leaves scrolling to the outer list, and
     * the explicit notifyDataSetChanged refreshes the new adapter after its items are set.
     */
    fun bindCourses(entity: List<QAdvanceCourseItemBean>) {
        mViewBinding.recyclerView.isNestedScrollingEnabled = false
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(parent.context, 2)
        val adapter = QAdvancedCourseAdapter()
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItems(entity)
        adapter.notifyDataSetChanged()
    }
}
