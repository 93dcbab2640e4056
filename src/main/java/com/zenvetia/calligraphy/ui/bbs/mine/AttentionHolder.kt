/*
 * Fills one follow-list row from an AttentionBean: the nickname, the avatar, and a follow button
 * whose background, label, text colour and icon depend on attentionStatus.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.ItemMyAttentionBinding
import app.ids.DrawableRes

class AttentionHolder(val binding : ItemMyAttentionBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item : AttentionBean) {
        with(binding){
            tvNickName.text = item.nickName
            ivAvatar.setImageURI(item.avatar)
            // Statuses 0 and 2 get identical styling: attention background, white text, icon
            // shown. Statuses 1 and 3 differ only in their label: already-attention background,
            // grey text, icon hidden.
            when (item.attentionStatus) {
                0 -> {
                    // 关注
                    llAttention.visibility = View.VISIBLE
                    llAttention.setBackgroundResource(DrawableRes.bg_button_attention)
                    tvAttention.text = "关注"
                    tvAttention.setTextColor(Color.WHITE)
                    ivAttention.visibility = View.VISIBLE
                }
                1 -> {
                    // 已关注
                    llAttention.visibility = View.VISIBLE
                    llAttention.setBackgroundResource(DrawableRes.bg_button_already_attention)
                    tvAttention.text = "已关注"
                    tvAttention.setTextColor(Color.parseColor("#666666"))
                    ivAttention.visibility = View.GONE
                }
                2 -> {
                    // 关注
                    llAttention.visibility = View.VISIBLE
                    llAttention.setBackgroundResource(DrawableRes.bg_button_attention)
                    tvAttention.text = "关注"
                    tvAttention.setTextColor(Color.WHITE)
                    ivAttention.visibility = View.VISIBLE
                }
                3 -> {
                    // 互相关注
                    llAttention.visibility = View.VISIBLE
                    llAttention.setBackgroundResource(DrawableRes.bg_button_already_attention)
                    tvAttention.text = "互相关注"
                    tvAttention.setTextColor(Color.parseColor("#666666"))
                    ivAttention.visibility = View.GONE
                }
                // Only the container is hidden here, and the inner views keep their last values;
                // every visible branch sets the container back to VISIBLE. A status outside 0 to 4
                // matches no branch and touches none of these views, so a recycled holder keeps
                // its previous item's button.
                4 -> {
                    llAttention.visibility = View.GONE
                }
            }
        }
    }
}
