/*
 * Binds quiz papers into rows for a video quiz dialog, coloured for portrait or landscape
 * playback. onBindViewHolder hands each item and the orientation flag to the view holder and
 * attaches a click listener that reports the paper to the optional onItemClick callback. The
 * orientation is fixed when the adapter is constructed.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.course.databinding.ItemDialogQuizzesPBinding
import com.zenvetia.course.entity.QuizzesPaperEntity
import app.ids.ColorRes
import app.ids.StringResources

class VideoQuizzNewAdapter(mContext: Context, private var isPortrait: Boolean, private val onItemClick: ((QuizzesPaperEntity) -> Unit)?) : BaseNoHeadRecyclerAdapter<QuizzesPaperEntity, VideoQuizzNewAdapter.VideoQuizzViewHolder>() {

    override fun onBindViewHolder(holder: VideoQuizzViewHolder, position: Int) {
        holder.bind(getItem(position), isPortrait)
        // The listener captures the bind-time position, so it reports whatever item sits at that
        // index when tapped; a null onItemClick makes taps do nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(getItem(position)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoQuizzViewHolder(parent)

    open class VideoQuizzViewHolder(parent: ViewGroup, val mViewBinding: ItemDialogQuizzesPBinding = ItemDialogQuizzesPBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(mViewBinding.root) {
        // A null item sets nothing, so the row keeps the text and colours from its previous
        // binding.
        open fun bind(item: QuizzesPaperEntity?, isPortrait: Boolean) {
            if (item != null) {
                mViewBinding.itemQuizzTitle.text = item.paperName
                mViewBinding.itemQuizzTitle.setTextColor(ContextCompat.getColor(itemView.context,
                        (if (isPortrait) ColorRes.color_value_333333 else ColorRes.color_value_ffffff)))
                // Papers with status COMPLETE or MARKING show the finished text (grey in portrait,
                // white in landscape); any other status, including null, shows the start text in
                // the accent colour.
                if ("COMPLETE" == item.quizzesPaperStatusCode || "MARKING" == item.quizzesPaperStatusCode) {
                    mViewBinding.itemQuizzStatus.setText(StringResources.dialog_quizz_finish_text)
                    mViewBinding.itemQuizzStatus.setTextColor(ContextCompat.getColor(itemView.context,
                            (if (isPortrait) ColorRes.color_value_999999 else ColorRes.color_value_ffffff)))
                } else {
                    mViewBinding.itemQuizzStatus.setText(StringResources.dialog_quizz_start_text)
                    mViewBinding.itemQuizzStatus.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_ff7767))
                }
            }
        }
    }
}
