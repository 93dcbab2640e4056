/*
 * Bottom dialog that asks whether to spend study credits on an order and reports the choice
 * through the callback given to create. bindOrderDetail fills in the credit amount and chooses
 * between the use-credits layout and the no-credits layout. onCreate wires the buttons: the ruler
 * link and back arrow swap the score panel and the ruler panel with a horizontal slide, and cancel
 * and confirm dismiss the dialog and then pass false or true to the callback. The close button and
 * the credits-page link only dismiss, so the callback never fires on those paths.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.DialogViewBindingProperty
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogOrderScoreBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean

class OrderScoreChoiceDialog(mContext: Context, builder: BottomDialog.Builder, block: (Boolean) -> Unit): BottomDialog(mContext, builder) {
    private val context = mContext
    /**
     * Held from construction and invoked at most once per button press, after dismiss has already
     * run.
     */
    private var callback: (Boolean) -> Unit = block
    val binding by DialogViewBindingProperty(DialogOrderScoreBinding::class.java)

    companion object DialogFactory {
        // Builds a BottomDialog.Builder with the credit-score layout so callers only supply the
        // context and the decision callback.
        fun create(context: Context, block: (Boolean) -> Unit): OrderScoreChoiceDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutId(R.layout.dialog_order_score)
            return OrderScoreChoiceDialog(context, builder, block)
        }
    }

    private fun showRuler(view: View) {
        slideViews(binding.clRuler, binding.clScore, true)
    }
    private fun showScore(view: View) {
        slideViews(binding.clScore, binding.clRuler, false)
    }

    /**
     * Dismisses before notifying, so the callback runs with the dialog already gone; cancel always
     * reports false.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        callback.invoke(false)
    }
    private fun onConfirmClick(view: View) {
        dismiss()
        callback.invoke(true)
    }
    private fun onIntegralClick(view: View) {
        (context as OrderDetailActivity).shouldRefresh = true
        // Navigates with ARouter to the /integral/home route using the dialog's context, then
        // closes the dialog without calling the callback.
        ARouter.getInstance().build("/integral/home").navigation(context)
        dismiss()
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
    /**
     * Parks the ruler panel exactly one width to the right, so with width 300 it sits at
     * translationX 300, fully off screen until showRuler slides it to 0.
     */
    private fun initRulerPosition() {
        val rulerWidth = binding.clRuler.width.toFloat()
        binding.clRuler.translationX = rulerWidth
    }

    /**
     * Slides view in while secondView slides out the other way, both over 400 ms. With fromRight
     * true and a width of 300, view goes 300→0 and secondView 0→-300. With it false the signs flip.
     */
    private fun slideViews(view: View, secondView: View, fromRight: Boolean) {
        var distance = view.width.toFloat()
        if (!fromRight) distance = -distance
        view.translationX = distance
        ObjectAnimator.ofFloat(view, "translationX", distance, 0f)
            .setDuration(400).start()
        ObjectAnimator.ofFloat(secondView, "translationX", 0f,-distance)
            .setDuration(400).start()
    }
    fun bindOrderDetail(bean: OrderDetailBean?) {
        // Both numbers come straight from the bean and are shown unformatted in the credit summary
        // line.
        binding.tvScoreInfo.text = "使用 ${bean?.creditNum} 学分，抵扣 ¥${bean?.creditDeductionAmount}"
        // 初始化标尺位置
        binding.clRuler.post { initRulerPosition() }

        // The no-credit layout appears only when bean is non-null, canUseCredit is true and
        // creditNum is 0; a null bean or canUseCredit false short-circuits into the use-credit
        // branch, e.g. canUseCredit false with creditNum 0 still shows "确定使用".
        if (!(bean?.canUseCredit == true) || bean.creditNum != 0) {
            binding.layoutNoScore.visibility = View.GONE
            binding.layoutUseScore.visibility = View.VISIBLE
            binding.tvConfirm.text = "确定使用"
        } else {
            binding.layoutNoScore.visibility = View.VISIBLE
            binding.layoutUseScore.visibility = View.GONE
            binding.tvConfirm.text = "确定"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ruler link and the back arrow form a pair: one slides the ruler in from the right,
        // the other slides the score panel back in from the left.
        DensityUtils.expandTouchArea(binding.tvRuler, 20)
        binding.tvRuler.setOnClickListener {
            showRuler(it)
        }

        DensityUtils.expandTouchArea(binding.ivBack, 20)
        binding.ivBack.setOnClickListener {
            showScore(it)
        }

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        binding.tvGoIntegral.setOnClickListener { onIntegralClick(it) }
        DensityUtils.expandTouchArea(binding.ivClose, 20)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }
}
