/*
 * Draws five vertical bars, one per element, scaled so the highest count fills the chart. Each bar
 * carries a label with the element's name and count under it. setData replaces the counts and
 * redraws.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The five-elements chart of a bazi reading: one bar each for metal, wood, water, fire and earth,
 * as high as its count.
 */
class FiveElementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Counts are read in the order of names: metal, wood, water, fire, earth.
     */
    var data: IntArray = IntArray(5)
        private set
    private val names = listOf("金", "木", "水", "火", "土")
    private val colors = listOf("#D4A017", "#4CAF50", "#2196F3", "#F44336", "#8D6E63")
    /**
     * The text size is 28 raw pixels and does not scale with density.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f }

    fun setData(counts: IntArray) {
        data = counts
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (120 * resources.displayMetrics.density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // Keeps the divisor at least 1, so a chart of all zeros draws flat bars instead of
        // dividing by zero.
        val max = (data.maxOrNull() ?: 0).coerceAtLeast(1)
        val slot = width / 5f
        val base = height - 40f
        for (i in 0 until 5) {
            // A shorter array draws the missing elements as 0, and any extra entries are ignored.
            val count = data.getOrElse(i) { 0 }
            paint.color = Color.parseColor(colors[i])
            // The top 20px stay empty. With height 300 (base 260), a max of 4 and a count of 2,
            // the top is 260 - 240·2/4 = 140.
            val top = base - (base - 20f) * count / max
            canvas.drawRect(slot * i + slot / 4, top, slot * i + slot * 3 / 4, base, paint)
            paint.color = Color.DKGRAY
            canvas.drawText("${names[i]} $count", slot * i + slot / 4, height - 8f, paint)
        }
    }
}
