package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemHealthyMemberInfoBinding

/**
 * A family member's avatar in the member strip of the health tools.
 */
class HealthyMemberHolder(private val binding: ItemHealthyMemberInfoBinding) : RecyclerView.ViewHolder(binding.root) {
    fun getBinding(): ItemHealthyMemberInfoBinding = binding
}
