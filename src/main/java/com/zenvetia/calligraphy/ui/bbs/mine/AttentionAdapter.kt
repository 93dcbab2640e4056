/*
 * Binds follow-list rows. Each row is inflated from its view binding and filled by
 * AttentionHolder. Taps on the avatar, the follow button and the whole row go to the optional
 * listener with that row's item.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.HFRecyclerViewAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemMyAttentionBinding

class AttentionAdapter : HFRecyclerViewAdapter<AttentionBean, AttentionHolder>() {

    var listener: AttentionItemListener? = null

    override fun onBindViewHolder(holder: AttentionHolder, position: Int) {
        holder.bind(getItem(position))
        // The lambdas read listener at tap time, so a listener set after binding still gets
        // clicks, and with none set taps do nothing. Each lambda fetches the item by the position
        // captured during this bind.
        holder.binding.ivAvatar.setOnClickListener {
            listener?.onAvatarClick(getItem(position))
        }
        holder.binding.llAttention.setOnClickListener {
            listener?.onFollowClick(getItem(position))
        }
        holder.itemView.setOnClickListener {
            listener?.onItemClick(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttentionHolder {
        val binding = ItemMyAttentionBinding.inflate(LayoutInflaterUtils.getInflater(parent), parent, false)
        return AttentionHolder(binding)
    }

    fun setItemListener(listener: AttentionItemListener?) {
        this.listener = listener
    }

}
