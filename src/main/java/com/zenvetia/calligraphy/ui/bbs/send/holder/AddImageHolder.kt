/*
 * View holder that wraps the inflated add-image item layout and adds no behaviour of its own.
 */
package com.zenvetia.calligraphy.ui.bbs.send.holder

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.module.bbs.databinding.ItemSendPostImgAddBinding

class AddImageHolder(binding: ItemSendPostImgAddBinding) : RecyclerView.ViewHolder(binding.root)
