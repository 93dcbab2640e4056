package com.zenvetia.calligraphy.customtab

import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * Joins a MagicIndicator to a ViewPager: a tab tap turns the pager (and is reported to onTabClick),
 * a page turn selects its tab.
 */
object TabStyleUtils {
    fun bind(
        context: Context,
        indicator: MagicIndicator,
        viewPager: ViewPager,
        titles: List<String>,
        onTabClick: ((Int) -> Unit)? = null
    ) {
        indicator.setTitles(titles) { index ->
            onTabClick?.invoke(index)
            viewPager.currentItem = index
        }
        indicator.selectTab(viewPager.currentItem.coerceIn(0, (titles.size - 1).coerceAtLeast(0)))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator.selectTab(position)
            }
        })
    }
}
