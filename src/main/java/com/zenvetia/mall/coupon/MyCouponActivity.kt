/*
 * Hosts the coupon screen as a ViewPager2 of MyCouponTabAdapter pages linked to a TabLayout, with
 * tab titles taken from the adapter. onCreate sets the content view before initView because
 * initView reads the binding. It reports a show event on creation and a click event when the
 * coupon or class-coupon page is selected.
 */
package com.zenvetia.mall.coupon

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvetia.appblogic.databinding.ActivityMyCouponBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper

class MyCouponActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityMyCouponBinding

    private fun initView() {
        val curAdapter = MyCouponTabAdapter(this)
        mViewBinding.viewPager.adapter = curAdapter
        // attach creates one tab per adapter page and calls setTabTitle for each.
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager) { tab, pos ->
            setTabTitle(curAdapter, tab, pos)
        }.attach()
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page types other than COUPON and CLASSCOUPON report nothing.
                when (curAdapter.getTypeAt(position)) {
                    MyCouponType.COUPON -> {
                        StatisticsHelper.report("coupon_tab_click", REPORT_PAGE_NAME)
                    }
                    MyCouponType.CLASSCOUPON -> {
                        StatisticsHelper.report("bigclass_tab_click", REPORT_PAGE_NAME)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun setTabTitle(
        adapter: MyCouponTabAdapter,
        tab: TabLayout.Tab,
        pos: Int,
    ) {
        tab.setText(adapter.getTitleAt(pos))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityMyCouponBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initActionBar()
        initBackButton()
        setActionBarTitle("我的优惠券")
        initView()
        StatisticsHelper.report("show", REPORT_PAGE_NAME)
    }

    companion object {
        /**
         * Page name sent with every statistics report in this activity, and also used by
         * MallCouponFragment.
         */
        const val REPORT_PAGE_NAME = "mycouponpage"
    }

}
