/*
 * Shows the no-prize result and offers one follow-up action, chosen from the draw counts passed in
 * its arguments. When no draws remain, it offers a paid retry if the user's credits cover the rule
 * cost, and otherwise a way to earn credits. With draws left, it offers a plain retry. Every
 * action dismisses the dialog and then calls the host context, if that context implements
 * PrizeDialogListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.zenvetia.appblogic.databinding.PrizeLoseDialogBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.entity.PrizeCountEntity

import app.ids.LayoutIds
import app.ids.StyleIds

/**
 * 没有中奖的 Dialog
 */
class PrizeLoseDialog : DialogFragment(LayoutIds.prize_lose_dialog) {

    /**
     * Non-null only between onViewCreated and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: PrizeLoseDialogBinding? = null

    private val prizeCountLazy: Lazy<PrizeCountEntity?> = lazy {
        arguments?.getParcelable("bundleData")
    }

    private fun getBinding() = binding!!

    private fun getPrizeCount() = prizeCountLazy.value

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PrizeLoseDialogBinding.bind(view)
        // 配置对应的按钮状态
        if ((getPrizeCount()?.totalTimes ?: 0) == 0) {
            // Missing values default to 0 credits and a cost of 100; for example, 150 credits
            // against a rule of 100 shows the paid retry, which calls onRetry(1).
            val credits = getPrizeCount()?.userIntegral ?: 0
            val rule = getPrizeCount()?.integralRule ?: 100
            if (credits >= rule) {
                setActionButton("使用${rule}学分再试一次") {
                    (context as? PrizeDialogListener)?.onRetry(1)
                    StatisticsHelper.trackEvent("drawPage_drawButton_two_click", "drawpage")
                }
            } else {
                setActionButton("去赚学分") {
                    (context as? PrizeDialogListener)?.onEarnCredits()
                }
            }
        } else {
            // 显示再试一次的按钮
            setActionButton("再试一次") {
                (context as? PrizeDialogListener)?.onRetry(0)
            }
            // Logged when the view is created, not when the button is clicked.
            StatisticsHelper.trackEvent("drawPage_drawButton_three_click", "drawpage")
        }
        getBinding().btnClose.setOnClickListener(::onCloseClick)
    }

    /**
     * Dismisses before running the action, so the dialog is closed whatever the callback does.
     */
    private fun setActionButton(buttonText: String, action: () -> Unit) {
        getBinding().btnAction.run {
            text = buttonText
            setOnClickListener {
                dismiss()
                action()
            }
        }
    }

    companion object {
        fun newInstance(prizeCountEntity: PrizeCountEntity?) = PrizeLoseDialog().apply {
            arguments = Bundle().apply {
                putParcelable("bundleData", prizeCountEntity)
            }
        }
    }

}
