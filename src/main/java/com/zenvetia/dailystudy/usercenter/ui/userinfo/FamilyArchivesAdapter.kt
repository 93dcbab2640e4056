/*
 * Binds FamilyMemberEntity items into FamilyArchivesHolder rows and turns two kinds of tap into
 * calls on the base adapter's item-click listener. The delete icon maps to onItemClick and a tap
 * on the row's root view maps to onItemLongClick, both with the position captured at bind time.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemFamilyArchivesBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity

class FamilyArchivesAdapter : BaseNoHeadRecyclerAdapter<FamilyMemberEntity, FamilyArchivesHolder>() {

    private fun dispatchItemClick(holder: FamilyArchivesHolder, pos: Int) {
        getItemClickListener()?.onItemClick(holder.itemView, pos)
    }

    private fun dispatchItemLongClick(holder: FamilyArchivesHolder, pos: Int) {
        getItemClickListener()?.onItemLongClick(holder.itemView, pos)
    }

    /**
     * Listeners are set again on every bind, so a recycled holder reports its newest position;
     * with no listener set, the safe call makes both taps do nothing.
     */
    override fun onBindViewHolder(holder: FamilyArchivesHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.ivDelete.setOnClickListener {
            dispatchItemClick(holder, position)
        }
        // A plain click here is reported as onItemLongClick, which the activity uses to open the
        // edit screen.
        holder.itemView.rootView.setOnClickListener {
            dispatchItemLongClick(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyArchivesHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemFamilyArchivesBinding.inflate(
            parent.getLayoutInflate(),
            parent, false
        )
        return FamilyArchivesHolder(binding)
    }
}
