/*
 * Drives the checkout screen for one order. The order id, source and item number arrive as intent
 * extras, and every onStart asks PayPresenter for payment data. The presenter answers through
 * showPaymentInfo, showContent or showRetry. showPaymentInfo either closes the screen for a
 * cancelled or paid order, or fills in the amounts, a countdown and a sorted method list in
 * NewPaymentAdapter. Instalment options come either from InstalmentListViewModel, whose observer
 * appends one loan row, or from the first loan entry in the fetched list, kept in ms. A pay-result
 * broadcast hides the content and triggers a refetch three seconds later.
 */
package com.zenvetia.mall.order

import app.util.AccountUtils
import app.storage.UserInfoCache
import app.util.DateUtils
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.util.TrackUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.ActivityAppPayBinding
import com.zenvetia.appblogic.databinding.DialogConfirmCancelPayBinding
import com.zenvetia.core.bean.PayBankEntity
import com.zenvetia.core.bean.PaymentEntity
import com.zenvetia.core.rn.EventWrap
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.PayCallbackBase
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.mall.adapter.NewPaymentAdapter
import com.zenvetia.mall.order.instalment.InstalmentListActivity
import com.zenvetia.mall.order.instalment.InstalmentListViewModel
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity
import com.zenvetia.mall.order.instalment.entity.InstalmentParam
import com.zenvetia.mall.order.success.PaySuccessActivity
import app.ids.StringResources
import app.ids.StyleIds
import app.ids.ViewIds
import oc.PayBankComparator
import rnevent.RnEventSender
import app.dialog.LoadingDialog
import vc.PayPresenter
import vc.PayPresenterImpl
import vc.PayView
import app.ui.CenteredDialog
import app.ui.CountdownTextTimer
import java.util.Collections

@Route(path = "/mall/AppPayActivity")
class AppPayActivity : BaseActivity(), PayView, NewPaymentAdapter.OnPaymentSelectedListener {
    /**
     * Read from the intent extras in initViews and onNewIntent; a null id reaches the presenter as
     * an empty string.
     */
    private var orderId: String? = null
    /**
     * Created in initViews, so nothing may call it before onCreate has run initViews.
     */
    private lateinit var mPresenter: PayPresenter
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private var payResultReceiver: ResultOfPayReceiver? = null

    /**
     * Replaced on each showPaymentInfo call; the old timer is cancelled first so that reloads
     * never run two timers at once.
     */
    private var countDownTimer: CountdownTextTimer? = null

    private var loadingDialog: LoadingDialog? = null
    private var cancelPayDialog: CenteredDialog? = null
    private var source: String? = null
    /**
     * When source equals this value, leaving sends a gotoRNPage event instead of cancelling the
     * order.
     */
    private var defaultSource = "buyQuestionOrder"
    private var itemNo: String? = null
    lateinit var mViewBinding: ActivityAppPayBinding
    private lateinit var mAdapter: NewPaymentAdapter
    lateinit var viewModel: InstalmentListViewModel
    /**
     * The last entity shown by showPaymentInfo; the instalment observer and onPaymentSelected read
     * its bank list and item data.
     */
    private var paymentEntity: PaymentEntity? = null
    /**
     * Holds at most one instalment entry, built in showPaymentInfo from the first loan row, and is
     * handed to the instalment list screen.
     */
    private val ms: ArrayList<InstalMentEntity> = ArrayList()
    private fun initViews() {
        setActionBarTitle("收银台")
        loadingDialog = LoadingDialog(this)
        val cancelPayDialogBinding = DialogConfirmCancelPayBinding.inflate(layoutInflater)
        cancelPayDialog = CenteredDialog(this, cancelPayDialogBinding.root, StyleIds.ConfirmCancelPayDialogStyle)
        cancelPayDialogBinding.leaveBtn.setOnClickListener {
            // With the default source the order stays open and the event carries the order id and
            // source. Any other source cancels the order through the presenter, including the null
            // source left by createIntent.
            if (source == defaultSource) {
                val jsonObject = JsonObject().apply {
                    addProperty("orderId", orderId)
                    addProperty("source", defaultSource)
                }
                RnEventSender.sendEvent(event = EventWrap("gotoRNPage", jsonObject.toString()))
                finish()
            } else {
                cancelPayDialog?.dismiss()
                mPresenter.cancelOrder(orderId ?: "")
            }
            TrackUtils.trackEvent(this, "click_leave", "cashier_page")
        }
        cancelPayDialogBinding.payBtn.setOnClickListener {
            cancelPayDialog?.dismiss()
            TrackUtils.trackEvent(this, "click_continuepay", "cashier_page")
        }

        // Registered before the first fetch so that a pay result arriving at any point while the
        // screen lives triggers a reload.
        registerPayReceiver()

        orderId = intent.getStringExtra(KEY_ORDER_ID)
        source = intent?.getStringExtra(KEY_PAY_SOURCE)
        itemNo = intent?.getStringExtra(KEY_ITEM_NO)
        val isFromVideoPage = intent.getBooleanExtra(KEY_FROM_VIDEO_PAGE, false)
        mPresenter = PayPresenterImpl(this)
        viewModel =   ViewModelProvider(this).get(InstalmentListViewModel::class.java)
        mViewBinding.paymentList.layoutManager = LinearLayoutManager(this)
        mAdapter = NewPaymentAdapter(this)
        mViewBinding.paymentList.adapter = mAdapter
        mAdapter.setClickListener(this)
        mViewBinding.payNoNetworkView.setOnRefreshListener {
            loadingDialog?.show()
            mPresenter.fetchPayment(orderId ?: "")
        }
        // The observer only ever adds a row; a null or empty list leaves the adapter as it was.
        viewModel.getInstalments().observe(this) { instalments ->
            if (!instalments.isNullOrEmpty()) {
                // An extra row that marks the loan option and carries how many instalments were
                // found; for example, three instalments give mInstallmentListSize = 3.
                val paybankEntity = PayBankEntity(isLoan = 1, mInstallmentListSize = instalments.size, mInstallments = "SELECTED_INSTALLMENT")
                //合并参数
                val payList = ArrayList<PayBankEntity>()

                // Copies the bank entries into a new list, so appending the loan row leaves the
                // fetched entity's own list unchanged.
                paymentEntity?.run {
                    if (payBankList != null) payList.addAll(payBankList!!)
                }
                payList.add(paybankEntity)
                mAdapter.replaceItems(payList)
            }
        }
    }

