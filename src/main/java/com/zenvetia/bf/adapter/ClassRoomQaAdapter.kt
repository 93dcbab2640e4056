/*
 * Lists question records using one row type. Each row shows the author, the question and, when the
 * record has replies, the first of them. The constructor copies the given list, and setData
 * replaces its contents and redraws everything.
 */
package com.zenvetia.bf.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.bf.entity.RecordItemEntity

/** The questions asked in a video, each with its first answer when there is one; a tap opens the question. */
class ClassRoomQaAdapter(
    records: List<RecordItemEntity>,
    private val onItemClick: (RecordItemEntity) -> Unit
) : RecyclerView.Adapter<ClassRoomQaAdapter.Holder>() {
    private val items = ArrayList(records)

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(ViewIds.record_author)
        val content: TextView = view.findViewById(ViewIds.record_content)
        val reply: TextView = view.findViewById(ViewIds.record_reply)
    }

    fun setData(list: List<RecordItemEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.bf_item_class_room_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = items[position]
        holder.author.text = record.nickName.orEmpty()
        holder.content.text = record.content.orEmpty()
        // A null or empty replyList gives null here, which hides the reply line.
        val answer = record.replyList?.firstOrNull()
        holder.reply.visibility = if (answer == null) android.view.View.GONE else android.view.View.VISIBLE
        // Joined with a full-width colon, so nickname A and content B show as A：B, and a missing
        // nickname leaves just ：B. Cleared when there is no answer so a recycled row keeps no old
        // reply.
        holder.reply.text = answer?.let { "${it.replyNickName.orEmpty()}：${it.replyContent.orEmpty()}" } ?: ""
        holder.itemView.setOnClickListener { onItemClick(record) }
    }

    override fun getItemCount(): Int = items.size
}
