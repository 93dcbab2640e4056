/*
 * Binds one MineMenuItem into a menu row by setting its icon and title, and shows the tips marker
 * only when tips is not empty; otherwise the marker is GONE and takes no space.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMainMineBinding

class MineFuncHolder(private val binding: ItemMainMineBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(type: MineMenuItem) {
        binding.icon.setImageResource(type.resId)
        binding.title.text = type.showText
        binding.tipsLabel.visibility = if (type.tips.isEmpty()) View.GONE else View.VISIBLE
    }
}
