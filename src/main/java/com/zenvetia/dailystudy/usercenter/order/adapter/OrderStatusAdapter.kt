/*
 * Builds an order detail screen as one list of mixed rows. Each row is a MultiOrderBean, and its
 * type picks both the layout and how convert casts and binds item.data. Types 2 and 7 read an
 * address, 3 the price summary, 4 one package's products through a nested list, 5 the delivery
 * records, 6 the order number and times, and 8 a tappable row that calls the listener from
 * setItemClickListener. deliveryMode changes what type 3 shows and which picture the nested
 * product rows use. Each row's data must be the class its branch casts to, or the cast throws.
 */
package com.zenvetia.dailystudy.usercenter.order.adapter

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds
import app.ui.NumberFormats
import app.util.ToastUtils
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.dailystudy.usercenter.utils.ClipboardUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils
import itemtype.ItemTypeSupport
import java.text.SimpleDateFormat
import java.util.Locale

class OrderStatusAdapter(context: Context, private val deliveryMode: Int) :
    QuickWithPositionAdapter<MultiOrderBean<out CommonStatus>>(
        context,
        object : ItemTypeSupport<MultiOrderBean<out CommonStatus>> {

            /**
             * Types 4 and 5 share one layout with rv_list but fill it with different adapters.
             * Type 1 and any value outside 1–8 get the note layout, which convert does not bind.
             */
            override fun getLayoutId(viewType: Int): Int {
                return when (viewType) {
                    1 -> LayoutIds.item_order_detail_note
                    2 -> LayoutIds.item_order_status_address
                    3 -> LayoutIds.item_order_status_price
                    4 -> LayoutIds.item_order_status_shop
                    5 -> LayoutIds.item_order_status_shop
                    6 -> LayoutIds.item_order_status_info
                    7 -> LayoutIds.item_order_status_phone
                    8 -> LayoutIds.item_order_customer
                    else -> LayoutIds.item_order_detail_note
                }
            }

            override fun getItemViewType(
                position: Int,
                item: MultiOrderBean<out CommonStatus>
            ): Int {
                // The type comes straight from the item, so it must match both this mapping and
                // the branches in convert.
                return item.type
            }
        }) {

    // Null until setItemClickListener is called, and type-8 clicks do nothing while it is null.
    private var itemClickListener: (() -> Unit)? = null


    // One nested product adapter per row position. Rebinding the same position reuses its adapter
    // instead of building a new one.
    private val shopAdapters = ArrayMap<Int, OrderShopStatusAdapter>()
    // Created on first use and shared by every type-5 row. Each bind replaces its data with that
    // row's expressList.
    private val deliveryAdapter by lazy { OrderDeliveryAdapter(context) }

    override fun convert(
        helper: BaseAdapterHelper,
        item: MultiOrderBean<out CommonStatus>,
        i: Int
    ) {
        // Type 1 has no branch here, so its note layout stays as inflated.
        when (getItemViewType(i)) {
            2 -> {
                (item.data as OrderStatusBean.AddressBean).apply {
                    // Name and phone are split by a space, while the address parts are joined with
                    // no separator.
                    helper.getTextView(ViewIds.tv_buyer_name).text = "$userName $telNumber"
                    helper.getTextView(ViewIds.tv_address).text =
                        "$provinceName$cityName$countyName$detailInfo"
                }
            }
            3 -> {
                (item.data as MultiOrderBean.OrderTail).apply {
                    helper.getTextView(ViewIds.tv_shop_price).text =
                        "¥" + DensityUtils.formatAmount(productAmount)
                    helper.getTextView(ViewIds.tv_order_pay).text =
                        NumberFormats.formatYuanPriceHtml(receivableAmount)
                    // A null expressAmount shows the formatted 0.0 instead.
                    helper.getTextView(ViewIds.tv_freight).text = "¥" + (expressAmount?.let {
                        DensityUtils.formatAmount(
                            it
                        )
                    } ?: DensityUtils.formatAmount(0.0))
                    helper.getTextView(ViewIds.tv_coupons).text =
                        "-¥" + DensityUtils.formatAmount(offerAmount)
                    helper.getTextView(ViewIds.tv_total_save).text =
                        NumberFormats.formatYuanPriceHtml(totalOfferAmount)

                    // Only an exact 0.0 deduction hides the whole gp_score group. Any other value
                    // shows it, with tv_9 set to ¥ plus the formatted amount.
                    if (creditDeductionAmount == 0.0) {
                        helper.getView<Group>(ViewIds.gp_score).visibility = View.GONE
                    } else {
                        helper.getTextView(ViewIds.tv_9).text = "¥" + DensityUtils.formatAmount(
                            creditDeductionAmount
                        )
                        helper.getView<Group>(ViewIds.gp_score).visibility = View.VISIBLE
                    }
                    // Delivery modes 1, 2 and 3 hide the delivery group.
                    if (deliveryMode == 1 || deliveryMode == 2 || deliveryMode == 3) {
                        helper.getView<View>(ViewIds.delivery_group).visibility = View.GONE
                    }
                }
            }
            4 -> {
                val datum = item.data as OrderStatusBean.SplitProductListBean
                val view = helper.getView<RecyclerView>(ViewIds.rv_list)
                // The cache lookup is keyed by position, not by package.
                var adapter = shopAdapters[i]
                if (adapter == null) {
                    // Modes 3 and 1 make the child rows show headImg instead of thumbnail. The
                    // flag is fixed when this position's adapter is first created.
                    adapter = OrderShopStatusAdapter(
                        context,
                        deliveryMode == 3
                                || deliveryMode == 1
                    )
                    shopAdapters[i] = adapter
                }
                view.adapter = adapter
                // Reads back the adapter just found or stored and gives it this package's
                // productInfoList.
                shopAdapters[i]!!.setData(datum.productInfoList)
            }

            5 -> {
                (item.data as OrderStatusBean.ExpressList).apply {
                    helper.getView<RecyclerView>(ViewIds.rv_list).adapter =
                        deliveryAdapter
                    deliveryAdapter.setData(expressList)
                }
            }
            6 -> {
                (item.data as MultiOrderBean.OrderHead).apply {
                    helper.getTextView(ViewIds.tv_shop_no).text = orderNo
                    // A null createTime is formatted from 0 millis. The pattern gives
                    // year-month-day and hours:minutes:seconds in the default locale.
                    helper.getTextView(ViewIds.tv_createTime).text = TimeUtils.millis2String(createTime ?: 0, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
                    // Only a paidTime of exactly 0 hides the pay time and its tv_3 label. A null
                    // paidTime still shows them, formatted from 0.
                    if (paidTime == null || paidTime!! != 0L) {
                        helper.getTextView(ViewIds.tv_pay_time).visibility = View.VISIBLE
                        helper.getTextView(ViewIds.tv_3).visibility = View.VISIBLE
                        helper.getTextView(ViewIds.tv_pay_time).text =
                            TimeUtils.millis2String(paidTime ?: 0, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
                    } else {
                        helper.getTextView(ViewIds.tv_pay_time).visibility = View.GONE
                        helper.getTextView(ViewIds.tv_3).visibility = View.GONE
                    }
                    // Copies this head's orderNo, captured from the bound data at bind time.
                    helper.getView<View>(ViewIds.tv_info_copy)
                        .setOnClickListener {
                            copyOrderNo(this)
                        }
                }
            }

            7 -> {
                (item.data as OrderStatusBean.AddressBean).apply {
                    // Only the phone number is shown here, after a fixed label.
                    helper.getTextView(ViewIds.tv_buyer_name).text = "收货手机号  $telNumber"
                }
            }

            // The whole row view is the click target, and the handler reads itemClickListener at
            // click time.
            8 -> helper.getViewHolder().itemView.apply {
                setOnClickListener {
                    itemClickListener?.invoke()
                }
            }


        }
    }

    // Copies orderNo to the clipboard, then shows a confirmation toast using the application
    // context.
    private fun copyOrderNo(data: MultiOrderBean.OrderHead) {
        ClipboardUtils.copyText(data.orderNo)
        ToastUtils.showText(AppHolder.getApplication(), "复制成功")
    }

    // Passing null clears it. A change takes effect on the next click without a rebind, because
    // the type-8 handler reads the field when clicked.
    fun setItemClickListener(listener: (() -> Unit)?) {
        this.itemClickListener = listener
    }


}
