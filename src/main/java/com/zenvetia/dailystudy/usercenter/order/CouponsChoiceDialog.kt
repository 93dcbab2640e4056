/*
 * Shows a bottom sheet that lists the order's coupons and passes the chosen coupon id back to the
 * caller through block. The list comes from an OrderDetailViewModel kept in the host context's
 * ViewModelStore, so the dialog shares it with that host. onCreate builds the adapter, the empty
 * state and the observer, onStart attaches the observer and expands the sheet, and onStop detaches
 * it. Each button tracks an event, calls block with an id or an empty string, then dismisses.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.DialogOrderCouponsBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.dp
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.order.adapter.CouponsAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean
import app.ids.LayoutIds
import app.binding.DialogViewBindingProperty

/**
 * 优惠券选择弹窗
 */
class CouponsChoiceDialog(
    private val mContext: Context,
    private var json: JsonObject,
    builder: BottomDialog.Builder,
    private val block: (String) -> Unit
) : BottomDialog(mContext, builder) {

    val binding: DialogOrderCouponsBinding by DialogViewBindingProperty(DialogOrderCouponsBinding::class.java)

    /**
     * The context must be a ViewModelStoreOwner here and a LifecycleOwner in onStart, or the casts
     * throw ClassCastException; the same store returns the host's own OrderDetailViewModel
     * instance.
     */
    private val viewModel: OrderDetailViewModel =
        ViewModelProvider(mContext as ViewModelStoreOwner)[OrderDetailViewModel::class.java]

    private var bottomSheetBehavior : BottomSheetBehavior<View>? = null

    /**
     * Built in onCreate because it needs the adapter made there; onStart and onStop add and remove
     * this same instance, so removeObserver finds the observer that was added.
     */
    private var couponsObserver: Observer<ArrayList<OrderDetailBean.CouponBean>>? = null

    /**
     * Replaces the order json and fetches the coupons again. The new list arrives through the
     * coupons observer, registered while the dialog shows (onStart to onStop).
     */
    fun updateJson(json: JsonObject) {
        this.json = json
        viewModel.getCoupons(json)
    }

    companion object {

        /**
         * The builder carries only the layout; onCouponsChanged reads the preselected couponId
         * from this json until updateJson replaces it.
         */
        fun create(context: Context, json: JsonObject, block: (String) -> Unit): CouponsChoiceDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutRes(LayoutIds.dialog_order_coupons)
            return CouponsChoiceDialog(context, json, builder, block)
        }

        private fun CouponsChoiceDialog.dismissOnClick(view: View) {
            dismiss()
        }

        /**
         * Shows the coupon list, pre-checking the coupon named by "couponId" in the order json,
         * or the empty state when there are no coupons.
         */
        private fun CouponsChoiceDialog.onCouponsChanged(
            couponsAdapter: CouponsAdapter,
            list: ArrayList<OrderDetailBean.CouponBean>
        ) {
            if (list.isNotEmpty()) {
                val couponId = json.get("couponId").asString
                // Only the first coupon whose id equals couponId is checked: for ids c1 and c2
                // with couponId c2, c2 is checked, and if nothing matches, nothing is checked. The
                // flag is set on the bean itself before the bean reaches the adapter.
                list.firstOrNull { it.id == couponId }?.isCheck = true
                couponsAdapter.setData(list)
                binding.emptyLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.notUseButton.visibility = View.VISIBLE
                binding.confirmButton.text = "确定使用"
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.notUseButton.visibility = View.GONE
                binding.confirmButton.text = "确定"
            }
        }

        private fun CouponsChoiceDialog.onNotUseClick(view: View) {
            StatisticsHelper.trackEvent("notused_btn_click", "ordersettlepage_popup")
            // An empty string means no coupon, the same value onConfirmClick passes when nothing
            // is checked.
            block("")
            dismiss()
        }

        /**
         * Passes the id of the checked coupon, or an empty string when none is checked.
         */
        private fun CouponsChoiceDialog.onConfirmClick(
            couponsAdapter: CouponsAdapter,
            view: View
        ) {
            StatisticsHelper.trackEvent("confirm_btn_click", "ordersettlepage_popup")
            // Reads the flag from the adapter's items, so the check set in onCouponsChanged is
            // seen here; if several items are checked, the first in list order wins.
            val couponId = couponsAdapter.all.firstOrNull { it.isCheck }?.id ?: ""
            block(couponId)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DensityUtils.expandClickArea(binding.ivClose, 20)
        binding.ivClose.setOnClickListener { dismissOnClick(it) }
        val couponsAdapter = CouponsAdapter(mContext)
        binding.recyclerView.adapter = couponsAdapter

        val window = window!!
        // The empty state stays until the observer delivers a non-empty list.
        binding.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.notUseButton.visibility = View.GONE
        // Sets the sheet to 500 dp tall and full width, anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 500.dp.toInt())
        window.setGravity(Gravity.BOTTOM)
        bottomSheetBehavior = BottomSheetBehavior.from(window.findViewById(R.id.design_bottom_sheet))
        couponsObserver = Observer { onCouponsChanged(couponsAdapter, it) }

        binding.notUseButton.setOnClickListener { onNotUseClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(couponsAdapter, it) }
    }

    override fun onStart() {
        super.onStart()
        StatisticsHelper.trackEvent("show", "ordersettlepage_popup")
        // Observes with the host's lifecycle, not the dialog's, so onStop must remove the observer
        // by hand; otherwise a dismissed dialog would keep receiving coupon lists while the host
        // lives.
        couponsObserver?.let { viewModel.coupons.observe(mContext as LifecycleOwner, it) }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        super.onStop()
        couponsObserver?.let { viewModel.coupons.removeObserver(it) }
    }
}
