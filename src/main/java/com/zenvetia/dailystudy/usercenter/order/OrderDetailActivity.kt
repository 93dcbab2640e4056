/*
 * Runs the order confirmation screen: it loads an order preview through OrderDetailViewModel,
 * renders it as typed rows in OrderDetailAdapter, and submits the final order. Quantity, address,
 * coupon and credit changes all go through changeOrder. changeOrder posts a recompute request, and
 * the view model's orderDetail observer feeds the answer back into bindOrderDetail, which rebuilds
 * every row. couponId, isUseCredit, addressId, orderDetail and bundleData are shared state between
 * these paths, and each bind overwrites couponId and isUseCredit from the server. After
 * submission, a PayResult posted on EventBus picks the follow-up screen by orderType, using the
 * order id stored by addCallback.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivityShopOrderDetailBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.dp
import com.zenvetia.calligraphy.utils.safeShow
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.dailystudy.learn.entity.MultiOrderBean
import com.zenvetia.dailystudy.quality.PublicCoursePaySuccessActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.OrderDetailAdapter
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.mall.address.AddressEditActivity
import com.zenvetia.mall.address.AddressListActivity
import com.zenvetia.mall.entity.GoodsItemEntity
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.RegexUtils
import app.util.ClickTracker
import app.util.ToastUtils
import app.binding.ViewBindingProperty
import app.ui.PriceFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.UserInfoCache

@Route(path = "/order/orderDetail", group = "order")
class OrderDetailActivity : BaseActivity() {
    /**
     * Read only when orderList arrives null or empty, to build a one-item list in onCreate.
     * productId is also passed to queryOrderStatus for orderType 2.
     */
    @JvmField
    @Autowired()
    var productId: Int = 0

    @JvmField
    @Autowired()
    var productNum: Int = 0

    /**
     * Selects the submit call in addOrder and the follow-up in payResult: 0 and 3 share addOrder
     * (3 adds isHide), 1 creates a course order, 2 an evaluation order. The value 1 also adds
     * goodsType CLASS to the coupon request.
     */
    @JvmField
    @Autowired()
    var orderType: Int = 0

    /**
     * Injected from the "extBean" extra. Type 1 submission needs its courseId and courseType, and
     * type 2 sends its psyId.
     */
    @JvmField
    @Autowired(name = "extBean")
    var orderExt: OrderExtBean? = null

    @JvmField
    @Autowired
    var orderList: ArrayList<GoodsItemEntity>? = arrayListOf()

    @JvmField
    @Autowired()
    var secChannelCode: String = ""

    val binding: ActivityShopOrderDetailBinding by ViewBindingProperty(ActivityShopOrderDetailBinding::class.java, this)
    val viewModel by viewModels<OrderDetailViewModel>()
    /**
     * Created on first access, which happens in initView, so it takes whatever orderType holds at
     * that moment.
     */
    val adapter by lazy { OrderDetailAdapter(this, orderType) }

    /**
     * Null means no address is known. In that case changeAddress opens the edit screen instead of
     * the list, and changeOrder leaves addressId out of the request.
     */
    var addressId: Int? = null
        private set

    /**
     * Any return from the address screens triggers a recompute, even one without an "addressId"
     * extra; the previous addressId is kept in that case. An extra of 12 sets addressId to 12, and
     * the request then carries addressId 12.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ret ->
            if (ret.data?.hasExtra("addressId") == true) {
                addressId = ret.data?.getIntExtra("addressId", -1)
                // -1 is the getIntExtra default, so a present but unusable value is treated as no
                // address.
                if (addressId == -1) {
                    addressId = null
                }
            }
            changeOrder(-1, -1)
        }

    /**
     * The choice sets both flags: isUseCredit goes into the recompute request, and isCreditConfig
     * decides whether bindOrderDetail shows the credit deduction.
     */
    val scoreDialog by lazy {
        OrderScoreChoiceDialog.create(this) { isUse ->
            isUseCredit = isUse
            isCreditConfig = isUse
            changeOrder(-1, -1)
        }
    }


    /**
     * The payload built here applies only when the dialog is first created; showCoupons passes a
     * freshly built payload through updateJson before every show. A selected id is stored in
     * couponId and the order is recomputed.
     */
    private val couponsDialog by lazy {
        JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("couponId", couponId)
            val productIds = JsonArray()
            orderDetail?.splitProductList?.forEach { item ->
                item.productInfoList?.forEach { info ->
                    productIds.add(info.productId)
                }
            }
            this.add("skuIds", productIds)
            addProperty("productAmount", orderDetail?.productAmount)
            addProperty("maxDiscountRate", orderDetail?.maxDiscountRate)
            addProperty("creditDeductionAmount", orderDetail?.creditDeductionAmount)
        }.let {
            CouponsChoiceDialog.create(this, it) { id ->
                couponId = id
                changeOrder(-1, -1)
            }
        }
    }

    /**
     * Blank means no coupon, and useCoupon is sent as couponId.isNotBlank(). bindOrderDetail
     * replaces it with the server's couponUser id, or "" when that is null.
     */
    var couponId = ""

    /**
     * Null until the first bind, so every reader goes through ?. chains.
     */
    var orderDetail: OrderDetailBean? = null
        private set

    /**
     * Order id stored by addCallback, then forwarded by payResult to the status screen or the
     * result intent. It stays "" if payment is reported before any order call returns.
     */
    var bundleData = ""

    private var isUseCredit = true

    /**
     * Builds the recompute request from the adapter's current rows rather than from orderDetail.
     * itemType is a productId: that product gets the productNum argument and every other product
     * keeps its shown quantity. For rows 101 (qty 2) and 102 (qty 1), changeOrder(102, 3) sends
     * [{productNum 2, productId 101}, {productNum 3, productId 102}]. Calling with -1 leaves all
     * quantities unchanged unless a product's id is -1.
     */
    private fun changeOrder(itemType: Int, productNum: Int) {

        val productArr = JsonArray()
        val updateJson = JsonObject().apply {
            addProperty("couponId", couponId)
            addProperty("goldCoinNum", "")
            addProperty("useCoupon", couponId.isNotBlank())
            addProperty("useCoin", false)
            addProperty("useCredit", isUseCredit)
            if (addressId != null) {
                addProperty("addressId", addressId)
            }
        }
        // Only type 4 rows contribute, and the cast relies on bindOrderDetail putting a
        // SplitProductListBean in each type 4 row.
        adapter.all.forEach { item ->
            // product item
            if (item.type == 4) {
                val data = item.data as OrderStatusBean.SplitProductListBean
                data.productInfoList?.forEach { productInfo ->
                    val productObj = JsonObject()
                    if (productInfo.productId == itemType) {
                        productObj.addProperty("productNum", productNum)
                    } else {
                        productObj.addProperty("productNum", productInfo.productNum)
                    }
                    productObj.addProperty("productId", productInfo.productId)
                    productArr.add(productObj)
                }
            }
        }
        updateJson.add("productList", productArr)
        // The answer returns through the orderDetail observer registered in initView, which calls
        // bindOrderDetail and replaces the whole row list.
        viewModel.updateCourseDetail(updateJson)
    }


    /**
     * Shown by addOrder and closed by dismissLoading or addCallback.
     */
    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /**
     * Only scoreDialog changes this. When it is false, the tail row shows 0.0 credit deduction
     * whatever the server reports.
     */
    var isCreditConfig = true

    /**
     * Both screens report back through resultLauncher, which then recomputes the order.
     */
    private fun changeAddress() {
        if (addressId == null) {
            resultLauncher.launch(AddressEditActivity.createIntent(this@OrderDetailActivity))
        } else {
            resultLauncher.launch(
                AddressListActivity.createIntent(this@OrderDetailActivity, true, addressId ?: 0)
            )
        }
    }

    private fun showScoreDialog() {
        if (!scoreDialog.isShowing) {
            scoreDialog.show()
        }
    }

    /**
     * The adapter's quantity listener must supply (productId, newCount) to match changeOrder's
     * parameters.
     */
    private fun initView() {
        setActionBarTitle("我的订单")

        binding.submitButton.background = DrawableUtils.createRoundDrawable(Color.parseColor("#FF3145"), 21.dp)

        binding.recyclerView.adapter = adapter
        viewModel.orderDetail.observe(this, ::bindOrderDetail)
        adapter.setOnProductNumChangeListener(::changeOrder)
        adapter.setOnAddressClickListener(::changeAddress)
        adapter.setOnScoreClickListener(::showScoreDialog)
        adapter.setOnCouponClickListener(::showCoupons)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset accumulates across scroll events, so the background moves with the
                // content. Scrolling down 30 and then 10 gives a translationY of -40.
                binding.topBackground.translationY -= dy
            }
        })
    }

    /**
     * The event is tagged with the first product's spu id, or "" when there is none.
     */
    private fun showCoupons() {
        StatisticsHelper.logEvent(
            "couponbar_click",
            "ordersettlepage",
            orderDetail?.splitProductList?.getOrNull(0)?.productInfoList?.getOrNull(0)?.productSpuId?.toString()
                ?: "",
        )
        if (!couponsDialog.isShowing) {
            // Rebuilt at every show, so the dialog sees the latest orderDetail and couponId.
            JsonObject().apply {
                addProperty("userId", UserInfoCache.userIdCompat.get())
                addProperty("couponId", couponId)
                val productIds = JsonArray()
                this@OrderDetailActivity.orderDetail?.splitProductList?.forEach { item ->
                    item.productInfoList?.forEach { info ->
                        productIds.add(info.productId)
                    }
                }
                this.add("skuIds", productIds)
                addProperty("productAmount", this@OrderDetailActivity.orderDetail?.productAmount)
                addProperty(
                    "maxDiscountRate",
                    this@OrderDetailActivity.orderDetail?.maxDiscountRate
                )
                addProperty(
                    "creditDeductionAmount",
                    this@OrderDetailActivity.orderDetail?.creditDeductionAmount
                )
                if (orderType == 1) {
                    addProperty("goodsType", "CLASS")
                }
            }.let {
                couponsDialog.updateJson(it)
                couponsDialog.show()
            }
        }
    }

    override fun onCustomActionBarInflated(view: View) {
        view.setBackgroundResource(R.drawable.bg_order_detail)
        view.findViewById<TextView>(R.id.actionbarTitle)
            .setTextColor(Color.parseColor("#ffffff"))
        view.findViewById<ImageView>(R.id.actionbarButtonBack)
            .setImageResource(R.drawable.actionbar_button_back_white)
    }

    /**
     * Validation failures return before the loading dialog opens and before the submit event is
     * logged. Quantities are taken from the product rows as they stand.
     */
    fun addOrder(v: View) {
        ClickTracker.trackClick(v)

        val addressRq = JsonObject()
        val productArr = JsonArray()
        adapter.all.forEach { item ->
            when (item.type) {
                // product
                4 -> {
                    val data = item.data as OrderStatusBean.SplitProductListBean
                    data.productInfoList?.forEach { productInfo ->
                        val productObj = JsonObject()
                        productObj.addProperty("productId", productInfo.productId)
                        productObj.addProperty("productNum", productInfo.productNum)
                        productArr.add(productObj)
                    }
                }

                // delivery address
                2 -> {
                    val data = item.data as OrderStatusBean.AddressBean
                    // The "ALL" rule puts an empty AddressBean here when the server has no
                    // address, so this check stops the submission until an address is picked.
                    if (data.id == null) {
                        ToastUtils.showText(this, "请选择收货地址")
                        return
                    }
                    addressRq.addProperty("addressId", data.id)
                }

                // phone number
                7 -> {
                    val data = item.data as OrderStatusBean.AddressBean
                    // The phone row is pre-filled from UserInfoCache, so this mostly catches an
                    // edited or missing number.
                    if (!RegexUtils.isMobileSimple(data.telNumber)) {
                        ToastUtils.showText(this, "请输入正确手机号")
                        return
                    }
                    addressRq.addProperty("telNumber", data.telNumber)
                }

                // order remark
                1 -> {
                    val data = item.data as MultiOrderBean.OrderTail
                    addressRq.addProperty("orderMem", data.orderMem)
                }
            }
        }
        addressRq.apply {

            addProperty("useCredit", isUseCredit)
            addProperty("creditNum", orderDetail?.creditNum)
            add("productList", productArr)
            addProperty("useCoin", false)
            addProperty("useCoupon", couponId.isNotBlank())
            addProperty("couponId", couponId)
            addProperty("goldCoinNum", "")
            addProperty("type", "")
            addProperty("title", "")
            addProperty("companyCode", "")
            addProperty("secChannelCode", secChannelCode)
            addProperty("discountRule", "COUPON_COIN")
        }.let {
            // Guards against stacking the dialog when the button is tapped again while a
            // submission is pending.
            if (loadingDialog.dialog?.isShowing != true) {
                loadingDialog.safeShow(supportFragmentManager)
            }
            when (orderType) {
                0, 3 -> {
                    if (orderType == 3) {
                        it.addProperty("isHide", "1")
                    }
                    viewModel.addOrder(this, it, orderDetail?.receivableAmount ?: 0.0, this::addCallback)
                }

                2 -> {
                    if (orderType == 3) {
                        it.addProperty("isHide", "1")
                    }
                    it.addProperty("psyId", orderExt?.psyId)
                    viewModel.createEvaluationOrder(this, it, this::addCallback)
                }

                1 -> {
                    // A course order needs a non-empty courseId and a non-null courseType.
                    // Otherwise no request is sent, the loading dialog is closed and a toast is
                    // shown.
                    if (!orderExt?.courseId.isNullOrEmpty()) {
                        if (orderExt?.courseType != null) {
                            viewModel.createCourseDrder(
                                this,
                                it,
                                orderDetail?.receivableAmount ?: 0.0,
                                this::addCallback,
                                orderExt!!
                            )
                        } else {
                            dismissLoading()
                            ToastUtils.showText(this, "课程参数错误")
                        }
                    } else {
                        dismissLoading()
                        ToastUtils.showText(this, "课程参数错误")
                    }
                }

            }

        }

        // Logged for every submission that passes validation, including the type 1 parameter error
        // path.
        StatisticsHelper.logEvent(
            "click_submitorder",
            "myorderpage"
        )
    }

    private fun dismissLoading() {
        // Flushes a show still queued by safeShow, so isAdded reflects it and the dialog is
        // actually removed.
        supportFragmentManager.executePendingTransactions()
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Receives the created order's id, which payResult later forwards. Nothing is touched if the
     * activity is already destroyed.
     */
    private fun addCallback(orderId: String) {

        if (isDestroyed.not()) {
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
            bundleData = orderId
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // initialise the binding before super.onCreate
        binding
        super.onCreate(savedInstanceState)
        initView()
        // Paired with unregister in onDestroy; payResult only receives events while the activity
        // is registered.
        EventBus.getDefault().register(this)
        // Supports single-product launches, which pass only productId and productNum.
        if (orderList.isNullOrEmpty()) {
            orderList = arrayListOf(GoodsItemEntity(productNum = productNum, productId = productId))
        }

        viewModel.getCourseDetail(orderList!!, "", "", true, false, secChannelCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When true, the next onResume recomputes the order once and clears the flag.
     */
    var shouldRefresh = false

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {

            changeOrder(-1, -1)
            shouldRefresh = false
        }
    }

    /**
     * Delivered on the main thread, and a null event counts as failure. On failure, types 2 and 3
     * show a toast and stop, while types 0 and 1 go on to their branches. Type 0 always opens the
     * status screen and only adds a failure toast. Type 1 opens the success screen on success and
     * the status screen otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(payEvent: PayResult?) {
        if (payEvent?.result != true) {
            if (orderType == 3 || orderType == 2) {
                ToastUtils.showText(this, "支付失败")

                return
            }
        }
        when (orderType) {
            0 -> {
                OrderStatusActivity.launch(
                    this@OrderDetailActivity,
                    bundleData,
                    orderType
                )
                if (payEvent?.result != true || isDestroyed) {
                    ToastUtils.showText(this, "支付失败")
                }
                finish()
            }

            1 -> {
                if (payEvent?.result == true) {
                    PublicCoursePaySuccessActivity.start(
                        this@OrderDetailActivity, if (orderExt!!.courseType == 2) {
                            PublicCoursePaySuccessActivity.getTypeContactTeacher()
                        } else {
                            PublicCoursePaySuccessActivity.getTypeGoCourse()
                        }, orderExt!!.courseId!!
                    )
                } else {
                    OrderStatusActivity.launch(
                        this@OrderDetailActivity,
                        bundleData,
                        1,
                        orderExt
                    )
                }
                finish()
            }

            2 -> {
                // The activity finishes only inside this callback, after the status query
                // completes.
                viewModel.queryOrderStatus(this, productId) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("bundleData", bundleData)
                    })

                    finish()
                }
            }

            3 -> {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("bundleData", bundleData)
                })

                finish()
            }
        }
    }

    /**
     * Each call rebuilds every row in a fixed order: one type 4 row per product group, the amounts
     * row (3), an address (2) or phone (7) row depending on addressCheckRule, and the remark row
     * (1). orderDetail and couponId are updated even when the product list is empty.
     */
    fun bindOrderDetail(statusBean: OrderDetailBean) {
        orderDetail = statusBean
        couponId = statusBean.couponUser?.id ?: ""

        scoreDialog.bindOrderDetail(statusBean)

        if (statusBean.splitProductList.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            // The retry reuses the onCreate request, except that the fifth argument is true.
            binding.emptyView.setClickAction {
                viewModel.getCourseDetail(
                    orderList!!,
                    "",
                    "",
                    true,
                    true,
                    secChannelCode,
                )
            }

            return
        } else {
            binding.emptyView.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // Reset from the server on every bind, with null treated as false.
        isUseCredit = statusBean.canUseCredit ?: false

        binding.priceText.text = PriceFormatter.formatPlain(statusBean.receivableAmount)
        // The submit listener is set only after a non-empty detail is bound, so submission is
        // impossible before then.
        binding.submitButton.setOnClickListener {
            addOrder(it)
        }

        val orderList = arrayListOf<MultiOrderBean<out CommonStatus>>()

        statusBean.splitProductList?.forEach {
            val multiOrderBean = MultiOrderBean<CommonStatus>(4).apply {
                data = it
            }

            orderList.add(multiOrderBean)
        }

        val orderTailBean = MultiOrderBean<CommonStatus>(3).apply {
            data = MultiOrderBean.OrderTail().apply {
                this.expressAmount = statusBean.expressAmount
                this.productAmount = statusBean.productAmount ?: 0.0
                this.totalAmount = statusBean.totalAmount ?: 0.0
                this.totalOfferAmount = statusBean.totalOfferAmount ?: 0.0
                this.receivableAmount = statusBean.receivableAmount
                this.offerAmount = statusBean.offerAmount ?: 0.0
                this.haveCoupon = viewModel.loading.value ?: false
                // With creditDeductionAmount 5.0 and isCreditConfig false, the tail row shows 0.0.
                val creditAmount = if (isCreditConfig) {
                    statusBean.creditDeductionAmount ?: 0.0
                } else {
                    0.0
                }
                this.creditDeductionAmount = creditAmount
                this.canUseCredit = statusBean.canUseCredit
            }
        }

        orderList.add(orderTailBean)

        // Any other rule adds neither row, so addOrder then sends no addressId or telNumber.
        when (statusBean.addressCheckRule) {
            "ALL" -> {
                val addressRule = MultiOrderBean<CommonStatus>(2).apply {
                    data = statusBean.address ?: OrderStatusBean.AddressBean()
                }
                // Syncs addressId with the server's address, so changeAddress opens the list
                // screen with that id.
                addressId = statusBean.address?.id
                orderList.add(addressRule)
            }

            "PHONE" -> {
                val addressRule =
                    MultiOrderBean<CommonStatus>(7).apply {
                        data = OrderStatusBean.AddressBean().apply {
                            telNumber = UserInfoCache.phone.get()
                        }
                    }
                orderList.add(addressRule)
            }
        }

        // A new empty OrderTail is created on each rebuild, so orderMem starts empty after every
        // recompute.
        val detailTailBean = MultiOrderBean<CommonStatus>(1).apply {
            data = MultiOrderBean.OrderTail()
        }
        orderList.add(detailTailBean)

        adapter.setData(orderList)
    }

    companion object {

        /**
         * LogisticsCenter.completion resolves the route into a destination class and extras. An
         * explicit Intent is then started from the fragment, so the result comes back to that
         * fragment under requestCode.
         */
        fun launchFromFragment(
            fragment: Fragment,
            productId: Int,
            productNum: Int = 1,
            secChannelCode: String,
            orderType: Int = 0,
            extBean: OrderExtBean? = null,
            requestCode: Int = -1,
        ) {
            val postcard = ARouter.getInstance().build("/order/orderDetail")
                .withInt("productId", productId)
                .withInt("productNum", productNum)
                .withString("secChannelCode", secChannelCode)
                .withInt("orderType", orderType)
                .withParcelable("extBean", extBean)
            LogisticsCenter.completion(postcard)
            val intent = Intent(
                fragment.requireActivity(),
                postcard.destination
            )
            intent.putExtras(postcard.extras)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Passes only orderList and secChannelCode, so orderType stays 0 and onCreate uses the
         * list as given.
         */
        fun launchWithOrderList(
            context: Context,
            orderList: ArrayList<GoodsItemEntity>,
            secChannelCode: String,
        ) {
            ARouter.getInstance().build("/order/orderDetail")
                .withSerializable("orderList", orderList)
                .withString("secChannelCode", secChannelCode)
                .navigation(context)
        }

        /**
         * Starts the route from an Activity with requestCode, so the caller gets the result that
         * orderType 2 and 3 set.
         */
        fun navigate(
            context: Activity,
            productId: Int,
            productNum: Int = 1,
            secChannelCode: String,
            orderType: Int = 0,
            extBean: OrderExtBean? = null,
            requestCode: Int = -1,
        ) {
            ARouter.getInstance().build("/order/orderDetail")
                .withInt("productId", productId)
                .withInt("productNum", productNum)
                .withString("secChannelCode", secChannelCode)
                .withInt("orderType", orderType)
                .withParcelable("extBean", extBean)
                .navigation(context, requestCode)
        }
    }

}
