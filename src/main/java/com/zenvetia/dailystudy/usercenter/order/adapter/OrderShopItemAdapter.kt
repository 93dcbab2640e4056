/*
 * Binds one editable order line to the item_order_shop_item row: picture, name, price, count and
 * SKU label, plus minus and plus buttons that report a requested new count through onCountChanged.
 * The adapter never changes productNum itself. The callback gets the product id, the proposed
 * count and an empty completion function, so the shown count changes only when new data is bound.
 * The two constructor flags pick the picture source and whether prod_nums is visible.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.view.View
import app.ids.LayoutIds
import app.ids.ViewIds
import app.ui.NumberFormats
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.mall.entity.GoodsItemEntity

/**
 * useHeadImg picks a URI built from headImg by DialogUtils.toHeadImageUri over the plain
 * thumbnail. showProductNum is applied to prod_nums on every bind.
 */
class OrderShopItemAdapter(context: Context, private var onCountChanged: ((productId: Int, count: Int, function: () -> Unit) -> Unit), private val showProductNum: Boolean, private val useHeadImg: Boolean)
    : QuickWithPositionAdapter<GoodsItemEntity>(context, LayoutIds.item_order_shop_item) {
    override fun convert(helper: BaseAdapterHelper, productListBean: GoodsItemEntity, i: Int) {
        if (useHeadImg) {
            helper.getView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(DialogUtils.toHeadImageUri(productListBean.headImg))
        } else {
            helper.getView<SimpleDraweeView>(ViewIds.iv_order_pic).setImageURI(productListBean.thumbnail)
        }
        helper.getTextView(ViewIds.tv_shop_name).setText(productListBean.productName)
        helper.getTextView(ViewIds.tv_shop_price).setText(NumberFormats.formatPriceHtml(productListBean.itemPrice))
        helper.getTextView(ViewIds.tv_shop_count).setText(productListBean.productNum.toString())
        // INVISIBLE rather than GONE keeps the row the same height whether or not the item has a
        // SKU name.
        if (productListBean.skuName.isNullOrBlank()) {
            helper.getTextView(ViewIds.tv_order_no).setVisibility(View.INVISIBLE)
        } else {
            helper.getTextView(ViewIds.tv_order_no).setVisibility(View.VISIBLE)
            helper.getTextView(ViewIds.tv_order_no).setText(productListBean.skuName)
        }

        //扩大触控范围 设置事件
        DensityUtils.expandTouchArea(helper.getView(ViewIds.iv_shop_reduce), 5)
        // The lambda reads productNum from the bound item when clicked, so a count of 3 sends 2.
        // The value is passed on as is, and any limit on the count is left to the callback.
        helper.getView<View>(ViewIds.iv_shop_reduce).setOnClickListener {
            onCountChanged.invoke(productListBean.productId, productListBean.productNum - 1) {}
        }
        DensityUtils.expandTouchArea(helper.getView(ViewIds.iv_shop_add), 5)
        helper.getView<View>(ViewIds.iv_shop_add).setOnClickListener {
            // A count of 3 sends 4. The trailing empty lambda fills the callback's function
            // parameter.
            onCountChanged.invoke(productListBean.productId, productListBean.productNum + 1) {}
        }

        // Only position 0 hides its divider, so no line sits above the first item. INVISIBLE keeps
        // the spacing equal across rows.
        if (i == 0) {
            helper.getView<View>(ViewIds.view_line).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(ViewIds.view_line).visibility = View.VISIBLE
        }
        DialogUtils.setVisibleIf(helper.getView(ViewIds.prod_nums), showProductNum)
    }
}
