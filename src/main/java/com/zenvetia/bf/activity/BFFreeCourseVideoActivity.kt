/*
 * Plays a free course video on top of the landscape video base activity, adding promotion display,
 * user-action tracking, deposit and course purchases, pay-result handling and exit-retention
 * dialogs. initVideoEntity attaches the promote and action-panel observers and fetches actions.
 * initViews registers the activity with VideoActivityManager, registers the pay-result receiver,
 * observes payment and goods-detail results, and loads the live config. A payment stores a success
 * message in payViewModel before querying. The pay-result broadcast reads that message back, so
 * clearing it silences the receiver. Back presses read the unpaid-order data that onStart reloads
 * for non-live courses.
 */
package com.zenvetia.bf.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.addDialogFragment
import app.util.isLiveCourse
import app.router.LoginNavigator
import com.zenvetia.bf.utils.openSkuDetail

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.zenvetia.bf.entity.LiveConfigEntity
import com.zenvetia.bf.sell.BFActionInfoViewModel
import com.zenvetia.bf.view.BFAdvancePaymentDialogFragment
import com.zenvetia.bf.view.BFCourseAndCouponListDialog
import com.zenvetia.bf.view.BFCourseGoodsDetailDialog
import com.zenvetia.bf.view.BFFreeVideoExitAddWxDialog
import com.zenvetia.bf.view.BFFreeVideoExitDialog
import com.zenvetia.bf.view.BFKeepUserDialogFragment
import com.zenvetia.bf.view.BFLeranClockInDialog
import com.zenvetia.bf.view.BFShareCourseCreateImgDialog
import com.zenvetia.bf.view.BFShareCourseDialog
import com.zenvetia.bf.view.BFViewAllFreeCourseDialogFragment
import com.zenvetia.bf.vm.BFFreeVideoViewModel
import com.zenvetia.bf.vm.BFVideoPayViewModel
import com.zenvetia.core.bean.PaymentEntity
import com.zenvetia.core.ui.ClickThrottler
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsDetailEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.course.ui.video.newVideo.dialog.AdvancePaymentSucessDialogFragment
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote

import app.ids.StringResources
import router.ARouterHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference

/**
 * Registered with ARouter under this path, so other modules start it by path rather than by class.
 */
@Route(path = "/bf/BFFreeCourseVideoActivity")
open class BFFreeCourseVideoActivity : BFFragmentVideoLandActivity() {

    private var isPaying = false

    /**
     * Kept so onDestroy unregisters the same instance; while it is null,
     * unregisterPayResultReceiver does nothing.
     */
    private var payResultReceiver: ResultOfPayReceiver? = null

    /**
     * These three view models are created lazily on first access and scoped to this activity. They
     * are public, so any code holding the activity reads the same instances.
     */
    val payViewModel: BFVideoPayViewModel by lazy { ViewModelProvider(this).get(BFVideoPayViewModel::class.java) }

    val freeVideoViewModel: BFFreeVideoViewModel by lazy { ViewModelProvider(this).get(BFFreeVideoViewModel::class.java) }

    val actionInfoViewModel: BFActionInfoViewModel by lazy { ViewModelProvider(this).get(BFActionInfoViewModel::class.java) }

    /**
     * Shared by payDeposit, detailPay, cardPay and produceDialogDespositPay. A tap on any of these
     * inside the interval configured as 1000 is rejected with the quick-click toast.
     */
    private val clickThrottle = ClickThrottler(1000)

    override fun initVideoEntity() {
        super.initVideoEntity()

        // Observers are attached before the first action fetch is started.
        setupViewModelObservers()

        // The live ID is playWebcastId for live courses and courseOnShowId otherwise.
        // bindCourseList, onActionInfoFlagChanged, uploadActionInfo, reportCourseStatus and
        // showCourseGoodsDetailDialog repeat the same choice.
        val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId
                    else courseEntity.courseOnShowId
        actionInfoViewModel.fetchActions(liveID)
    }

