/*
 * Holds one row of the course list. bind fills the text, and callers then pick either the idle
 * look through applyLockState or the highlighted look through showPlaying.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.MuseDetailItemBinding
import app.ids.DrawableRes
import app.storage.UserInfoCache
import app.util.DateUtils

/**
 * skuId is used only by the VIP check in applyLockState. The default binding is inflated against
 * parent without being attached to it.
 */
class MuseDetailHolder(
    private var skuId: Int,
    parent: ViewGroup,
    private val binding: MuseDetailItemBinding = MuseDetailItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MuseDetailList, index: Int) {
        binding.titleText.text = data.title
        // Positions are shown 1-based, so index 0 displays "1".
        binding.indexText.text = (index + 1).toString()
        // A null duration is formatted as 0.
        binding.durationText.text = DateUtils.formatHourMinute(data.duration ?: 0)
    }

    /**
     * Resets the colours and hides the indicator so a recycled row that was playing is cleared.
     * The pause icon shows when shouldLock is true or VIP is active, and the lock icon shows
     * otherwise.
     */
    fun applyLockState(shouldLock: Boolean) {
        binding.titleText.setTextColor(Color.parseColor("#333333"))
        binding.indexText.setTextColor(Color.parseColor("#D3D3D3"))
        if (shouldLock || UserInfoCache.hasActiveVip(skuId)) {
            binding.stateIcon.setImageResource(DrawableRes.muse_detail_list_pause_icon)
        } else {
            binding.stateIcon.setImageResource(DrawableRes.muse_detail_list_lock_icon)
        }
        binding.playingIndicator.visibility = View.GONE
    }

    /**
     * Sets the highlight colours and the play icon, and shows the playing indicator that
     * applyLockState hides.
     */
    fun showPlaying() {
        binding.titleText.setTextColor(Color.parseColor("#FD8B28"))
        binding.indexText.setTextColor(Color.parseColor("#FFCB9D"))
        binding.stateIcon.setImageResource(DrawableRes.muse__detail_list_play_icon)
        binding.playingIndicator.visibility = View.VISIBLE
    }
}
