/*
 * Binds AddressListEntity rows to RecyclerView items: each holder is created with the shared
 * listener and bound with its row plus the adapter-wide editable flag and mode, which are fixed at
 * construction.
 */
package com.zenvetia.mall.address

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.AddressListItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.mall.entity.AddressListEntity

/**
 * 地址列表适配器
 */
class AddressAdapter(
    private var list: List<AddressListEntity>,      //数据列表
    private val editable: Boolean,      //是否可编辑
    private val mode: Int,
    private val listener: AddressItemListener
) : BaseRecyclerAdapter<AddressListViewHolder>() {

    override fun getDataCount(): Int = list.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AddressListItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return AddressListViewHolder(binding, listener)
    }

    override fun onBindDataViewHolder(holder: AddressListViewHolder?, position: Int) {
        holder?.bind(list[position], editable, mode)
    }

    /**
     * Replaces the list reference rather than copying it. notifyDataSetChanged is needed because
     * no per-item difference is computed, so every visible row is rebound from the new list.
     */
    fun setEntities(list: List<AddressListEntity>) {
        this.list = list
        notifyDataSetChanged()
    }

}
