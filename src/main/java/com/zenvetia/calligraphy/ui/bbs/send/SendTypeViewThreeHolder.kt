/*
 * Holds a row with three SendType cells named first, second and third. Each cell has the same icon
 * and label views as the single-type row. create inflates the layout without attaching it to the
 * parent, so RecyclerView can add it.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ItemChooseSendThreeTypeBinding

class SendTypeViewThreeHolder(val binding: ItemChooseSendThreeTypeBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The arguments fill the first, second and third cells in that order; all three are required,
     * so this row suits groups of exactly three types.
     */
    fun bind(item: SendType, itemTwo: SendType, itemThree: SendType) {
        binding.first.ivType.setImageResource(item.getImgRes())
        binding.first.tvType.setText(item.getContent())
        binding.second.ivType.setImageResource(itemTwo.getImgRes())
        binding.second.tvType.setText(itemTwo.getContent())
        binding.third.ivType.setImageResource(itemThree.getImgRes())
        binding.third.tvType.setText(itemThree.getContent())
    }
    companion object {
        fun create(parent: ViewGroup): SendTypeViewThreeHolder {
            val binding = ItemChooseSendThreeTypeBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SendTypeViewThreeHolder(binding)
        }
    }
}
