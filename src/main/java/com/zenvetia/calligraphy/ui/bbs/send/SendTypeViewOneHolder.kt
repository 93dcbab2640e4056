/*
 * Holds a row that shows one SendType as an icon with a label. create inflates the item layout
 * with the parent as the layout context but does not attach it, leaving RecyclerView to add the
 * view.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ItemChooseSendOneTypeBinding

class SendTypeViewOneHolder(val binding: ItemChooseSendOneTypeBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Fills the icon from getImgRes and the label from getContent; other state in the view is left
     * untouched.
     */
    fun bind(item: SendType) {
        binding.ivType.setImageResource(item.getImgRes())
        binding.tvType.setText(item.getContent())

    }
    companion object {
        fun create(parent: ViewGroup): SendTypeViewOneHolder {
            val binding = ItemChooseSendOneTypeBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SendTypeViewOneHolder(binding)
        }
    }
}
