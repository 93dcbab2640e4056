/*
 * Binds a direct-payment row such as WeChat Pay or Alipay: its name, its brand icon, a selected or
 * unselected mark from defaultCheckFlag, and a tap that passes the entity to the listener. Other
 * method codes keep whatever icon the view already shows.
 */
package com.zenvetia.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ids.R
import com.zenvetia.appblogic.databinding.ItemPaymentBinding
import com.zenvetia.core.bean.PayBankEntity

class AppPayHolder(parent: ViewGroup,
               val binding: ItemPaymentBinding = ItemPaymentBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false)) : AppPayBaseHolder(binding.root) {
    override fun bind(data: Any?, position: Int) {
        if (data is PayBankEntity) {
            binding.paymentName.text = data.payMethodName ?: ""
            if (data.payMethodCode == "FM_WEIXIN")
                binding.paymentIcon.setImageResource(R.drawable.wechat_pay_icon)
            else if (data.payMethodCode == "FM_ALIPAY")
                binding.paymentIcon.setImageResource(R.drawable.alipay_icon)
            binding.selectedIcon.setImageResource(R.drawable.payment_unselected_icon)
            // Only 0 counts as unselected. A value of 1, or any other value, shows the selected
            // mark.
            when (data.defaultCheckFlag) {
                0 -> binding.selectedIcon.setImageResource(R.drawable.payment_unselected_icon)
                else -> binding.selectedIcon.setImageResource(R.drawable.payment_selected_icon)
            }
            // The listener is read when the row is tapped, so the one the adapter sets after bind
            // is the one used.
            itemView.setOnClickListener {
                onPaymentSelectedListener?.onPaymentSelected(data)
            }
        }
    }
}
