/*
 * Shows a won prize's name, validity range and amount, taken from the PrizeResultEntity in its
 * arguments, and reports confirmation to the host. The binding is set in onViewCreated and cleared
 * in onDestroyView. Both buttons dismiss the dialog, but only confirm calls onPrizeConfirmed on a
 * host context that implements PrizeDialogListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.zenvetia.appblogic.databinding.PrizeWinDialogBinding
import com.zenvetia.dailystudy.usercenter.entity.PrizeResultEntity

import app.ids.LayoutIds
import app.ids.StyleIds

import app.ui.NumberFormats

/**
 * 中奖的 Dialog
 */
class PrizeWinDialog : DialogFragment(LayoutIds.prize_win_dialog) {

    private var binding: PrizeWinDialogBinding? = null

    /**
     * Read once, on first access; a missing argument yields null, so the name stays empty.
     */
    private val prizeResultLazy: Lazy<PrizeResultEntity?> = lazy {
        arguments?.getParcelable("bundleData")
    }

    private fun getBinding() = binding!!

    private fun getPrizeResult() = prizeResultLazy.value

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        (context as? PrizeDialogListener)?.onPrizeConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PrizeWinDialogBinding.bind(view)
        getBinding().run {
            tvName.text = getPrizeResult()?.name
            // Missing dates become empty strings, so with no result the date line reads just "-".
            val startDate = getPrizeResult()?.validStartTime ?: ""
            val endDate = getPrizeResult()?.validEndTime ?: ""
            tvDate.text = "$startDate-$endDate"
            tvAmount.text = NumberFormats.formatDecimal(getPrizeResult()?.amount)
        }
        getBinding().run {
            btnClose.setOnClickListener(::onCloseClick)
            btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    companion object {
        /**
         * Passing the result through arguments keeps it available when the fragment is recreated.
         */
        fun newInstance(result: PrizeResultEntity?) = PrizeWinDialog().apply {
            arguments = Bundle().apply {
                putParcelable("bundleData", result)
            }
        }
    }

}
