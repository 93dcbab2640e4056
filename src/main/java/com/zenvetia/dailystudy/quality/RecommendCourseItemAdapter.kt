/*
 * Shows a list of recommended courses, one row per CourseDetailRecommendEntity. The list comes
 * from the constructor or from updateCourses and is held in courses. Binding a row hands the
 * entity at that position to ViewHolder.bind, which fills the tag, title, price and signup views.
 * It also sets a row click that passes the same entity to onItemClick.
 */
package com.zenvetia.dailystudy.quality

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.CourseDetailRecommendItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.quality.entity.CourseDetailRecommendEntity
import app.ui.NumberFormats
import app.util.NumberFormatUtil

class RecommendCourseItemAdapter(
    list: List<CourseDetailRecommendEntity>,
    private val onItemClick: (CourseDetailRecommendEntity) -> Unit
) : BaseRecyclerAdapter<RecommendCourseItemAdapter.ViewHolder>() {

    override fun getDataCount() = courses.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return CourseDetailRecommendItemBinding.inflate(
            LayoutInflater.from(parent!!.context),
            parent,
            false
        ).run {
            ViewHolder(this)
        }
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(courses[position])
        // The listener reads courses[position] when the click happens, using the position captured
        // at bind time, so it reports whichever entity sits at that index in the current list.
        holder?.itemView?.setOnClickListener { onItemClick(courses[position]) }
    }

    /**
     * Keeps a reference to the given list instead of a copy, then calls notifyDataSetChanged so
     * every visible row is rebound.
     */
    fun updateCourses(list: List<CourseDetailRecommendEntity>) {
        courses = list
        notifyDataSetChanged()
    }

    /**
     * Starts as the constructor's list and is replaced wholesale by updateCourses; getDataCount
     * and every bind read from it.
     */
    private var courses: List<CourseDetailRecommendEntity> = list

    class ViewHolder(
        private val binding: CourseDetailRecommendItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(course: CourseDetailRecommendEntity) {
            // Only courseType 0 and 1 get their own labels; every other value, including unknown
            // codes, gets the third label.
            val tag = when (course.courseType) {
                0 -> "体验课"
                1 -> "公开课"
                else -> "进阶课"
            }
            binding.tvTag.text = tag
            // The title repeats the tag as a prefix; buildTypeAndNameText hides that prefix, so
            // the title starts after blank space as wide as the tag.
            binding.tvTitle.text = buildTypeAndNameText(tag, course.courseName)

            // Uses exact equality, so only a price of exactly 0.0 takes the free branch; 0.01
            // shows as a paid price.
            val isVipFree = course.price == 0.0
            if (isVipFree) {
                binding.tvFreeTag.text = "限时免费"
                binding.tvPrice.visibility = View.GONE
            } else {
                // For paid courses tvFreeTag holds the currency sign and tvPrice must be made
                // visible again, because a recycled row may have hidden it.
                binding.tvFreeTag.text = "¥"
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = NumberFormats.formatDecimal(course.price)
            }

            binding.tvSignNum.text = "${formatCount(course.number)}人已报名"
            binding.ivImg.setImageURI(course.coverPic)
        }

        private fun formatCount(count: Int): String {
            // From 10000 up the count is shown in ten-thousands with a "w" suffix: 25000 becomes
            // formatOneDecimal(2.5) + "w".
            return if (count >= 10000) {
                "${NumberFormatUtil.formatOneDecimal(count / 10000.0)}w"
            } else {
                // Counts below 10000 are shown as they are, so 9999 stays "9999".
                count.toString()
            }
        }

        private fun buildTypeAndNameText(type: String, fullName: String): SpannableStringBuilder {
            val nameText = fullName
            val text = SpannableStringBuilder()
            text.append(type)
            text.append(" ")
            text.append(nameText)
            val spanStart = 0
            // The span ends at the tag length, so the space and the name keep their normal color;
            // for a three-character tag the range is [0, 3).
            val spanEnd = type.length
            // The type prefix is drawn in a transparent color
            text.setSpan(
                ForegroundColorSpan(0),
                spanStart,
                spanEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }

}
