/*
 * Builds one learn label fragment per course type and serves them to a state pager. updateTabs
 * removes the old fragments from the manager, swaps in the new types, rebuilds the list and
 * notifies. Because getItemPosition returns POSITION_NONE, the pager drops every old page.
 */
package com.zenvetia.dailystudy.learn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction

import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.dailystudy.learn.ui.LearnLabelFragment

/**
 * description: 我的课程 标签 vp adapter
 */
class LearnLabelVpAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var fragments: ArrayList<Fragment> = ArrayList()
    private var courseTypes: List<CourseTypeBean>? = ArrayList()

    /**
     * Appends to the current list, so calling it without clearing first repeats fragments.
     */
    fun createFragments(extInt: Int?) {
        courseTypes?.forEach {
            val name = it.name
            "init fragment  -> $name"
            fragments.add(LearnLabelFragment.newInstance(it, extInt))
        }
    }

    fun updateTabs(tabs: List<CourseTypeBean>?, extInt: Int?) {
        val tabSize = tabs?.size
        "======刷新===== tab size -> $tabSize"
        val transaction: FragmentTransaction? = fm.beginTransaction()
        fragments.forEach {
            transaction?.remove(it)
        }
        transaction?.commit()
        // Runs the removals now, before new fragments are created and the pager is notified.
        fm.executePendingTransactions()
        courseTypes = tabs
        fragments = ArrayList()
        createFragments(extInt)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }
}