    private fun setupViewModelObservers() {
        // Each new promote list goes to freeVideoViewModel together with the current user, live
        // and class IDs.
        control.viewModel.promotes().observe(this) { promotes ->
            bindCourseList(promotes)
        }

        // This observer and the one after the next both gate showPromoteData. A list reaches it
        // only when isPromoteHidden is not true and the list is non-empty, whether the trigger is
        // the flag changing or a new list arriving.
        fragmentVideoModel.isPromoteHidden.observe(this) { promoteHidden ->
            onPromoteHiddenChanged(promoteHidden)
        }

        control.viewModel.promotes().observe(this) { promotes ->
            onPromoteListChanged(promotes)
        }

        freeVideoViewModel.actionInfoEnabled.observe(this) { enable ->
            onActionInfoFlagChanged(enable)
        }

        fragmentVideoModel.isActionPanelShowing.observe(this) { isEnable ->
            onActionInfoRequested(isEnable)
        }
    }

    private fun bindCourseList(promotes: List<Promote>) {
        // The user ID is passed as a string.
        val studentKey = AccountUtils.getUserId(this).toString()
        val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId else courseEntity.courseOnShowId
        val classKey = courseEntity.classId
        freeVideoViewModel.onPromotesReceived(promotes, studentKey, liveID, classKey)
    }

    private fun onPromoteHiddenChanged(promoteHidden: Boolean?) {
        // False and null both count as visible. Becoming visible re-publishes cachedPromoteData,
        // and a missing or empty cache leaves showPromoteData unchanged.
        if (promoteHidden != true) {
            val promoteList = fragmentVideoModel.cachedPromoteData.value
            if (!promoteList.isNullOrEmpty()) {
                fragmentVideoModel.showPromoteData.postValue(fragmentVideoModel.cachedPromoteData.value)
            }
        }
    }

    private fun onPromoteListChanged(promoteList: List<Promote>?) {
        // A hidden flag that was never set (null) counts as visible.
        val promoteHidden = fragmentVideoModel.isPromoteHidden.value
        if (promoteHidden != true && !promoteList.isNullOrEmpty()) {
            fragmentVideoModel.showPromoteData.postValue(promoteList)
        }
    }

    private fun onActionInfoFlagChanged(isEnable: Boolean?) {
        // Only an explicit false stops the action timer. Both true and null trigger a fresh fetch
        // of actions.
        if (isEnable == false) {
            actionInfoViewModel.stopTimer()
        } else {
            val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId
                        else courseEntity.courseOnShowId
            actionInfoViewModel.fetchActions(liveID)
        }
    }

    private fun onActionInfoRequested(isEnable: Boolean?) {
        // Showing the action panel stops the timer; false or null does nothing here.
        if (isEnable == true) {
            actionInfoViewModel.stopTimer()
        }
    }

    private fun uploadActionInfo() {
        val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId
                    else courseEntity.courseOnShowId

        // Reports a user action of type 4 for the current live ID. It runs from initViews, so each
        // view setup sends one report.
        BFActionInfoViewModel.uploadUserAction(
            context = this,
            actionType = 4,
            liveId = liveID
        )
    }

    override fun initViews() {
        // The manager holds only a weak reference, so it does not keep a finished activity alive.
        com.zenvetia.bf.utils.VideoActivityManager.setActivityRef(WeakReference(this))

        super.initViews()

        uploadActionInfo()

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerPayResultReceiver()

        // Each of these three payViewModel observers hides the loading indicator started by
        // payDeposit or pay. A deposit result also opens the advance-payment dialog, with an empty
        // fragment tag.
        payViewModel.getPaymentData().observe(this) { deposit ->
            showAdvancePaymentDialog(deposit)
        }

        payViewModel.getFailureData().observe(this) { isFailed ->
            onDepositPayFailed(isFailed)
        }

        payViewModel.getAlreadyPaidData().observe(this) { hasPaid ->
            onPayLoadingHidden(hasPaid)
        }

        // goodsDetail is filled by loadProductDetail, which showCourseGoodsDetailDialog calls. A
        // null value means the load failed and produces a toast.
        freeVideoViewModel.goodsDetail.observe(this) { detail ->
            showCourseGoodsDetail(detail)
        }

        val classID = courseEntity.classId
        // Loading before observing is fine: LiveData hands its latest value to a newly active
        // observer, so the config reaches applyLiveAutoPopup either way.
        freeVideoViewModel.loadLiveConfig(classID)

        freeVideoViewModel.liveConfig.observe(this) { config ->
            applyLiveAutoPopup(config)
        }
    }

