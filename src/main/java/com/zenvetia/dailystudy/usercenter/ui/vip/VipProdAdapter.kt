/*
 * RecyclerView adapter for VipProd options in which exactly one position counts as selected. That
 * position decides each row's view type and so its holder class. Both holder classes inflate the
 * same item binding. Loading data picks the initial selection from the items' isSelect flags. A
 * tap updates the selection and redraws every row. The inherited onItemClickListener hears of both
 * taps and rebinds of the selected row.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip

import android.view.View
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemVipProdSelectBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipProd
import com.zenvetia.dailystudy.usercenter.ui.vip.viewholder.VipProdSelectHolder
import com.zenvetia.dailystudy.usercenter.ui.vip.viewholder.VipProdUnselectHolder

class VipProdAdapter : BaseNoHeadRecyclerAdapter<VipProd, VipProdSelectHolder>() {

    /**
     * Defaults to the first row.
     */
    private var selectedPosition: Int = 0
    private val selectedViewType = 1
    private val unselectedViewType = 0

    /**
     * The view type changes whenever selectedPosition moves, so holders are recreated only after a
     * refresh.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == selectedPosition) {
            selectedViewType
        } else {
            unselectedViewType
        }
    }
    override fun setData(list: List<VipProd>?) {
        super.setData(list)
        // Resets to 0, then the last item with isSelect == 1 wins. For flags [0,1,1] the selection
        // is 2. With no flagged item it stays at 0.
        selectedPosition = 0
        list?.forEachIndexed { index, prod ->
            if (prod.isSelect == 1) {
                setSelectedPosition(index)
            }
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    override fun onBindViewHolder(holder: VipProdSelectHolder, position: Int) {
        holder.bind(getItem(position))
        // Fires on every bind of the selected row, including the first layout. After a tap, the
        // listener therefore runs once in onSelectClick and again when the rebind reaches the new
        // row.
        if (position == selectedPosition){
            onItemClickListener?.onItemClick(selectedPosition)
        }
        holder.itemView.setOnClickListener {
            onSelectClick(holder,position,it)
        }
    }

    private fun onSelectClick(holder: VipProdSelectHolder, position: Int, view: View) {
        onItemClickListener?.onItemClick(position)
        selectedPosition = position
        // A full refresh is needed because both the old and the new row change view type.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipProdSelectHolder {
        val holder = if (viewType == selectedViewType) {
            VipProdSelectHolder(ItemVipProdSelectBinding.inflateAttached(LayoutInflaterUtils.getInflater(parent), parent, false))
        }else{
            // VipProdUnselectHolder is returned as VipProdSelectHolder, so it must be a subtype of
            // it.
            VipProdUnselectHolder(ItemVipProdSelectBinding.inflateAttached(LayoutInflaterUtils.getInflater(parent), parent, false))
        }
        return holder
    }

    /**
     * Only stores the value, so callers outside setData must refresh the list themselves.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }
}
