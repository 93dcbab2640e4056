/*
 * Fills one video row with its play count, duration and title, each taken straight from the bound
 * item.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallMoreDetailBinding
import com.zenvetia.dailystudy.usercenter.entity.MallLiCaiVideoBean

class MallMoreViewHolder(private val binding: ItemMallMoreDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MallLiCaiVideoBean) {
        // A null playCount shows as 0, so the row never prints "null".
        binding.playCountText.text = "${item.playCount ?: 0}次播放"
        binding.durationText.text = item.playDuration
        binding.titleText.text = item.title
    }
}
