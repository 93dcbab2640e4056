/*
 * A row's layout and binding both follow item.type: getItemViewType returns it unchanged and
 * getLayoutId maps it to a layout, so a row's type must match the class of its data or the casts
 * in convert throw. Clickable rows call back only through the four listener lambdas, and an unset
 * one is skipped. Editable rows go through bindText, which keeps one watcher per EditText in its
 * tag, so a recycled view never writes into an older row's data.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds
import app.ui.NumberFormats
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import itemtype.ItemTypeSupport

/**
 * The rows of the order confirmation, picked by item.type: 4 a sub-order's products (with count
 * buttons), 3 the amounts (coupon and credit rows open their choosers), 2 the delivery address
 * (opens the address screens), 7 the phone to deliver to, 1 the order remark. What the user types
 * is written back to the row's data, which OrderDetailActivity reads when the order is placed.
 */
class OrderDetailAdapter(context: Context, private val orderType: Int) :
    QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(
        context,
        object : ItemTypeSupport<MultiOrderBean<out CommonStatus>> {

            /**
             * Unknown types fall back to the note layout, but convert binds nothing for them.
             */
            override fun getLayoutId(viewType: Int): Int {
                return when (viewType) {
                    1 -> LayoutIds.item_order_detail_note
                    2 -> LayoutIds.item_order_detail_address
                    3 -> LayoutIds.item_order_detail_price
                    4 -> LayoutIds.item_order_status_shop
                    7 -> LayoutIds.item_order_detail_phone
                    else -> LayoutIds.item_order_detail_note
                }
            }

            override fun getItemViewType(
                position: Int,
                item: MultiOrderBean<out CommonStatus>
            ): Int {
                // The row type is the item's own type field, so types are fixed when the list is
                // built.
                return item.type
            }
        }) {

    // Receives the product id and new count from the count buttons of any product row.
    private var productNumChangeListener: ((Int, Int) -> Unit)? = null
    private var addressClickListener: (() -> Unit)? = null
    private var scoreClickListener: (() -> Unit)? = null
    private var couponClickListener: (() -> Unit)? = null

    fun setOnProductNumChangeListener(listener: (productId: Int, productNum: Int) -> Unit) {
        productNumChangeListener = listener
    }

    fun setOnAddressClickListener(listener: () -> Unit) {
        addressClickListener = listener
    }

    fun setOnScoreClickListener(listener: () -> Unit) {
        scoreClickListener = listener
    }

    fun setOnCouponClickListener(listener: () -> Unit) {
        couponClickListener = listener
    }

    override fun convert(
        helper: BaseAdapterHelper,
        item: MultiOrderBean<out CommonStatus>,
        i: Int
    ) {
        when (getItemViewType(i)) {
            1 -> {
                // The remark is written straight into this item's OrderTail.
                val tail = item.data as MultiOrderBean.OrderTail
                helper.getView<EditText>(ViewIds.et_note).apply {
                    bindText(this, tail.orderMem) { tail.orderMem = it }
                }
            }
            2 -> {
                (item.data as OrderStatusBean.AddressBean).apply {
                    // A null id means no address has been chosen yet; the prompt text takes the
                    // place of name and phone.
                    if (id == null) {
                        helper.getTextView(ViewIds.tv_buyer_name).text = "请添加收货地址"
                        helper.getTextView(ViewIds.tv_address).text = ""
                    } else {
                        helper.getTextView(ViewIds.tv_buyer_name).text = "$userName $telNumber"
                        // The parts are joined with no separators, and a null part prints as the
                        // text "null".
                        helper.getTextView(ViewIds.tv_address).text =
                            "$provinceName$cityName$countyName$detailInfo"
                    }
                }
                // The whole row opens the address screens, with or without an address.
                helper.getViewHolder().itemView.setOnClickListener { addressClickListener?.invoke() }
            }
            3 -> {
                (item.data as MultiOrderBean.OrderTail).apply {
                    helper.getTextView(ViewIds.tv_shop_price).text =
                        "¥" + DensityUtils.formatAmount(productAmount)
                    helper.getTextView(ViewIds.tv_freight).text =
                        "¥" + DensityUtils.formatAmount(expressAmount ?: 0.0)
                    // Chosen in order: a discount above 0 shows as a minus amount, otherwise the
                    // prompt when coupons exist, otherwise the none-available text. Example:
                    // offerAmount 5.0 shows "-¥" followed by formatAmount(5.0).
                    helper.getTextView(ViewIds.tv_coupons).text = if (offerAmount > 0) {
                        "-¥" + DensityUtils.formatAmount(offerAmount)
                    } else if (haveCoupon) {
                        "选择优惠券"
                    } else {
                        "暂无可用"
                    }
                    // Credits show as a deduction only when the amount is above 0; otherwise the
                    // not-used text is shown.
                    helper.getTextView(ViewIds.tv_score).text = if (creditDeductionAmount > 0) {
                        "-¥" + DensityUtils.formatAmount(creditDeductionAmount)
                    } else {
                        "不使用"
                    }
                    helper.getTextView(ViewIds.tv_order_pay).text =
                        NumberFormats.formatYuanPriceHtml(receivableAmount)
                }
                // Only the coupon and credit texts are clickable, not the whole row.
                helper.getView<View>(ViewIds.tv_coupons).setOnClickListener { couponClickListener?.invoke() }
                helper.getView<View>(ViewIds.tv_score).setOnClickListener { scoreClickListener?.invoke() }
            }
            4 -> {
                val datum = item.data as OrderStatusBean.SplitProductListBean
                // A new child adapter on every bind; its third callback argument is dropped, and
                // orderType 0 or 1 sets one of the two flags, so any other type passes false for
                // both.
                val adapter = OrderShopItemAdapter(
                    context,
                    { productId, count, _ -> productNumChangeListener?.invoke(productId, count) },
                    orderType == 0,
                    orderType == 1
                )
                helper.getView<RecyclerView>(ViewIds.rv_list).adapter = adapter
                adapter.setData(datum.productInfoList)
            }
            7 -> {
                val address = item.data as OrderStatusBean.AddressBean
                helper.getView<EditText>(ViewIds.et_phone).apply {
                    bindText(this, address.telNumber) { address.telNumber = it }
                }
            }
        }
    }

    /** Shows [text] and writes every edit back through [onChanged]; a recycled view drops its old watcher. */
    private fun bindText(editText: EditText, text: String?, onChanged: (String) -> Unit) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // setText runs after the old watcher is removed and before the new one is added, so
        // showing the bound value writes nothing back into any row's data.
        editText.setText(text ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onChanged(s?.toString() ?: "")
            }
        }
        editText.addTextChangedListener(watcher)
        // The tag keeps the watcher so the next bind on this view can remove it; the tag must not
        // be used for anything else.
        editText.tag = watcher
    }
}
