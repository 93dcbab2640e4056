/*
 * Binds one live class to a card and runs a per-card countdown to its start time. bind first hides
 * every status view and stops any running timer. It then picks one of three states from liveStatus
 * and isUnlock: start time with a countdown, a live animation, or an ended layout. The inner
 * LiveCountdownTimer writes into the same binding on each tick. When it finishes, it switches the
 * card to the live state, marks the entity as live and broadcasts the entity's id.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.LearnTadayLiveCourseItemBigBinding
import com.zenvetia.calligraphy.base.BrandProvider
import live.ClassInfo
import app.util.DateUtils

open class LearnTodayLiveBigHolder(
    parent: ViewGroup,
    private val allowUnlock: Boolean,
    val mViewBinding: LearnTadayLiveCourseItemBigBinding = LearnTadayLiveCourseItemBigBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {

    /**
     * A holder keeps at most one timer, and a new one replaces it on each countdown bind.
     */
    private var countDownTimer: LiveCountdownTimer? = null

    open fun bind(entity: ClassInfo) {
        mViewBinding.tvLabel.text = entity.labelName
        mViewBinding.tvLabel.visibility = if (entity.labelName.isNullOrEmpty()) View.GONE else View.VISIBLE
        val brand = BrandProvider
        if (!brand.getBrandName().isNullOrEmpty()) {
            mViewBinding.tvBrandName.text = brand.getBrandName()
        }
        mViewBinding.tvClassName.text = entity.className
        mViewBinding.ivAvatar.setImageURI(entity.tAvatar)

        // Holders are recycled, so each bind hides all state views and cancels the previous item's
        // timer before choosing a state; otherwise an old timer would keep writing into
        // tvCountdown for a different class.
        mViewBinding.tvStartTime.visibility = View.GONE
        mViewBinding.tvCountdown.visibility = View.GONE
        mViewBinding.layoutLiving.visibility = View.GONE
        mViewBinding.layoutEnded.visibility = View.GONE
        countDownTimer?.cancel()
        // The countdown shows for status 1 or 2, and also for an unlocked entity when unlocking is
        // not allowed; a status outside 1 to 5 leaves all four state views hidden.
        if (entity.liveStatus == 1 || entity.liveStatus == 2 || (!allowUnlock && entity.isUnlock == true)) {
            mViewBinding.tvStartTime.visibility = View.VISIBLE
            mViewBinding.tvCountdown.visibility = View.VISIBLE
            mViewBinding.tvStartTime.text =
                DateUtils.formatHourMinuteString(entity.mLiveStartTime) + "开始"

            countDownTimer?.cancel()
            // The duration is the parsed start time minus mSystemTime. For example, a start of
            // 10:00:00 with a system time of 09:58:30 gives 90000 ms, ticking every 1000 ms. A
            // null mSystemTime subtracts nothing.
            countDownTimer =
                LiveCountdownTimer(
                    DateUtils.parseDateTime(entity.mLiveStartTime) - (entity.mSystemTime
                        ?: 0),
                    1000, entity
                )
            countDownTimer?.start()
        } else if (entity.liveStatus == 3) {
            mViewBinding.layoutLiving.visibility = View.VISIBLE
            // The animation starts 100 ms after its layout is made visible.
            Handler().postDelayed({ mViewBinding.livingAnimView.playAnimation() }, 100)
        } else if (entity.liveStatus == 4 || entity.liveStatus == 5) {
            mViewBinding.layoutEnded.visibility = View.VISIBLE
        }
    }

    /**
     * Declared inner so the timer can reach the holder's mViewBinding and itemView.
     */
    inner class LiveCountdownTimer(millisInFuture: Long, countDownInterval: Long, private var entity: ClassInfo) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            mViewBinding.tvStartTime.visibility = View.GONE
            mViewBinding.tvCountdown.visibility = View.GONE
            mViewBinding.layoutLiving.visibility = View.VISIBLE
            Handler().postDelayed({ mViewBinding.livingAnimView.playAnimation() }, 100)
            // Changing the entity itself means a later rebind of the same item shows the live
            // layout instead of starting a new countdown.
            entity.isUnlock = false
            entity.liveStatus = 3
            val intent = Intent("com.freestudy.app.ACTION_VIDEO_CHANGE_STATUS")
            // The entity id is sent under the "bundleData" extra.
            intent.putExtra("bundleData", entity.mId)
            itemView.context.sendBroadcast(intent)
        }

        override fun onTick(millisUntilFinished: Long) {
            mViewBinding.tvCountdown.text = DateUtils.formatMillisAsClock(millisUntilFinished)
        }

    }
}
