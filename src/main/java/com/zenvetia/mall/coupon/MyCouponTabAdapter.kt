/*
 * Backs a two-page pager of coupon tabs. tabTypes fixes page order, and every method indexes it by
 * position, so a position outside 0..1 throws.
 */
package com.zenvetia.mall.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderListCouponFragment

class MyCouponTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabTypes = arrayListOf(MyCouponType.COUPON, MyCouponType.CLASSCOUPON)
    override fun createFragment(position: Int): Fragment {
        val type = tabTypes[position]
        // The when is exhaustive, so a new constant needs a branch here and an entry in tabTypes.
        return when (type) {
            MyCouponType.COUPON -> MallCouponFragment()
            MyCouponType.CLASSCOUPON -> MyOrderListCouponFragment()
        }
    }

    fun getTypeAt(position: Int): MyCouponType {
        return tabTypes[position]
    }

    fun getTitleAt(position: Int): String {
        return tabTypes[position].showText
    }

    override fun getItemCount(): Int = tabTypes.size
}
