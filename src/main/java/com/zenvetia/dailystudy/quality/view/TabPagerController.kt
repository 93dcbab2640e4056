package com.zenvetia.dailystudy.quality.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Ties a TabLayout to the sections of a RecyclerView: tab i stands for item i. Tapping a tab
 * scrolls its section to the top (and collapses the app bar); scrolling the list selects the tab
 * of the first visible section. The listener hears whether a selection came from a tap.
 */
class TabPagerController(
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val count: Int,
    private val appBar: AppBarLayout?,
    private val tabConfigurator: TabConfigurator,
    private val tabSelectionListener: TabSelectionListener?
) {

    interface TabConfigurator {
        /** Styles the tab; returns its position and type. */
        fun onConfigureTab(tab: TabLayout.Tab, i: Int): IntArray
    }

    interface TabSelectionListener {
        fun onTabSelected(tab: TabLayout.Tab?, i: Int, clicked: Boolean)
        fun onTabUnselected(tab: TabLayout.Tab?)
    }

    private var scrolling = false

    fun attach(): TabPagerController {
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        for (i in 0 until count) {
            val tab = tabLayout.newTab()
            tabLayout.addTab(tab, false)
            tabConfigurator.onConfigureTab(tab, i)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val index = tab?.position ?: return
                tabSelectionListener?.onTabSelected(tab, index, !scrolling)
                if (!scrolling) {
                    appBar?.setExpanded(false, true)
                    (recyclerView.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(index, 0)
                        ?: recyclerView.scrollToPosition(index)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tabSelectionListener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = manager.findFirstVisibleItemPosition()
                if (first in 0 until tabLayout.tabCount && tabLayout.selectedTabPosition != first) {
                    scrolling = true
                    tabLayout.getTabAt(first)?.select()
                    scrolling = false
                }
            }
        })
        return this
    }
}
