/*
 * Supplies one PhotoPreviewFragment per ImageBean for a ViewPager. Each item goes to its fragment
 * under the "bundleData" key the fragment reads. Only the current page is resumed.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean

class PhotoPreviewPagerAdapter(fragmentManager: FragmentManager, val dataList: MutableList<ImageBean>) : FragmentPagerAdapter
    (fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return dataList.size
    }

    // Changes only the list; the pager sees the removal after notifyDataSetChanged, when
    // POSITION_NONE makes it rebuild its pages.
    fun removeItem(position: Int){
        dataList.removeAt(position)
    }

    override fun getItem(position: Int): Fragment {
        val fragment = PhotoPreviewFragment()
        val data = dataList[position]
        val bundle = Bundle().apply {
            putParcelable("bundleData",data)
        }
        fragment.arguments = bundle
        return fragment
    }

    // The id comes from the item's hashCode, so a fragment stays tied to its item rather than to
    // its position after removals.
    override fun getItemId(position: Int): Long {
        val item = dataList[position]
        return item.hashCode().toLong()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if(`object` is Fragment){
        }
    }

    // Every page is reported as changed, so each data change recreates or reattaches all pages.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


}
