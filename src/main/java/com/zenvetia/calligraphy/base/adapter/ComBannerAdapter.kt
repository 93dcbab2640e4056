/*
 * Banner adapter that shows one full-width image per URL string. A tap on an item reports its
 * position to an optional PositionClickListener.
 */
package com.zenvetia.calligraphy.base.adapter

import android.view.ViewGroup
import banner.FullImageBannerHolder
import com.zenvetia.calligraphy.base.PositionClickListener
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.core.databinding.ItemFullImageBinding

class ComBannerAdapter : BannerV.BaseBannerAdapter<FullImageBannerHolder>() {
    private val dataList = arrayListOf<String>()
    private var listener: PositionClickListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: FullImageBannerHolder, position: Int) {
        val data = dataList[position]
        holder.bindUrl(data)

        // The position is the one captured at bind time.
        holder.view.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullImageBannerHolder {
        // attachToRoot is false because the banner's recycler attaches the view itself.
        val binding = ItemFullImageBinding.inflate(LayoutInflaterUtils.getLayoutInflater(parent), parent, false)
        return FullImageBannerHolder(binding)
    }

    fun setData(list: List<String>) {
        // Clearing first makes the adapter hold only the new entries. Copying them in means later
        // changes to the caller's list do not alter the banner.
        dataList.clear()
        dataList.addAll(list)
    }

}
