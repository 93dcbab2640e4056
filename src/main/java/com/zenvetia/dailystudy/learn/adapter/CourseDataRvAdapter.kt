/*
 * Lists course data rows and supplies each holder with the item, the paths of all image items and
 * the current round id.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.dailystudy.learn.entity.CourseDataEntity

class CourseDataRvAdapter(mContext: Context) :
        RecyclerView.Adapter<CourseDataHolder>() {

    private var entities: List<CourseDataEntity>? = null
    private var roundId: Int? = 0

    private fun getEntity(position: Int): CourseDataEntity {
        return entities!![position]
    }

    fun updateData(entities: List<CourseDataEntity>?, roundId: Int?) {
        // Null or empty input is ignored, which keeps the previous rows and round id.
        if (entities?.isNotEmpty() == true) {
            this.roundId = roundId
            this.entities = entities
            notifyDataSetChanged()
        }
    }

    fun getFilePaths(): List<String>? {
        // This is recomputed on every bind. A null path of an image item becomes an empty string,
        // so the list keeps one entry per image item.
        return entities?.filter { it.fileType == 0 }?.map { it.filePath ?: "" }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDataHolder {
        return CourseDataHolder(parent)
    }

    override fun onBindViewHolder(holder: CourseDataHolder, position: Int) {
        holder.bind(getEntity(position), getFilePaths(), roundId)
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }
}
