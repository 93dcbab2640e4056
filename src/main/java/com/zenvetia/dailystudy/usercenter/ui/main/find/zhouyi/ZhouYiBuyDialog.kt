/*
 * Shows a full-width purchase dialog at the bottom of the screen for the product passed in
 * arguments, with sale price, struck-through market price and a discount label. Tapping buy hands
 * the id, SKU, remark type and callback URL to the activity-scoped ZhouYiViewModel. The payment
 * outcome arrives later as an EventBus PayResult on the main thread. Unless that result is false,
 * the order status is checked before paySuccess is set and the dialog closes.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogZhouyiBuyBinding
import com.zenvetia.dailystudy.usercenter.entity.ZhouYiProductInfoEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import app.ui.NumberFormats
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ClickTracker
import app.util.ToastUtils
import java.math.RoundingMode
import java.text.DecimalFormat

class ZhouYiBuyDialog: DialogFragment(R.layout.dialog_zhouyi_buy) {
    /**
     * Missing arguments fall back to 0 or an empty string, so a dialog built without newInstance
     * still opens but pays with these defaults.
     */
    private val argumentId: Int by lazy {
        arguments?.getInt("id", 0) ?: 0
    }

    private val bizRemarkType: String by lazy {
        arguments?.getString("bizRemarkType","") ?:""
    }
    private val callBackUrl: String by lazy {
        arguments?.getString("callBackUrl","") ?:""
    }
    private val productInfo: ZhouYiProductInfoEntity? by lazy {
        arguments?.getSerializable("info") as? ZhouYiProductInfoEntity
    }

    private val healthViewModel: HealthEvaluationViewModel by viewModels()

    private val viewModel: ZhouYiViewModel by activityViewModels()

    private var binding: DialogZhouyiBuyBinding? = null

    /**
     * Keeps one decimal digit and truncates instead of rounding: 6.938 becomes "6.9" and 7.0
     * becomes "7".
     */
    private val valueFormat by lazy { DecimalFormat("0.#").apply {
            roundingMode = RoundingMode.FLOOR
    } }

    private fun formatDiscount(discount: Double): String = valueFormat.format(discount)

    /**
     * Valid only between the bind in onViewCreated and the reset in onDestroyView; access outside
     * that span throws.
     */
    private val dialogBinding get() = binding!!

    private fun setupWindow() {
        val window = dialog?.window ?: return
        val params = window.attributes
        window.setGravity(Gravity.BOTTOM)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    @SuppressLint("SetTextI18n")
    private fun bindPrices() = with(dialogBinding) {
        val salePrice = productInfo?.salePrice ?: 0.0
        val marketPrice = productInfo?.marketPrice ?: 0.0
        // the ratio is only computed when both prices are set
        val discount = if (salePrice != 0.0 && marketPrice != 0.0) salePrice / marketPrice else 0.0
        tvMarketPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvDiscount.text = "限时优惠 ${formatDiscount(discount * 10)}折"
        tvSalePrice.text = NumberFormats.formatOptionalHtml(productInfo?.salePrice)
        tvMarketPrice.text = "¥${NumberFormats.formatDecimal(productInfo?.marketPrice)}"
    }

    private fun bindClicks() = with(dialogBinding){
        btnClose.setOnClickListener(::onCloseClick)
        btnBuy.setOnClickListener(::onBuyClick)
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
    private fun onBuyClick(view: View) {
        ClickTracker.trackClick(view)
        // A missing SKU is sent as 0. The outcome does not come back here; it arrives through the
        // PayResult event handled in payResult.
        viewModel.pay(argumentId, productInfo?.productSkuId ?: 0, bizRemarkType,callBackUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.videoDialogPortraitTheme)
        // Registration lets payResult receive PayResult events; onDestroyView undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down so the binding does not outlive it.
        binding = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        binding = DialogZhouyiBuyBinding.bind(view)
        bindPrices()
        bindClicks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(result: PayResult?) {
        if (result?.result == false) {
            ToastUtils.showText(requireContext(), "支付失败")
        } else {
            healthViewModel.checkOrderStatus(productInfo?.productSkuId ?: 0){
                viewModel.paySuccess.value = true
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Stores the arguments under the same keys the lazy properties read; the product entity
         * travels as a Serializable.
         */
        fun newInstance(
            id: Int,
            bizRemarkType: String,
            callBackUrl: String,
            info: ZhouYiProductInfoEntity,
        ): ZhouYiBuyDialog {
            return ZhouYiBuyDialog().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                    putSerializable("info", info)
                    putString("bizRemarkType",bizRemarkType)
                    putString("callBackUrl",callBackUrl)
                }
            }
        }
    }
}
