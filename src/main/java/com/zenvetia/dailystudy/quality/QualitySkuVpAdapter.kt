/*
 * Pages one QualityCourseSkuFragment per SKU config. replaceSkus ignores null or empty lists;
 * otherwise it swaps the contents, increments generation and notifies the pager. Mixing generation
 * into getItemId gives new ids after each swap, so FragmentPagerAdapter builds fresh fragments
 * instead of reusing old ones. POSITION_NONE makes the pager drop every current page on change.
 * For example, generation 1 and position 2 give the id (1 shl 32) + 2 = 4294967298.
 */
package com.zenvetia.dailystudy.quality

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity

class QualitySkuVpAdapter constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tagList = arrayListOf<QualitySkuConfigEntity>()

    private var generation = 0L


    fun replaceSkus(list: List<QualitySkuConfigEntity>?) {

        if (list.isNullOrEmpty()) return
        tagList.clear()
        tagList.addAll(list)
        generation++

        notifyDataSetChanged()

    }

    override fun getCount(): Int = tagList.size

    override fun getItemId(position: Int): Long = (generation shl 32) + position

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    override fun getItem(position: Int): Fragment =
        QualityCourseSkuFragment.newInstance(tagList[position], tagList.size)


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is Fragment) {

        }

    }
}
