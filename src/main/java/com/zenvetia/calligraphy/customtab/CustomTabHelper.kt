/*
 * Ties a MagicIndicator's titles to a ViewPager's pages by position. Each public entry turns its
 * items into titles, with null names as empty strings, and hands them to bind. A tab tap turns the
 * pager and selects the tab, and a page change selects its tab.
 */
package com.zenvetia.calligraphy.customtab

import android.content.Context
import androidx.viewpager.widget.ViewPager
import listener.OnSkuTagClickListener

/**
 * Joins a MagicIndicator to a ViewPager: a tap on a title turns the pager to that page, and a page
 * turned by the pager selects its title.
 */
object CustomTabHelper {

    @JvmStatic
    fun setup(context: Context, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>) {
        bindViewPager(context, indicator, viewPager, titles)
    }

    @JvmStatic
    fun bindViewPager(context: Context, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>) {
        bind(indicator, viewPager, titles) {}
    }

    @JvmStatic
    @JvmName("bindCourseTypes")
    fun bindViewPager(context: Context, indicator: MagicIndicator, viewPager: ViewPager, types: List<CourseTypeBean>) {
        bind(indicator, viewPager, types.map { it.name ?: "" }) {}
    }

    @JvmStatic
    fun setupTabs(
        context: Context,
        indicator: MagicIndicator,
        viewPager: ViewPager,
        skus: List<QualitySkuConfigEntity>,
        listener: OnSkuTagClickListener
    ) {
        // Titles come from skus in order, so the tapped index picks the matching sku.
        bind(indicator, viewPager, skus.map { it.name ?: "" }) { listener.onTagClick(skus[it]) }
    }

    internal fun bind(indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>, onTap: (Int) -> Unit) {
        // Selecting here, not only through the page listener, keeps the tab right when the pager
        // is already on that page.
        indicator.setTitles(titles) {
            viewPager.currentItem = it
            indicator.selectTab(it)
            onTap(it)
        }
        // Each call adds one more listener to the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator.selectTab(position)
            }
        })
        // Starts with the tab of the page already showing.
        indicator.selectTab(viewPager.currentItem)
    }
}
