/*
 * Fills one tool tile with the entity's icon URI and name, and sets up the edit badge. The badge
 * appears only while ToolServiceAdapter.isEditMode is on. It then shows the delete drawable in
 * delete mode and the add drawable otherwise.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemToolBinding
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import app.ids.DrawableRes

open class ToolHolder(val binding: ItemToolBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(entity: ToolEntity, isDeleteMode: Boolean, tools: ArrayList<ToolEntity>?) {
        // In edit mode with deleteMode false, an entity found in tools gets index ≥ 0, so the
        // badge is GONE. A missing entity or a null list gives -1, so the badge is VISIBLE.
        binding.ivEditIcon.visibility = if (ToolServiceAdapter.isEditMode && ((tools?.indexOf(entity) ?: -1) < 0 || isDeleteMode)) View.VISIBLE else View.GONE
        binding.ivEditIcon.setImageResource(if (isDeleteMode) DrawableRes.tool_delete_icon else DrawableRes.tool_add_icon)

        binding.toolIcon.setImageURI(entity.toolUrl)
        binding.tvToolName.text = entity.toolName
    }
}
