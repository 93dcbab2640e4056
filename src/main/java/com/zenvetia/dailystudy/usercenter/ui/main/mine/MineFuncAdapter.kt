/*
 * Shows MineMenuItem rows in a RecyclerView, each built as an ItemMainMineBinding and bound by
 * MineFuncHolder, and a tap passes the row's view and its bind-time position to itemClickListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemMainMineBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class MineFuncAdapter : BaseNoHeadRecyclerAdapter<MineMenuItem, MineFuncHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineFuncHolder {
        return MineFuncHolder(ItemMainMineBinding.inflate(parent.getLayoutInflate(), parent, false))
    }

    override fun onBindViewHolder(holder: MineFuncHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(holder.itemView, position) }
    }

}
