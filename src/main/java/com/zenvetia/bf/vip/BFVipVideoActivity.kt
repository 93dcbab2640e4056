/*
 * Limits a course video to a free preview window. The view shows the limit, and each playback
 * position from the player's view model is checked against courseEntity.limitedTime. Once playback
 * passes that point, the player is seeked back to the limit and paused. A BfVipWarnDialog then
 * opens, and its submit action sends a "callBuyVIP" event to RN and closes this activity.
 */
package com.zenvetia.bf.vip

import android.view.View
import app.ids.StringResources as BfStrings
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.core.rn.EventWrap
import rnevent.RnEventSender
import app.util.DateUtils

/**
 * @desc BF会员视频
 */
@Route(path = "/bf/BFVipVideoActivity")
class BFVipVideoActivity : BFFreeCourseVideoActivity() {

    private var warnDialog: BfVipWarnDialog? = null

    private fun showLimitedTimeDialog(it: Long?) {
        // Position updates keep arriving while the dialog is up, so this stops a second dialog
        // from stacking on the first.
        if (warnDialog?.isAdded == true) return
        // limitedTime is in seconds and positions are in milliseconds. For example, limitedTime
        // 300 gives a 300000 ms threshold: 300001 opens the dialog, while 300000 or null does
        // nothing.
        if (it == null || it <= courseEntity.limitedTime * 1000L) return
        control.seekToVideo((courseEntity.limitedTime * 1000L).toInt())
        control.pause()

        warnDialog = BfVipWarnDialog()
        warnDialog?.setOnSubmitCallback(BuyVipCallback(this@BFVipVideoActivity))
        warnDialog?.show(supportFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the base teardown and stores a progress of 0.0 for this video.
        fragmentVideoModel.saveProgress(0.0, courseEntity.videoId)
    }

    override fun initViews() {
        super.initViews()

        viewBinding.limitedTimeText.visibility = View.VISIBLE
        viewBinding.limitedTimeText.text = resources.getString(BfStrings.bf_video_limited_time_str, DateUtils.formatMinutes(courseEntity.limitedTime * 1000L))

        control.viewModel.currentPosition().observe(this@BFVipVideoActivity) {
            showLimitedTimeDialog(it)
        }
    }

    /**
     * The activity reference is captured so that the dialog's submit can close it.
     */
    private class BuyVipCallback(private val activity: BFVipVideoActivity) : () -> Unit {
        override fun invoke() {
            // 通知RN购买会员，并关闭当前页面
            RnEventSender.sendEvent(event = EventWrap("callBuyVIP", "{}"))
            activity.closeActivity()
        }
    }
}
