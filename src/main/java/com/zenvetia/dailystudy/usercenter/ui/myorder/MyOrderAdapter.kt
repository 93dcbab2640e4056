/*
 * Supplies the order pager with one page per entry in the type list, which also gives the page
 * count and the tab titles; getItem builds each page's fragment and hands a list page its type
 * through the fragment arguments.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyOrderAdapter(fragmentManager: FragmentManager, dataList: List<MyOrderType?>) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Fixed at construction; its size is the page count, and index i gives both the title and the
     * type passed to page i.
     */
    private val orderTypes: List<MyOrderType>

    override fun getCount(): Int {
        return orderTypes.size
    }

    override fun getItem(position: Int): Fragment {
        // Index 2 gets the coupon list fragment with no arguments; every other index gets a list
        // fragment carrying its type under "bundleData".
        val fragment: Fragment = if (position == 2) {
            MyOrderListCouponFragment()
        } else {
            val listFragment = MyOrderListFragment()
            val orderType = orderTypes[position]
            val bundle = Bundle()
            bundle.putParcelable("bundleData", orderType)
            listFragment.arguments = bundle
            listFragment
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return orderTypes[position].showText
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {
            val fragment = `object`
        }
    }

    init {
        orderTypes = dataList as List<MyOrderType>
    }
}
