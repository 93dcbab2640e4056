/*
 * Holds the tab fragments in one list that setFragments replaces as a whole. The pager then counts
 * and returns pages from that list, so page positions follow the order of the list passed in.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The tab pages of the course download screen (all, video, audio, courseware, packages).
 */
class CourseDownloadPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
