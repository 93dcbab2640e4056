/*
 * Binds one read-only order line to item_order_shop_status_item. It shows the same picture, name,
 * price and SKU fields as the editable row, but the count is fixed text and there are no buttons.
 * OrderStatusAdapter creates it as the nested list for each product package row and sets
 * useHeadImg from its delivery mode.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import app.ids.LayoutIds
import app.ids.ViewIds
import app.ui.NumberFormats
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.mall.entity.GoodsItemEntity

class OrderShopStatusAdapter(context: Context, private val useHeadImg:Boolean) :
    QuickWithPositionAdapter<GoodsItemEntity>(context, LayoutIds.item_order_shop_status_item) {
    override fun convert(helper: BaseAdapterHelper, productListBean: GoodsItemEntity, i: Int) {
        // true shows headImg converted by DialogUtils.toHeadImageUri; false shows the thumbnail
        // URI directly.
        if (useHeadImg) {
            helper.getView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(DialogUtils.toHeadImageUri(productListBean.headImg))
        } else {
            helper.getView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(productListBean.thumbnail)
        }
        helper.getTextView(ViewIds.tv_shop_name).setText(productListBean.productName)
        helper.getTextView(ViewIds.tv_shop_price).setText(NumberFormats.formatPriceHtml(productListBean.itemPrice))
        // The count gets a multiplication-sign prefix, so productNum 2 shows as ×2.
        helper.getTextView(ViewIds.tv_shop_count).setText("×" + productListBean.productNum)

        // A blank or null skuName hides the label but keeps its space, so row heights stay equal.
        if (productListBean.skuName.isNullOrBlank()) {
            helper.getTextView(ViewIds.tv_order_no).setVisibility(View.INVISIBLE)
        } else {
            helper.getTextView(ViewIds.tv_order_no).setVisibility(View.VISIBLE)
            helper.getTextView(ViewIds.tv_order_no).setText(productListBean.skuName)
        }
        // The divider is hidden only at position 0, so the first product has no line above it.
        if (i == 0) {
            helper.getView<View>(ViewIds.view_line).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(ViewIds.view_line).visibility = View.VISIBLE
        }
    }
}