    private fun fetchPaymentInfo() {
        loadingDialog?.show()
        mPresenter.fetchPayment(orderId ?: "")
    }

    private fun registerPayReceiver() {
        payResultReceiver = ResultOfPayReceiver()
        val filter = IntentFilter()
        filter.addAction("com.zenvetia.app.ACTION_PAY_RESULT")
        // RECEIVER_NOT_EXPORTED stops broadcasts sent by other apps from reaching this receiver.
        registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterPayReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver)
        }
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Called by the presenter once the payment data is ready; it also closes the loading dialog
     * opened by fetchPaymentInfo.
     */
    override fun showContent() {
        mViewBinding.dataView.visibility = View.VISIBLE
        mViewBinding.toPayBtn.visibility = View.VISIBLE
        mViewBinding.payNoNetworkView.visibility = View.GONE
        loadingDialog?.dismiss()
    }

    override fun hideContent() {
        mViewBinding.dataView.visibility = View.GONE
        mViewBinding.toPayBtn.visibility = View.GONE
        mViewBinding.payNoNetworkView.visibility = View.GONE
    }

    /**
     * Shows the no-network view, whose refresh listener refetches; while it is visible, back exits
     * without the cancel dialog.
     */
    override fun showRetry() {
        hideContent()
        loadingDialog?.dismiss()
        mViewBinding.payNoNetworkView.visibility = View.VISIBLE
    }

    /**
     * Every selection opens the instalment list with the order id, item data from the last fetched
     * entity, and ms; the passed entity itself is not read.
     */
    override fun onPaymentSelected(data: PayBankEntity?) {
        val instalmentListActivityByInstalmentParam = InstalmentListActivity.Launcher.createIntent(this, InstalmentParam(
            orderNo = orderId,
            itemNo = paymentEntity?.itemNo,
            orderName = paymentEntity?.itemTitle,
            instalmentList = ms
        ))
        startActivity(instalmentListActivityByInstalmentParam)
        TrackUtils.trackEvent(this@AppPayActivity, "click_loan", "cashier_page")

    }

    override fun initBackButton() {
        actionBarView?.findViewById<View?>(ViewIds.actionbarButtonBack)?.setOnClickListener { view ->
            hideSoftInput()
            // The confirm dialog appears only while something is still payable and the retry view
            // is hidden; for example, a payableAmount of 0 finishes at once.
            if (mPresenter.payableAmount > 0 && mViewBinding.payNoNetworkView.visibility == View.GONE) {
                cancelPayDialog?.show()
                TrackUtils.trackEvent(this@AppPayActivity, "click_back", "cashier_page")
            } else {
                finish()
            }
        }
    }

    override fun showPaymentInfo(viewEntity: PaymentEntity) {
        // A cancelled status makes the screen call cancelOrder and close; a successful one opens
        // the success page with the order id and item number.
        if (viewEntity.paymentStatus == ORDER_PAY_CANCEL) {
            mPresenter.cancelOrder(orderId ?: "")
            finish()
            return
        }
        if (viewEntity.paymentStatus == ORDER_PAY_SUCCESS) {
            PaySuccessActivity.start(this, orderId ?: "", itemNo ?: "")
            finish()
            return
        }
        paymentEntity = viewEntity

        if (!TextUtils.isEmpty(viewEntity.expiredDate)) {
            val duration = DateUtils.formatDurationColon(viewEntity.expiredDate?.toLong() ?: 0L)
            // The countdown shows only when the formatted duration has exactly ten characters; any
            // other length hides it.
            if (duration.length == 10) {
                mViewBinding.payCountDownRl.visibility = View.VISIBLE
                // The same parsed expiredDate value becomes the timer length, and the timer writes
                // into countDownText.
                countDownTimer?.cancel()
                countDownTimer = CountdownTextTimer(this, viewEntity.expiredDate?.toLong() ?: 0L, 1L, mViewBinding.countDownText)
                countDownTimer?.setOnFinishListener(object : CountdownTextTimer.OnFinishListener {
                    override fun onFinish() {
                        super.onFinish()
                        // When the time runs out, the order is cancelled through the presenter.
                        mPresenter.cancelOrder(orderId ?: "")
                    }
                })
                countDownTimer?.start()
            } else {
                mViewBinding.payCountDownRl.visibility = View.GONE
            }
        } else {
            mViewBinding.payCountDownRl.visibility = View.GONE
        }

        mViewBinding.orderId.text = viewEntity.orderNumber ?: ""
        // All three amounts come from the presenter, not from viewEntity.
        mViewBinding.amountPayable.text = resources.getString(StringResources.total_amount, NumberFormatUtil.formatAmount(mPresenter.totalAmount))
        mViewBinding.amountPaid.text = resources.getString(StringResources.amount_paid_value, NumberFormatUtil.formatAmount(mPresenter.paidAmount))
        mViewBinding.toPayBtn.text = resources.getString(StringResources.to_pay, NumberFormatUtil.formatAmount(mPresenter.payableAmount))
        if (viewEntity.payBankList != null) {
            // Sorted in place, so the indexes given to setSelectedPosition match the sorted order
            // the adapter shows.
            Collections.sort(viewEntity.payBankList, PayBankComparator())
            val payBankEntities: List<PayBankEntity> = viewEntity.payBankList!!
            var i = 0
            val length = payBankEntities.size
            while (i < length) {
                val payBankEntity: PayBankEntity = payBankEntities[i]
                // FM_WEIXIN becomes the default. If it appears more than once, the last index
                // wins; if it is absent, the adapter selection is left untouched.
                if (payBankEntity.payMethodCode == "FM_WEIXIN") {
                    payBankEntity.defaultCheckFlag = 1
                    mAdapter.setSelectedPosition(i)
                } else {
                    payBankEntity.defaultCheckFlag = 0
                }
                i++
            }
        }
        mAdapter.replaceItems(viewEntity.payBankList)
        // Loans are checked only when the entity allows switching and holds no loan yet; the
        // result arrives through the observer set up in initViews.
        if (viewEntity.canChangeLoan == 1 && viewEntity.isContainLoan == 0) {
            //可以分期
            viewEntity.itemNo?.let {
                viewModel.checkLoans(it, UserInfoCache.phone.get())
            }
        } else if (null != viewEntity.payBankList) {
            //不可以分期
            for (i in viewEntity.payBankList!!) {
                if (i.isLoan == 1) {
                    // The first date is now plus 2×24×60×60×1000 = 172,800,000 ms, which is two
                    // days ahead; the second is one second in the past.
                    val instalMentEntity = InstalMentEntity(
                        i.payMethodCode,
                        i.payMethodName,
                        i.tradeAmount?.toFloat(),
                        "",
                        DateUtils.formatDateTime(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L),
                        DateUtils.formatDateTime(System.currentTimeMillis() - 1000L)
                    )
                    // A successful loan trade is shown as fixed. Otherwise it becomes a selectable
                    // option with one instalment, whose loan amount is the method's maximum limit.
                    if (i.tradeStatus == "success") {
                        i.mInstallments = "FIXED_INSTALLMENT"
                    } else {
                        i.mInstallmentListSize = 1
                        i.mInstallments = "SELECTED_INSTALLMENT"
                        instalMentEntity.loanAmount = i.payMaxLimitAmount?.toFloat()
                    }
                    // Only the first loan row is used; ms is reset so it never keeps entries from
                    // an earlier load.
                    ms.clear()
                    ms.add(instalMentEntity)
                    break
                }
            }
            // Redisplays the list so that the loan flags set above are shown.
            mAdapter.replaceItems(viewEntity.payBankList)
        }

        // The listener is set again on every load, so it always uses the latest viewEntity's
        // waitPaidAmount.
        mViewBinding.toPayBtn.setOnClickListener {
            val selected = mAdapter.getSelectedItem()
            val method = selected.payMethodCode

            // Falls back to FM_WEIXIN when the selected row has no method code.
            val payReq = PayReqParam.create(this@AppPayActivity, method ?: "FM_WEIXIN")

            payReq.orderNumber = orderId ?: ""
            payReq.payAmountInput = viewEntity.waitPaidAmount.toString()

            // Only a non-empty error message from the checker is shown; a cancel does nothing.
            PayAvailabilityChecker().check(this, payReq, object : PayCallbackBase() {
                override fun onResult(errMsg: String?) {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.showText(this@AppPayActivity, errMsg)
                    }
                }

                override fun onCancel() {
                }
            })
            TrackUtils.trackEvent(this@AppPayActivity, "click_gopay", "cashier_page")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content is set before super.onCreate, and initViews runs afterwards because it reads
        // mViewBinding.
        mViewBinding = ActivityAppPayBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Cancelling the countdown keeps its finish callback from cancelling the order after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        unregisterPayReceiver()
    }

    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts are ignored once the screen is finishing.
            if (context != null && !isFinishing) {
                loadingDialog?.show()
                hideContent()

                // Reload the payment state after a short delay
                val handler = Handler()
                // After 3000 ms the screen refetches, unless it is finishing or destroyed by then.
                // The dialog is closed first, and fetchPaymentInfo then opens it again.
                handler.postDelayed({
                    if (isFinishing || isDestroyed) return@postDelayed
                    loadingDialog?.dismiss()
                    fetchPaymentInfo()
                }, 3000)

                // When the broadcast carries bundleData set to true, a payResult event with the
                // order id is also sent.
                val bundleData: Boolean = intent?.getBooleanExtra("bundleData", false) ?: false
                if (bundleData) {
                    val jsonObject = JsonObject().apply {
                        addProperty("orderId", orderId)
                    }
                    RnEventSender.sendEvent(event = EventWrap("payResult", jsonObject.toString()))
                }
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the action bar back button; when the dialog is shown, super.onKeyDown
            // is not called.
            if (mPresenter.payableAmount > 0 && mViewBinding.payNoNetworkView.visibility == View.GONE) {
                cancelPayDialog?.show()
                TrackUtils.trackEvent(this@AppPayActivity, "click_back", "cashier_page")
                return false
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the order id, source and item number used by later fetches and by the leave
        // button.
        orderId = intent?.getStringExtra(KEY_ORDER_ID)
        source = intent?.getStringExtra(KEY_PAY_SOURCE)
        itemNo = intent?.getStringExtra(KEY_ITEM_NO)
        val isFromVideoPage = intent?.getBooleanExtra(KEY_FROM_VIDEO_PAGE, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the instalment list or a payment app reloads the
        // payment state.
        fetchPaymentInfo()
    }

    companion object {
        /**
         * 获取创建 Intent.
         */
        fun createIntent(context: Context, orderId: String) = Intent(context,
            AppPayActivity::class.java).apply {
            // Only the order id is set, so source and itemNo read as null.
            putExtra(KEY_ORDER_ID, orderId)
        }

        /**
         * 已支付.
         */
        private const val ORDER_PAY_SUCCESS = "PAYMENT_SUCCESS"

        /**
         * 已取消.
         */
        private const val ORDER_PAY_CANCEL = "CANCELLED"

        // 订单编号.
        private const val KEY_ORDER_ID = "orderId" // String

        // 支付来源.
        private const val KEY_PAY_SOURCE = "source" // String

        // 是否从视频详情过来
        private const val KEY_FROM_VIDEO_PAGE = "isFromVideoPage" // Boolean

        /**
         * The item number is passed on to PaySuccessActivity once the payment has succeeded.
         */
        private const val KEY_ITEM_NO = "itemNo" // String

    }
}
