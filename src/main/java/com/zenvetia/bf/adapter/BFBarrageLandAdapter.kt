/*
 * RecyclerView adapter that shows barrage items as single lines in the form name：content. Items
 * are only appended, and each append refreshes the whole list. The view holder styles the name
 * part and the content part with separate size and colour spans.
 */
package com.zenvetia.bf.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import barrage.BarrageItem
import com.zenvetia.bf.databinding.BfItemBarrageLandBinding
import com.zenvetia.core.utils.DensityUtils
import app.ids.ColorRes

class BFBarrageLandAdapter : RecyclerView.Adapter<BFBarrageLandAdapter.VH>() {
    /**
     * Append-only backing list; nothing here removes or clears items.
     */
    private var items: ArrayList<BarrageItem> = ArrayList()

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
        // The listener is reset on every bind, so it reports the position this holder was last
        // bound to.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(barrages: List<BarrageItem>?) {
        // Null or empty input is ignored without a refresh.
        if (null == barrages || barrages.isEmpty()) return
        items.addAll(barrages)
        notifyDataSetChanged()
    }

    fun addItem(barrage: BarrageItem?) {
        if (null == barrage) return
        items.add(barrage)
        notifyDataSetChanged()
    }

    class VH(
        parent: ViewGroup,
        val mViewBinding: BfItemBarrageLandBinding = BfItemBarrageLandBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(mViewBinding.root) {
        fun bind(barrage: BarrageItem?) {
            if (null == barrage) return
            // The full-width colon separator sits right after the name, so the name part is
            // name.length + 1 characters long.
            val content: String = barrage.name + "：" + barrage.content
            val spannable = SpannableString(content)
            val nameSize = AbsoluteSizeSpan(
                DensityUtils.dpToPx(
                    itemView.context, 12F
                )
            )
            // Worked example: name "Ann" and content "hi" give "Ann：hi" (6 chars). The name span
            // covers 0..4, including the colon, and the content span covers 4..6.
            spannable.setSpan(nameSize, 0, barrage.name.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    itemView.resources.getColor(
                        ColorRes.color_value_989AA6
                    )
                ),
                0,
                barrage.name.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Content text uses 14dp against 12dp for the name, and both sizes are converted with
            // dpToPx.
            val textSize = AbsoluteSizeSpan(
                DensityUtils.dpToPx(
                    itemView.context, 14F
                )
            )
            spannable.setSpan(
                textSize,
                barrage.name.length + 1,
                barrage.name.length + barrage.content.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(
                    itemView.resources.getColor(
                        ColorRes.color_value_ffffff
                    )
                ),
                barrage.name.length + 1,
                barrage.name.length + barrage.content.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.barrageText.text = spannable
        }
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    private var listener: OnItemClickListener? = null

}
