/*
 * Base activity that listens for the app's pay-result broadcast for as long as the activity
 * exists: it registers in onCreate and unregisters in onDestroy. Each broadcast is passed to
 * onPayResult, which subclasses can override.
 */
package com.zenvetia.core.utils.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Build
import app.util.ToastUtils
import com.zenvetia.core.ui.base.BaseActivity

/**
 *
 * description :主要用于处理支付结果，提供支付结果的回调处理
 *
 */
open class BasePayActivity:BaseActivity() {

    private var intentFilter: IntentFilter = IntentFilter("com.zenvetia.app.ACTION_PAY_RESULT")

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val resultReceiver: ResultOfPayReceiver by lazy {
        ResultOfPayReceiver()
    }

    private fun registerPayReceiver() {
        // From API 33 the receiver is flagged not exported, so broadcasts sent by other apps are
        // not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(resultReceiver, intentFilter)
    }

    private fun unregisterPayReceiver() {
        unregisterReceiver(resultReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPayReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterPayReceiver()
    }

    /**
     * 支付结果接收数据,
     * 支付失败时toast展示提示
     */
    open protected fun onPayResult(context: Context?, intent: Intent?) {
        // A missing extra counts as failure and shows the toast. A null intent gives null, which
        // is not false, so no toast is shown.
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showText(this, "支付失败")
        }
    }

    inner class ResultOfPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onPayResult(context, intent)
        }
    }
}
