/*
 * Shows a dialog that compares the user's point balance with the cost of one draw, both read from
 * a PrizeCountEntity in the arguments, and offers either a draw button or an earn-credits button.
 * The Factory `create` stores the entity under "bundleData", and `prizeLazy` reads it back once. A
 * tap on the action button dismisses the dialog and then forwards the choice to the hosting
 * context, if that context implements PrizeDialogListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.ids.LayoutIds
import app.ids.StringResources
import app.ids.StyleIds
import com.zenvetia.appblogic.databinding.IntegralLotteryDialogBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.entity.PrizeCountEntity

class IntegralLotteryDialog : DialogFragment(LayoutIds.integral_lottery_dialog) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so `binding` throws if it is read outside
     * that window.
     */
    private var _binding: IntegralLotteryDialogBinding? = null
    private val binding: IntegralLotteryDialogBinding
        get() = _binding!!

    /**
     * Reads the argument only on first access; missing arguments or a null entity give null, and
     * the defaults below then apply.
     */
    private val prizeLazy = lazy {
        arguments?.getParcelable<PrizeCountEntity>("bundleData")
    }

    private val prizeEntity by prizeLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = IntegralLotteryDialogBinding.bind(view)
        
        // With no entity, the cost shown is 100 and the balance shown is 0.
        binding.tvConsumeIntegral.text = HtmlCompat.fromHtml(getString(StringResources.consume_integral, prizeEntity?.integralRule ?: 100), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvPresentIntegral.text = getString(StringResources.present_integral, prizeEntity?.userIntegral ?: 0)
        
        val integralRule = prizeEntity?.integralRule ?: 100
        val currentIntegral = prizeEntity?.userIntegral ?: 0
        // A balance equal to the cost is enough: with a rule of 100, a balance of 100 or 120 gets
        // the draw button and a balance of 80 gets the earn-credits button.
        if (currentIntegral >= integralRule) {
            // Only a host context that implements PrizeDialogListener gets the callback; otherwise
            // the click just closes the dialog.
            setActionButton("抽奖") {
                (context as? PrizeDialogListener)?.onRetry(1)
                StatisticsHelper.trackEvent("drawPage_drawButton_one_click", "drawpage")
            }
        } else {
            setActionButton("去赚学分") {
                (context as? PrizeDialogListener)?.onEarnCredits()
            }
        }

        binding.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Each tap dismisses first and then runs the action; setting a listener again replaces the
     * earlier one.
     */
    private fun setActionButton(textAction: String, action: () -> Unit) {
        binding.tvAction.text = textAction
        binding.tvAction.setOnClickListener {
            dismiss()
            action()
        }
    }

    companion object Factory {
        /**
         * Accepts null, in which case the dialog falls back to its defaults.
         */
        fun create(entity: PrizeCountEntity?): IntegralLotteryDialog {
            val dialog = IntegralLotteryDialog()
            dialog.arguments = Bundle().apply { putParcelable("bundleData", entity) }
            return dialog
        }
    }
}
