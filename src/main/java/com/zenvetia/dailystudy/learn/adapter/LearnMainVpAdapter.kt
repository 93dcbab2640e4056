/*
 * Supplies the fragments of the main learning pager and remembers which one is shown. The page
 * count follows the tab title list, while the fragment for each position is fixed by its index.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.dailystudy.learn.ui.FormalCourseFragment
import com.zenvetia.dailystudy.learn.ui.PublicClassFragment
import com.zenvetia.dailystudy.learn.ui.TrailCourseFragment

/**
 * Only the visible page reaches RESUMED; the other pages stay STARTED.
 */
class LearnMainVpAdapter(fragmentManager: FragmentManager, private val mMainTabs: ArrayList<String>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentFragment: Fragment? = null

    override fun getCount(): Int {
        return mMainTabs.size
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            FORMAL_TAB -> {
                FormalCourseFragment.newInstance()
            }
            TRAIL_TAB -> {
                TrailCourseFragment.newInstance()
            }
            else -> {
                // Every position other than 0 and 1 gets a new PublicClassFragment, so a list of
                // more than three tabs yields several of them.
                PublicClassFragment.create()
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        currentFragment = `object` as? Fragment
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    companion object {
        private const val FORMAL_TAB = 0
        private const val TRAIL_TAB = 1
    }
}
