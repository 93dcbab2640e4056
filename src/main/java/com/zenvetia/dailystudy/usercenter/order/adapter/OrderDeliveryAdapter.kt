/*
 * Shows each shipment of an order as its carrier name and tracking number on one line, with a copy
 * button per row. Tapping copy puts that row's tracking number on the clipboard and shows a
 * confirmation toast.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.view.View
import com.zenvetia.appblogic.R
import app.util.ToastUtils
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.dailystudy.usercenter.utils.ClipboardUtils

class OrderDeliveryAdapter(context: Context): QuickWithPositionAdapter<OrderStatusBean.ExpressBean> (context, R.layout.item_delivery_info) {
    private fun onCopyClick(item: OrderStatusBean.ExpressBean, view: View) {
        // Only the tracking number is copied, not the carrier name shown beside it.
        ClipboardUtils.copyText(item.expressNo)
        // The toast uses the application context so it does not depend on the hosting activity.
        ToastUtils.showText(AppHolder.application, "复制成功")
    }
    override fun convert(helper: BaseAdapterHelper, item: OrderStatusBean.ExpressBean, position: Int) {
        val deliveryInfo = "${item.expressCompany} ${item.expressNo}"
        helper.getTextView(R.id.tv_express_info).text = deliveryInfo

        // Reassigned on each bind so a recycled row copies the number of the shipment it currently
        // shows.
        helper.getTextView(R.id.tv_info_copy).setOnClickListener {
            onCopyClick(item, it)
        }
    }
}
