/*
 * Hosts a two-tab pager of like lists, set up the same way as the comments screen: bind the
 * layout, set the title, attach an adapter that creates each tab's fragment, then link the tab
 * strip.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.mypraise.receive.MyPraiseMeFragment
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ActivityMyPraiseBinding

/**
 * "Likes": the likes others gave my posts (first tab), and the posts I liked (second tab).
 */
class MyPraiseActivity : BaseActivity(), MiniProgramShareHelper {

    private lateinit var binding: ActivityMyPraiseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyPraiseBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.my_praise_title))

        val titles = listOf(getString(R.string.my_praise_tab_to_me), getString(R.string.my_praise_tab_mine))
        // With this behavior only the page in view reaches the resumed state, and the other page
        // stays started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Position 0 shows the likes others gave. Every other position shows MyPraiseFragment,
            // which is given this activity as its MiniProgramShareHelper.
            override fun getItem(position: Int): Fragment =
                if (position == 0) MyPraiseMeFragment() else MyPraiseFragment(this@MyPraiseActivity)

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
