/*
 * Lists note courses in a RecyclerView and shows a single placeholder row when there are none.
 * Assigning items replaces the list and rebinds every row. getItemCount and getItemViewType pick
 * between the normal and empty types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Each note row puts the sku name with a rounded background in front of
 * the course name, and a tap opens CourseNoteListActivity for that note.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.base.RoundBackgroundSpan
import com.zenvetia.calligraphy.ui.bbs.note.CourseNoteListActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.ListEmptyViewHolder
import com.zenvetia.module.bbs.databinding.AdapterNoteCourseBinding
import app.ids.DrawableRes

class NoteCourseAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * 999 and 1000 only need to differ from each other, since they are compared only inside this
     * adapter.
     */
    private val normalViewType: Int = 999
    private val emptyViewType = normalViewType + 1
    /**
     * Every assignment, even of the same list, triggers a full notifyDataSetChanged.
     */
    var items: List<NoteCourseDataObject> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // Reserves one row for the placeholder: 0 items gives a count of 1, and 3 items give 3.
        return if (items.isNotEmpty()) items.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on the position.
        return if (items.isNotEmpty())
            normalViewType
        else
            emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses the binding by holder class; the empty holder gets fixed placeholder text.
        if (holder is ListEmptyViewHolder) {
            holder.bind("暂无笔记")
        } else if (holder is ViewHolder) {
            // Indexing is valid because normal holders exist only while items is non-empty.
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType) {
            ListEmptyViewHolder.factory.create(inflater, parent)
        } else
            ViewHolder(AdapterNoteCourseBinding.inflate(inflater, parent, false))

    }

    inner class ViewHolder(private val binding: AdapterNoteCourseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(note: NoteCourseDataObject) {
            binding.note = note
            binding.content.text = SpannableStringBuilder().apply {
                // A null or empty skuName adds no tag, leaving only the course name.
                if (!note.skuName.isNullOrEmpty()) {
                    append(note.skuName)
                    // The span runs from 0 to the sku name's length, so only that prefix gets the
                    // rounded background.
                    setSpan(RoundBackgroundSpan(context, Color.WHITE, DrawableRes.adapter_note_course_bcg_sku
                            , 10f, 7f, 7f, 3f, 0f, 0f, 5f, 0f, 0f, 0f, 15f), 0, note.skuName!!.length, 256)
                }
                // The course name follows the sku name directly, with no separator.
                append(note.courseName)
            }

            // Set again on each bind, replacing the old listener, so a tap always uses the note
            // currently bound.
            binding.root.setOnClickListener {
                context.startActivity(CourseNoteListActivity.newIntent(context, note))
            }
        }
    }
}
