/*
 * Renders one section-heading row of the fund list. The holder inflates its own layout into the
 * parent without attaching it, and bindTitle must run on each bind to set the title and choose the
 * row background.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ids.DrawableRes

import com.zenvetia.appblogic.databinding.ItemFundTitleBinding

class FundTitleItemHolder(
    parent: ViewGroup,
    private val mViewBinding: ItemFundTitleBinding = ItemFundTitleBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {

    fun bindTitle(title: String, isFirst: Boolean) {
        mViewBinding.tvTitle.text = title
        // The first row gets a distinct background, and every other heading gets the normal one.
        if (isFirst) {
            mViewBinding.root.background =
                itemView.resources.getDrawable(DrawableRes.fund_first_item_bg)
        } else {
            mViewBinding.root.background =
                itemView.resources.getDrawable(DrawableRes.fund_first_item_bg_normal)
        }
    }
}