    private fun showAdvancePaymentDialog(deposit: PaymentEntity) {
        hideLoading()
        BFAdvancePaymentDialogFragment.create(deposit, courseEntity).show(supportFragmentManager, "")
    }

    private fun onDepositPayFailed(isFailed: Boolean?) {
        // The flag is not read. Any emission hides loading and shows the deposit-failure toast.
        hideLoading()
        ToastUtils.showError(this, "订金支付失败")
    }

    private fun onPayLoadingHidden(hasPaid: Boolean?) {
        hideLoading()
    }

    private fun showCourseGoodsDetail(detail: CourseGoodsDetailEntity?) {
        if (detail != null) {
            val isLandscape = fragmentVideoModel.isLandscape.value ?: false
            // Landscape gives mode 1 and portrait gives mode 0; a null isLandscape counts as
            // portrait. The dialog receives the same mode.
            detail.videoScreenMode = if (isLandscape) 1 else 0
            val dialog = BFCourseGoodsDetailDialog(detail.videoScreenMode)
            dialog.show(supportFragmentManager, "CourseGoodsDetailDialog")

            val params = logParams
            // The item number is added to logParams before the detail-shown event is recorded.
            params["itemno"] = detail.itemNo
            ActionStatistics.recordParams("course_detail_show",
                commodityListPage, params)
        } else {
            ToastUtils.showText(this, getString(StringResources.get_course_detail_failed))
        }
    }

    private fun applyLiveAutoPopup(config: LiveConfigEntity?) {
        if (config != null) {
            // liveAutoPopup 0 with depositAutoPopupFlag 1 sets type 1, and 1 with 0 sets type 2.
            // Any other pair, such as both 0 or both 1, leaves autoPopupType unchanged, and a null
            // config does nothing.
            if (config.liveAutoPopup == 0 && config.depositAutoPopupFlag == 1) {
                freeVideoViewModel.autoPopupType.value = 1
            } else if (config.liveAutoPopup == 1 && config.depositAutoPopupFlag == 0) {
                freeVideoViewModel.autoPopupType.value = 2
            }
        }
    }

    private fun registerPayResultReceiver() {
        val receiver = ResultOfPayReceiver()
        payResultReceiver = receiver
        val filter = IntentFilter()
        filter.addAction("com.zenvetia.app.ACTION_PAY_RESULT")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver. Each
        // call replaces the stored field, and only the stored instance is unregistered later.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Turns the pay-result broadcast into UI. It returns early while the activity is finishing or
     * when the message text is empty. A false result shows a failure toast; otherwise it shows the
     * success dialog with the message, the teacher's WeChat number and the order number.
     */
    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || isFinishing) return

            val message = payViewModel.getMessageData().value
            // payDeposit and pay set this text before a payment. openMallProductDetail and
            // openProductSkuDetail clear it, so after either opens, result broadcasts are ignored
            // until a new payment sets the text again.
            if (message.isNullOrEmpty()) return

            // A broadcast without the extra reads as false and shows the failure toast.
            val success = intent?.getBooleanExtra("bundleData", false)
            if (success == false) {
                ToastUtils.showText(this@BFFreeCourseVideoActivity, "支付失败")
                return
            }

            val dialog = AdvancePaymentSucessDialogFragment.newInstance(
                payViewModel.getMessageData().value,
                courseEntity.teacherWeChatNumber,
                payViewModel.getOrderNumberData().value,
                courseEntity
            )

