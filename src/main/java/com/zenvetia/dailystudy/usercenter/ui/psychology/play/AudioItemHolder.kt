/*
 * Shows one audio entry as a list row with its title, its one-based position and its duration, and
 * switches the row between a highlighted playing look and a grey paused look. The adapter calls
 * bind and then exactly one of showPlaying or showPaused for each row it binds.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.MuseDetailItemBinding
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList
import java.util.Formatter

/**
 * The binding is inflated from the parent's context without attaching, which RecyclerView needs
 * because it adds the row itself.
 */
class AudioItemHolder(
    parent: ViewGroup,
    private val binding: MuseDetailItemBinding = MuseDetailItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(entity: MuseDetailList, position: Int) {
        binding.tvTitle.run {
            text = entity.title
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }

        binding.tvNumber.run {
            text = "${position + 1}"
        }

        binding.tvDuration.run {
            // Duration is treated as seconds and scaled to milliseconds, and a null duration shows
            // as "00:00".
            text = formatTime(ms = (entity.duration ?: 0) * 1000)
        }
    }

    // Formats milliseconds as total minutes and seconds ("mm:ss").
    fun formatTime(ms: Int): String {
        val seconds: Int = ms % 60000 / 1000
        val minutes: Int = ms / 60000 % 60

        // Hours fold back into the minute field, so 3725000 ms gives seconds 5, minutes 2 and
        // hours 1, which prints "62:05".
        val hours: Int = ms / 60000 / 60;
        return Formatter().format("%02d:%02d", hours * 60 + minutes, seconds).toString()
    }

    fun showPaused() {
        binding.tvTitle.setTextColor(Color.parseColor("#333333"))
        binding.tvNumber.setTextColor(Color.parseColor("#D3D3D3"))
        binding.ivPlayState.setImageResource(DrawableRes.muse_detail_list_pause_icon)
    }

    fun showPlaying() {
        binding.tvTitle.setTextColor(Color.parseColor("#FD8B28"))
        binding.tvNumber.setTextColor(Color.parseColor("#FFCB9D"))
        binding.ivPlayState.setImageResource(DrawableRes.muse__detail_list_play_icon)
    }
}
