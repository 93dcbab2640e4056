/*
 * Shows recommended courses as rows with package name, cover image, course name and price. Each
 * row's enter button hands that row's entity to the click callback given to the constructor. The
 * list is a fixed ArrayList passed in at creation.
 */
package com.zenvetia.dailystudy.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.NumberFormats
import com.zenvetia.appblogic.databinding.CourseRecommendItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.quality.entity.CourseRecommendEntity

class CourseRecommendAdapter(
    private val list: ArrayList<CourseRecommendEntity>,
    private val onItemClickListener: (CourseRecommendEntity) -> Unit): BaseRecyclerAdapter<CourseRecommendAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: CourseRecommendItemBinding
    ): RecyclerView.ViewHolder(binding.root){

        fun bind(entity: CourseRecommendEntity){

            binding.skuName.text = entity.skuName  // 课包名
            binding.courseCover.setImageURI(entity.coverPic?:"") // 课程封面
            binding.courseName.text = entity.itemName // 课程名

            // A null price is treated as 0.0. Exactly 0.0 shows the free-label text with an empty
            // price field, while a price such as 12.5 shows the currency sign and the formatted
            // amount.
            when(entity.payPrice ?: 0.0){
                0.0 -> {
                    binding.priceLabel.text = "限时免费"
                    binding.coursePrice.text = ""
                }
                else -> {
                    binding.priceLabel.text = "¥"
                    binding.coursePrice.text = NumberFormats.formatDecimal(entity.payPrice)// 课程金额
                }
            }
        }

        /**
         * Exposes the binding so the adapter can attach the enter-button listener in
         * onBindDataViewHolder.
         */
        fun getBinding(): CourseRecommendItemBinding = binding
    }


    override fun getDataCount(): Int { return list.size }

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent must be non-null; the row is inflated unattached for RecyclerView to add.
        return ViewHolder(CourseRecommendItemBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        holder?.bind(list[position])
        // The listener is reset on every bind and captures that bind's position, which is used to
        // look up the entity when the button is tapped.
        holder?.getBinding()?.enterButton?.setOnClickListener {
            onItemClickListener(list[position])
        }
    }

}
