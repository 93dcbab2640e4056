/*
 * Lists note records under an optional single header view. headerCount, which is 0 or 1, shifts
 * every position: getItemCount adds it, getItemViewType treats positions below it as the header,
 * and onBindViewHolder subtracts it to index items. setData and addHeaderView both redraw the
 * whole list.
 */
package com.zenvetia.bf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.bf.entity.RecordItemEntity

/**
 * The classroom notes of a video, under an optional header (the notes count); a tap on a note
 * opens it.
 */
class ClassRoomNotesAdapter(
    records: List<RecordItemEntity>,
    private val onItemClick: (RecordItemEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy of the constructor's list, so later changes to the caller's list show only after
     * setData.
     */
    private val items = ArrayList(records)
    private var header: View? = null

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(ViewIds.record_author)
        val content: TextView = view.findViewById(ViewIds.record_content)
    }

    fun addHeaderView(view: View) {
        header = view
        notifyDataSetChanged()
    }

    fun setData(list: List<RecordItemEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    private val headerCount get() = if (header == null) 0 else 1

    override fun getItemViewType(position: Int): Int = if (position < headerCount) TYPE_HEADER else TYPE_RECORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            (header!!.parent as? ViewGroup)?.removeView(header)
            HeaderHolder(header!!)
        } else {
            RecordHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.bf_item_class_room_record, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RecordHolder) return
        // With a header, position 3 reads items[2]; without one, it reads items[3].
        val record = items[position - headerCount]
        holder.author.text = record.nickName.orEmpty()
        holder.content.text = record.content.orEmpty()
        // The listener is set on every bind so a recycled row opens the record it now shows.
        holder.itemView.setOnClickListener { onItemClick(record) }
    }

    override fun getItemCount(): Int = items.size + headerCount

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_RECORD = 1
    }
}
