package com.zenvetia.dailystudy.quality

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity

class QualitySkuVpAdapter constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tagList = arrayListOf<QualitySkuConfigEntity>()


    fun replaceSkus(list: List<QualitySkuConfigEntity>?) {

        // A null or empty list is ignored, and the previous pages stay.
        if (list.isNullOrEmpty()) return
        tagList.clear()
        tagList.addAll(list)

        notifyDataSetChanged()

    }

    override fun getCount(): Int = tagList.size

    override fun getItem(position: Int): Fragment =
        QualityCourseSkuFragment.newInstance(tagList[position], tagList.size)


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {

        }

    }
}
