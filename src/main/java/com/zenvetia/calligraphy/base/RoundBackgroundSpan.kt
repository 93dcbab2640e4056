package com.zenvetia.calligraphy.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * A badge drawn in place of the spanned characters ("精华", "置顶", a course name): the text in
 * textColor at textSize (sp) on the background drawable, with paddings and margins in dp. A width or
 * height above 0 fixes the badge's size; otherwise it follows the text (at least minHeight tall).
 * radius is the corner rounding the background drawable already carries.
 */
class RoundBackgroundSpan(
    private val context: Context,
    private val textColor: Int,
    private val backgroundRes: Int,
    private val textSize: Float = 12f,
    private val paddingLeft: Float = 0f,
    private val paddingRight: Float = 0f,
    private val radius: Float = 0f,
    private val marginLeft: Float = 0f,
    private val paddingTop: Float = 0f,
    private val marginRight: Float = 0f,
    private val width: Float = 0f,
    private val height: Float = 0f,
    private val paddingBottom: Float = 0f,
    private val minHeight: Float = 0f
) : ReplacementSpan() {

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    private fun badgePaint(paint: Paint): Paint = Paint(paint).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this@RoundBackgroundSpan.textSize,
            context.resources.displayMetrics)
        color = textColor
        isAntiAlias = true
    }

    private fun badgeWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float =
        if (width > 0f) dp(width)
        else badgePaint(paint).measureText(text, start, end) + dp(paddingLeft) + dp(paddingRight)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (dp(marginLeft) + badgeWidth(paint, text, start, end) + dp(marginRight)).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val badge = badgePaint(paint)
        val metrics = badge.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val boxHeight = when {
            height > 0f -> dp(height)
            else -> maxOf(textHeight + dp(paddingTop) + dp(paddingBottom), dp(minHeight))
        }
        val left = x + dp(marginLeft)
        val right = left + badgeWidth(paint, text, start, end)
        val centerY = (top + bottom) / 2f
        val boxTop = centerY - boxHeight / 2f
        ContextCompat.getDrawable(context, backgroundRes)?.let {
            it.setBounds(left.toInt(), boxTop.toInt(), right.toInt(), (boxTop + boxHeight).toInt())
            it.draw(canvas)
        }
        val textWidth = badge.measureText(text, start, end)
        val baseline = centerY - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(text, start, end, left + (right - left - textWidth) / 2f, baseline, badge)
    }
}
