/*
 * Binds a short-video entity to a card that is not the selected one, showing a title, a formatted
 * duration and a click that reports the row position.
 */
package com.zenvetia.course.ui.video.fragvideo.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.DateUtils
import com.zenvetia.course.databinding.ItemFvOtherVideoCardBinding
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity

open class FVOtherVideoCardHolder(
    parent: ViewGroup,
    val binding: ItemFvOtherVideoCardBinding = ItemFvOtherVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : FVBaseVideoCardHolder<FragShortVideoEntity>(binding.root) {


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                                 override                                               ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun bind(entity: FragShortVideoEntity?, listener: FragVideoCardAdapter.CardActionListener?, position: Int) {
        // A null entity leaves the card as it was, including any earlier click listener.
        entity ?: return
        itemView.let {
            if (entity.type == "normal") {
                binding.title.text = "未拆分知识点"
            } else {
                // Entities of any other type show the name of the first knowledge node after the
                // fixed prefix.
                binding.title.text = "知识点:" + entity.knowledgeNodeList?.get(0)?.knowledgeNodeName
            }
            // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
            binding.theLength.text = DateUtils.formatElapsed(entity.duration * 1000)
            it.setOnClickListener {
                // The position reported is the one captured at bind time.
                listener?.onItemClick(position)
            }
        }
    }

}
