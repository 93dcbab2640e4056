/*
 * Shows the VIP data held by a PaintingVipBalanceViewModelInterface in a dialog and lets the user
 * pay from their balance or open the VIP purchase route. The factories set the view model and
 * success callback as plain properties. onCreateView binds the credit-hint flag, and onViewCreated
 * binds the current VIP data and observes payResult. The confirm button only asks the view model
 * to pay; when payResult later turns true, the dialog dismisses itself and then runs onSuccess.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.DialogPaintingVipBalanceBinding
import router.ARouterHolder
import app.ids.StyleIds as AppStyles

class PaintingVipBalanceDialog : DialogFragment() {
    private lateinit var binding: DialogPaintingVipBalanceBinding
    /**
     * Set only by the factories; every use is null-guarded, so a dialog without a view model shows
     * no data and never pays.
     */
    var viewModel: PaintingVipBalanceViewModelInterface? = null
    /**
     * Run after a successful payment, once the dialog has been dismissed.
     */
    var onSuccess: (() -> Unit)? = null
    /**
     * Stays false unless built through newInstanceWithHint; read once in onCreateView to bind the
     * hint into the layout.
     */
    private var showCreditHint = false

    companion object {
        fun newInstance(
            viewModel: PaintingVipBalanceViewModelInterface,
            onPositiveClick: () -> Unit
        ): PaintingVipBalanceDialog {
            return PaintingVipBalanceDialog().apply {
                this.viewModel = viewModel
                this.onSuccess = onPositiveClick
            }
        }

        fun newInstanceWithHint(
            viewModel: PaintingVipBalanceViewModelInterface,
            onPositiveClick: () -> Unit
        ): PaintingVipBalanceDialog {
            val dialog = PaintingVipBalanceDialog().apply {
                this.viewModel = viewModel
                this.onSuccess = onPositiveClick
                this.showCreditHint = true
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.commonDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPaintingVipBalanceBinding.inflate(inflater, container, false).apply {
            setShowCreditHint(showCreditHint)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.apply {
            // Binds the value present at this moment; vipData is not observed, so later changes do
            // not reach the dialog.
            binding.setVipData(vipData.value)
            // payResult starts as false, so the first delivery on registration is false and
            // onPaySuccess ignores it; only a later true closes the dialog.
            payResult.observe(this@PaintingVipBalanceDialog, ::onPaySuccess)
        }
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.buyVipButton.setOnClickListener(::onBuyVipClick)
        binding.buyCreditButton.setOnClickListener(::onBuyCreditClick)
    }

    private fun onPaySuccess(success: Boolean?) {
        if (success == true) {
            // Dismisses before invoking the callback, so onSuccess runs while the dialog is
            // already closing.
            dismiss()
            onSuccess?.invoke()
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        // Closes the dialog whether or not a payment starts; a missing view model, VIP data or
        // balance counts as 0, so with a balance of 0 the click only closes the dialog.
        dismissAllowingStateLoss()
        val balance = viewModel?.vipData?.value?.balance ?: 0
        if (balance > 0) {
            viewModel?.pay()
        }
    }

    private fun onBuyVipClick(v: View?) {
        dismissAllowingStateLoss()
        // Both purchase buttons go to the same route with the same extra and log the same event.
        ARouterHolder.getInstance()
            .build("/app/BuyVipActivity")
            .withInt("bundleData", 15)
            .navigation(requireContext())

        // Logs the pending credit count as text, or "0" when there is no view model.
        StatisticsHelper.trackEvent(
            "click_credit_memeber",
            "pic_detail_page",
            (viewModel?.pendingCredits ?: 0).toString()
        )
    }

    private fun onBuyCreditClick(v: View?) {
        dismissAllowingStateLoss()
        ARouterHolder.getInstance()
            .build("/app/BuyVipActivity")
            .withInt("bundleData", 15)
            .navigation(requireContext())

        StatisticsHelper.trackEvent(
            "click_credit_memeber",
            "pic_detail_page",
            (viewModel?.pendingCredits ?: 0).toString()
        )
    }
}
