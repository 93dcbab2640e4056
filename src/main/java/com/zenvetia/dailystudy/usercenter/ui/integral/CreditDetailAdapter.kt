/*
 * Binds CreditDetail records to rows of a RecyclerView. Each VH inflates its own item layout, and
 * bind fills in the remark, the formatted time and a signed, colored amount. Item clicks go to the
 * base adapter's itemClickListener along with the position the row was bound at.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.DateUtils

import com.zenvetia.appblogic.databinding.ItemCreditDtailBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class CreditDetailAdapter : BaseNoHeadRecyclerAdapter<CreditDetail, CreditDetailAdapter.VH>() {

    /**
     * Inflates with attachToRoot false, leaving the RecyclerView to attach the row itself.
     */
    class VH(parent: ViewGroup,
             private val mViewBinding: ItemCreditDtailBinding = ItemCreditDtailBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(mViewBinding.root) {

        fun bind(entity: CreditDetail) {
            mViewBinding.remarkText.text = entity.remark
            mViewBinding.timeText.text = DateUtils.formatDateTimeDots(entity.createTime)
            // Type 1 is shown as a gain and any other type as a deduction: amount 5 gives "+5" in
            // dark grey for type 1 and "-5" in red for type 2.
            mViewBinding.amountText.text = if (entity.type == 1) "+" + entity.amount else "-" + entity.amount
            mViewBinding.amountText.setTextColor(if (entity.type == 1) Color.parseColor("#333333") else Color.parseColor("#FA5050"))

        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener { view: View ->
            val listener = itemClickListener
            listener?.onItemClick(view, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
