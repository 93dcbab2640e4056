/*
 * Wraps the holder's item listener for one section. Drags start on the helper only in edit mode
 * and for section id 0. Delete and add events go unchanged to the adapter's listener, and nothing
 * happens when that listener is null.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity

class ToolServiceHolderListener(
    private val entity: ToolServiceEntity,
    private val helper: ItemTouchHelper,
    private val listener: ItemEventListener?
) : ItemEventListener {

    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        if (ToolServiceAdapter.isEditMode && entity.tabId == 0)
        {
            helper.startDrag(holder)
        }
    }

    override fun onItemDelete(view: View, position: Int) {
        listener?.onItemDelete(view, position)
    }

    override fun onItemAdd(view: View, position: Int, x: Int, y: Int) {
        listener?.onItemAdd(view, position, x, y)
    }

}
