/*
 * Inflates an instalment list row and fills it from an InstalMentEntity. Channel name and validity
 * end time go through string resources, and the loan amount is formatted as money. bind is open so
 * the invalid holder can restyle the same binding after it.
 */
package com.zenvetia.mall.order.instalment.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import res.R
import app.util.NumberFormatUtil

import com.zenvetia.appblogic.databinding.ItemInstalmentListBinding
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity

/**
 * 有效的分期holder
 */
open class InstalmentValidHolder (parent: ViewGroup, private val mViewBinding: ViewBinding = ItemInstalmentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(mViewBinding.root) {
    /**
     * Returned as plain ViewBinding, so callers check the concrete type before touching views.
     */
    fun getBinding(): ViewBinding = mViewBinding

    open fun bind(t: InstalMentEntity) {
        val binding = getBinding()
        if (binding is ItemInstalmentListBinding) {
            binding.root.setBackgroundResource(R.drawable.instalment_list_bg)
            binding.tvChannel.text = itemView.context.getString(R.string.instalment_channel_suffix, t.channelName)
            // A null loanAmount is shown as the formatted amount of 0.0.
            binding.tvLoanAmount.text = NumberFormatUtil.formatAmount(t.loanAmount?.toDouble() ?: 0.0)
            binding.tvValidityDate.text = itemView.context.getString(R.string.instalment_validity_date, t.loanValidityEndTime)
        }
    }
}
