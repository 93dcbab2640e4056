/*
 * Binds interest items to toggleable views and keeps the selection in each item's own select
 * status, where 1 means selected. Every toggle and every new data list recomputes the selected sku
 * ids and hands them to the single selection listener.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class UserInterestSelectAdapter : BaseNoHeadRecyclerAdapter<SkuInterestBean, InterestViewHolder>() {

    private var selectionListener: ((HashSet<Int>) -> Unit)? = null

    private fun toggleItem(
        bean: SkuInterestBean,
        adapter: UserInterestSelectAdapter,
        position: Int,
        view: View
    ) {
        // Any status other than 1 counts as unselected, so toggling sets it to 1.
        if (bean.getSelectStatus() == 1) {
            bean.setSelectStatus(0)
        } else {
            bean.setSelectStatus(1)
        }
        adapter.notifyItemChanged(position)
        adapter.selectionListener?.invoke(adapter.getSelectedSkuIds())
    }

    override fun setDataList(list: List<SkuInterestBean>?) {
        super.setDataList(list)
        selectionListener?.invoke(getSelectedSkuIds())
    }

    fun getSelectedSkuIds(): HashSet<Int>  {
        val selectedList = getDataList().filter {
            it as SkuInterestBean
            it.getSelectStatus() == 1
        }
        // The ids are gathered into a HashSet, so two selected items with the same sku id count
        // only once.
        return HashSet(selectedList.map { (it as SkuInterestBean).getSkuId() })
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        val bean = getItem(position) as SkuInterestBean
        holder.binding.root.text = bean.getSkuName()
        // Sets the selected look from the stored status on every bind, because recycled views keep
        // their old state.
        holder.binding.root.isSelected = bean.getSelectStatus() == 1
        holder.binding.root.setOnClickListener {
            toggleItem(bean, this, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        return InterestViewHolder.create(parent)
    }

    fun setSelectionListener(callback: ((HashSet<Int>) -> Unit)) {
        selectionListener = callback
    }

}