            // commitAllowingStateLoss lets the dialog be added even when the broadcast arrives
            // after the activity saved its state, where a plain commit would throw.
            supportFragmentManager.beginTransaction()
                .add(dialog, "")
                .commitAllowingStateLoss()

            com.zenvetia.bf.utils.VideoActivityManager.onDepositPaySuccess()
        }
    }

    private fun unregisterPayResultReceiver() {
        payResultReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but only for non-live courses. It reloads the unpaid orders that
        // hasUnpaidOrders and showKeepUserDialog read on back press, passing classId converted to
        // Int.
        if (!courseEntity.isLiveCourse()) {
            freeVideoViewModel.loadUnpayOrder(
                courseEntity.courseOnShowId,
                courseEntity.classId.toInt()
            )
        }
    }

    fun onLandscapeChanged(isLandscape: Boolean) {
    }

    fun openMallProductDetail(goodsEntity: CourseGoodsEntity) {
        // Clearing the message makes the pay-result receiver ignore broadcasts. The product's spu
        // is passed as bundleDataExt.
        payViewModel.getMutableMessageData().value = ""
        ARouterHolder.getRouter().build("/mall/MallProductDetailActivity")
            .withInt("bundleDataExt", goodsEntity.spu)
            .navigation(this)
    }

    fun openProductSkuDetail(goodsEntity: CourseGoodsEntity) {
        // Clears the message for the same reason, then opens the SKU page with the fixed arguments
        // 1 and "LIVE_ROOM".
        payViewModel.getMutableMessageData().value = ""
        LoginNavigator.openSkuDetail(this, goodsEntity.sku, 1, "LIVE_ROOM")
    }

    /**
     * Deposit payment for a given amount. It is throttled first, and a zero or negative amount
     * returns silently. It then records a click event keyed by class ID, with the page name chosen
     * by course type. The payment only proceeds when a pay app is installed.
     */
    fun payDeposit(deposit: Double) {
        if (clickThrottle.isWithinInterval()) {
            ToastUtils.showText(this, getString(StringResources.course_goods_pay_quick_click_tips))
            return
        }
        if (deposit <= 0) return

        val classKey = courseEntity.classId
        if (courseEntity.isLiveCourse()) {
            StatisticsHelper.recordActions("click_deposit_logo",
                "replay_page", arrayOf(classKey))
        } else {
            StatisticsHelper.recordActions("click_deposit_logo",
                "liveplay_page", arrayOf(classKey))
        }

        if (payViewModel.isAnyPayAppInstalled(this)) {
            showLoading()
            // Set synchronously before the query. The pay-result receiver later needs this
            // non-empty text and shows it in the success dialog.
            payViewModel.getMutableMessageData().value = "订金支付成功"
            val isLiveMode = fragmentVideoModel.isLiveMode.value ?: false
            // Unlike the course-based choice elsewhere, this uses the player's isLiveMode. A null
            // value counts as not live, giving courseOnShowId and videoType 1.
            val liveID = if (isLiveMode) courseEntity.playWebcastId else courseEntity.courseOnShowId

            val params = JsonObject().apply {
                addProperty("liveId", liveID)
                addProperty("classId", courseEntity.classId)
                addProperty("depositAmount", deposit)
                addProperty("videoType", if (isLiveMode) 2 else 1)
                // Here the item number is empty; pay sends the item's own number.
                addProperty("itemNo", "")
            }

            payViewModel.queryDepositDetail(courseEntity.classId, liveID, params)
        } else {
            ToastUtils.showText(this, "请安装微信或支付宝支付")
        }
    }

    /**
     * Shared by detailPay, cardPay and produceDialogDespositPay, and runs on the main thread.
     * saleType 1 starts a deposit query and returns null. saleType 2 buys the course: a PAID order
     * gives a toast and null, otherwise it returns what queryOrderDetail returns. Any other
     * saleType only flashes the loading indicator and returns null.
     */
    private suspend fun pay(itemNo: String, orderNo: String, orderStatus: String,
                          deposit: Double, saleType: Int): String? {
        return withContext(Dispatchers.Main) {
            showLoading()

            val isLiveMode = fragmentVideoModel.isLiveMode.value ?: false
            val liveID = if (isLiveMode) courseEntity.playWebcastId else courseEntity.courseOnShowId

            var result: String? = null
            if (saleType == 1) {
                if (payViewModel.isAnyPayAppInstalled(this@BFFreeCourseVideoActivity)) {
                    // postValue applies the text on a later main-loop pass, not at once like the
                    // assignment in payDeposit.
                    payViewModel.getMutableMessageData().postValue("订金支付成功")
                    val params = JsonObject().apply {
                        addProperty("liveId", liveID)
                        addProperty("classId", courseEntity.classId)
                        addProperty("depositAmount", deposit)
                        addProperty("videoType", if (isLiveMode) 2 else 1)
                        addProperty("itemNo", itemNo)
                    }
                    payViewModel.queryDepositDetail(courseEntity.classId, liveID, params)
                } else {
                    ToastUtils.showText(this@BFFreeCourseVideoActivity, "请安装微信或支付宝支付")
                }
            } else if (saleType == 2) {
                if (orderStatus == "PAID") {
                    // Loading is hidden here because this early return skips the hideLoading at
                    // the end.
                    hideLoading()
                    ToastUtils.showText(this@BFFreeCourseVideoActivity,
                        getString(StringResources.course_detail_pay_again))
                    return@withContext null
                }
                payViewModel.getMutableMessageData().postValue("课程购买成功")
                val params = JsonObject().apply {
                    addProperty("liveId", liveID)
                    addProperty("classId", courseEntity.classId)
                    addProperty("itemNo", itemNo)
                    addProperty("orderType", "NORMAL")
                    addProperty("videoType", if (isLiveMode) 2 else 1)
                }
                // The returned string becomes the caller's new order number when it is non-empty.
                result = payViewModel.queryOrderDetail(
                    this@BFFreeCourseVideoActivity, orderNo, params
                )
            }
            hideLoading()
            result
        }
    }

    fun detailPay(goodsEntity: CourseGoodsDetailEntity) {
        // Throttled first. It then pays inside lifecycleScope, so the coroutine is cancelled with
        // the activity. A non-empty order number is written back to the entity, so the next call
        // sends that number.
        if (clickThrottle.isWithinInterval()) {
            ToastUtils.showText(this, getString(StringResources.course_goods_pay_quick_click_tips))
            return
        }
        lifecycleScope.launch {
            val result = pay(
                itemNo = goodsEntity.itemNo,
                orderNo = goodsEntity.orderNumber,
                orderStatus = goodsEntity.orderStatus,
                deposit = goodsEntity.deposit,
                saleType = goodsEntity.saleType
            )
            if (!result.isNullOrEmpty()) {
                goodsEntity.orderNumber = result
            }
        }
    }

    fun cardPay(goodsEntity: CourseGoodsEntity) {
        // Same flow as detailPay, for a course-card entity.
        if (clickThrottle.isWithinInterval()) {
            ToastUtils.showText(this, getString(StringResources.course_goods_pay_quick_click_tips))
            return
        }
        lifecycleScope.launch {
            val result = pay(
                itemNo = goodsEntity.itemNo,
                orderNo = goodsEntity.orderNumber,
                orderStatus = goodsEntity.orderStatus,
                deposit = goodsEntity.deposit,
                saleType = goodsEntity.saleType
            )
            if (!result.isNullOrEmpty()) {
                goodsEntity.orderNumber = result
            }
        }
    }

    fun produceDialogDespositPay(goodsEntity: CourseGoodsEntity) {
        // Same flow as detailPay, for the entity from the product dialog.
        if (clickThrottle.isWithinInterval()) {
            ToastUtils.showText(this, getString(StringResources.course_goods_pay_quick_click_tips))
            return
        }
        lifecycleScope.launch {
            val result = pay(
                itemNo = goodsEntity.itemNo,
                orderNo = goodsEntity.orderNumber,
                orderStatus = goodsEntity.orderStatus,
                deposit = goodsEntity.deposit,
                saleType = goodsEntity.saleType
            )
            if (!result.isNullOrEmpty()) {
                goodsEntity.orderNumber = result
            }
        }
    }

    fun isPaying(): Boolean = isPaying

    private fun showKeepUserDialog() {
        val unpayOrder = freeVideoViewModel.getUnpayOrderLiveData().value
        val dialog = BFKeepUserDialogFragment()
        val bundle = Bundle()

        // Orders take priority over deposits. With any order, paying opens AppPayActivity with the
        // first order's number. Otherwise paying loads checkout for the first deposit's depositNo.
        // In both cases cancel dismisses the dialog and closes the activity, and with both lists
        // empty nothing is shown.
        if ((unpayOrder?.orderList?.size ?: 0) > 0) {
            unpayOrder?.orderList?.getOrNull(0)?.let { order ->
                bundle.putParcelable("bundleData", order)
                dialog.setCallbacks(
                    payCallback = {
                        ARouterHolder.getRouter().build("/mall/AppPayActivity")
                            .withString("orderId", order.orderNo)
                            .withBoolean("isFromVideoPage", true)
                            .navigation(this)
                    },
                    cancelCallback = {
                        dialog.dismissAllowingStateLoss()
                        closeActivity()
                    }
                )
                dialog.arguments = bundle
                dialog.addDialogFragment(supportFragmentManager, "keep")
            }
        } else {
            unpayOrder?.depositList?.getOrNull(0)?.let { deposit ->
                bundle.putParcelable("bundleDataExt", deposit)
                dialog.setCallbacks(
                    payCallback = { payViewModel.loadCheckout(deposit.depositNo) },
                    cancelCallback = {
                        dialog.dismissAllowingStateLoss()
                        closeActivity()
                    }
                )
                dialog.arguments = bundle
                dialog.addDialogFragment(supportFragmentManager, "keep")
            }
        }
    }

    private fun hasUnpaidOrders(): Boolean {
        val unpayOrder = freeVideoViewModel.getUnpayOrderLiveData().value
        // Either list being non-empty counts. Unpaid-order data that was never loaded (null)
        // counts as none.
        return (unpayOrder?.depositList?.size ?: 0) > 0 ||
               (unpayOrder?.orderList?.size ?: 0) > 0
    }

    fun reportCourseStatus(location: Int) {
        val studentKey = AccountUtils.getUserId(this).toString()
        val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId else courseEntity.courseOnShowId
        val classKey = courseEntity.classId
        val loginPhone = AccountUtils.getClientId(this)

        // Asks freeVideoViewModel to draw a coupon, passing user, live and class IDs, the location
        // and the client ID.
        freeVideoViewModel.drawCoupon(
            studentKey, liveID, classKey, location, loginPhone
        )
    }

    override fun restoreLandscapeOnResume() {
    }

    fun showCourseAndCouponDialog(type: Int = 0) {
        val courseList = BFCourseAndCouponListDialog(type)
        courseList.show(supportFragmentManager, "CourseAndCouponListDialog")

        val statistics = ActionStatistics
        // Each call records both the list-shown and coupon-shown events with the same params.
        statistics.recordParams("listpage_show", commodityListPage, logParams)
        statistics.recordParams("listpage_coupon_show", commodityListPage, logParams)
    }

    fun showCourseGoodsDetailDialog(goods: CourseGoodsEntity, onlyPay: Boolean = false) {
        val studentKey = AccountUtils.getUserId(this).toString()
        val liveID = if (courseEntity.isLiveCourse()) courseEntity.playWebcastId else courseEntity.courseOnShowId
        val classKey = courseEntity.classId

        // No dialog opens here. The detail is loaded, and the goodsDetail observer either opens
        // BFCourseGoodsDetailDialog or shows a toast. onlyPay is sent as 1 or 0.
        freeVideoViewModel.loadProductDetail(
            studentKey, liveID, classKey, goods, if (onlyPay) 1 else 0
        )
    }

    fun showShareCreateImgDialog(url: String?) {
        val dialog = BFShareCourseCreateImgDialog(url)
        dialog.show(supportFragmentManager, "ShareCourseCreateImgDialog")
    }

    fun showLearnClockInDialog(type: Int = 0) {
        // Passes the base activity's renderBitmap to the clock-in dialog.
        val dialog = BFLeranClockInDialog.newInstance(type, courseEntity, renderBitmap)
        dialog.show(supportFragmentManager, "LeranClockInDialog")
        // The share callback runs onClockInDismissed.
        dialog.setShareCallBackListener {
            onClockInDismissed()
        }
    }

    override fun onBackPressed() {
        // Back press handles one case per press. First it leaves full-screen landscape, then it
        // offers the unpaid-order dialog, then it checks watch time.
        if (isHorizontalScreen() && fragmentVideoModel.isFullScreen.value == true) {
            changeScreenOrientation(false)
        } else if (hasUnpaidOrders()) {
            showKeepUserDialog()
        } else {
            // If watchStartTime is 0, timing never started, so the check below closes the activity
            // whatever the computed duration.
            val watchDuration = TimeUtils.toWatchDuration(SystemClock.elapsedRealtime() - watchStartTime)
            // Offer a retention dialog once the user has watched long enough
            if (watchStartTime > 0L && watchDuration >= 5) {
                // A class member with a teacher WeChat number gets the add-WeChat dialog. A member
                // without one falls through and closes, because the next check requires a
                // non-member.
                if (AccountUtils.isClassMember(this, courseEntity.classId)) {
                    if (!courseEntity.teacherWeChatNumber.isNullOrEmpty()) {
                        BFFreeVideoExitAddWxDialog.newInstance(courseEntity.teacherWeChatNumber)
                            .show(supportFragmentManager, "FreeVideoExitAddWxDialog")
                        return
                    }
                }
                // A non-member sees the exit dialog with the watch duration, but only while the
                // action panel is not showing; otherwise the activity closes.
                if (!AccountUtils.isClassMember(this, courseEntity.classId) &&
                    fragmentVideoModel.isActionPanelShowing.value != true) {
                    BFFreeVideoExitDialog.newInstance(watchDuration)
                        .show(supportFragmentManager, "FreeVideoExitDialog")
                } else {
                    closeActivity()
                }
            } else {
                closeActivity()
            }
        }
    }

    override fun onDestroy() {
        // After base teardown, this releases LiveRoomManager and unregisters the pay-result
        // receiver.
        super.onDestroy()
        com.zenvetia.bf.utils.LiveRoomManager.release()
        unregisterPayResultReceiver()
    }

    override fun initOrientationState() {
        // Seeds isLandscape from the current configuration; showCourseGoodsDetail reads it.
        fragmentVideoModel.isLandscape.value = resources.configuration.orientation ==
                android.content.res.Configuration.ORIENTATION_LANDSCAPE
    }

    /** The class's free lessons with sign-up; the icon that opens it waits until it closes. */
    fun showViewAllFreeCourseDialog(anchor: View?) {
        // With a null anchor the dialog still opens, but nothing is disabled or re-enabled.
        anchor?.isEnabled = false
        BFViewAllFreeCourseDialogFragment(isHorizontalScreen(), courseEntity, object : FreeCourseCallback {
            override fun onDismissed() {
                anchor?.isEnabled = true
            }
        }).show(supportFragmentManager, "ViewAllFreeCourseDialogFragment")
    }

    fun showShareDialog() {
        val dialog = BFShareCourseDialog()
        // Opens the share dialog with a fixed fragment tag.
        dialog.show(supportFragmentManager, "ShareCourseDialog")
    }
}
