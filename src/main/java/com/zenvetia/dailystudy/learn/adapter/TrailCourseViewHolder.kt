/*
 * Binds a ClassInfo to the live-course item layout and keeps the row's live state current.
 * bindCourse resets the status views and cancels any earlier countdown, then picks a layout by
 * liveStatus and fills the date and divider. For a not-yet-started class on the same day as
 * mSystemTime, a countdown to mLiveStartTime runs. When it finishes, it switches the row to the
 * live look and sets the entity's liveStatus to 3.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.calligraphy.base.AppConfig
import app.ids.DrawableRes
import app.ids.StringResources
import app.util.DateUtils
import live.ClassInfo

class TrailCourseViewHolder(val binding: LearnLiveCourseItemBinding, private val updateItem: (Int) -> Unit) : LearnTodayLiveCourseHolder(binding.root) {

    private var countDownTimer: LiveCountdownTimer? = null

    @SuppressLint("SetTextI18n")
    override fun bindCourse(entity: ClassInfo, position: Int) {
        if (entity.mIsWork == true) {
            binding.courseHomework.visibility = View.VISIBLE
        } else {
            binding.courseHomework.visibility = View.GONE
        }

        //标题
        val className = entity.className
        binding.courseTitle.text = className

        binding.courseLabel.visibility = View.GONE
        binding.courseNotice.visibility = View.GONE
        binding.courseSubtitle.visibility = View.GONE
        binding.courseStatus.visibility = View.GONE
        binding.liveLayout.visibility = View.GONE
        binding.courseStatus.text = ""
        binding.courseDate.text = ""
        // Holders are reused, so the previous row's timer must stop here. Otherwise its onFinish
        // would switch this row to the live look.
        countDownTimer?.cancel()
        countDownTimer = null

        //上课状态
        when (entity.liveStatus) {
            1, 2 -> {//未开始
                binding.liveLayout.visibility = View.GONE

                binding.courseStateIcon.setImageResource(DrawableRes.lock_icon)
                binding.courseStateIcon.visibility = View.VISIBLE

                // 比较这个课是否在今天
                val classTimeMillis = DateUtils.parseDateTime(entity.classTime)
                val systemTime = entity.mSystemTime ?: 0L
                val today = DateUtils.isSameDay(classTimeMillis, systemTime)
                if (today) {
                    //倒计时
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    val liveStartTime = entity.mLiveStartTime
                    // Milliseconds from mSystemTime (0 if null) to live start. A start of 10:00:00
                    // with a system time of 09:58:00 gives 120000, ticking each second. If the
                    // start has already passed, the value is zero or negative and CountDownTimer
                    // calls onFinish as soon as it starts.
                    val times = DateUtils.parseDateTime(liveStartTime) - (entity.mSystemTime ?: 0L)
                    "$className======倒计时 ： $times"
                    countDownTimer = LiveCountdownTimer(times, 1000, entity)
                    countDownTimer!!.start()
                }
            }
            3 //直播中
            -> {
                binding.courseStatus.visibility = View.VISIBLE
                binding.courseStateIcon.visibility = View.GONE
                binding.liveLayout.visibility = View.VISIBLE

                // The live animation starts about 100 ms after the live layout is made visible,
                // via a Handler on the current thread's looper.
                Handler().postDelayed({ restartLiveAnimation(this@TrailCourseViewHolder) }, 100)

                // A non-empty configured living text takes precedence over the string resource.
                val tag = AppConfig.livingText()
                if (tag.isNullOrEmpty()) {
                    binding.courseStatus.text = itemView.resources.getString(StringResources.living_text)
                } else {
                    binding.courseStatus.text = AppConfig.livingText()
                }
            }
            4, 5 //直播结束
            -> {
                binding.courseStatus.visibility = View.VISIBLE
                binding.courseStatus.text = itemView.resources.getString(StringResources.living_over_text)
                binding.courseStateIcon.setImageResource(DrawableRes.learn_play_video_btn)
                binding.courseStateIcon.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        //时间
        val classTime = entity.classTime
        if (classTime != null) {
            val time = DateUtils.parseDateTime(classTime)
            binding.courseDate.text = DateUtils.formatDayOrDate(time)
        }
        // Status text is reset to empty at the start of the bind. So the divider appears only for
        // live or ended rows that also have a class time; not-started rows never show it.
        binding.statusDivider.visibility = if ((binding.courseStatus.text.isNotEmpty()) && binding.courseDate.text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }


    }

    /**
     * Only onFinish does any work; ticks are ignored.
     */
    inner class LiveCountdownTimer(millisInFuture: Long, countDownInterval: Long, private var entity: ClassInfo) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            //更新UI
            binding.courseStatus.visibility = View.VISIBLE
            binding.courseStateIcon.visibility = View.GONE
            binding.liveLayout.visibility = View.VISIBLE

            Handler().postDelayed({ restartLiveAnimation(this@TrailCourseViewHolder) }, 100)
            val tag = AppConfig.livingText()
            if (tag.isNullOrEmpty()) {
                binding.courseStatus.text = itemView.resources.getString(StringResources.living_text)
            } else {
                binding.courseStatus.text = AppConfig.livingText()
            }

            // Updating the entity makes later binds of this item take the live branch instead of
            // starting a new countdown.
            entity.liveStatus = 3

        }
    }

    private fun restartLiveAnimation(holder: TrailCourseViewHolder) {
        holder.binding.liveAnimView.playAnimation()
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun getRootView(): View {
        // The adapter attaches its course-action listener to this view, so that action is tied to
        // the homework marker rather than the whole row.
        return binding.courseHomework
    }
}
