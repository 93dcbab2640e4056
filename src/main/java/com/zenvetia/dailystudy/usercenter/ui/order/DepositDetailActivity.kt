/*
 * Shows one deposit order's details. Two integer ids arrive as intent extras, and the activity
 * asks DepositDetailViewModel for the detail once, in onCreate, and only when both ids are
 * non-zero. Each value the view model's depositDetail LiveData emits is pushed into the data-bound
 * layout. The copy button reads the latest emitted entity, so it has a deposit number to copy only
 * after a detail has arrived.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.ids.LayoutIds
import app.util.StatisticsHelper as PageLogger
import app.util.ToastUtils

import com.zenvetia.appblogic.databinding.ActivityDepositDetailBinding
import com.zenvetia.core.ui.base.BaseActivity

import delegate.ActivityBindingDelegate

class DepositDetailActivity : BaseActivity() {

    /**
     * Read from the intent on first access. A missing extra yields 0, which requestDetail treats
     * as no id.
     */
    private val bundleData: Int by lazy {
        intent.getIntExtra("bundleData", 0)
    }
    private val bundleDataExt: Int by lazy {
        intent.getIntExtra("bundleDataExt", 0)
    }

    val binding: ActivityDepositDetailBinding by ActivityBindingDelegate(this, LayoutIds.activity_deposit_detail)
    private val viewModel: DepositDetailViewModel by lazy {
        ViewModelProvider(this).get(DepositDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create the binding before the base class's onCreate runs.
        binding
        super.onCreate(savedInstanceState)
        bindListeners()
        requestDetail()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the page view is logged each time the page
        // becomes visible, not once per creation.
        PageLogger.recordAction("order_detailpage", "paidorder_detailpage")
    }

    private fun requestDetail() {
        if (bundleData != 0 && bundleDataExt != 0) {
            viewModel.requestDepositDetail(bundleData, bundleDataExt)
        }
    }

    private fun bindListeners() {
        binding.titleBar.imageBack.setOnClickListener {
            finish()
        }

        // The toast appears before the copy. If no detail has been emitted yet, the clip is built
        // with a null text.
        binding.orderInfoLayout.textCopy.setOnClickListener {
            ToastUtils.showText(this, "复制成功")
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    "订单编号",
                    viewModel.depositDetail.value?.depositNo
                )
            )
        }

        // Bound to this activity's lifecycle, so updates are delivered only while it is started,
        // and the observer is removed on destroy.
        viewModel.depositDetail.observe(this) {
            binding.setEntity(it)
        }
    }

    companion object {
        /**
         * The keys written here must match the ones the lazy properties read, or the activity sees
         * 0 and skips the request.
         */
        fun createIntent(context: Context, bundleData: Int?, bundleDataExt: Int?): Intent {
            return Intent().apply {
                setClass(context, DepositDetailActivity::class.java)
                putExtra("bundleData", bundleData)
                putExtra("bundleDataExt", bundleDataExt)
            }
        }
    }
}
