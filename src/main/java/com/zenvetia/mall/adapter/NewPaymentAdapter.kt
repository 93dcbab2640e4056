/*
 * Lists payment methods and tracks which one is chosen. getDataItemViewType sends each entity to a
 * direct-pay, instalment or placeholder holder. onBindDataViewHolder binds the holder and attaches
 * a listener that either forwards instalment taps to the outside listener or moves the check mark
 * among direct methods. replaceItems loads the list and getSelectedItem reads the choice.
 */
package com.zenvetia.mall.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.CollectionUtils
import com.zenvetia.core.bean.PayBankEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class NewPaymentAdapter(mContext: Context) : BaseRecyclerAdapter<AppPayBaseHolder>() {
    private var selectedPosition: Int = 0
    private var clickListener: OnPaymentSelectedListener? = null
    private val items: ArrayList<PayBankEntity> = ArrayList()

    override fun getDataCount(): Int {
        return items.size
    }

    override fun getDataItemViewType(position: Int): Int {
        // For example, isLoan 0 with FM_ALIPAY gives type 1, isLoan 0 with any other code or a
        // null code gives 0, isLoan 1 gives 2, and any other isLoan gives 0.
        return when (getItem(position)?.isLoan()) {
            0 -> {
                val subPaymentCode = getItem(position)?.payMethodCode
                if (subPaymentCode.equals("FM_WEIXIN") || subPaymentCode.equals("FM_ALIPAY")) {
                    1
                } else {
                    0
                }
            }
            1 -> 2
            else -> 0
        }

    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> AppPayHolder(parent)
            2 -> AppInstalmentHolder(parent)
            else -> UnKnownHolder(parent)
        }
    }

    override fun onBindDataViewHolder(
        holder: AppPayBaseHolder?,
        position: Int
    ) {
        holder?.bind(getItem(position), position)
        // The listener is attached after bind, but holders read it only on a tap, so this order
        // still works.
        holder?.onPaymentSelectedListener = object : OnPaymentSelectedListener {
            override fun onPaymentSelected(data: PayBankEntity?) {
                if (data?.isLoan() == 1) {
                    clickListener?.onPaymentSelected(data)
                } else {
                    // Marks each entry with the tapped code as checked and the rest as unchecked.
                    // With duplicate codes, selectedPosition ends at the last match. This path
                    // never calls the outside listener.
                    items.forEachIndexed { index, _ ->
                        if (items[index].payMethodCode == data?.payMethodCode) {
                            items[index].defaultCheckFlag = 1
                            selectedPosition = index
                        } else {
                            items[index].defaultCheckFlag = 0
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun getItem(position: Int): PayBankEntity? {
        // Indexes the list directly, so a position outside it throws instead of returning null.
        return items[position]
    }

    fun getSelectedItem(): PayBankEntity {
        // selectedPosition starts at 0 and replaceItems moves it back to 0 when it falls outside
        // the new list, so this throws when the list is empty.
        return items[selectedPosition]
    }

    fun setSelectedPosition(position: Int) {
        // There is no range check, so an out-of-range value makes getSelectedItem throw until
        // replaceItems resets it.
        selectedPosition = position
    }

    fun replaceItems(items: List<PayBankEntity>?) {
        // A null or empty argument leaves the list empty.
        if (!CollectionUtils.isEmpty(this.items)) {
            this.items.clear()
        }
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items!!)
        }
        if (selectedPosition >= this.items.size) {
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: OnPaymentSelectedListener) {
        this.clickListener = clickListener
    }

    /**
     * 支付点击选择事件，对支付方式选中状态操作
     */
    interface OnPaymentSelectedListener {
        fun onPaymentSelected(data: PayBankEntity?)
    }
}
