/*
 * Turns the tile into a fixed "more" entry with its own icon and label, ignoring the entity,
 * delete mode and tools list; it leaves the edit badge untouched.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import com.zenvetia.appblogic.databinding.ItemToolBinding
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import app.ids.DrawableRes

class ToolMoreHolder(binding: ItemToolBinding) : ToolHolder(binding) {

    override fun bind(entity: ToolEntity, isDeleteMode: Boolean, tools: ArrayList<ToolEntity>?) {
        binding.toolIcon.setActualImageResource(DrawableRes.tool_more_icon)
        binding.tvToolName.text = "更多"
    }
}
