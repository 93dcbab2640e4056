package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddMinBinding

/**
 * 单人新增成员样式
 */
class HealthyMemberAddMinHolder(binding: ItemHealthyMemberAddMinBinding): RecyclerView.ViewHolder(binding.root) {

}
