/*
 * Binds chapter markers into grid rows that show a clock-style time and a thumbnail, with at most
 * one row highlighted. Tapping a row asks the presenter to seek to that chapter's time, makes that
 * row the selected one and records a click event with the course id. The selection lives only in
 * selectedPosition. Hosts can also set it from outside through setSelectedPosition, as the dialog
 * does with its initial position.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionStatistics
import app.util.AppNameProvider
import com.zenvetia.course.databinding.ItemPointVideoPositionBinding
import com.zenvetia.course.entity.TkChapterEntity
import app.ids.DrawableRes
import mvp.ChapterPresenter
import app.util.DateUtils

/**
 * 类说明: 点播播放器内打点位置列表
 *
 */
class PointVideoPositionAdapter(
    private val context: Context,
    private val chapters: List<TkChapterEntity>,
    private val presenter: ChapterPresenter,
    private val courseId: Long,
) : RecyclerView.Adapter<PointVideoPositionAdapter.PointVideoPositionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 选中项位置，-1 为无选中
     */
    private var selectedPosition = -1

    /**
     * The adapter passes itself to the holder so the holder's click handler can change the
     * selection without a separate callback.
     */
    override fun onBindViewHolder(holder: PointVideoPositionViewHolder, position: Int) {
        holder.bind(
            entity = chapters[position],
            position = position,
            isSelected = selectedPosition == position,
            context = context,
            presenter = presenter,
            adapter = this,
            courseId = courseId,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointVideoPositionViewHolder {
        return PointVideoPositionViewHolder(parent)
    }

    /**
     * 设置选中项
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every row so the old highlight clears and the new one appears. There is no
        // bounds check: a value outside 0 until chapters.size, such as -1, simply highlights no
        // row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    class PointVideoPositionViewHolder(
        parent: ViewGroup,
        private val binding: ItemPointVideoPositionBinding = ItemPointVideoPositionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            entity: TkChapterEntity,
            position: Int,
            isSelected: Boolean,
            context: Context,
            presenter: ChapterPresenter,
            adapter: PointVideoPositionAdapter,
            courseId: Long,
        ) {
            // The time string is parsed as a float and truncated to whole seconds, then scaled to
            // milliseconds. For example, "75.8" gives 75, which gives 75000 ms. A null time shows
            // 0. A non-numeric string makes toFloat throw.
            binding.itemPointVideoPositionTime.text = DateUtils.formatDurationClock((entity.time?.toFloat()?.toInt() ?: 0) * 1000L)
            if (isSelected) {
                binding.itemPointVideoPositionTimeLayout.background =
                    AppNameProvider.getDrawable(context, DrawableRes.point_video_position_bg_select)
            } else {
                binding.itemPointVideoPositionTimeLayout.background =
                    AppNameProvider.getDrawable(context, DrawableRes.point_video_position_bg_unselect)
            }
            binding.itemPointVideoPositionImage.setImageURI(entity.thumb)
            binding.itemPointVideoPositionLayout.setOnClickListener { view: View ->
                presenter.seekTo(entity.time ?: "")
                // Uses the position captured when the row was bound. Because setSelectedPosition
                // rebinds all rows, the listener is refreshed whenever the selection changes.
                adapter.setSelectedPosition(position)
                // Failures in statistics are swallowed, so a logging error cannot undo the click
                // after the seek and selection have already happened.
                try {
                    ActionStatistics.recordWithExtras(
                        "click_chapter",
                        "short_replay_page",
                        "id", courseId.toString()
                    )
                } catch (e: Throwable) {
                }
            }
        }
    }
}
