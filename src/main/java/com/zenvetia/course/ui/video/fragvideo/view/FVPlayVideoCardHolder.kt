/*
 * Binds the selected short-video card, which has a play/pause button besides the title and
 * duration. The holder keeps its own play state and the last bound position. bind resets to
 * playing only when the position changes, and each button tap flips the state, swaps the icon and
 * tells the listener to play or pause. A tap elsewhere on the card reports a card click.
 */
package com.zenvetia.course.ui.video.fragvideo.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.DateUtils
import com.zenvetia.course.databinding.ItemFvPlayVideoCardBinding
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity
import app.ids.DrawableRes

class FVPlayVideoCardHolder(
    parent: ViewGroup,
    val binding: ItemFvPlayVideoCardBinding = ItemFvPlayVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : FVBaseVideoCardHolder<FragShortVideoEntity>(binding.root) {

    /**
     * Starts as playing, so the first tap pauses. The state lives in the holder, so a newly
     * created holder, and a bind to another row, is back to playing.
     */
    private var isPlaying = true
    /**
     * -1 matches no adapter position, so the first bind always resets the play state and icon.
     */
    private var boundPosition = -1


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                                 view & action                                          ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun handleCollectorClick(listener: FragVideoCardAdapter.CardActionListener?, view: View) {
        // The icon shows the action the next tap takes: pause while playing, play while paused.
        isPlaying = !isPlaying
        if (isPlaying) {
            binding.collectorBtn.setImageResource(DrawableRes.pause_btn)
            listener?.onPlay()
        } else {
            binding.collectorBtn.setImageResource(DrawableRes.play_btn)
            listener?.onPause()
        }
    }

    private fun handleItemClick(listener: FragVideoCardAdapter.CardActionListener?, view: View) {
        // Passes no position; the adapter gives this card type only to the selected row.
        listener?.onCardClick()
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                                 override                                               ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun bind(entity: FragShortVideoEntity?, listener: FragVideoCardAdapter.CardActionListener?, position: Int) {
        entity ?: return
        itemView.let {
            if (entity.type == "normal") {
                binding.title.text = "未拆分知识点"
            } else {
                binding.title.text = "知识点:" + entity.knowledgeNodeList?.get(0)?.knowledgeNodeName
            }
            binding.theLength.text = DateUtils.formatElapsed(entity.duration * 1000)

            // Rebinding the same row, for example after notifyDataSetChanged, keeps a paused state
            // and its play icon.
            if (position != boundPosition) {
                isPlaying = true
                binding.collectorBtn.setImageResource(DrawableRes.pause_btn)
            }
            boundPosition = position

            // The listeners are set again on every bind so they hold the current listener.
            binding.collectorBtn.setOnClickListener {
                handleCollectorClick(listener, it)
            }
            it.setOnClickListener {
                handleItemClick(listener, it)
            }
        }
    }

}
