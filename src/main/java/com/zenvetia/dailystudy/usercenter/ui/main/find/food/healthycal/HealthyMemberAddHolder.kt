package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddBinding

/**
 * 新增成员
 */
class HealthyMemberAddHolder(binding: ItemHealthyMemberAddBinding): RecyclerView.ViewHolder(binding.root) {
}
