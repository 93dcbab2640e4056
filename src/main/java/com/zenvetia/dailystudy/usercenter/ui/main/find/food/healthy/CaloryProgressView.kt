/*
 * Stacks a horizontal progress bar over three text lines for the day's energy summary. Callers
 * push each value in through its own setter, and the view does no calculation of its own. The
 * getters read back what is shown, so a caller can check the current text or progress.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The day's energy ring of the health log: how much of the target was eaten (progress 0-100),
 * the calories left or over ("还可摄入"/"多吃了" and the number) and a line under it (the target,
 * or "去计算 >").
 */
class CaloryProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The progress bar always runs on a 0-100 scale, so a percent maps to it one for one.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val limitText = TextView(context)
    private val surplusText = TextView(context)
    private val desText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Sets the starting colour of the three lines. setSurplusColor and setDesStringColor
        // override it line by line.
        listOf(limitText, surplusText, desText).forEach { it.setTextColor(Color.parseColor("#333333")) }
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(limitText)
        addView(surplusText)
        addView(desText)
    }

    fun setProgress(percent: Float) {
        // The fraction is cut off before it is clamped. For example, 87.9 shows as 87, 130 shows
        // as 100 and -5 shows as 0.
        progressBar.progress = percent.toInt().coerceIn(0, 100)
    }

    /**
     * Returns the clamped whole value, not the float that was passed in.
     */
    fun getProgress(): Int = progressBar.progress

    fun setLimitString(text: String) {
        limitText.text = text
    }

    fun setSurplusCalory(text: String) {
        surplusText.text = text
    }

    fun getSurplusCalory(): String = surplusText.text.toString()

    /**
     * Lets the leftover and over-eaten states each get their own colour, while the other two lines
     * keep theirs.
     */
    fun setSurplusColor(color: Int) {
        surplusText.setTextColor(color)
    }

    fun setDesString(text: String) {
        desText.text = text
    }

    fun getDesString(): String = desText.text.toString()

    fun setDesStringColor(color: Int) {
        desText.setTextColor(color)
    }
}
