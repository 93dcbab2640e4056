/*
 * Binds one tool section: it sets the title, shows or hides the header and edit controls from the
 * section id and the global edit flag, and builds a fresh ToolAdapter over the section's tabList.
 * Drag gestures come from an ItemTouchHelper. Only section id 0 gets delete mode and edit
 * controls.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemToolServiceBinding
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import com.zenvetia.calligraphy.ui.bbs.send.ItemTouchCallBack

class ToolServiceHolder(mViewBinding: ItemToolServiceBinding) : RecyclerView.ViewHolder(mViewBinding.root) {
    val binding = mViewBinding
    private var lastTouchHelper: ItemTouchHelper? = null

    private fun updateTabVisibility(entity: ToolServiceEntity) {
        if (entity.tabId == 0) {
            binding.tvHighestNum.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
        } else {
            binding.tvHighestNum.visibility = View.GONE
            binding.line1.visibility = View.GONE
            binding.line2.visibility = View.GONE
        }
        // The edit button shows outside edit mode, and the tips and edit layout show inside it,
        // all only for section 0.
        binding.tvEdit.visibility =
            if (!ToolServiceAdapter.isEditMode && entity.tabId == 0) View.VISIBLE else View.GONE
        binding.tvTips.visibility =
            if (ToolServiceAdapter.isEditMode && entity.tabId == 0) View.VISIBLE else View.GONE
        binding.editLayout.visibility =
            if (ToolServiceAdapter.isEditMode && entity.tabId == 0) View.VISIBLE else View.GONE
    }

    fun bind(entity: ToolServiceEntity, listener: ItemEventListener?, tools: ArrayList<ToolEntity>?) {
        binding.tvTitle.text = entity.tabName
        updateTabVisibility(entity)
        val adapter = ToolAdapter(deleteMode = entity.tabId == 0, tools = tools)
        binding.toolRv.adapter = adapter
        adapter.setData(entity.tabList)
        adapter.notifyDataSetChanged()
        // A recycled holder still has its previous helper on the same RecyclerView. Detaching it
        // first keeps two helpers from handling the same touches.
        lastTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallBack(adapter))
        itemTouchHelper.attachToRecyclerView(binding.toolRv)
        lastTouchHelper = itemTouchHelper
        // The helper goes to the wrapper listener so that drags start only when that listener
        // allows them.
        adapter.setListener(ToolServiceHolderListener(entity, itemTouchHelper, listener))
    }

}
