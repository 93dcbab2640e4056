/*
 * Lists the user's orders for one MyOrderType passed in the arguments, taking either the unpaid or
 * the paid list from a MyOrderListViewModel shared with the activity. The fragment only observes
 * getOrders(); it never requests orders itself. Tapping a row opens a detail screen chosen by
 * orderType, and the cancel action asks for confirmation before cancelOrderOrDeposit calls the
 * view model inside lifecycleScope.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentViewBindingDelegate
import com.zenvetia.appblogic.databinding.FragmentMyOrderListBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailActivity
import app.ids.LayoutIds
import kotlinx.coroutines.launch
import app.util.MessageDialog

class MyOrderListFragment : BaseFragment(LayoutIds.fragment_my_order_list) {

    /**
     * Activity-scoped, so sibling fragments for other order types read the same orders result.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[MyOrderListViewModel::class.java] }
    private val binding: FragmentMyOrderListBinding by FragmentViewBindingDelegate(
        FragmentMyOrderListBinding::class.java,
        this
    )

    /**
     * Read once from the "bundleData" argument; it is null when the argument is missing.
     */
    private val orderType by lazy { arguments?.getParcelable<MyOrderType>("bundleData") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no order type, no adapter or observer is set up and the list stays empty.
        if (orderType == null) return
        setupList()
    }

    private fun setupList() {
        val adapter = MyOrderListAdapter()
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val students: MyOrderBean = adapter.getItem(position)
                // Unpaid orders have no detail page
                if (students.orderStatus == "UNPAID") return
                // orderType 1 opens the order detail by orderNumber and 2 opens the deposit detail
                // by classId and liveId; any other value does nothing.
                if (students.orderType == 1) {
                    startActivity(
                        OrderDetailActivity.createIntent(requireContext(), students.orderNumber)
                    )
                } else if (students.orderType == 2) {
                    startActivity(
                        DepositDetailActivity.createIntent(requireContext(), students.classId, students.liveId)
                    )
                }
            }

            // Only the negative button starts a cancellation; the positive button has no listener
            // and just closes the dialog.
            override fun onCancelPayClick(view: View, position: Int) {
                MessageDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setMessage("您是否要取消订单？")
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeText("确定取消")
                    .setNegativeListener { _ ->
                        val bean = adapter.getItem(position)
                        cancelOrderOrDeposit(bean)
                    }
                    .setPositiveText("不取消")
                    .create().show()
            }
        })
        binding.orderRecyclerview.adapter = adapter
        binding.orderRecyclerview.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(requireContext(), 10f))
                .setDividerColor(Color.parseColor("#F6F7F9"))
                .build()
        )

        viewModel.getOrders().observe(viewLifecycleOwner) { bean ->
            val listDatas = when (orderType) {
                // Only NEDDPAY shows unPaidList, and every other type shows paidList; a null bean
                // yields null, which leads to the empty state.
                MyOrderType.NEDDPAY -> bean?.unPaidList
                else -> bean?.paidList
            }
            // The no-data text matches the type, so the unpaid tab and the paid tab each get their
            // own message.
            if (listDatas.isNullOrEmpty()) {
                binding.orderNodate.visibility = View.VISIBLE
                binding.orderRecyclerview.visibility = View.GONE
                if (orderType == MyOrderType.NEDDPAY) {
                    binding.orderNodate.setNoDataText("暂无待付款订单")
                } else {
                    binding.orderNodate.setNoDataText("暂无已付款订单")
                }
            } else {
                binding.orderNodate.visibility = View.GONE
                binding.orderRecyclerview.visibility = View.VISIBLE
                adapter.setData(listDatas)
                // The whole list is redrawn on each update, since setData replaces the data
                // without any diff.
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun cancelOrderOrDeposit(item: MyOrderBean) {
        // Launched in the fragment's lifecycleScope, so the cancel call is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            // orderType 1 cancels an order, and any other value is treated as a deposit; both
            // calls pass orderNumber.
            if (item.orderType == 1) {
                viewModel.cancelOrder(requireActivity(), item.orderNumber)
            } else {
                viewModel.cancelDeposit(requireActivity(), item.orderNumber)
            }
        }
    }


}
