/*
 * Supplies one pager page per tab title. Position 0 is a VoiceFragment and every other position is
 * a new MuseFragment built from museType. Only the current page's fragment is resumed.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class VoiceMuseVpAdapter(
    fragmentManager: FragmentManager,
    mMainTabs: ArrayList<String>,
    private var museType: Int
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val mainTabs = mMainTabs

    override fun getCount(): Int {
        return mainTabs.size
    }

    /**
     * The page count follows the tab list's size, but content depends only on position, so all
     * tabs after the first show the same kind of fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> VoiceFragment.create()
            else -> MuseFragment.newInstance(museType)
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {
            val fragment = `object`
        }
    }

}
