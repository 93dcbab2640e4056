/*
 * Draws an instalment row in its invalid style. super.bind first fills the shared binding's texts
 * and normal background. This holder then replaces the background, greys the text colours and
 * swaps the valid mark for the invalid one.
 */
package com.zenvetia.mall.order.instalment.viewholder

import android.view.View
import android.view.ViewGroup

import res.R
import app.util.AppNameProvider

import com.zenvetia.appblogic.databinding.ItemInstalmentListBinding
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity

/**
 * 无效的分期holder
 */
open class InstalmentNoValidHolder(view: ViewGroup) : InstalmentValidHolder(view) {

    override fun bind(t: InstalMentEntity) {
        // This must run first because it sets the normal background. The lines below replace it,
        // so swapping the order would leave the row looking valid.
        super.bind(t)
        val binding = getBinding()
        // Only ItemInstalmentListBinding is restyled. Any other binding keeps what the parent
        // drew.
        if (binding is ItemInstalmentListBinding) {
            binding.root.setBackgroundResource(R.drawable.instalment_list_no_valid_bg)
            binding.tvChannel.setTextColor(AppNameProvider.getColor(itemView.context, R.color.color_value_t30_323232))
            binding.tvLabel.setTextColor(AppNameProvider.getColor(itemView.context, R.color.color_value_t30_cccccc))
            binding.tvLoanAmount.setTextColor(AppNameProvider.getColor(itemView.context, R.color.color_value_t30_323232))
            binding.tvValidityDate.setTextColor(AppNameProvider.getColor(itemView.context, R.color.color_value_t30_cccccc))
            binding.tvDesc.setTextColor(AppNameProvider.getColor(itemView.context, R.color.color_value_t30_666666))
            //无效状态隐藏有效标识，显示无效标识
            binding.validMark.visibility = View.GONE
            binding.invalidMark.visibility = View.VISIBLE
        }
    }
}
