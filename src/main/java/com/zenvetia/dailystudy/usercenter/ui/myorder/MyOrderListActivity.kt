/*
 * Shows the user's orders as tabs over a view pager with one page per entry in orderTypes, and
 * asks the view model to load the orders once the pager is set up.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.appblogic.databinding.ActivityMyOrderListBinding
import com.zenvetia.core.ui.base.BaseActivity
import app.binding.ViewBindingProperty

class MyOrderListActivity : BaseActivity() {

    private val mViewBinding by ViewBindingProperty(ActivityMyOrderListBinding::class.java, this)

    private val viewModel by lazy {
        ViewModelProvider(this).get(MyOrderListViewModel::class.java)
    }

    /**
     * List order is page order: the first entry is the first tab.
     */
    private val orderTypes = arrayListOf(
            MyOrderType.NEDDPAY,
            MyOrderType.ALPAY
    )

    private fun setupViewPager(){
        // Tab titles come from the adapter's getPageTitle once it is attached below.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)

        val adapter = MyOrderAdapter(supportFragmentManager,orderTypes)

        mViewBinding.viewPager.adapter = adapter
        viewModel.getMyOrderList()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading the property runs its delegate before super.onCreate and before setupViewPager
        // uses the views.
        mViewBinding
        super.onCreate(savedInstanceState)
        setActionBarTitle("我的订单")
        setupViewPager()
    }
}
