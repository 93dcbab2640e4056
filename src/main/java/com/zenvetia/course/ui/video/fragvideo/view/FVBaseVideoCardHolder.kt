package com.zenvetia.course.ui.video.fragvideo.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A card of the short-video list; each kind of card shows an entry and reports taps to the
 * listener.
 */
abstract class FVBaseVideoCardHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(entity: T?, listener: FragVideoCardAdapter.CardActionListener?, position: Int)
}
