/*
 * Lists the coupons on an order and lets the user tick at most one. Each coupon's isCanUse value
 * picks its layout: 1 gives the usable-coupon layout, and anything else gives the unusable one.
 * Ticking a coupon unticks the first other coupon that was ticked and then rebinds the whole list,
 * so the checkbox state lives on the coupon beans.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import com.zenvetia.appblogic.R
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean
import itemtype.ItemTypeSupport

class CouponsAdapter(context: Context): QuickWithPositionAdapter<OrderDetailBean.CouponBean> (context, object : ItemTypeSupport<OrderDetailBean.CouponBean> {
    /**
     * Receives the value returned by getItemViewType below, so a coupon with isCanUse 1 gets
     * item_coupons and any other value gets item_coupons_un.
     */
    override fun getLayoutId(position: Int): Int {
        return when(position) {
            1 -> R.layout.item_coupons
            0 -> R.layout.item_coupons_un
            else -> R.layout.item_coupons_un
        }
    }

    override fun getItemViewType(pos: Int, item: OrderDetailBean.CouponBean): Int {
      return  item.isCanUse
    }

}){
    // With A ticked, tapping B ticks B and unticks A; tapping A again unticks A and leaves nothing
    // ticked.
    private fun onCouponClick(item: OrderDetailBean.CouponBean, view: View) {
        item.isCheck = !item.isCheck
        all.filter { it.id != item.id }.firstOrNull { it.isCheck }
            ?.apply {
                isCheck = false
            }
        // Rebinding every row is what refreshes the checkbox of the coupon that was just unticked.
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseAdapterHelper, item: OrderDetailBean.CouponBean, position: Int) {
        helper.getTextView(R.id.tv_money).text = item.couponAmount
        // Amounts longer than three characters drop from 32sp to 24sp so they still fit the badge,
        // e.g. "100" stays at 32sp and "1000" shrinks.
        if (item.couponAmount?.length!! > 3) helper.getTextView(R.id.tv_money).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        else helper.getTextView(R.id.tv_money).setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F)
        helper.getTextView(R.id.tv_coupons_name).text = item.couponName
        // The SKU marker appears only for coupons whose usage is "SKU"; INVISIBLE keeps the layout
        // width fixed for the others.
        helper.findView(R.id.tv_sku).visibility = if (item.couponUsage == "SKU") View.VISIBLE else View.INVISIBLE
        helper.getTextView(R.id.tv_time).text = "有效期至 ${item.endTime}"


        (helper.getView(R.id.cb_score) as CheckBox).isChecked = item.isCheck
        (helper.getView(R.id.cb_score) as CheckBox).setOnClickListener { onCouponClick(item, it) }
    }
}
