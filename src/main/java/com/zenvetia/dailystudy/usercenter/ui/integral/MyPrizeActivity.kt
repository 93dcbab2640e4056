/*
 * Hosts the coupon fragment declared in its layout and reacts to that fragment's view model. A
 * null or empty coupon map hides the fragment and shows the empty layout. A use-points click event
 * with a true value logs a statistics event.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActivityMyPrizeBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.mall.coupon.MallCouponFragment

class MyPrizeActivity : BaseActivity() {

    private lateinit var binding: ActivityMyPrizeBinding
    private val viewModel by viewModels<IntegralViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPrizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()
        initBackButton()
        setActionBarTitle("我的奖品")
        // Looked up after setContentView so that the fragment declared in the layout exists; the
        // cast requires that the container holds a MallCouponFragment.
        val mallFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as MallCouponFragment
        mallFragment.viewModel.getCouponsByType().observe(this) { data ->
            updateEmptyState(data)
        }
        mallFragment.viewModel.useIntegralClick.observe(this) {
            trackUseXuefenClick(it)
        }
    }

    private fun updateEmptyState(data: Map<*, *>?) {
        // Only ever switches to the empty state, so later non-empty data leaves visibility as it
        // was.
        if (data.isNullOrEmpty()) {
            binding.fragmentContainer.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        }
    }

    private fun trackUseXuefenClick(showAlert: Boolean) {
        // A false value logs nothing.
        if (showAlert) StatisticsHelper.trackEvent("awardPage_useXuefen_click", "awardpage")
    }
}
