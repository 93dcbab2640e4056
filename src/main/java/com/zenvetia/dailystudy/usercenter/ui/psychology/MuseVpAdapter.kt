/*
 * Backs the meditation ViewPager with one MuseTabFragment per category entity. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

//tab 对应的viewpager
class MuseVpAdapter(manager: FragmentManager, private var tabType: Int) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabList = ArrayList<VoiceCourseTypeEntity>()

    fun setData(newList: List<VoiceCourseTypeEntity>?) {
        // Null or empty input is ignored, so the previous tabs stay in place.
        if(!newList.isNullOrEmpty()) {
            tabList.clear()
            tabList.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = tabList.size

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for that position. Every
     * page receives tabType as its position argument, not the page index.
     */
    override fun getItem(position: Int): Fragment = MuseTabFragment.newInstance(tabList[position], tabType)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        (`object` as? Fragment)?.run {
        }
    }
}
