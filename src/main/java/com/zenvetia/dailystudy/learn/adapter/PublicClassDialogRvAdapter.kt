/*
 * Binds LearnPublicClassBean items to PublicClassDialogHolder and reports clicks through the
 * inherited itemClickListener, using the base adapter's getItem.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.learn.entity.LearnPublicClassBean

class PublicClassDialogRvAdapter(mContext: Context) :
    BaseNoHeadRecyclerAdapter<LearnPublicClassBean, PublicClassDialogHolder>() {

    override fun onBindViewHolder(holder: PublicClassDialogHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            // Passes the clicked view and the position captured when the holder was bound.
            itemClickListener?.onItemClick(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PublicClassDialogHolder {
        return PublicClassDialogHolder(parent)
    }


}
