/*
 * Shows one CategoryItemFragment page per SkuBean, titled with its skuTypeName. The current
 * selection is passed only to the page whose skuType matches it, so the other pages open with
 * nothing selected. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean

class SkuCategoryPagerAdapter(fragmentManager: FragmentManager,
                              private val dataList: List<SkuBean>,
                              private val selectedSku: SkuBean? = null,
                              private val showSelected: Boolean = false): FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): CategoryItemFragment {
        // A new fragment is created only when the FragmentManager has none for this position, so
        // changing selectedSku later does not reach pages that already exist.
        return CategoryItemFragment.newInstance(dataList[position], if(selectedSku?.skuType == dataList[position].skuType) selectedSku else null, showSelected)
    }

    fun getSelectedSku() = selectedSku

    /**
     * Matches on skuType, not on object identity, and returns the first match. It returns -1 when
     * there is no selection or no page has that type.
     */
    fun getSelectedPosition(): Int {
        selectedSku?.let {
            dataList.forEachIndexed {  index: Int, skuBean: SkuBean ->
                if(skuBean.skuType == getSelectedSku()?.skuType) {
                    return index
                }
            }
        }
        return -1
    }


    override fun getCount() = dataList.size

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList[position].skuTypeName
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val fragment: Fragment
        if(`object` is Fragment) {
            fragment = `object`
        }
    }

}
