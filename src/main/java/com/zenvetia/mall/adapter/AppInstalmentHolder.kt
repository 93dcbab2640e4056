/*
 * Binds the instalment row of the payment list. A fixed plan shows its period count and amount and
 * ignores taps. A selectable plan shows how many options exist, with an arrow, and reports taps to
 * the listener the adapter assigns. Data that is not a PayBankEntity leaves the row untouched.
 */
package com.zenvetia.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ids.R
import app.util.NumberFormatUtil
import com.zenvetia.appblogic.databinding.ItemInstalmentBinding
import com.zenvetia.core.bean.PayBankEntity

class AppInstalmentHolder(parent: ViewGroup,
                          val binding: ItemInstalmentBinding = ItemInstalmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : AppPayBaseHolder(binding.root) {
    override fun bind(data: Any?, position: Int) {
        if (data is PayBankEntity) {
            binding.paymentName.text = itemView.resources.getString(R.string.installment_str)
            binding.paymentIcon.setImageResource(R.drawable.instalment_pay_icon)
            // A value other than null or the two plan names leaves the info text and click
            // listener as the previous binding set them.
            when (data.mInstallments) {
                null -> {
                    binding.instalmentInfo.visibility = View.GONE
                }
                "FIXED_INSTALLMENT" -> {
                    binding.instalmentInfo.visibility = View.VISIBLE
                    binding.instalmentInfo.text = itemView.resources.getString(R.string.instalment_info, data.loanPeriods, NumberFormatUtil.formatAmount(data.tradeAmount ?: 0.0))
                    binding.instalmentInfo.setCompoundDrawables(null, null, null, null);
                    // The empty listener replaces any listener a recycled row still holds, so taps
                    // on a fixed plan do nothing.
                    itemView.setOnClickListener { }
                }
                "SELECTED_INSTALLMENT" -> {
                    binding.instalmentInfo.visibility = View.VISIBLE
                    binding.instalmentInfo.text = itemView.resources.getString(R.string.instalment_number, data.mInstallmentListSize)
                    //设置「可选期数」按钮的图标
                    val rightDrawable = itemView.resources.getDrawable(R.drawable.instalment_arrow_icon)
                    // setCompoundDrawables draws nothing without bounds, so the bounds come from
                    // the drawable's minimum size.
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
                    binding.instalmentInfo.setCompoundDrawables(null, null, rightDrawable, null)
                    itemView.setOnClickListener {
                        onPaymentSelectedListener?.onPaymentSelected(data)
                    }
                }
            }
        }
    }
}
