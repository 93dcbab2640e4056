/*
 * Pager adapter that shows course goods as cards in a repeating strip. The page count is the goods
 * count times 40, and each page picks its goods entry by position modulo the count. removeGoods
 * shrinks the list, and because getItemPosition returns POSITION_NONE, the refresh rebuilds every
 * page.
 */
package com.zenvetia.bf.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.bf.fragment.BFBuyProductCardFragment
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

class BuyProductAdapter(
    fm: FragmentManager,
    private var course: CourseEntity?,
    private var goods: ArrayList<CourseGoodsEntity>?,
    private var isPortrait: Boolean,
    private var listener: BFBuyProductCardFragment.Listener,
) : FragmentStatePagerAdapter(fm) {

    fun getCourse(): CourseEntity? {
        return course
    }

    fun getGoods(): ArrayList<CourseGoodsEntity>? {
        return goods
    }

    fun isPortrait(): Boolean {
        return isPortrait
    }

    fun removeGoods(entity: CourseGoodsEntity?) {
        StringBuilder().append("删除前 list size :").append(goods?.size)
        StringBuilder().append("删除的商品名称").append(entity?.itemName)
        goods?.remove(entity)
        StringBuilder().append("删除后 list size :").append(goods?.size)
        // Null goods never equal 0, so onDismiss runs only when the list is empty after the
        // remove.
        if (goods?.size == 0) {
            listener.onDismiss()
        }
        notifyDataSetChanged()
        // Runs after every removal, whether or not onDismiss fired.
        listener.onCancel()
    }

    override fun getCount(): Int {
        val num = goods?.size
        // Null goods give 0 pages; 3 goods give 120.
        return (num ?: 0) * 40
    }

    override fun getItem(position: Int): Fragment {
        val fragment = BFBuyProductCardFragment()
        val bundle = Bundle()
        bundle.putBoolean("isPortrait", isPortrait())
        bundle.putParcelable("bundleDataExt1", getCourse())
        if (getGoods()?.isNotEmpty() == true) {
            bundle.putParcelable("productEntity",
                getGoods()!!.get(position % getGoods()!!.size))
        }
        fragment.setListener(listener)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 始终返回 POSITION_NONE，刷新时重新创建页面
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
