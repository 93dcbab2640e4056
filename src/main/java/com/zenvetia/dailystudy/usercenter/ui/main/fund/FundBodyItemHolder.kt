/*
 * Fills one fund row from a FundList: four text columns. The fourth column shows the formatted
 * tactics value on a badge, and the badge's tint depends on which range that value falls in.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import app.util.NumberFormatUtil
import com.zenvetia.appblogic.databinding.ItemFundBodyBinding

internal class FundBodyItemHolder(parent: ViewGroup,
                                  private var mViewBinding: ItemFundBodyBinding = ItemFundBodyBinding.inflate(
                                      LayoutInflater.from(parent.context), parent, false
                                  )) :
    RecyclerView.ViewHolder(mViewBinding.root) {

    fun bind(entity: FundList) {
        // Null fields show "--". Setting the text every time also replaces any text left from a
        // recycled row.
        mViewBinding.column1.text = entity.fundName ?: "--"

        mViewBinding.column2.text = entity.inCode ?: "--"

        mViewBinding.column3.text = entity.outCode ?: "--"

        // A null tactics is treated as 0.0, so it is both formatted and tinted as the lowest
        // range. "--" appears only if the formatter itself returns null.
        mViewBinding.column4.text = NumberFormatUtil.formatMoney(entity.tactics ?: 0.0) ?: "--"

        setStatusBackground(mViewBinding.column4, entity.tactics ?: 0.0)
    }

    // Tints the badge by the range the value falls in
    fun setStatusBackground(status: TextView,
                            rate: Double,
                            backgroundRes: Int = DrawableRes.healthy_cal_bmi_status) {
        // The background drawable is set again on each bind, before the tint is applied to it.
        status.setBackgroundResource(backgroundRes)

        // Branches are checked in order, and each upper bound is inclusive: 30 or less falls in
        // the first, 35 in the second, 50 in the third, and 50.1 or more in the last.
        when {
            rate <= 30 -> {
                status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#3993F1"))
            }

            rate <= 40 -> {
                status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F3C500"))
            }

            rate <= 50 -> {
                status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF8F34"))
            }

            else -> {
                status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E9232D"))
            }
        }
    }
}
