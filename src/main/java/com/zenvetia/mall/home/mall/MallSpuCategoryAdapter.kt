package com.zenvetia.mall.home.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.mall.home.mall.bean.MallCategroyBean

/**
 * The category rows of the mall home, each with its products in a horizontal list.
 */
class MallSpuCategoryAdapter : RecyclerView.Adapter<SpuCategoryHolder>() {
    private var dataList: List<MallCategroyBean> = emptyList()

    fun setDataList(list: List<MallCategroyBean>) {
        dataList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpuCategoryHolder =
        SpuCategoryHolder.create(parent)

    override fun onBindViewHolder(holder: SpuCategoryHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size
}
