/*
 * Binds one public course into the shared QualityRvItemBinding layout. Each optional view is shown
 * or hidden from the item's flags, and the credit price, sale count and pay price are formatted. A
 * null number is treated as 0.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.QualityRvItemBinding
import com.zenvetia.dailystudy.quality.entity.QPublicCourseItemBean
import app.util.NumberFormatUtil

class QPublicCourseItemHolder(parent: ViewGroup, private var mViewBinding: QualityRvItemBinding = QualityRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(mViewBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(entity: QPublicCourseItemBean) {
            // The title is fixed to two lines on every bind; QAdvanceCourseItemHolder sets the
            // same view to one line.
            mViewBinding.tvTitle.maxLines = 2
            mViewBinding.tvTitle.minLines = 2
            mViewBinding.ivImg.setImageURI(entity.headImg)
            mViewBinding.tvTag.text = entity.theme
            // The tag is hidden only when theme is null; an empty string still leaves the tag
            // visible.
            mViewBinding.tvTag.visibility = if (entity.theme == null) View.GONE else View.VISIBLE
            // Only the value 1 shows either badge; 0, null or any other value hides it.
            mViewBinding.tvFreeTag.visibility = if (entity.memberFreeFlag == 1) View.VISIBLE else View.GONE
            mViewBinding.tvCredit.visibility = if (entity.creditDeductionSwitch == 1) View.VISIBLE else View.GONE
            // The credit text is set even when the view is hidden, so toggling visibility alone
            // shows a current value.
            mViewBinding.tvCredit.text = NumberFormatUtil.formatAmount(entity.creditPrice ?: 0.0)
            mViewBinding.tvTitle.text = entity.itemName
            // A null saleCount counts as 0; from 10000 upward 25000 shows as formatOneDecimal(2.5)
            // followed by "w" before the suffix.
            mViewBinding.tvSignNum.text = when {
                (entity.saleCount ?: 0) < 10000 -> "${entity.saleCount ?: 0}人已报名"
                else -> "${NumberFormatUtil.formatOneDecimal((entity.saleCount ?: 0) / 10000.0)}w人已报名"
            }
            mViewBinding.tvAmount.text = NumberFormatUtil.formatAmount(entity.payPrice ?: 0.0)
        }
}
