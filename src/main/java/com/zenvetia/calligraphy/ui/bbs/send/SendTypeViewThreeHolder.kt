package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ItemChooseSendThreeTypeBinding

/**
 * Row with three SendType entries, filled into layoutTypeOne, Two and Three in argument order.
 */
class SendTypeViewThreeHolder(val binding: ItemChooseSendThreeTypeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SendType, itemTwo: SendType, itemThree: SendType) {
        binding.layoutTypeOne.ivType.setImageResource(item.getImgRes())
        binding.layoutTypeOne.tvType.setText(item.getContent())
        binding.layoutTypeTwo.ivType.setImageResource(itemTwo.getImgRes())
        binding.layoutTypeTwo.tvType.setText(itemTwo.getContent())
        binding.layoutTypeThree.ivType.setImageResource(itemThree.getImgRes())
        binding.layoutTypeThree.tvType.setText(itemThree.getContent())
    }
    companion object {
        /**
         * Inflated without attaching; RecyclerView adds the view to the parent itself.
         */
        fun create(parent: ViewGroup): SendTypeViewThreeHolder {
            val binding = ItemChooseSendThreeTypeBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SendTypeViewThreeHolder(binding)
        }
    }
}
