/*
 * A TextView that counts down to a lesson's start. startCountdown first cancels any running timer.
 * For a non-positive time it shows 00:00:00 and calls the listener at once. Otherwise it starts a
 * CountDownTimer that rewrites the text each second and calls the listener at the end. Detaching
 * from the window cancels the timer, so no tick or finish call follows.
 */
package com.zenvetia.dailystudy.learn.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The time left until a lesson starts, as HH:MM:SS, counting down each second; the listener hears
 * when it reaches zero.
 */
class BeforeClassCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface OnFinishListener {
        fun onFinish()
    }

    private var timer: CountDownTimer? = null

    fun startCountdown(millis: Long, listener: OnFinishListener?) {
        stopCountdown()
        if (millis <= 0) {
            text = format(0)
            listener?.onFinish()
            return
        }
        text = format(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
                listener?.onFinish()
            }
        }.start()
    }

    fun stopCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Truncates to whole seconds and does not cap the hours. For example, 3,725,400 ms becomes
     * 3725 s, shown as 01:02:05.
     */
    private fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }
}
