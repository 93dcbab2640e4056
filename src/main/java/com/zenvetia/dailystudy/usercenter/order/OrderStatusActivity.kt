/*
 * Shows one order's detail screen, opened through the route below, and drives the actions that
 * depend on the order's status. onCreate asks statusViewModel for the order. Each
 * orderStatusLiveData emission then rebuilds the adapter's item list and rebinds the header and
 * bottom action bar. Pay, cancel, confirm-receipt and add-to-cart requests go through
 * orderViewModel. The cancel and confirm callbacks, and a successful PayResult event when
 * orderType is not 0, call getOrderDetail again, so the screen refreshes through the same
 * observer. An unpaid order runs a one-second CountDownTimer. The timer, the dialog coroutine
 * scope and the EventBus registration are all released in onDestroy.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivityOrderStatusBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.UiUtils
import com.zenvetia.calligraphy.utils.safeShow
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.dailystudy.quality.PublicCoursePaySuccessActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.OrderStatusAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.mall.dialog.CustomerInfoDialog
import app.util.AppInitHelper
import app.util.ClickTracker
import app.ui.NumberFormats
import app.storage.AppCache
import app.storage.UserInfoCache
import app.binding.ViewBindingProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/order/orderStatus", group = "order")
class OrderStatusActivity : BaseActivity() {
    /**
     * Order whose detail is fetched and acted on. It keeps "" when the injector below finds no
     * extras.
     */
    @JvmField
    @Autowired
    var orderNo: String = ""

    /**
     * Switches behaviour in several places: 0 enables the course pay-success page and the type-8
     * list item. 1 hides the cancel and refund buttons, and hides the bottom bar of a closed
     * order.
     */
    @JvmField
    @Autowired
    var orderType: Int = 0

    /**
     * Read only in payResult, for courseType and courseId. The injector overwrites it with
     * whatever the intent holds, null included.
     */
    @JvmField
    @Autowired
    var extBean: OrderExtBean? = null

    /**
     * Cancelled when a status is bound or a new countdown starts, when the countdown finishes,
     * after a successful cancel, and in onDestroy.
     */
    var timer: CountDownTimer? = null
        /**
         * Only this class assigns the timer, in startCountDown, so outside code can read it but
         * not replace it.
         */
        private set
    /**
     * Source of every status refresh here: getOrderDetail results arrive through
     * orderStatusLiveData, which onCreate observes.
     */
    val statusViewModel by viewModels<OrderStatusViewModel>()
    private val orderViewModel by viewModels<OrderViewModel>()
    val binding: ActivityOrderStatusBinding by ViewBindingProperty(
        ActivityOrderStatusBinding::class.java,
        this
    )

    /**
     * Built on first access, so it captures orderType as it is at that moment. When
     * AppInitHelper.initIfAllowed returns false, an item click shows a new CustomerInfoDialog
     * rather than the shared customerInfoDialog.
     */
    val adapter by lazy {
        OrderStatusAdapter(this, orderType).apply {
            setItemClickListener {
                if (!AppInitHelper.initIfAllowed(this@OrderStatusActivity)) {
                    CustomerInfoDialog.create().show(supportFragmentManager, "CustomerInfoDialog")
                }
            }
        }
    }
    /**
     * One instance is shared by the refund and return buttons.
     */
    private val customerInfoDialog by lazy {
        CustomerInfoDialog.create()
    }
    /**
     * Runs on the main thread and is tied to no lifecycle owner, so onDestroy cancels it by hand.
     */
    private val dialogScope = CoroutineScope(Dispatchers.Main)

    /**
     * Each branch inflates its bottom layout into binding.layoutBottom (emptied of the last status's), and the branch's value is
     * what the red pay-button styling below is applied to.
     */
    private fun bindStatus(it: OrderStatusBean) {
        // Bottom layouts are inflated into this container on every bind, so without clearing it
        // each status refresh would stack another bar.
        binding.layoutBottom.removeAllViews()
        timer?.cancel()
        val topView: View?
        topView = when (it.orderStatus) {
            "UNPAID" -> {
                setActionBarTitle("待付款")
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_wait_pay)
                binding.tvStatus.text = "待付款"
                binding.tvCloseTip.visibility = View.VISIBLE
                // Missing times count as 0. For example, expiredTime 1,000,000 and currentTime
                // 940,000 leave 60,000 ms, shown as "00:01:00".
                var time = (it.expiredTime ?: 0) - (it.currentTime ?: 0)
                if (time < 0) time = 0
                // A past deadline is clamped to 0, so the tip reads "00:00:00" and no timer
                // starts.
                if (time > 0) startCountDown(time)
                binding.tvCloseTip.text = "${formatTime(time)} 后订单将关闭"
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = UiUtils.dp2px(15).toInt()
                // When inflate is given a root, it attaches the layout to that root and returns
                // the root. So view is binding.layoutBottom, and findViewById searches the whole
                // container.
                val view =
                    layoutInflater.inflate(R.layout.layout_bottom_wait_pay, binding.layoutBottom)
                // Method references bind these buttons to this activity's handlers below.
                view.findViewById<View>(R.id.tv_commit).setOnClickListener(::onPayClick)
                view.findViewById<View>(R.id.tv_cancel).setOnClickListener(::onCancelClick)
                view.findViewById<TextView>(R.id.tv_money).text =
                    it.receivableAmount?.let { amount -> NumberFormats.formatPriceHtml(amount) }
                if (orderType == 1) view.findViewById<View>(R.id.tv_cancel).visibility = View.GONE
                view
            }
            "WAIT_DELIVER", "PAID" -> {
                setActionBarTitle("待商家发货")
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_wait_delivery)
                binding.tvStatus.text = "待商家发货"
                binding.tvCloseTip.visibility = View.VISIBLE
                binding.tvCloseTip.text = "已付款待商家发货"
                binding.tvCloseTip.visibility = View.VISIBLE
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = UiUtils.dp2px(15).toInt()
                val iconParams = binding.ivStatus.layoutParams
                iconParams.width = UiUtils.dp2px(72).toInt()
                iconParams.height = UiUtils.dp2px(60).toInt()
                val view =
                    layoutInflater.inflate(R.layout.layout_bottom_other, binding.layoutBottom)
                // Layout_bottom_other is shared by several statuses, so each branch relabels,
                // hides and rewires tv_cancel and tv_commit itself.
                view.findViewById<TextView>(R.id.tv_cancel).text = "申请退款"
                view.findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onRefundClick)
                if (orderType == 1) {
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                }
                view
            }
            "WAIT_RECEIVING", "DELIVERED" -> {
                setActionBarTitle("待买家收货")
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_delivery)
                binding.tvStatus.text = "待买家收货"
                binding.tvCloseTip.visibility = View.GONE
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = UiUtils.dp2px(10).toInt()
                val iconParams = binding.ivStatus.layoutParams
                iconParams.width = UiUtils.dp2px(72).toInt()
                iconParams.height = UiUtils.dp2px(60).toInt()
                layoutInflater.inflate(R.layout.layout_bottom_other, binding.layoutBottom).apply {
                    findViewById<TextView>(R.id.tv_cancel).text = "申请退货"
                    findViewById<TextView>(R.id.tv_commit).text = "确定收货"
                    findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onReturnClick)
                    findViewById<TextView>(R.id.tv_commit).setOnClickListener(::onReceiveClick)
                }
            }
            "COMPLETE" -> {
                setActionBarTitle("交易完成")
                val iconParams = binding.ivStatus.layoutParams
                iconParams.width = UiUtils.dp2px(81).toInt()
                iconParams.height = UiUtils.dp2px(60).toInt()
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = UiUtils.dp2px(10).toInt()
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_success)
                binding.tvStatus.text = "交易完成"
                binding.tvCloseTip.visibility = View.GONE
                layoutInflater.inflate(R.layout.layout_bottom_other, binding.layoutBottom).apply {
                    findViewById<TextView>(R.id.tv_cancel).text = "申请退货"
                    findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onReturnClick)
                }
            }
            "CLOSED" -> {
                setActionBarTitle("订单已关闭")
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_closed)
                binding.tvStatus.text = "订单已关闭"
                binding.tvCloseTip.visibility = View.GONE
                val iconParams = binding.ivStatus.layoutParams
                iconParams.width = UiUtils.dp2px(81).toInt()
                iconParams.height = UiUtils.dp2px(60).toInt()
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = UiUtils.dp2px(10).toInt()
                layoutInflater.inflate(R.layout.layout_bottom_other, binding.layoutBottom).apply {
                    findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_commit).text = "加入购物车"
                    findViewById<View>(R.id.tv_commit).setOnClickListener(::onAddToCartClick)
                    if (orderType == 1) binding.layoutBottom.visibility = View.GONE
                }
            }
            "REFUND" -> {
                setActionBarTitle("退款成功")
                binding.ivStatus.setBackgroundResource(R.drawable.iv_order_refund)
                binding.tvStatus.text = "退款成功"
                binding.tvCloseTip.visibility = View.GONE
                val iconParams = binding.ivStatus.layoutParams
                iconParams.width = UiUtils.dp2px(81).toInt()
                iconParams.height = UiUtils.dp2px(60).toInt()
                val params = binding.tvStatus.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = UiUtils.dp2px(10).toInt()
                binding.layoutBottom.visibility = View.GONE
                // Without a bottom layout there is no tv_commit to restyle, so the branch yields
                // null and the styling below is skipped. The same holds for any unrecognised
                // status.
                null
            }
            else -> {
                null
            }
        }

        topView?.apply {
            // For every status that reaches here, tv_commit gets the red rounded background,
            // including when the branch has hidden it.
            findViewById<View>(R.id.tv_commit)
                .background = DrawableUtils.roundRect(
                    Color.parseColor("#FF3145"),
                    UiUtils.dp2px(21)
                )
        }
    }

    private fun startCountDown(time: Long) {
        timer?.cancel()
        // Ticks every 1000 ms and rewrites the close tip with the time left. When the count ends,
        // the order is refetched so the observer rebinds with whatever status the server now
        // reports.
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                statusViewModel.getOrderDetail(orderNo)
                timer?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.tvCloseTip.text = "${formatTime(millisUntilFinished)} 后订单将关闭"
            }

        }
        timer?.start()
    }

    private fun onAddToCartClick(v: View) {
        ClickTracker.trackClick(v)
        val array = JsonArray()
        // Type-4 items are the splitProductList entries added in buildItemList. Only the first
        // one's products are collected, and the list must already be built.
        adapter.all.firstOrNull {
            it.type == 4
        }?.let { it.data as? OrderStatusBean.SplitProductListBean }?.productInfoList?.forEach {
            array.add(
                JsonObject().apply {
                    addProperty("brandId", AppCache.apiMallBrandId.get())
                    addProperty("userId", UserInfoCache.mallUserId.get())
                    addProperty("productId", it.productId)
                    addProperty("productNum", it.productNum)
                    addProperty("channelCode", "APP")
                    addProperty("secChannelCode", "MY_INFO_PAGE")
                }
            )
        }
        // The array is sent even when empty, which happens when no product item exists. The toast
        // appears only in the success callback.
        orderViewModel.addShop(array) {
            ToastUtils.show(this@OrderStatusActivity, "添加成功")
        }
        StatisticsHelper.trackClick(
            "click_addtocart_orderdetail",
            "orderdetailpage"
        );
    }

    private fun onRefundClick(v: View) {
        ClickTracker.trackClick(v)
        StatisticsHelper.trackClick(
            "click_refund",
            "orderdetailpage"
        );
        customerInfoDialog.show(supportFragmentManager, "CustomerInfoDialog")
    }

    private fun onReturnClick(v: View) {
        ClickTracker.trackClick(v)
        customerInfoDialog.show(supportFragmentManager, "CustomerInfoDialog")
        StatisticsHelper.trackClick(
            "click_return",
            "orderdetailpage"
        );
    }

    private fun onCancelClick(v: View) {
        ClickTracker.trackClick(v)
        // The confirm dialog is awaited in dialogScope. If the activity is destroyed first,
        // onDestroy cancels the scope and drops the pending coroutine.
        dialogScope.launch {
            if (UiUtils.showConfirmDialog(this@OrderStatusActivity, "确定取消", "不取消", "您是否要取消订单")) {
                orderViewModel.cancelOrder(orderNo) {
                    // The network callback can arrive after the screen has closed. Returning early
                    // avoids touching the view models of a destroyed activity.
                    if (isDestroyed) return@cancelOrder
                    statusViewModel.getOrderDetail(orderNo)
                    // Stops the running countdown straight away instead of waiting for the
                    // refetched status to cancel it in bindStatus.
                    timer?.cancel()
                }
                // Tracked only when the user confirms, not when the dialog is declined.
                StatisticsHelper.trackClick(
                    "click_cancel_orderdetail",
                    "orderdetailpage"
                );
            }
        }

    }

    private fun onReceiveClick(v: View) {
        ClickTracker.trackClick(v)
        // Only the success callback refetches the detail, and it skips that if the activity is
        // already gone.
        orderViewModel.confirmGoods(orderNo) {
            if (isDestroyed) return@confirmGoods
            statusViewModel.getOrderDetail(orderNo)
        }
        StatisticsHelper.trackClick(
            "click_receive",
            "orderdetailpage"
        );
    }

    // Formats the time left within the current day as HH:mm:ss
    private fun formatTime(_time: Long): String {
        val time = _time
        // Whole days are computed only to be subtracted, so hours stay within 0–23. For example,
        // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and prints "01:01:01".
        val _day = time / (24 * 60 * 60 * 1000L)
        val _hour = (time - _day * (24 * 60 * 60 * 1000L)) / (60 * 60 * 1000L)
        val min =
            (time - _day * (24 * 60 * 60 * 1000L) - _hour * (60 * 60 * 1000L)) / (60 * 1000L)
        val sec =
            (time - _day * (24 * 60 * 60 * 1000L) - _hour * (60 * 60 * 1000L) - min * (60 * 1000L)) / 1000
        // Each field is zero-padded to two digits. Negative input is not expected, since
        // bindStatus clamps it to 0.
        return "${if (_hour < 10) "0" else ""}${_hour}:${if (min < 10) "0" else ""}${min}:${if (sec < 10) "0$sec" else sec}"
    }


    private fun setupAdapter() {
        binding.rv.adapter = adapter
    }

    private fun buildItemList(it: OrderStatusBean) {
        val list = mutableListOf<MultiOrderBean<out CommonStatus>>()
        // "ALL" adds a full address item (type 2), using an empty AddressBean when the address is
        // null. "PHONE" adds a type-7 item holding only the phone number. Any other value adds no
        // address item.
        if (it.addressCheckRule == "ALL") {
            list.add(
                MultiOrderBean<CommonStatus>(2).apply {
                    data = it.address ?: OrderStatusBean.AddressBean()
                }
            )
        } else if (it.addressCheckRule == "PHONE") {
            list.add(
                MultiOrderBean<CommonStatus>(7).apply {
                    data = OrderStatusBean.AddressBean().apply {
                        this.telNumber = it.address?.telNumber
                    }
                }
            )
        }
        if (!it.expressList.isNullOrEmpty()) {
            list.add(
                MultiOrderBean<CommonStatus>(5).apply {
                    data = OrderStatusBean.ExpressList().apply {
                        this.expressList = it.expressList
                    }
                }
            )
        }
        // Adds one type-4 item per split product group, in server order, ahead of the amount and
        // order-info items.
        if (!it.splitProductList.isNullOrEmpty()) {
            it.splitProductList?.forEach { detail ->
                list.add(
                    MultiOrderBean<CommonStatus>(4).apply {
                        data = detail
                    }
                )
            }
        }
        list.add(MultiOrderBean<CommonStatus>(3).apply {
            data = MultiOrderBean.OrderTail().apply {
                this.expressAmount = it.expressAmount
                // Missing amounts default to 0.0 for the adapter, except expressAmount, which is
                // passed through unchanged.
                this.productAmount = it.productAmount ?: 0.0
                this.totalAmount = it.totalAmount ?: 0.0
                this.totalOfferAmount = it.totalOfferAmount ?: 0.0
                this.receivableAmount = it.receivableAmount ?: 0.0
                this.creditDeductionAmount = it.creditDeductionAmount ?: 0.0
                this.offerAmount = it.offerAmount ?: 0.0
            }
        })
        list.add(MultiOrderBean<CommonStatus>(6).apply {
            data = MultiOrderBean.OrderHead().apply {
                this.orderNo = it.orderNo
                this.createTime = it.createTime
                this.paidTime = it.paidTime
            }
        })
        // The type-8 item carries no data and is added only when orderType is 0.
        if (orderType == 0) {
            list.add(MultiOrderBean<CommonStatus>(8))
        }
        // Replaces the adapter's whole list, so each emission rebuilds it from scratch.
        adapter.setData(list)
    }

    private fun onPayClick(v: View) {
        ClickTracker.trackClick(v)
        // Shows the loading dialog only if it isn't already visible, so repeated taps don't show
        // it twice.
        if (loadingDialog.dialog?.isShowing != true) {
            loadingDialog.safeShow(supportFragmentManager)
        }
        orderViewModel.pay(this@OrderStatusActivity, orderNo) {
            // Checks isAdded before dismissing, because the callback may come after the dialog has
            // already been removed.
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }
        StatisticsHelper.trackClick(
            "click_pay_orderdetail",
            "orderdetailpage"
        );
    }

    override fun onCustomActionBarInflated(view: View) {
        // Restyles the action bar for the order-detail background: a white title and a white back
        // arrow.
        view.setBackgroundResource(R.drawable.bg_order_detail)
        view.findViewById<TextView>(R.id.actionbarTitle)
            .setTextColor(Color.parseColor("#ffffff"))
        view.findViewById<ImageView>(R.id.actionbarButtonBack)
            .setImageResource(R.drawable.actionbar_button_back_white)
    }

    /**
     * One loading dialog is reused across pay attempts.
     */
    private val loadingDialog by lazy { CommonLoadingDialog.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create the view binding before super.onCreate
        binding
        super.onCreate(savedInstanceState)
        setupAdapter()
        // Registers so that payResult receives PayResult events posted on the bus. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        // The fetch is requested before the observer is attached. The result still reaches the
        // observer as long as it is delivered through orderStatusLiveData.
        statusViewModel.getOrderDetail(orderNo)
        statusViewModel.orderStatusLiveData.observe(this) {
            buildItemList(it)
            bindStatus(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer outlives the view, so cancelling it stops onTick writing to binding and
        // onFinish refetching after the screen is gone.
        timer?.cancel()
        dialogScope.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        // A null or unsuccessful result falls to the failure toast in the else branch. The toast
        // uses the application context rather than this activity.
        if (result != null && result.result && !isDestroyed) {
            if (orderType == 0) {
                // courseType 2 opens the contact-teacher variant of the success page, and any
                // other value opens the go-to-course variant. A missing courseId is passed as "".
                PublicCoursePaySuccessActivity.start(
                    this,
                    if (extBean?.courseType == 2) PublicCoursePaySuccessActivity.getTypeContactTeacher() else PublicCoursePaySuccessActivity.getTypeGoCourse(),
                    extBean?.courseId ?: ""
                )
            } else {
                // Other order types stay on this page and refetch, so the header and bottom bar
                // rebind with the paid status.
                statusViewModel.getOrderDetail(orderNo)
            }
        } else {
            ToastUtils.show(AppHolder.application, "支付失败")
        }
    }

    companion object {

        fun launch(
            context: Context,
            orderNo: String,
            orderType: Int = 0,
            bean: OrderExtBean? = null
        ) {
            // The extra keys must match the names read by the injector class below, or the fields
            // keep their defaults.
            ARouter.getInstance().build("/order/orderStatus")
                .withString("orderNo", orderNo)
                .withInt("orderType", orderType)
                .withParcelable("extBean", bean)
                .navigation(context)
        }
    }
}
