/*
 * Binds a flattened order list in which each order appears as one head row, its goods rows and one
 * tail row. The item's type picks the layout: 1 for head, 2 for body, 3 for tail. convert casts
 * the row's data to the matching entity for each type. The head shows the order number and a
 * status label. Body rows show one product. The tail shows the totals and the action buttons that
 * fit the order status. Button taps forward the order number to listeners that the host screen
 * registers through the four setters, and a listener left null is simply skipped.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.appblogic.R
import app.ui.NumberFormats
import app.util.ClickTracker
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.mall.entity.GoodsItemEntity
import itemtype.ItemTypeSupport

/**
 * The int passed here is treated as a view type, not a list index; an unknown value falls back to
 * the head layout.
 */
class AllOrderAdapter(context: Context) : QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(context, object : ItemTypeSupport<MultiOrderBean<out CommonStatus>> {
    override fun getLayoutId(position: Int): Int {
        return when(position) {
            1 -> R.layout.item_all_order_head
            2 -> R.layout.item_all_order_body
            3 -> R.layout.item_all_order_tail
            else -> R.layout.item_all_order_head
        }
    }

    /**
     * The row type comes from the bean itself, so the list builder must tag each row as 1, 2 or 3
     * to match the casts in convert.
     */
    override fun getItemViewType(pos: Int, item: MultiOrderBean<out CommonStatus>): Int {
        return item.type
    }
}) {
    // Each listener receives the order number of the tapped tail row; a null listener makes the
    // tap only record the click.
    private var payListener: ((String) -> Unit)? = null
    private var cancelListener: ((String) -> Unit)? = null
    private var receiveListener: ((String) -> Unit)? = null
    private var addListener: ((String) -> Unit)? = null

    private fun onPayClick(date: CommonStatus, view: View) {
        // Every action records the click through ClickTracker before notifying the listener,
        // whether or not a listener is set.
        ClickTracker.trackClick(view)
        payListener?.invoke(date.orderNo)
    }
    private fun onCancelClick(date: CommonStatus, view: View) {
        ClickTracker.trackClick(view)
        cancelListener?.invoke(date.orderNo)
    }
    private fun onAddClick(date: CommonStatus, view: View) {
        ClickTracker.trackClick(view)
        addListener?.invoke(date.orderNo)
    }
    private fun onReceiveClick(date: CommonStatus, view: View) {
        ClickTracker.trackClick(view)
        receiveListener?.invoke(date.orderNo)
    }


    // Views are recycled between rows, so every branch sets visibility and text explicitly for the
    // widgets it uses.
    override fun convert(helper: BaseAdapterHelper, item: MultiOrderBean<out CommonStatus>, position: Int) {
        val date = item.data
        when(getItemViewType(position)) {
            1->{
                helper.getTextView(R.id.tv_order_no).text = "订单编号：${date.orderNo}"
                // Two pairs of backend statuses share a label: DELIVERED and WAIT_RECEIVING both
                // read as awaiting receipt, and WAIT_DELIVER and PAID both read as awaiting
                // shipment.
                when(date.status) {
                    "UNPAID" -> helper.getTextView(R.id.tv_order_status).text = "待付款"
                    "DELIVERED" -> helper.getTextView(R.id.tv_order_status).text = "待买家收货"
                    "WAIT_RECEIVING" -> helper.getTextView(R.id.tv_order_status).text = "待买家收货"
                    "WAIT_DELIVER" -> helper.getTextView(R.id.tv_order_status).text = "待商家发货"
                    "PAID" -> helper.getTextView(R.id.tv_order_status).text = "待商家发货"
                    "COMPLETE" -> helper.getTextView(R.id.tv_order_status).text = "交易完成"
                    "CLOSED" -> helper.getTextView(R.id.tv_order_status).text = "订单已关闭"
                }
            }
            2 -> {
                // A type-2 row must carry a GoodsItemEntity; the smart cast then exposes product
                // fields on date.
                date as GoodsItemEntity

                (helper.getView(R.id.iv_order_pic) as SimpleDraweeView).setImageURI(date.thumbnail)
                helper.getTextView(R.id.tv_shop_name).text = date.productName
                helper.getTextView(R.id.tv_shop_price).text = NumberFormats.formatYuanPriceHtml(date.itemPrice)

                helper.getTextView(R.id.tv_shop_mun).text = "×${date.productNum}"
                // The SKU text reuses the tv_order_no id in the body layout; a blank SKU makes it
                // INVISIBLE so the row height stays the same.
                if (date.skuName.isNullOrBlank()) {
                    helper.getTextView(R.id.tv_order_no).visibility = View.INVISIBLE
                } else {
                    helper.getTextView(R.id.tv_order_no).visibility = View.VISIBLE
                    helper.getTextView(R.id.tv_order_no).text = date.skuName
                }

                // The divider is hidden on the first goods row of an order, so no line sits
                // directly under the head row.
                if (date.first) {
                    helper.getView<View>(R.id.view_line).visibility = View.INVISIBLE
                } else {
                    helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
                }
            }
            3 -> {
                // A type-3 row must carry a MultiOrderBean.OrderTail, which provides the amounts
                // used below.
                date as MultiOrderBean.OrderTail
                helper.getTextView(R.id.tv_order_all).text = "总价¥${DensityUtils.formatNumber(date.totalAmount)}"
                helper.getTextView(R.id.tv_order_price).text = NumberFormats.formatYuanPriceHtml(date.receivableAmount)

                // A null totalOfferAmount yields null here and is shown as "优惠¥0" on the next
                // line.
                val discount = date.totalOfferAmount?.let {
                    DensityUtils.formatNumber(it)
                }
                helper.getTextView(R.id.tv_order_sava).text = "优惠¥${discount ?: "0"}"

                val actionPay = helper.getTextView(R.id.tv_action_pay)
                val actionCancel = helper.getTextView(R.id.tv_action_cancel)
                val actionAdd = helper.getTextView(R.id.tv_action_add)
                when(date.status) {
                    "UNPAID" -> {
                        actionCancel.text = "取消订单"
                        actionPay.text = "付款"
                        actionPay.visibility = View.VISIBLE
                        actionCancel.visibility = View.VISIBLE
                        actionAdd.visibility = View.INVISIBLE

                        // Listeners are reassigned on every bind so a recycled button always acts
                        // on the order currently shown.
                        actionPay.setOnClickListener { onPayClick(date, it) }
                        actionCancel.setOnClickListener { onCancelClick(date, it) }
                    }
                    "WAIT_DELIVER" -> {
                        // Orders awaiting shipment offer no action, so all three buttons are GONE
                        // and take no space.
                        actionAdd.visibility = View.GONE
                        actionPay.visibility = View.GONE
                        actionCancel.visibility = View.GONE
                    }
                    "PAID" -> {
                        actionAdd.visibility = View.GONE
                        actionPay.visibility = View.GONE
                        actionCancel.visibility = View.GONE
                    }
                    "DELIVERED" -> {
                        // When the order is awaiting receipt, the pay button becomes confirm
                        // receipt, and its tap goes to the receive listener rather than the pay
                        // listener.
                        actionPay.text = "确认收货"
                        actionCancel.visibility = View.INVISIBLE
                        actionPay.visibility = View.VISIBLE
                        actionAdd.visibility = View.INVISIBLE
                        actionPay.setOnClickListener { onReceiveClick(date, it) }
                    }
                    "WAIT_RECEIVING" -> {
                        actionPay.text = "确认收货"
                        actionCancel.visibility = View.INVISIBLE
                        actionPay.visibility = View.VISIBLE
                        actionAdd.visibility = View.INVISIBLE
                        actionPay.setOnClickListener { onReceiveClick(date, it) }
                    }
                    "COMPLETE" -> {
                        // Finished and closed orders show only the add button, which reports to
                        // the add listener.
                        actionAdd.visibility = View.VISIBLE
                        actionPay.visibility = View.GONE
                        actionCancel.visibility = View.GONE
                        actionAdd.setOnClickListener { onAddClick(date, it) }
                    }
                    "CLOSED" -> {
                        actionAdd.visibility = View.VISIBLE
                        actionPay.visibility = View.GONE
                        actionCancel.visibility = View.GONE
                        actionAdd.setOnClickListener { onAddClick(date, it) }
                    }
                }
            }
        }
    }


    // The setters may be called at any time; rows bound earlier pick up the new listener because
    // their click handlers read the field when tapped.
    fun setPayListener(listener: ((String) -> Unit)?) {
        payListener = listener
    }
    fun setCancelListener(listener: ((String) -> Unit)?) {
        cancelListener = listener
    }
    fun setAddListener(listener: ((String) -> Unit)?) {
        addListener = listener
    }
    fun setReceiveListener(listener: ((String) -> Unit)?) {
        receiveListener = listener
    }
}
