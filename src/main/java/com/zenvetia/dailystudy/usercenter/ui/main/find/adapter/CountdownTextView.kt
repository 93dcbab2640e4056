/*
 * Runs one CountDownTimer with one-second ticks and writes the remaining time as text. The timer
 * is kept in a single field, so restarting the countdown or detaching the view cancels the running
 * timer first.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Shows the time left until a course starts (HH:mm:ss), counting down each second, and calls
 * back when it reaches zero.
 */
class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun startCountDown(millis: Long, onFinish: () -> Unit) {
        // Cancels any earlier countdown so two timers never write the text at once or both call
        // back.
        timer?.cancel()
        showLeft(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(left: Long) = showLeft(left)
            override fun onFinish() {
                showLeft(0)
                onFinish()
            }
        }.start()
    }

    private fun showLeft(millis: Long) {
        val seconds = millis / 1000
        // Example: 3,725,000 ms is 3725 s, shown as 01:02:05. Hours are not wrapped at 24.
        text = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here means a detached view never calls onFinish later.
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
