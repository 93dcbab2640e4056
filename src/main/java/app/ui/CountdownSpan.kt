/*
 * Draws the covered text as a small rounded badge for a countdown display. getSize and draw
 * measure the same characters with the line's paint and add the same padding on both sides, so the
 * space reserved and the box drawn have equal width.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the characters it covers in textColor on a rounded box of backgroundColor, as one digit of
 * a countdown clock.
 */
class CountdownSpan(
    context: Context,
    private val backgroundColor: Int,
    private val textColor: Int
) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    /**
     * Padding and corner radius are 3 and 2 density-independent pixels; at density 2.0, a "12"
     * measuring 20px takes 20 + 2 × 6 = 32px.
     */
    private val padding = 3 * density
    private val radius = 2 * density
    private val rect = RectF()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // at the end.
        val oldColor = paint.color
        val width = paint.measureText(text, start, end) + 2 * padding
        rect.set(x, top.toFloat(), x + width, bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        // The text starts one padding in from the box's left edge, on the line's baseline y.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
    }
}
