/*
 * Shows one tab of the user's coupons in a RecyclerView. onViewCreated wires MyCouponListAdapter
 * with a spacer decoration, a footer and a click handler, then observes the view model's coupon
 * map and asks it to load. updateCouponLists splits each emission into three cases. Valid coupons
 * are shown first and not-valid ones appear only after a footer tap. If there are no valid
 * coupons, the not-valid ones are shown directly. If both lists are empty, an empty state is shown
 * instead.
 */
package com.zenvetia.mall.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.appblogic.databinding.FragmentMallCouponBinding
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.calligraphy.base.PositionClickListener
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.coupon.bean.MallCouponBean
import home.HomeTab

class MallCouponFragment : BaseFragment() {

    lateinit var binding: FragmentMallCouponBinding
    val viewModel: MyCouponModel by viewModels()
    val adapter = MyCouponListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMallCouponBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.couponList.adapter = adapter
        binding.couponList.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight((12 * DisplayUtils.spUnitValue).toInt())
                .setDividerColor(0x0)
                .build()
        )
        // The creator below sets this variable, and updateCouponLists reads it through a lambda.
        // The footer exists only once the adapter builds it, and until then the safe calls on it
        // do nothing.
        var footer: CouponAdapterFooter? = null
        adapter.setFooterCreator {
            CouponAdapterFooter.create(it).apply { footer = this }
        }
        adapter.setOnItemClickListener(object : PositionClickListener{
            override fun onItemClick(position: Int) {
                // Both flags are set before the usage check, so they change even when couponUsage
                // is null or matches no branch.
                viewModel.getLoadingState().value = true
                viewModel.useIntegralClick.value = true
                val bean = adapter.getItem(position)
                bean.couponUsage?.apply {
                    // ALL and SKU open HomeActivity on the mall tab, while COURSE_ALL and
                    // COURSE_SKU open it on the quality-course tab. Any other value navigates
                    // nowhere.
                    when (this) {
                        "ALL", "SKU" -> {
                            ARouter.getInstance().build("/app/HomeActivity")
                                .withBoolean("isSwitchTab", true)
                                .withInt("targetIndex", HomeTab.MALL.ordinal)
                                .navigation(context)
                        }

                        "COURSE_ALL", "COURSE_SKU" -> {
                            ARouter.getInstance().build("/app/HomeActivity")
                                .withBoolean("isSwitchTab", true)
                                .withInt("targetIndex", HomeTab.QUALITY_COURSE.ordinal)
                                .navigation(context)
                        }
                    }
                }
            }
        })

        // The observer is bound to the view lifecycle, so each emission while the view exists
        // replaces the list contents.
        viewModel.getCouponsByType().observe(viewLifecycleOwner) { data ->
            updateCouponLists(this, { footer }, data)
        }
        viewModel.getMyCoupons()
    }

    private fun updateCouponLists(
        fragment: MallCouponFragment,
        footer: () -> CouponAdapterFooter?,
        data: Map<String, List<MallCouponBean>>?
    ) {
        // A null or empty map and a map whose Valid and notValid lists are both empty lead to the
        // same empty state.
        if (data.isNullOrEmpty()) {
            fragment.binding.couponList.visibility = View.GONE
            fragment.binding.noDataDivision.visibility = View.VISIBLE
            fragment.binding.recyclerNodata.visibility = View.VISIBLE
            return
        }
        if (data["Valid"].isNullOrEmpty() && data["notValid"].isNullOrEmpty()) {
            fragment.binding.couponList.visibility = View.GONE
            fragment.binding.noDataDivision.visibility = View.VISIBLE
            fragment.binding.recyclerNodata.visibility = View.VISIBLE
            return
        }
        // With no valid coupons, the not-valid ones are shown at once and the footer goes straight
        // to no more.
        if (data["Valid"].isNullOrEmpty()) {
            val invalid = data["notValid"]
            if (!invalid.isNullOrEmpty()) {
                fragment.adapter.setItems(invalid)
                fragment.adapter.notifyDataSetChanged()
            }
            footer()?.showNoMore()
        } else {
            fragment.adapter.setItems(data["Valid"])
            fragment.adapter.notifyDataSetChanged()

            // Not-valid coupons are held back until the footer button is tapped. The tap reports
            // the click, appends them after the valid rows and switches the footer to no more. For
            // example, 3 valid and 2 not-valid coupons show 3 rows plus load-more, then 5 rows.
            val invalid = data["notValid"]
            if (!invalid.isNullOrEmpty()) {
                footer()?.showLoadMore {
                    StatisticsHelper.report("checkuseless_btn_click", MyCouponActivity.REPORT_PAGE_NAME)
                    fragment.adapter.addItems(data["notValid"]!!)
                    fragment.adapter.notifyDataSetChanged()
                    footer()?.showNoMore()
                }
            } else {
                footer()?.showNoMore()
            }
        }
    }

}
