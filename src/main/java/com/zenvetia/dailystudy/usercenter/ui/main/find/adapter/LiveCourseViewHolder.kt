/*
 * Renders one live-class entry into a free-course row, deciding which status text, indicators,
 * countdown and action-button style to show from the entry's liveStatus. bindCourse first resets
 * every view that a status branch may change to a default, then turns on only what the matching
 * branch needs, so a recycled row keeps nothing from the entry it showed before. When the
 * countdown to classTime runs out, the holder's adapterPosition at that moment is passed to
 * updateItem.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources
import app.util.DateUtils
import app.util.DateUtils2
import com.zenvetia.appblogic.databinding.FreeCourseItemBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.dailystudy.learn.adapter.LearnTodayLiveCourseHolder
import live.ClassInfo

/**
 * Binds one ClassInfo into a free-course row. updateItem gets the holder's adapter position when
 * the countdown finishes.
 */
class LiveCourseViewHolder(
    private val binding: FreeCourseItemBinding,
    val updateItem: (Int) -> Unit
) : LearnTodayLiveCourseHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    override fun bindCourse(entity: ClassInfo, position: Int) {
        // The homework button shows only when mIsWork is true; null counts as false.
        binding.homeworkBtn.isVisible = entity.mIsWork ?: false
        binding.avatar.setImageURI(entity.tAvatar ?: "")
        binding.teacherName.text = entity.tName
        binding.coursePic.setImageURI(entity.coursePic ?: "")
        // The cover picture hides once the course is unlocked; a null isUnlock counts as locked,
        // so the picture stays visible.
        binding.coursePic.isVisible = !(entity.isUnlock ?: false)
        binding.className.text = entity.className
        binding.classTime.text =
            "上课时间：" + DateUtils2.formatMonthDay(entity.classTime)
        // These defaults must run before the when block, because each branch only switches views
        // on or restyles them and never restores them.
        binding.countdownView.isVisible = false
        binding.statusText.isVisible = false
        binding.actionButton.isVisible = true
        binding.actionButton.setBackgroundResource(DrawableRes.living_button_bg)
        binding.liveIndicator.isVisible = false
        binding.replayIndicator.isVisible = false
        binding.actionText.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.white))
        binding.unlockedTag.isVisible = false

        // A liveStatus outside 1 to 5, or null, matches no branch and leaves the row with only the
        // defaults above.
        when (entity.liveStatus) {
            1, 2 -> {
                binding.countdownView.isVisible = true
                // This is the time left until classTime; a class time already past gives zero or
                // less, so the countdown view shows but no countdown starts.
                val duration = DateUtils.millisUntil(entity.classTime)
                if (duration > 0) {
                    binding.countdownView.startCountDown(duration) {
                        // adapterPosition is read when the countdown finishes rather than at bind
                        // time, so it reflects any moves made since binding.
                        updateItem(adapterPosition)
                    }
                }

                // An unlocked course swaps the action button for the unlocked tag; otherwise the
                // button text depends on isRemind, where null counts as not reminded.
                if (entity.isUnlock == true) {
                    binding.actionButton.isVisible = false
                    binding.unlockedTag.isVisible = true
                } else {
                    if (entity.isRemind == true) {
                        binding.actionButton.setBackgroundResource(DrawableRes.remind_button_bg)
                        binding.actionText.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ColorRes.color_value_999999
                            )
                        )
                        binding.actionText.text =
                            binding.root.context.getString(StringResources.remind_text)
                    } else {
                        binding.actionText.text =
                            binding.root.context.getString(StringResources.no_remind_text)
                    }
                }
            }

            3 -> {
                binding.statusText.isVisible = true
                // A non-empty AppConfig.slogan replaces the default status text here and also the
                // action text below.
                if (!AppConfig.slogan.isNullOrEmpty()) {
                    binding.statusText.text = AppConfig.slogan
                } else {
                    binding.statusText.text =
                        binding.root.context.getString(StringResources.living_text)
                }
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.color_value_ff4c38
                    )
                )
                binding.liveIndicator.isVisible = true
                // The no-argument Handler posts to the current thread's Looper, so the live
                // indicator restarts 100 ms after binding.
                Handler().postDelayed({
                    binding.liveIndicator.restart()
                }, 100)
                if (!AppConfig.slogan.isNullOrEmpty()) {
                    binding.actionText.text = "去上课"
                } else {
                    binding.actionText.text =
                        binding.root.context.getString(StringResources.enter_live_text)
                }

            }

            4, 5 -> {
                binding.statusText.isVisible = true
                binding.statusText.text =
                    binding.root.context.getString(StringResources.living_over_text)
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.color_value_999999
                    )
                )
                binding.replayIndicator.isVisible = true
                binding.actionText.text =
                    binding.root.context.getString(StringResources.replay_text)
            }
        }
    }

    /**
     * The base class gets the homework button as its root view, while the whole row is returned by
     * getContainerView.
     */
    override fun getRootView(): View = binding.homeworkBtn

    override fun getContainerView(): View = binding.root
}
