/*
 * Shows a paged list of the user's orders for one order status. Each order is flattened into a
 * head row, one row per goods item and a tail row, then fed to a multi-type adapter. setListeners
 * requests the list and observes the view model's LiveData, whose values go to showOrders; that
 * method replaces or appends rows depending on pageIndex and switches between the empty layout and
 * the list. The row actions (cancel, confirm receipt, pay, add to cart) call the view model, and
 * all of them except add to cart set pageIndex back to 1 and reload when they finish. An EventBus
 * subscription, registered in onViewCreated and released in onDestroy, reloads the list after a
 * successful payment result.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.storage.AppCache
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.FragmentOrderCenterBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.UiUtils
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.showSafely
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.dailystudy.usercenter.order.adapter.AllOrderAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderListBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.mall.entity.GoodsItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.FragmentViewBindingDelegate

//订单模块
class OrderFragment : BaseLazyLoadFragment() {

    /**
     * The delegate builds FragmentOrderCenterBinding for this fragment, and onCreateView returns
     * its root as the fragment's view.
     */
    private val binding by FragmentViewBindingDelegate(FragmentOrderCenterBinding::class.java, this)

    //viewModel
    private val viewModel by viewModels<OrderViewModel> {
        // The factory builds OrderViewModel with no arguments, and the unchecked cast holds
        // because viewModels<OrderViewModel> only asks for that class.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OrderViewModel() as T
            }
        }
    }

    //列表适配器
    private val adapter by lazy {
        // Lazy creation means requireActivity is not called until the fragment is attached and the
        // adapter is first used.
        AllOrderAdapter(requireActivity())
    }
    //订单状态
    private val orderStatus by lazy {
        // This is null when the fragment was built without newInstance; null is then passed to
        // every getOrderList call, and no page-show event is tracked.
        arguments?.getString(ORDER_STATUS)
    }
    //页数，用于分页请求
    private var pageIndex = 1
    //加载圈
    private val loadingDialog by lazy {
        // One dialog instance is reused for every pay click.
        CommonLoadingDialog.newInstance()
    }

    companion object {

        private const val ORDER_STATUS = "orderStatus"

        /**
         * The status goes into the arguments Bundle, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(orderStatus: String) =
            OrderFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_STATUS, orderStatus)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated can run again for the same instance when its view is recreated, and
        // EventBus throws on a second register call, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setupViews()
        //埋点
        orderStatus?.let {
            // Maps the status to the page-show code: ALL 0, UNPAID 1, WAIT_RECEIVING 2, REFUND 3.
            // Any other status sends no event.
            when(it){
                "REFUND" -> StatisticsHelper.trackEvent("orderListpage_show","orderListpage","3")
                "UNPAID" -> StatisticsHelper.trackEvent("orderListpage_show","orderListpage","1")
                "WAIT_RECEIVING" -> StatisticsHelper.trackEvent("orderListpage_show","orderListpage","2")
                "ALL" -> StatisticsHelper.trackEvent("orderListpage_show","orderListpage","0")
            }

        }

    }

    private fun setupViews() {
        // Pull-to-refresh is disabled, so new pages only come from the load-more gesture; the list
        // is reloaded in code by calling getOrderList directly.
        binding.smartRefresh.apply {
            //禁用下拉刷新
            setEnableRefresh(false)
            //禁用自动加载
            setEnableAutoLoadMore(false)
            //添加刷新回调
            setOnRefreshListener{
                pageIndex = 1
                viewModel.getOrderList(orderStatus)
            }
            //添加加载更多回调
            setOnLoadMoreListener {
                // The increment happens before the request, so when the data arrives pageIndex is
                // above 1 and showOrders appends the rows.
                pageIndex++
                viewModel.getOrderList(orderStatus)
            }
        }
        // Retry from the empty view requests the list again for the same status.
        binding.noDataLayout.setClickAction {
            viewModel.getOrderList(orderStatus)
        }
        binding.rvList.apply {
            adapter = this@OrderFragment.adapter
        }
    }

    override fun setListeners() {
        //添加列表点击事件
        adapter.setOnItemClickListener { _, position ->
            OrderStatusActivity.launch(requireActivity(), adapter.all[position].data.orderNo)
        }
        //加载订单
        viewModel.getOrderList(orderStatus)
        //订阅数据
        viewModel.getOrderListData().observe(this) { showOrders(it) }
        //取消订单事件
        adapter.setCancelListener(::cancelOrder)
        //确认收货事件
        adapter.setReceiveListener(::confirmGoods)
        //去付款事件
        adapter.setPayListener(::pay)
        //加入购物车事件
        adapter.setAddListener(::addToCart)
    }

    //显示订单列表
    fun showOrders(orders: ArrayList<OrderListBean>) {
        // Both are finished because either a refresh or a load more may have led to this delivery.
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        val isEmpty = orders.isEmpty()
        when (isEmpty) {
            //数据不为空
            false -> {
                // Row type 1 is a head, 2 is goods and 3 is a tail; addToCart relies on type 2 to
                // find goods rows.
                val dataSet = ArrayList<MultiOrderBean<out CommonStatus>>()
                orders.forEach { order ->
                    //订单头部
                    MultiOrderBean<MultiOrderBean.OrderHead>(1).apply {
                        data = MultiOrderBean.OrderHead().apply {
                            status = order.orderStatus
                            orderNo = order.orderNo
                            productAmount = order.receivableAmount
                        }
                    }.also { dataSet.add(it) }
                    //每个商品逐个投入数据集
                    order.productList?.forEachIndexed { index, goods ->
                        MultiOrderBean<GoodsItemEntity>(2).apply {
                            goods.status = order.orderStatus
                            goods.orderNo = order.orderNo
                            // Only the first goods row of each order gets first = true, so the
                            // adapter can tell where an order's item block starts.
                            if (index == 0) goods.first = true
                            goods.productAmount = order.receivableAmount
                            data = goods
                        }.also { dataSet.add(it) }
                    }
                    //订单尾部
                    MultiOrderBean<MultiOrderBean.OrderTail>(3).apply {
                        data = MultiOrderBean.OrderTail().apply {
                            status = order.orderStatus
                            orderNo = order.orderNo
                            receivableAmount = order.receivableAmount
                            totalOfferAmount = order.totalOfferAmount
                            totalAmount = order.totalAmount
                            // A null offerAmount becomes 0.0; the other amounts are copied as they
                            // are.
                            offerAmount = order.offerAmount ?: 0.0
                        }
                    }.also { dataSet.add(it) }
                }
                // Replaces when on page 1 or the adapter holds nothing, and appends otherwise. For
                // example, pageIndex 3 with rows already shown leads to addData.
                when (adapter.all.isEmpty() || pageIndex == 1) {
                    true -> adapter.setData(dataSet)
                    else -> adapter.addData(dataSet)
                }
                // The value of this when is not used; only the adapter calls above have an effect.
                LoadSuccess(Unit)
            }
            else -> LoadEmpty
        }
        // Only an empty first page shows the no-data layout. A non-empty result, or an empty later
        // page, shows the list. For example, an empty page 3 keeps the earlier rows visible.
        when (orders.isEmpty() && pageIndex == 1) {
            true -> {
                binding.noDataLayout.visibility = View.VISIBLE
                binding.smartRefresh.visibility = View.GONE
                LoadSuccess(Unit)
            }
            else -> LoadEmpty
        }.let {
            when (it) {
                is LoadEmpty -> {
                    binding.noDataLayout.visibility = View.GONE
                    binding.smartRefresh.visibility = View.VISIBLE
                }
                is LoadSuccess<*> -> it.data
            }
        }
    }

    //取消订单
    private fun cancelOrder(orderNo: String) {
        // showConfirmDialog suspends until the user chooses, so it runs in a coroutine on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            //弹窗提示是否确认取消
            val isCancel = UiUtils.showConfirmDialog(
                requireContext(), "确定取消", "不取消", "您是否要取消订单"
            )
            if (isCancel) {
                viewModel.cancelOrder(orderNo) {
                    //请求返回之后需要判断当前页面的生命周期
                    if (activity?.isFinishing == false) {
                        pageIndex = 1
                        viewModel.getOrderList(orderStatus)
                    }
                }
                // The event is sent only when the user confirms, and right after the request
                // starts, not after it completes.
                StatisticsHelper.trackEvent("click_cancelorder_orderList","orderListpage")
            }
        }
    }

    //确认收货
    private fun confirmGoods(orderNo: String) {
        // Unlike cancelling, confirming receipt asks for no confirmation before the request.
        viewModel.confirmGoods(orderNo) {
            //请求返回之后需要判断当前页面的生命周期
            if (activity?.isFinishing == false) {
                pageIndex = 1
                viewModel.getOrderList(orderStatus)
            }
        }
    }

    //加入购物车
    private fun addToCart(orderNo: String) {
        //数组对象
        JsonArray().apply {
            //拼接数据
            adapter.all.asSequence()
                .filter { it.type == 2 && orderNo == it.data.orderNo }
                .map { it.data as GoodsItemEntity }
                .forEach {
                    // Each goods row of the chosen order becomes one JSON object; the brand and
                    // user ids are read from the caches at click time.
                    JsonObject().apply {
                        addProperty("brandId", AppCache.apiMallBrandId.get())
                        addProperty("userId", UserInfoCache.mallUserId.get())
                        addProperty("productId", it.productId)
                        addProperty("productNum", it.productNum)
                        addProperty("channelCode", "APP")
                        addProperty("secChannelCode", "PRODUCT_ORDER")
                    }.also { add(it) }
                }
        }.also {
            // The toast is shown from the view model's callback; the list is not reloaded after
            // adding to the cart.
            viewModel.addShop(it){
                ToastUtils.showToast(AppHolder.application, "添加成功")
            }
        }
        StatisticsHelper.trackEvent("click_addtocart_orderList","orderListpage")
    }

    //支付订单
    private fun pay(orderNo: String) {
        //请求之前显示加载圈
        when (!(loadingDialog.dialog?.isShowing == true)) {
            // The dialog is only shown when it is not already showing, so repeated pay clicks do
            // not add it twice.
            true -> loadingDialog.showSafely(requireActivity().supportFragmentManager)
            else -> Unit
        }
        viewModel.pay(requireContext(), orderNo) {
            //请求返回之后需要判断当前页面的生命周期
            if (activity?.isFinishing == false) {
                //请求结束，取消加载圈
                if (loadingDialog.isAdded) {
                    // The isAdded check avoids dismissing a dialog that was never added or has
                    // already gone.
                    loadingDialog.dismissAllowingStateLoss()
                }
                //刷新列表
                pageIndex = 1
                viewModel.getOrderList(orderStatus)
            }
        }
        //点击支付埋点事件
        StatisticsHelper.trackEvent("click_pay_orderList","orderListpage")
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the list reload and toast run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        // A null or false result, or a finishing activity, leads to the payment-failure toast
        // instead of a reload.
        if (result != null && result.result && requireActivity() != null && !requireActivity().isFinishing) {
            pageIndex = 1
            viewModel.getOrderList(orderStatus)
        } else {
            ToastUtils.showToast(AppHolder.application, "支付失败")
        }
    }
}
