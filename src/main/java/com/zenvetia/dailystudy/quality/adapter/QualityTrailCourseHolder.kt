/*
 * Shows trial-course cards in a two-column grid whose adapter is attached once in init and reused
 * for every bind.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.QualityCourseTrailHolderBinding
import com.zenvetia.dailystudy.quality.entity.QTrailCourseItemBean

class QualityTrailCourseHolder(
    private val parent: ViewGroup,
    private val mViewBinding: QualityCourseTrailHolderBinding = QualityCourseTrailHolderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(mViewBinding.root) {
    private val adapter = QTrailCourseAdapter()

    init {
        mViewBinding.trailCourseRv.isNestedScrollingEnabled = false
        mViewBinding.trailCourseRv.layoutManager = GridLayoutManager(parent.context, 2)
        mViewBinding.trailCourseRv.adapter = adapter
    }

    /**
     * Only the items are replaced here. Unlike QualityAdvancedCourseHolder, this method does not
     * call notifyDataSetChanged itself.
     */
    fun bindCourses(entity: List<QTrailCourseItemBean>) {
        adapter.setItems(entity)
    }
}
