/*
 * Supplies the pages of the mall home's category tabs: each page is a new MallSkuProdFragment
 * built from the category at that index, and its tab title is that category's name.
 */
package com.zenvetia.mall.home.mall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.mall.home.mall.bean.MallCategroyBean

/**
 * The pages of the mall home's category tabs: one MallSkuProdFragment a category.
 */
class MallSkuAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var categoryList: List<MallCategroyBean> = emptyList()

    /**
     * Only replaces the list; the pager sees the change after notifyDataSetChanged is called.
     */
    fun setCategoryList(list: List<MallCategroyBean>) {
        categoryList = list
    }

    override fun getCount(): Int = categoryList.size

    override fun getItem(position: Int): Fragment = MallSkuProdFragment.newInstance(categoryList[position])

    override fun getPageTitle(position: Int): CharSequence = categoryList[position].name

    /**
     * POSITION_NONE makes the pager treat every page as changed on each notifyDataSetChanged, so a
     * new category list rebuilds the pages instead of keeping the old fragments.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
