/*
 * Binds each GiftMessageEntity of a fixed list to a row showing its icon, name and price, and
 * hands a tap on the row to the GiftSendListener. The list is taken at construction and never
 * changes here, so the item count is always its size.
 */
package com.zenvetia.course.ui.video.fragvideo.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.course.databinding.ItemVideoGiftBinding
import com.zenvetia.course.ui.video.fragvideo.entity.GiftMessageEntity

/**
 * The gifts of VideoGiftDialog; a tapped gift is offered to the listener, which pays for it.
 */
class VideoGiftAdapter(
    private val context: Context,
    private val gifts: List<GiftMessageEntity>,
    private val listener: GiftSendListener,
) : RecyclerView.Adapter<VideoGiftAdapter.GiftHolder>() {

    interface GiftSendListener {
        fun onGiftSend(entity: GiftMessageEntity): Boolean
    }

    class GiftHolder(val binding: ItemVideoGiftBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
        GiftHolder(ItemVideoGiftBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: GiftHolder, position: Int) {
        val gift = gifts[position]
        holder.binding.ivGift.setImageURI(gift.giftIcon)
        holder.binding.tvGiftName.text = gift.giftName
        holder.binding.tvGiftPrice.text = gift.price.toString()
        /**
         * The listener gets the gift captured for this position at bind time; a recycled holder
         * gets a new click listener on each bind, so a tap never reports a stale gift.
         */
        holder.itemView.setOnClickListener { listener.onGiftSend(gift) }
    }

    override fun getItemCount(): Int = gifts.size
}
