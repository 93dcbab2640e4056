/*
 * Binds one live-course row from a LivePlay item: bind picks the status text, play icon or lock
 * animation from the live room status, and sets visibility and a StateCodes tag on the data, task
 * and download controls. The adapter's click listeners read those tags before they forward a
 * click. For a locked course that starts later the same day, bind starts a LiveCountDownTimer that
 * switches the row to the lock animation when it ends. Because holders are reused, bind cancels
 * any earlier timer each time it runs.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes
import app.ids.DrawableRes
import app.util.DateUtils
import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.core.bean.DownloadStatus
import com.zenvetia.dailystudy.learn.entity.LivePlay
import live.ClassInfo
import uistate.StateCodes

open class LearnLiveCourseHolder(val mViewBinding: LearnLiveCourseItemBinding) :
    RecyclerView.ViewHolder(mViewBinding.root) {

    /**
     * Timer for the item currently bound. It is kept here so the next bind can cancel it.
     */
    var countDownTimer: LiveCountDownTimer? = null

    open fun bind(entity: LivePlay, position: Int) {
        mViewBinding.courseName.text = entity.courseName

        //锁动画隐藏
        mViewBinding.lockAnimLayout.visibility = View.GONE

        // Reset on every bind because the status-3 branch and the timer's onFinish hide these
        // views, and a recycled holder would otherwise keep them hidden.
        mViewBinding.courseStatus.visibility = View.VISIBLE
        mViewBinding.playIcon.visibility = View.VISIBLE

        // A timer left over from the previous item would otherwise fire onFinish on this reused
        // row.
        countDownTimer?.cancel()
        countDownTimer = null

        when {
            // The locked flag wins over every room status. The countdown runs only when the live
            // start and the item's system time fall on the same day.
            entity.liveRoomStatus?.roomStatus == 1 || entity.locked == true -> {
                mViewBinding.courseStatus.text = DateUtils.formatHourMinuteString(entity.courseStartDate)

                mViewBinding.playIcon.setImageResource(DrawableRes.learn_paly_video_lock_btn)
                if (DateUtils.isSameDay(
                        DateUtils.parseDateTime(entity.mLiveStartTime),
                        entity.mSystemTime ?: 0
                    )
                ) {
                    countDownTimer?.cancel()
                    // Measured against the item's system time, not the device clock; a null system
                    // time counts as 0. If the start has already passed, the value is zero or
                    // negative, and CountDownTimer then calls onFinish straight from start().
                    val timeMillis =
                        DateUtils.parseDateTime(entity.mLiveStartTime) - (entity.mSystemTime ?: 0)
                    entity.courseName.toString() + "======倒计时 ： $timeMillis"

                    countDownTimer =
                        LiveCountDownTimer(
                            timeMillis,
                            1000L,
                            entity
                        )
                    countDownTimer?.start()
                }
            }
            entity.liveRoomStatus?.roomStatus == 2 -> {
                mViewBinding.courseStatus.text = DateUtils.formatHourMinuteString(entity.courseStartDate)
                mViewBinding.playIcon.setImageResource(DrawableRes.learn_play_video_normal_btn)
            }
            entity.liveRoomStatus?.roomStatus == 3 -> {
                mViewBinding.courseStatus.visibility = View.GONE
                mViewBinding.playIcon.visibility = View.GONE
                mViewBinding.lockAnimLayout.visibility = View.VISIBLE
                // The animation starts 100 ms after its layout is made visible.
                Handler().postDelayed({
                    mViewBinding.lockAnim.playAnimation()
                }, 100)
            }
            entity.liveRoomStatus?.roomStatus == 4 -> {
                // finishTime is scaled by 60 before it is compared with playSeconds. For example,
                // finishTime 30 gives 1800, so 1200 played seconds shows "未完成" and 1800 shows
                // "已完成". A null finishTime gives 0, so even 0 played seconds shows "已完成".
                val needTime = (entity.finishTime ?: 0) * 60
                mViewBinding.courseStatus.text = when {
                    entity.playSeconds == null -> "未开始"
                    entity.playSeconds == 0 -> if (needTime == 0) "已完成" else "未完成"
                    entity.playSeconds!! >= needTime -> "已完成"
                    else -> "未完成"
                }
                mViewBinding.playIcon.setImageResource(DrawableRes.learn_play_video_btn)
            }
            entity.liveRoomStatus?.roomStatus == 5 -> {
                mViewBinding.courseStatus.text = DateUtils.formatHourMinuteString(entity.courseStartDate)
                mViewBinding.playIcon.setImageResource(DrawableRes.learn_play_video_normal_btn)
            }
        }
        // A null status is passed as 0, the DownloadStatus constant whose ordinal is 0.
        updateDownloadStatus(entity.videoDownloadStatus ?: 0)

        // 上次学习
        mViewBinding.lastStudyTag.visibility =
            if (entity.lastStudyRecord == true) View.VISIBLE else View.GONE
        // Here and below, the adapter's listeners forward a click only when the view carries its
        // active tag.
        with(mViewBinding.courseData) {
            when (entity.isData) {
                1 -> {
                    tag = StateCodes.courseDataActive
                    visibility = View.VISIBLE
                }
                else -> {
                    tag = StateCodes.controlInactive
                    visibility = View.GONE
                }
            }
        }

        with(mViewBinding.courseTask) {
            when (entity.taskType) {
                0 -> {
                    tag = StateCodes.controlInactive
                    visibility = View.GONE
                }
                else -> {
                    tag = StateCodes.courseTaskActive
                    visibility = View.VISIBLE
                }
            }
        }

        //下载状态，未逾期、未冻结且状态为4时可见
        with(mViewBinding.downloadStatus) {
            // A null flag counts as overdue or frozen, so the download control shows only when
            // both flags are false and the room status is 4.
            if ((entity.overDue != false) || (entity.freezing != false)) {
                tag = StateCodes.controlInactive
                visibility = View.GONE
            } else {
                if (entity.liveRoomStatus?.roomStatus == 4) {
                    tag = StateCodes.downloadActive
                    visibility = View.VISIBLE
                } else {
                    tag = StateCodes.controlInactive
                    visibility = View.GONE
                }
            }
        }
        //设置日期
        mViewBinding.courseDate.text = ""
        // The date was cleared just above, so a row whose item has no start date does not keep the
        // previous item's date.
        entity.courseStartDate?.let {
            mViewBinding.courseDate.text = DateUtils.formatDayOrDate(DateUtils.parseDateTime(it))
        }
        // The divider shows only when both status and date have text, so it stays hidden when the
        // start date is null.
        mViewBinding.divider.visibility =
            if (mViewBinding.courseStatus.text.isNotEmpty() && mViewBinding.courseDate.text.isNotEmpty()) View.VISIBLE else View.GONE
    }


    /**
     * It does nothing on each tick; only onFinish acts. Being inner, it changes the enclosing
     * holder's views and writes the locked state back into the item it was created with.
     */
    inner class LiveCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val entity: ClassInfo
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            mViewBinding.courseStatus.visibility = View.GONE
            mViewBinding.playIcon.visibility = View.GONE
            mViewBinding.lockAnimLayout.visibility = View.VISIBLE
            Handler().postDelayed({
                mViewBinding.lockAnim.playAnimation()
            }, 100)
            entity.isUnlock = false
            entity.liveStatus = 3
        }
    }

    /**
     * The status is compared with DownloadStatus ordinals. The colour is reset first and only the
     * waiting and downloading states override it. A value that matches no branch changes only the
     * colour.
     */
    fun updateDownloadStatus(status: Int) {
        val context = this.itemView

        mViewBinding.downloadStatus.setTextColor(context.resources.getColor(ColorRes._666666))

        if (status == DownloadStatus.WAIT_DOWN.ordinal) {
            mViewBinding.downloadStatus.text = "等待"
            val drawable = context.resources.getDrawable(DrawableRes.learn_download_status_wait_ic)
            mViewBinding.downloadStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            mViewBinding.downloadStatus.setTextColor(context.resources.getColor(ColorRes.learn_wait_down))
        } else if (status == DownloadStatus.FINISH_DOWN.ordinal) {
            mViewBinding.downloadStatus.text = "已下载"
            mViewBinding.downloadStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else if (status == DownloadStatus.ON_DOWN.ordinal) {
            mViewBinding.downloadStatus.text = "下载中..."
            mViewBinding.downloadStatus.setTextColor(context.resources.getColor(ColorRes.learn_on_down))
            mViewBinding.downloadStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else if (status == DownloadStatus.PAUSE_DOWN.ordinal) {
            mViewBinding.downloadStatus.text = "继续"
            val drawable = context.resources.getDrawable(DrawableRes.learn_download_status_again_ic)
            mViewBinding.downloadStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else if (status == DownloadStatus.CAN_DOWNLOAD.ordinal || status == DownloadStatus.DOWN_ERROR.ordinal) {
            mViewBinding.downloadStatus.text = "下载"
            mViewBinding.downloadStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

}
