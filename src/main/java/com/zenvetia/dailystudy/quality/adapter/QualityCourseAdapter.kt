/*
 * Drives the quality-course page with one row per entry in the entity's tabs list, where each
 * tab's type decides which section holder is created. Every holder is then fed the matching course
 * list from that same entity. setCourseEntity replaces the whole entity and redraws all rows, so
 * the row count, the view types and the section lists always come from one snapshot.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.dailystudy.quality.entity.AllQualityCourseEntity

class QualityCourseAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts as an empty entity, so the adapter shows no rows until setCourseEntity is
     * called, assuming a fresh entity has no tabs.
     */
    private var courseEntity: AllQualityCourseEntity = AllQualityCourseEntity()
    fun setCourseEntity(value: AllQualityCourseEntity) {
        courseEntity = value
        notifyDataSetChanged()
    }

    /**
     * When tabs is null the list shows zero rows.
     */
    override fun getItemCount(): Int = courseEntity.tabs?.size ?: 0

    // Out-of-range positions and missing tabs fall back to the default view type 3
    override fun getItemViewType(position: Int): Int {
        return if (position in 0 until itemCount) {
            courseEntity.tabs?.get(position)?.type ?: 3
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null course list is replaced by an empty ArrayList, so every section holder always
        // receives a list. DefaultHolder rows are not bound at all.
        when (holder) {
            is QualityTrailCourseHolder -> holder.bindCourses(
                courseEntity.baseExperienceCourseInfoList ?: ArrayList()
            )

            is QualityPublicCourseHolder -> holder.bindCourses(
                courseEntity.basePublicCourseInfoList ?: ArrayList()
            )

            is QualityAdvancedCourseHolder -> holder.bindCourses(
                courseEntity.baseAdvancedCourseInfoList ?: ArrayList()
            )

            else -> {

            }
        }
    }

    /**
     * Types 0, 1 and 2 map to the trial, public and advanced sections. Type 3, and any other
     * value, gets a DefaultHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> QualityTrailCourseHolder(parent)
            1 -> QualityPublicCourseHolder(parent)
            2 -> QualityAdvancedCourseHolder(parent)
            else -> DefaultHolder(parent)
        }
    }

    companion object
}
