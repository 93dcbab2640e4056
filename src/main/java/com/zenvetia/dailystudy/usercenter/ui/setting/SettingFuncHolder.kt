/*
 * Holds one settings row view and shows the given item's title in its text view.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemSettingBinding

class SettingFuncHolder(private val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SettingItemType) {
        binding.settingFunText.setText(item.title)
    }
}
