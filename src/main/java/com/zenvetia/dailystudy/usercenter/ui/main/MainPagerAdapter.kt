/*
 * Supplies the main screen's pages from an ordered list of HomeTab values, one fragment per
 * position, and records whichever page the pager last made primary. Only the current page is
 * resumed, so off-screen pages stay at most started.
 */
package com.zenvetia.dailystudy.usercenter.ui.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.painting.MainPaintingCategoryFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainFragment
import com.zenvetia.dailystudy.learn.ui.LearnFragment
import com.zenvetia.dailystudy.quality.QualityCourseFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.FindFragment
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineFragment
import com.zenvetia.mall.home.mall.HomeMallOptFragment
import home.HomeTab

class MainPagerAdapter(fragmentManager: FragmentManager, dataList: List<HomeTab>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = dataList
    var currentFragment: Fragment? = null
        private set

    override fun getCount(): Int = tabs.size

    /**
     * Creates a fresh fragment on each call, and FIND and BBS share FindFragment. The when has no
     * else branch, so every HomeTab value needs a case here.
     */
    override fun getItem(position: Int): Fragment =
        when (tabs[position]) {
            HomeTab.MALL -> HomeMallOptFragment()
            HomeTab.CATEGORY -> MainPaintingCategoryFragment.createFragment()
            HomeTab.PAINTING -> NewPaintingMainFragment.createInstance()
            HomeTab.FIND, HomeTab.BBS -> FindFragment.newInstance()
            HomeTab.LEARN -> LearnFragment.create()
            HomeTab.QUALITY_COURSE -> QualityCourseFragment.newInstance()
            HomeTab.MINE -> MineFragment.newInstance()
        }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // Stays null until the pager first sets a primary item.
        currentFragment = item as? Fragment
    }
}
