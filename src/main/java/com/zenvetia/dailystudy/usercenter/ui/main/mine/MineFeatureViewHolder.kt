/*
 * Fills one feature row from a MineFeatureItem with its title, icon, an optional tips label and an
 * optional credit count, inflating the row through the ViewHolderFactory companion.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMineFeatureBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate

class MineFeatureViewHolder(private val binding: ItemMineFeatureBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MineFeatureItem) {
        binding.title.text = data.showText
        binding.icon.setImageResource(data.resId)
        // INVISIBLE rather than GONE keeps the label's space in the layout when tips is empty.
        binding.itemLabel.visibility = if (data.tips.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.itemLabel.text = data.tips

        // A null credit hides the count but still sets its text to 0.
        binding.creditNum.visibility = data.credit?.let { View.VISIBLE } ?: View.INVISIBLE
        binding.creditNum.text = "${data.credit ?: 0}"
    }

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup) =
            MineFeatureViewHolder(
                ItemMineFeatureBinding.inflate(parent.getLayoutInflate(), parent, false)
            )
    }
}
