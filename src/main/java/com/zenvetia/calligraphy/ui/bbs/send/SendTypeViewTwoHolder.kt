/*
 * Holds a row with two SendType cells, first and second, each showing an icon and a label. create
 * inflates the layout without attaching it, so RecyclerView adds it itself.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ItemChooseSendTwoTypeBinding

class SendTypeViewTwoHolder(val binding: ItemChooseSendTwoTypeBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * item fills the first cell and itemTwo the second; both must be given.
     */
    fun bind(item: SendType, itemTwo: SendType) {
        binding.first.ivType.setImageResource(item.getImgRes())
        binding.first.tvType.setText(item.getContent())
        binding.second.ivType.setImageResource(itemTwo.getImgRes())
        binding.second.tvType.setText(itemTwo.getContent())
    }
    companion object {
        fun create(parent: ViewGroup): SendTypeViewTwoHolder {
            val binding = ItemChooseSendTwoTypeBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SendTypeViewTwoHolder(binding)
        }
    }
}
