/*
 * Creates one LearnTagFragment for each QualitySkuConfigEntity in tagList, and the page count
 * equals the list size.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.dailystudy.learn.ui.LearnTagFragment

class LearnTagVpAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private var tagList = ArrayList<QualitySkuConfigEntity>()
    override fun getCount(): Int {
        return tagList.size
    }

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only for positions below getCount, and only when that
        // position has no fragment yet.
        return LearnTagFragment.newInstance(tagList[position])
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {
        }
    }
}
