/*
 * Binds one advanced-course item into the shared QualityRvItemBinding row layout. bind fills the
 * image, title, tag, formatted price and signup count, and it sets a click that opens the course
 * detail screen and records an analytics event. Null fields fall back to 0 or "0".
 */
package com.zenvetia.dailystudy.quality.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.QualityRvItemBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.NewCourseDetailActivity
import com.zenvetia.dailystudy.quality.entity.QAdvanceCourseItemBean
import app.util.NumberFormatUtil

class QAdvanceCourseItemHolder(private var parent: ViewGroup, private var mViewBinding: QualityRvItemBinding = QualityRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(mViewBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(entity: QAdvanceCourseItemBean) {
            // The title is fixed to exactly one line on every bind; QPublicCourseItemHolder uses
            // the same layout with two lines.
            mViewBinding.tvTitle.maxLines = 1
            mViewBinding.tvTitle.minLines = 1
            mViewBinding.ivImg.setImageURI(entity.realPic)
            mViewBinding.tvTitle.text = entity.itemName
            mViewBinding.tvTag.text = entity.skuName
            mViewBinding.tvAmount.text = NumberFormatUtil.formatAmount(entity.price ?: 0.0)
            // A null signUpCount counts as 0. At 10000 and above the count is shown in
            // ten-thousands, so 12345 becomes formatOneDecimal(1.2345) followed by "w".
            mViewBinding.tvSignNum.text = when {
                (entity.signUpCount ?: 0) < 10000 -> "${entity.signUpCount ?: 0}人已报名"
                else -> "${NumberFormatUtil.formatOneDecimal((entity.signUpCount
                    ?: 0) / 10000.0)}w人已报名"
            }
            // The listener is replaced on each bind, so it always refers to the entity bound last.
            itemView.setOnClickListener {
                // A null id is passed as "0"; parent's context is used to start the screen.
                NewCourseDetailActivity.launch(parent.context, entity.id ?: "0", "3")
                StatisticsHelper.trackEvent("click_formal_course_card", "course_center_page", entity.itemNo)
            }
        }

}
