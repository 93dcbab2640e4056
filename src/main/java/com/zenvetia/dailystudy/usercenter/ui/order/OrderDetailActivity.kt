/*
 * Shows the details of one order. The order number comes in as an intent extra, is passed to
 * OrderDetailViewModel to load, and the loaded entity flows through LiveData into the data-bound
 * layout. Every click handler reads the entity's value at the moment of the click, so it copies
 * the order number, logs actions, opens item, after-sales and invoice web pages, or fills the
 * add-teacher dialog from whatever has loaded by then. onCreate binds the view model, starts
 * loading, then registers listeners, and onStart logs a page view.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.appblogic.databinding.ActivityOrderDetailBinding
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import delegate.ActivityBindingDelegate
import app.ids.LayoutIds
import web.launcher.ZenvetiaWebLauncher
import app.util.StatisticsHelper
import app.util.ToastUtils

class OrderDetailActivity : BaseActivity() {
    companion object {
        /**
         * The extra key written here must match the one bundleData reads below, or the order
         * number never reaches loadOrder.
         */
        fun createIntent(contex: Context, orderNo: String): Intent {
            val intent = Intent()
            intent.setClass(contex, OrderDetailActivity::class.java)
            intent.putExtra("bundleData", orderNo)
            return intent
        }
    }

    /**
     * Read lazily on first use; it is null when the activity was started without that extra, and
     * then nothing is loaded.
     */
    private val bundleData: String? by lazy { this.intent.getStringExtra("bundleData") }

    /**
     * One dialog instance lives as long as the activity, so repeated taps reuse it and do not
     * build new ones.
     */
    private val addTeacherDialog = FreeAddTeacherDialog()

    /**
     * ViewModelProvider hands back the same view model for this activity across configuration
     * changes, so a loaded order survives rotation.
     */
    private val viewModel: OrderDetailViewModel by lazy {
        ViewModelProvider(this@OrderDetailActivity).get(OrderDetailViewModel::class.java)
    }

    val binding by ActivityBindingDelegate<ActivityOrderDetailBinding>(this,
            LayoutIds.activity_order_detail)

    private fun loadData() {
        val binding = this.binding
        binding.setViewModel(this.viewModel)
    
        // Through the bound function reference, loadOrder runs only when the extra is non-null.
        this.bundleData?.let(this.viewModel::loadOrder)
    }

    private fun bindListeners() {
        this.binding.titleBar.backButton.setOnClickListener {
            this.finish()
        }

        this.binding.itemLayout.itemButton.setOnClickListener {
            // The URL is the API host followed directly by itemNo; if no entity has loaded yet,
            // the string template inserts the text null.
            ZenvetiaWebLauncher().withUrl("${ApiHost.host()}${this.viewModel.entity.value?.itemNo}").navigate()
        }

        this.binding.content.copyButton.setOnClickListener {
            ToastUtils.showText(this, "复制成功")
            (this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("订单编号",
                    this.viewModel.entity.value?.orderNo))
        }

        // Each new entity replaces the binding's entity variable so the layout re-renders. With
        // the activity as owner, updates arrive only while it is at least started.
        this.viewModel.entity.observe(this, Observer { order ->
            this.binding.entity = order
        })

        this.binding.content.applyAfterSalesButton.setOnClickListener {
            // toString() turns a null subOrderNo into the text null, so recordAction always
            // receives a string.
            StatisticsHelper.recordAction("click_apply_for_aftersales_service", "paidorder_detailpage",
                    this.viewModel.entity.value?.subOrderNo.toString())

            ZenvetiaWebLauncher().withUrl("https://cs.vendor.example/index.html#/aftersale/lanuch/${this.viewModel.entity.value?.subOrderNo}").withTitle("申请售后").navigate()
        }

        this.binding.content.electronicInvoiceButton.setOnClickListener {
            StatisticsHelper.recordAction("click_invoice", "paidorder_detailpage",
                 this.viewModel.entity.value?.subOrderNo.toString())

            ZenvetiaWebLauncher().withUrl("https://trade.vendor.example/invoice-h5/index.html?subOrderNumber=${this.viewModel.entity.value?.subOrderNo}").withTitle("开电子发票").navigate()
        }

        this.binding.content.afterSalesRecordsButton.setOnClickListener {
            ZenvetiaWebLauncher().withUrl("https://cs.vendor.example/index.html#/aftersale/records/${this.viewModel.entity.value?.subOrderNo}").withTitle("售后记录").navigate()
        }

        this.binding.content.afterSalesRecordListButton.setOnClickListener {
            ZenvetiaWebLauncher().withUrl("https://cs.vendor.example/index.html#/aftersale/records/${this.viewModel
                    .entity.value?.subOrderNo}").withTitle("售后记录").navigate()
        }

        this.binding.content.addTeacherButton.setOnClickListener {
            this.showAddTeacherDialog()
        }
    }

    private fun showAddTeacherDialog() {
        // Returning early keeps a second tap from showing the dialog again while it is up.
        if (DialogUtils.isShowing(this.addTeacherDialog)) {
            return
        }

        this.addTeacherDialog.arguments = Bundle().apply {
            // The chat id falls back to rosterTeacherWxId when wxChatId is null, and the WeChat id
            // below falls back the same way. Each key holds null when neither source is set.
            val wxChatId = this@OrderDetailActivity.viewModel.entity.value?.wxChatId ?:
                    this@OrderDetailActivity.viewModel.entity.value?.rosterTeacherWxId

            putString("bundleData", wxChatId)

            val wechatId = this@OrderDetailActivity.viewModel.entity.value?.teacherWechat ?:
                    this@OrderDetailActivity.viewModel.entity.value?.rosterTeacherWechat

            putString("bundleDataExt", wechatId)
        }

        DialogUtils.showDialog(this.addTeacherDialog, this.supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading binding before super.onCreate makes the delegate produce it before the base
        // class runs.
        val binding = this.binding
        super.onCreate(savedInstanceState)
        this.loadData()
        this.bindListeners()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from another screen, so one order can be
        // logged more than once per visit.
        StatisticsHelper.recordAction("order_detailpage", "paidorder_detailpage",
                this.bundleData.toString())
    }
}
