/*
 * Hosts a two-tab pager of comment lists. The layout is bound and set, the title is set, then a
 * pager adapter builds each tab's fragment on demand, and the tab strip is tied to that pager.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.MyCommentMeFragment
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ActivityMyCommentBinding

/**
 * "Comments": the comments others made on my posts and replies to mine (first tab), and the posts
 * I commented on (second tab).
 */
class MyCommentActivity : BaseActivity(), PostActionListener {

    private lateinit var binding: ActivityMyCommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMyCommentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.my_comment_title))

        // This list of titles fixes the page count at two and supplies the text of each tab.
        val titles = listOf(getString(R.string.my_comment_tab_to_me), getString(R.string.my_comment_tab_mine))
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Position 0 gets the received-comments fragment. Any other position gets
            // MyCommentFragment, which is handed this activity as its PostActionListener.
            override fun getItem(position: Int): Fragment =
                if (position == 0) MyCommentMeFragment() else MyCommentFragment(this@MyCommentActivity)

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
