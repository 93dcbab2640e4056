/*
 * Shows comment entries as RecyclerView rows: avatar, nickname, a star rating picked from the
 * score, formatted creation time, comma-separated tags in a nested flex-wrapped list, and the
 * comment text. The adapter holds one list reference. setItems swaps that reference and rebinds
 * every row.
 */
package com.zenvetia.dailystudy.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.appblogic.databinding.CourseDetailCommentItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.quality.entity.CommentItemEntity

class CommentItemAdapter(private var list: List<CommentItemEntity>): BaseRecyclerAdapter<CommentItemAdapter.ViewHolder>(){

    override fun getDataCount(): Int { return list.size }

    class ViewHolder(
        private val binding: CourseDetailCommentItemBinding
    ): RecyclerView.ViewHolder(binding.root){

        fun bind(entity: CommentItemEntity){

            binding.commentAvatar.setImageURI(entity.headImg ?: "")
            binding.commentNickname.text = entity.nickName // 用户昵称
            // A null starRate is passed as 0 before it is turned into a score.
            val starScore = entity.getStarScore(entity.starRate?: 0)
            // The thresholds are checked top-down: a score of 4.9 gives five full stars, 4.6 gives
            // four and a half, and anything under 4.5 (including a missing rate) still shows four
            // full stars.
            when{
                starScore >= 4.8 -> {
                    binding.commentStars.setStarRate(5, false)
                }
                starScore >= 4.5 -> {
                    binding.commentStars.setStarRate(4, true)
                }
                else -> {
                    binding.commentStars.setStarRate(4, false)
                }
            }

            binding.commentTime.text = DateUtils.formatIsoDate(entity.createTime?: 0L) // 创建时间
            // A null tabContent leaves tags null, which hides the tag list below.
            val tags = entity.tabContent?.split(",") // 评论标签

            binding.commentTags.isVisible = !tags.isNullOrEmpty()
            if (!tags.isNullOrEmpty()){
                // A new flex layout manager and tag adapter are set on every bind, so a recycled
                // row shows this comment's tags and not the previous one's.
                binding.commentTags.layoutManager = FlexboxLayoutManager(binding.root.context)
                binding.commentTags.adapter = CommentItemTagAdapter(tags)
            }

            binding.commentContent.text = entity.evaluateContent // 评论内容
        }
    }

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent group must be non-null here. The row is inflated without attaching, since
        // RecyclerView adds it itself.
        return ViewHolder(CourseDetailCommentItemBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        holder?.bind(list[position])
    }

    /**
     * Replaces the list reference and redraws all rows, because no item-level change is computed.
     */
    fun setItems(list: List<CommentItemEntity>) {
        this.list = list
        notifyDataSetChanged()
    }

}
