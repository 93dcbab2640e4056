/*
 * Shows a scrolling strip of tab titles and marks one as selected. setTitles rebuilds the strip's
 * TextViews and wires each tap to the given callback with its index. selectTab restyles every tab,
 * making only the one at the index bold and orange. The selected index survives a retitle while it
 * is still in range.
 */
package com.zenvetia.calligraphy.customtab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A horizontal strip of tab titles; the selected one is shown bold and coloured. Taps are handed
 * to the listener set with setTitles.
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var currentTab = -1

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }

    fun setTitles(titles: List<String>, onTabClick: (Int) -> Unit) {
        strip.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // Raw pixels, not dp, so the spacing varies with screen density.
                setPadding(24, 12, 24, 12)
                setOnClickListener { onTabClick(index) }
            }
            strip.addView(tab)
        }
        // Keeps the old selection if still in range: tab 3 with two new titles falls back to 0.
        val selected = currentTab
        currentTab = -1
        selectTab(if (selected in titles.indices) selected else 0)
    }

    fun getTabCount(): Int = strip.childCount

    /**
     * Null for an index outside the strip.
     */
    fun getTitle(index: Int): CharSequence? = (strip.getChildAt(index) as? TextView)?.text

    fun getCurrentTab(): Int = currentTab

    fun setCurrentTab(index: Int) {
        selectTab(index)
    }

    fun selectTab(index: Int) {
        // Any index is stored; one outside the strip leaves no tab shown selected.
        currentTab = index
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i) as TextView
            val selected = i == index
            tab.isSelected = selected
            tab.paint.isFakeBoldText = selected
            tab.setTextColor(if (selected) Color.parseColor("#FF6B00") else Color.parseColor("#666666"))
            tab.invalidate()
        }
    }
}
