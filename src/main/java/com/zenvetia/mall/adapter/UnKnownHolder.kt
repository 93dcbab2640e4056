/*
 * Placeholder row for payment entries of view type 0; it inflates a fixed layout and binds
 * nothing.
 */
package com.zenvetia.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ids.R

class UnKnownHolder(parent: ViewGroup) : AppPayBaseHolder(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_payment_unknown_holder, parent, false)) {
    override fun bind(data: Any?, position: Int) {
    }
}
