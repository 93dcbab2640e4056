/*
 * Shows the user's orders as four tabs in a ViewPager, each an OrderFragment given one status key,
 * with the tab bar tied to the pager.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.os.Bundle
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActiityMyOrderBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.TabAdapter
import app.binding.ViewBindingProperty

class MyOrderActivity : BaseActivity() {
    private val viewModel: OrderViewModel by viewModels()
    val binding: ActiityMyOrderBinding by ViewBindingProperty(ActiityMyOrderBinding::class.java, this)

    private fun setupTabs() {
        // Linking before the adapter is set still works, because setupWithViewPager listens for
        // adapter changes and builds the tabs once the adapter arrives.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // With four pages, a limit of 4 keeps every other page alive from any position.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = TabAdapter(supportFragmentManager).apply {
            addTab(OrderFragment.newInstance("ALL"), "全部")
            addTab(OrderFragment.newInstance("UNPAID"), "待付款")
            addTab(OrderFragment.newInstance("WAIT_RECEIVING"), "待收货")
            addTab(OrderFragment.newInstance("REFUND"), "退款/售后")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is accessed before super.onCreate
        binding
        super.onCreate(savedInstanceState)
        setupTabs()
        setActionBarTitle("我的订单")
    }
}
