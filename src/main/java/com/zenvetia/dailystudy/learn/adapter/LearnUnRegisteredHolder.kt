/*
 * Binds a recommended course to a card. The item name is padded with full-width spaces whose count
 * depends on classType length, then shown alongside the class type, price and comma-split tags. A
 * click records a "click_course_card" event and opens one of two detail screens chosen by
 * itemType.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.LearnUnregisteredItemBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.learn.entity.RecommendEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.BFCourseDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.CourseDetailActivity

open class LearnUnRegisteredHolder(
    parent: ViewGroup,
    private val mViewBinding: LearnUnregisteredItemBinding = LearnUnregisteredItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {

    open fun bind(entity: RecommendEntity) {
        // U+3000 is an ideographic space, and a null classType counts as length 0. Lengths 0–3
        // give 3 spaces, 4 gives 4, 5–6 give 5, 7–10 give 8, and anything longer gives 10. For
        // example, a 5-character type gets 5 spaces.
        val blank = when {
            (entity.classType?.length ?: 0) <= 3 -> "\u3000\u3000\u3000"//3个宽字符即可
            (entity.classType?.length ?: 0) <= 4 -> "\u3000\u3000\u3000\u3000"//4个宽字符即可
            (entity.classType?.length ?: 0) <= 6 -> "\u3000\u3000\u3000\u3000\u3000"//5个宽字符即可
            (entity.classType?.length ?: 0) <= 10 -> "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"//8个宽字符即可
            else -> "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"//10个宽字符即可
        }
        mViewBinding.tvClassType.text = entity.classType
        mViewBinding.tvItemName.text = blank + entity.itemName
        mViewBinding.tvPrice.text = entity.itemPrince
        // A null tags string gives an empty list; otherwise each comma-separated piece becomes a
        // tag as-is.
        mViewBinding.tagsView.setTags(entity.tags?.split(",")?.toMutableList() ?: arrayListOf())
        itemView.setOnClickListener {
            StatisticsHelper.trackEvent("click_course_card", "normalcourse_listpage", entity.itemNo)
            // "BF" items open BFCourseDetailActivity with groupId, itemNo, imageUrl and 0.0; every
            // other type opens CourseDetailActivity with itemNo only.
            if (entity.itemType == "BF") {
                val intent = BFCourseDetailActivity.newIntent(itemView.context, entity.groupId, entity.itemNo, entity.imageUrl, 0.0)
                itemView.context.startActivity(intent)
            } else {
                val intent = CourseDetailActivity.createIntent(itemView.context, entity.itemNo)
                itemView.context.startActivity(intent)
            }
        }
    }
}
