package com.zenvetia.mall.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the cashier's pay methods: binds its PayBankEntity and reports a tap to the listener
 * the adapter sets.
 */
abstract class AppPayBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onPaymentSelectedListener: NewPaymentAdapter.OnPaymentSelectedListener? = null

    abstract fun bind(data: Any?, position: Int)
}
