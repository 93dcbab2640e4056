/*
 * Binds one micro-course item: cover image, title and a play count, which is shortened to
 * ten-thousands from 10000 upward.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.QMicroCoureItemBinding
import com.zenvetia.dailystudy.quality.entity.QMicroCourseItemBean
import app.util.NumberFormatUtil

class QMicroCourseItemHolder(
    parent: ViewGroup,
    private var mViewBinding: QMicroCoureItemBinding = QMicroCoureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(mViewBinding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(entity: QMicroCourseItemBean) {
        mViewBinding.ivImg.setImageURI(entity.coverPic)
        mViewBinding.tvTitle.text = entity.title
        // A null playCount shows "0". The count has no unit text, so 9999 shows "9999" and 10000
        // shows formatOneDecimal(1.0) followed by "w".
        mViewBinding.tvPlayCount.text = when {
            (entity.playCount ?: 0) < 10000 -> "${entity.playCount ?: 0}"
            else -> "${NumberFormatUtil.formatOneDecimal((entity.playCount ?: 0) / 10000.0)}w"
        }
    }
}
