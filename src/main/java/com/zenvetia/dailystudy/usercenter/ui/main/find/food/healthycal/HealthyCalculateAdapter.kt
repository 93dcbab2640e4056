/*
 * Supplies a two-page pager, with only the current page resumed: position 0 gets a new
 * HealthyCalBMIFragment and every other position gets a new HealthyCalBMRFragment.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HealthyCalculateAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): Fragment {
        return if (position == 0) HealthyCalBMIFragment() else HealthyCalBMRFragment()
    }

    /**
     * 进入到fragment
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (obj is Fragment) {
            val fragment = obj
        }
    }

    /**
     * Keeping the count at two means the else branch in getItem is reached only for position 1.
     */
    override fun getCount(): Int {
        return 2
    }

}
