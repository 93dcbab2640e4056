/*
 * Binds SettingItemType values to rows inflated from ItemSettingBinding and forwards row taps to
 * the click listener held by the base adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemSettingBinding
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class SettingFuncAdapter  : BaseNoHeadRecyclerAdapter<SettingItemType, SettingFuncHolder>() {
    override fun onBindViewHolder(holder: SettingFuncHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)

        // The listener is looked up at tap time, so a listener set after binding still receives
        // clicks. When no listener is set, the tap is ignored.
        holder.itemView.setOnClickListener {
            getItemClickListener()?.onItemClick(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingFuncHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        val binding = ItemSettingBinding.inflate(LayoutInflaterUtils.getLayoutInflate(parent), parent, false)
        return SettingFuncHolder(binding)
    }

}
