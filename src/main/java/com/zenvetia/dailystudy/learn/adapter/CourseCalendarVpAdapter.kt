/*
 * Pages one calendar label fragment per course type and remembers the page the pager marks as
 * current. A new type list bumps a version packed into every item id. With getItemPosition
 * returning POSITION_NONE, the pager then drops old pages and builds fresh fragments under new
 * ids.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.dailystudy.learn.ui.CourseCalendarLabelFragment

/**
 * description: 课程日历 标签 vp adapter
 */
class CourseCalendarVpAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentFragment: Fragment? = null

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    private var courseTypes: List<CourseTypeBean>? = null

    private var courseTypesVersion: Int = 0

    fun setCourseTypes(list: List<CourseTypeBean>) {
        courseTypes = list
        courseTypesVersion++
        notifyDataSetChanged()
    }

    private var selectedIndex: Int = -1

    fun setSelectedIndex(index: Int?) {
        // Null maps to -1, and no refresh is triggered, so only fragments created afterwards
        // receive the new index.
        selectedIndex = if (index == null) -1 else index
    }

    override fun getCount(): Int {
        return courseTypes?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return CourseCalendarLabelFragment.newInstance(courseTypes?.get(position), selectedIndex)
    }

    override fun getItemId(position: Int): Long {
        // The version goes in the high 32 bits and the position in the low ones: version 2,
        // position 3 gives 2·2^32 + 3 = 8589934595.
        return (courseTypesVersion.toLong() shl 32) or position.toLong()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        currentFragment = obj as? Fragment
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
