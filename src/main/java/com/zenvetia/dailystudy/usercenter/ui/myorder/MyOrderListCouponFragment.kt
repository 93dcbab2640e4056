/*
 * Shows the user's coupons from a CouponViewModel shared with the host activity, switching between
 * a coupon list and an empty state. onViewCreated registers an observer tied to the view's
 * lifecycle and then asks the view model for the list. Each list the view model publishes goes to
 * updateCoupons, which sets which views are visible and puts a new adapter on the RecyclerView.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentViewBindingDelegate
import com.zenvetia.appblogic.databinding.ActivityCouponBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.coupon.CouponAdapter
import com.zenvetia.dailystudy.usercenter.ui.coupon.CouponViewModel
import com.zenvetia.mall.entity.UsableCoupons
import app.ids.ColorRes
import app.ids.LayoutIds
import app.util.AppNameProvider

class MyOrderListCouponFragment : BaseFragment(LayoutIds.activity_coupon) {

    private val binding: ActivityCouponBinding by FragmentViewBindingDelegate(ActivityCouponBinding::class.java, this)
    /**
     * Scoped to requireActivity(), so this fragment shares one CouponViewModel with the activity
     * and its other fragments; the lazy lookup must first run after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed;
        // the request below then triggers the first list.
        observeCoupons()
        viewModel.reqCouponList()
    }

    private fun observeCoupons() {
        viewModel.getCouponList().observe(viewLifecycleOwner) { list ->
            updateCoupons(list)
        }
    }

    private fun updateCoupons(listCoupons: List<UsableCoupons>?) {
        // Null and empty lists are handled the same way: the list is hidden and the no-coupon text
        // and add-coupon view are shown.
        if (listCoupons == null || listCoupons.isEmpty()) {
            binding.recyclerviewCoupon.visibility = View.GONE
            binding.tvNoCoupon.visibility = View.VISIBLE
            binding.addCoupon.visibility = View.VISIBLE
        } else {
            binding.recyclerviewCoupon.visibility = View.VISIBLE
            binding.tvNoCoupon.visibility = View.GONE
            binding.addCoupon.visibility = View.GONE
            // A new CouponAdapter is built for every non-empty list rather than refreshing the
            // existing one.
            binding.recyclerviewCoupon.adapter = CouponAdapter().apply { setData(listCoupons) }
            // The count check stops repeated lists from stacking extra dividers; the single
            // decoration adds a transparent 16dp gap, including after the last card.
            if (binding.recyclerviewCoupon.itemDecorationCount == 0) binding.recyclerviewCoupon.addItemDecoration(
                SimpleItemDecoration.Builder()
                    .setDividerColor(
                        AppNameProvider.getColor(
                            requireContext(),
                            ColorRes.transparent
                        )
                    )
                    .setShowLast(true)
                    .setDividerHeight(
                        DensityUtils.dpToPx(
                            requireContext(),
                            16f
                        )
                    )
                    .build()
            )
        }
    }

}
