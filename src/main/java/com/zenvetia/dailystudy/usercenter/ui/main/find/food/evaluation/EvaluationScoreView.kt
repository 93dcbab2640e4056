/*
 * Draws a questionnaire result as a fixed-height bar of three coloured bands with a black mark at
 * the score. Nothing is drawn until setScore has been given a positive top bound.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The score bar of a questionnaire result: three bands (green up to [first], yellow up to
 * [second], red up to [third]) and a mark at the score.
 */
class EvaluationScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var score = 0
        private set
    private var first = 0
    private var second = 0
    private var third = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Saves the score and the three band ends, then invalidates so onDraw repaints with them. The
     * ends are read as rising scores on one scale whose top is third.
     */
    fun setScore(score: Int, first: Int, second: Int, third: Int) {
        this.score = score
        this.first = first
        this.second = second
        this.third = third
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always 24dp whatever the parent asks for, and the width follows the
        // measure spec.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (24 * resources.displayMetrics.density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // A zero or negative top would divide by zero in the x positions below, so nothing is
        // drawn.
        if (third <= 0) return
        val w = width.toFloat()
        val h = height / 2f
        val bands = listOf(first to "#00D99D", second to "#FDAB5C", third to "#FF4C38")
        var from = 0f
        for ((end, color) in bands) {
            // Each band ends at its share of the width. With third 100, first 40, second 70 and a
            // width of 300, the bands run 0-120, 120-210 and 210-300.
            val to = w * end / third
            paint.color = Color.parseColor(color)
            // The bands fill the middle half of the height, from a quarter to three quarters.
            canvas.drawRect(from, h / 2, to, h * 3 / 2, paint)
            from = to
        }
        paint.color = Color.BLACK
        // A score of 85 on that scale marks x = 255, and a score of 130 is held at the right edge.
        val x = w * score.coerceIn(0, third) / third
        canvas.drawRect(x - 2, 0f, x + 2, height.toFloat(), paint)
    }
}
