/*
 * Shows the user's coupon list. On create it registers an observer on the view model's LiveData
 * and then asks the view model to load. Each emitted list either fills the RecyclerView with a
 * fresh adapter or, when null or empty, hides it behind an empty view.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ids.ColorRes
import app.util.AppNameProvider
import com.zenvetia.appblogic.databinding.ActivityCouponBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.UsableCoupons
import app.binding.ViewBindingProperty

class CouponActivity : BaseActivity() {
    private val binding: ActivityCouponBinding by ViewBindingProperty(ActivityCouponBinding::class.java, this)
    private val viewModel: CouponViewModel by lazy { ViewModelProvider(this)[CouponViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create the binding before the base class sets up the screen
        binding
        super.onCreate(savedInstanceState)
        setActionBarTitle("我的优惠券")
        // The observer is registered before the request, so the list posted by reqCouponList
        // always reaches it. The view model outlives recreation, so the last list is redelivered
        // without a new request.
        observeCoupons()
        viewModel.reqCouponList()
    }

    private fun observeCoupons() {
        viewModel.getCouponList().observe(this) { list->
            updateCouponList(list)
        }
    }

    private fun updateCouponList(list: List<UsableCoupons>?) {
        // Null and empty are treated alike. The view model posts an empty list after a failed
        // first load, which lands here and shows the empty view.
        if (list.isNullOrEmpty()) {
            binding.rvCoupon.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.rvCoupon.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // Each emission builds a new adapter rather than updating the existing one.
            binding.rvCoupon.adapter = CouponAdapter().also {
                it.setData(list)
            }
            // Without this guard, every new list would add another divider, and the spacing
            // between rows would grow with each refresh.
            if (binding.rvCoupon.itemDecorationCount == 0) binding.rvCoupon.addItemDecoration(
                SimpleItemDecoration.Builder()
                    .setDividerColor(AppNameProvider.getColor(this, ColorRes.transparent))
                    .setShowLast(true)
                    .setMargin(DensityUtils.dpToPx(this, 16f))
                    .build()
            )
        }
    }
}
