/*
 * Builds the instalment confirmation page in code: the order name, the lending channel, the
 * maximum loan amount and a field for the name on the ID card, followed by a confirm button. Every
 * input comes from the intent that createIntent fills. The view model loads the maximum amount for
 * the order and loan code, and the user's name; confirming sends the pay request with the typed
 * name. The pay response is shown as a toast and then closes the page.
 */
package com.zenvetia.mall.order.instalment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.AccountUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity

/**
 * The instalment check page: the chosen lending channel, the most it lends for the order and the
 * borrower's name on the ID; confirming asks the trade server to pay the order by the loan.
 */
@Route(path = "/mall/InstalmentConfirmActivity")
class InstalmentConfirmActivity : BaseActivity() {

    private lateinit var viewModel: InstalmentConfirmViewModel
    private lateinit var reqParam: PayReqParam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loan offer may be missing or of another type; then the channel line stays empty.
        val entity = intent.getSerializableExtra(KEY_ENTITY) as? InstalMentEntity
        reqParam = PayReqParam.create(this, intent.getStringExtra(KEY_PAY_METHOD) ?: "").apply {
            orderNumber = intent.getStringExtra(KEY_ORDER_NUMBER)
        }
        // 16dp converted to pixels, for example 48 px at density 3.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(this).apply { text = intent.getStringExtra(KEY_ORDER_NAME) ?: "" }
        val channel = TextView(this).apply { text = entity?.channelName ?: "" }
        val amount = TextView(this)
        val name = EditText(this).apply { hint = "身份证上的姓名" }
        val confirm = Button(this).apply { text = "确认分期" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(channel)
            addView(amount)
            addView(name)
            addView(confirm)
        })

        viewModel = ViewModelProvider(this)[InstalmentConfirmViewModel::class.java]
        viewModel.getMaxLoanAmount().observe(this) { amount.text = "¥$it" }
        // The loaded name fills the field only while it is empty, so it doesn't overwrite what the
        // user has already typed.
        viewModel.getUserName().observe(this) { if (name.text.isNullOrEmpty()) name.setText(it) }
        viewModel.getPayResponse().observe(this) {
            ToastUtils.showText(this, it?.payStatus ?: "")
            finish()
        }
        confirm.setOnClickListener {
            // The name is trimmed, so a name made only of spaces counts as empty and shows the
            // prompt instead of confirming.
            val userName = name.text.toString().trim()
            if (userName.isEmpty()) {
                ToastUtils.showText(this, "请填写身份证姓名")
            } else {
                viewModel.confirmUser(reqParam, userName)
            }
        }
        // Both loads start after the observers are attached; a missing order number or loan code
        // is sent as an empty string.
        viewModel.loadMaxLoanAmount(reqParam.orderNumber ?: "", intent.getStringExtra(KEY_LOAN_CODE) ?: "")
        viewModel.loadUserName(AccountUtils.getUserId(this).toString())
    }

    companion object {
        private const val KEY_PAY_METHOD = "payMethod"
        private const val KEY_ORDER_NUMBER = "orderNumber"
        private const val KEY_LOAN_CODE = "loanCouponCode"
        private const val KEY_ORDER_NAME = "orderName"
        private const val KEY_ENTITY = "bundleData"

        /**
         * Puts the pay method and order number from reqParam into the intent, because onCreate
         * rebuilds a PayReqParam from them; the loan offer travels as a Serializable.
         */
        fun createIntent(context: Context, reqParam: PayReqParam, orderName: String?, entity: InstalMentEntity): Intent =
            Intent(context, InstalmentConfirmActivity::class.java).apply {
                putExtra(KEY_PAY_METHOD, reqParam.payMethod)
                putExtra(KEY_ORDER_NUMBER, reqParam.orderNumber)
                putExtra(KEY_LOAN_CODE, entity.loanCode)
                putExtra(KEY_ORDER_NAME, orderName)
                putExtra(KEY_ENTITY, entity)
            }
    }
}
