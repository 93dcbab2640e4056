/*
 * Shows the payment result screen. It reads the order number and item number from the intent and
 * asks the presenter to load the order. The presenter then calls showPaySuccess to fill the pay
 * info, or showLoadFailed to show a refresh layout whose pull reruns initData. On success the
 * confirm button leads to login or home, and a request invalidates the login cache. Back is
 * swallowed, so the user must confirm.
 */
package com.zenvetia.mall.order.success

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import app.ids.ViewIds
import app.router.LoginNavigator
import app.util.AppNameProvider
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.util.TrackUtils

import com.zenvetia.appblogic.databinding.ActivityPaySuccessBinding
import com.zenvetia.core.ui.base.BaseActivity

import app.binding.ViewBindingProperty

import http.HttpRequest

import presenter.PaySuccessPresenter
import presenter.PaySuccessPresenterImpl
import presenter.PaySuccessView

class PaySuccessActivity : BaseActivity(), PaySuccessView {

    /**
     * Created in onCreate before initData needs it. It is set to null in onDestroy, so later calls
     * through ?. are skipped.
     */
    private var presenter: PaySuccessPresenter? = null
    /**
     * onDestroy removes any pending callbacks and drops it.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Empty when the intent has no itemNo. It sets the button label and is read again when the
     * button is clicked.
     */
    private var itemNo: String = ""

    private val bindingDelegate = ViewBindingProperty(ActivityPaySuccessBinding::class.java, this)
    private val binding: ActivityPaySuccessBinding by bindingDelegate


    private fun initData() {
        // Without an orderNumber no load is requested, so neither presenter callback follows this
        // call.
        val orderNumber = intent.getStringExtra("orderNumber")
        itemNo = intent.getStringExtra("itemNo") ?: ""
        if (null != orderNumber) {
            presenter?.loadOrder(orderNumber)
        }

        // One specific item number gets a shorter label. The same check, together with the course
        // name, picks the click target in showPaySuccess.
        if ("053200927000101" == itemNo) {
            binding.btnConfirm.text = "确认"
        } else {
            binding.btnConfirm.text = "确认协议"
        }
    }

    private fun initViews() {
        setActionBarTitle(AppNameProvider.getAppName(this) + "收银台")
        val highlight = arrayOf("【我的】", "【我的订单】")
        val builder = SpannableString("您可与在【我的】页面中的【我的订单】中查看订单详情")
        val color = Color.parseColor("#3A3A3A")
        for (i in highlight.indices) {
            val h = highlight[i]
            // This string must match the one spanned above. Otherwise indexOf returns -1 and
            // setSpan rejects the range.
            val index = "您可与在【我的】页面中的【我的订单】中查看订单详情".indexOf(h)
            val foregroundSpan = ForegroundColorSpan(color)
            builder.setSpan(foregroundSpan, index, index + h.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvOrderTip.text = builder

        val importantTips = arrayOf("重要提示：")
        // The prefix comes before the app name, so indexOf finds it at 0.
        val tipsText = "重要提示：" + AppNameProvider.getAppName(this) + "不会以订单异常，系统升级为由，要求您点击任何链接进行退款操作。"
        val importantText = SpannableString(tipsText)

        for (i in importantTips.indices) {
            val importantTip = importantTips[i]
            val index = tipsText.indexOf(importantTip)
            val foregroundSpan = ForegroundColorSpan(color)
            importantText.setSpan(foregroundSpan, index, index + importantTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvImportantTip.text = importantText

        // Together with onKeyDown, this removes the back routes off the screen.
        actionBarView?.findViewById<View>(ViewIds.actionbarButtonBack)?.visibility = View.GONE
    }

    /**
     * Sent without a callback, so its result is ignored.
     */
    private fun clearLoginCache() {
        HttpRequest.getInstance()
                .url("login/account/invalidCache")
                .tag(applicationContext)
                .build()
                .execute(null)
    }

    override fun showPaySuccess(courseName: String, orderNumber: String, amount: Double) {
        binding.refreshLayout.visibility = View.GONE
        binding.layoutPayInfo.visibility = View.VISIBLE
        binding.btnConfirm.visibility = View.VISIBLE
        binding.tvCourseName.text = courseName
        binding.tvOrderNumber.text = orderNumber
        binding.tvAmount.text = NumberFormatUtil.formatAmount(amount)
        // itemNo is read when the button is clicked, not when the listener is set.
        binding.btnConfirm.setOnClickListener { v ->
            if ("053200927000101" == itemNo && "轻松学题库解锁" == courseName) {
                LoginNavigator.openLogin(this)
            } else {
                TrackUtils.trackEvent(applicationContext, "click_confirm", "paysuccess_pay")
                LoginNavigator.openHome(0)
            }
        }

        // Runs on every successful show, including after a refresh retry.
        clearLoginCache()
    }


    override fun showLoadFailed() {
        binding.refreshLayout.visibility = View.VISIBLE
        binding.layoutPayInfo.visibility = View.GONE
        binding.btnConfirm.visibility = View.GONE
        // A retry reruns all of initData, including the label choice.
        binding.refreshLayout.setOnRefreshListener { initData() }
    }

    override fun  onCreate(savedInstanceState: Bundle?) {
        // Reading the property makes the delegate create the binding before super.onCreate runs.
        binding
        super.onCreate(savedInstanceState)
        // Must come before initData, or loadOrder would be skipped through the null presenter.
        presenter = PaySuccessPresenterImpl(this)
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
        presenter = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes back and shows a toast. Other keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showText(this, "请确认协议，完成入学流程")
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * The extra keys must match the ones initData reads.
         */
        fun start(activity: Activity, orderNumber: String, itemNo: String) {
            val intent = Intent(activity, PaySuccessActivity::class.java)
            intent.putExtra("orderNumber", orderNumber)
            intent.putExtra("itemNo", itemNo)
            activity.startActivity(intent)
        }
    }
}
