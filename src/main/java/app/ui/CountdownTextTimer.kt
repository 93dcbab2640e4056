/*
 * A CountDownTimer that writes the remaining time into a TextView, drawing each of the six digits
 * with its own CountdownSpan. Every tick posts a UI update to the view's message queue, formatting
 * the remaining milliseconds and rebuilding the spanned text. On finish it posts an all-zero
 * display and then calls the optional listener. The listener is called directly, so it runs before
 * the posted zero display is applied.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import app.util.DateUtils

/**
 * 带数字倒计时效果的 TextTimer。
 *
 * @constructor
 * @param mContext 上下文。
 * @param millisInFuture 倒计时总时长。
 * @param countDownInterval 倒计时间隔时间。
 * @param timeView 显示数字倒计时的 [TextView]。
 */
class CountdownTextTimer(
    mContext: Context,
    millisInFuture: Long,
    countDownInterval: Long,
    timeView: TextView?
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Written only inside the posted runnables, so it trails the timer until the view's queue runs
     * them.
     */
    var currentTime: String = "" // 当前倒计时文本
    val timeView: TextView? = timeView // 显示倒计时的 [TextView]

    private var finishListener: OnFinishListener? = null

    private val context: Context = mContext // 上下文

    /**
     * One span per digit in the order hours, minutes, seconds, tens before units. The same six
     * instances are reused on every redraw.
     */
    private val spans = arrayOf(
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 小时十位
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 小时个位
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 分钟十位
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 分钟个位
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 秒数十位
        CountdownSpan(context, Color.parseColor("#f5f5f5"), Color.parseColor("#000000")), // 秒数个位
    )

    private fun updateFinishedUi() {
        // The space after each colon puts the digits at indices 0, 1, 4, 5, 8 and 9, the positions
        // applySpans expects.
        currentTime = "00: 00: 00"
        applySpans(currentTime, timeView)
    }

    private fun updateTickUi(millisUntilFinished: Long) {
        currentTime = DateUtils.formatDurationColon(millisUntilFinished)
        applySpans(currentTime, timeView)
    }

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        finishListener = onFinishListener
    }

    /**
     * If timeView is null, nothing is displayed but the listener is still called.
     */
    override fun onFinish() {
        timeView?.post {
            updateFinishedUi()
        }
        finishListener?.onFinish()
    }

    /**
     * With a null timeView each tick is silently dropped.
     */
    override fun onTick(millisUntilFinished: Long) {
        timeView?.post {
            updateTickUi(millisUntilFinished)
        }
    }

    /**
     * Indices are fixed for a ten-character "HH: MM: SS" string. For example, "01: 23: 45" gets
     * spans on '0', '1', '2', '3', '4' and '5'. A shorter string makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private fun applySpans(currentTime: String, timeView: TextView?) {
        val spannableString = SpannableStringBuilder(currentTime)

        spannableString.setSpan(spans[0], 0, 1, Spanned.SPAN_COMPOSING)
        spannableString.setSpan(spans[1], 1, 2, Spanned.SPAN_COMPOSING)
        spannableString.setSpan(spans[2], 4, 5, Spanned.SPAN_COMPOSING)
        spannableString.setSpan(spans[3], 5, 6, Spanned.SPAN_COMPOSING)
        spannableString.setSpan(spans[4], 8, 9, Spanned.SPAN_COMPOSING)
        spannableString.setSpan(spans[5], 9, 10, Spanned.SPAN_COMPOSING)

        timeView?.text = spannableString
    }

    /**
     * 倒计时结束时的回调监听器。
     */
    interface OnFinishListener {
        /**
         * 倒计时结束时触发。
         */
        fun onFinish() {}
    }
}
