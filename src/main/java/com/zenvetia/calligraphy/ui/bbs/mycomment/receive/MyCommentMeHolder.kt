/*
 * Fills one row of the received-comments list from a PostCommentBean: name and teacher tag,
 * avatar, time, text, an optional image, an action label and a quoted snippet of what was
 * commented on or replied to. Most visibility is set in both branches, so a recycled row does not
 * keep the previous row's state.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ItemMyReceiveInfoBinding
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatRelativeTime

class MyCommentMeHolder(val binding: ItemMyReceiveInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: PostCommentBean){
        // Only an isTeacher of exactly 1 shows the tag; 0, null or any other value hides it.
        if (bean.isTeacher != 1) {
            binding.tvNickName.text = bean.nickName
            binding.ivTeacherTag.visibility = View.GONE
        } else {
            binding.tvNickName.text = bean.nickName + ""
            binding.ivTeacherTag.visibility = View.VISIBLE
        }
        binding.ivAvatar.setImageURI(bean.avatarUrl)
        bean.commentTime?.apply {
            binding.tvTime.text = formatRelativeTime(this)
        }
        binding.tvContent.text = bean.content
        // The quote block is always shown here; whether it gets a background is decided at the end
        // of bind.
        binding.layoutQuote.visibility = View.VISIBLE
        binding.layoutExtra.visibility = View.GONE
        //封面
        if ("16" == bean.formatType) {
            // A formatType of "16" shows the cover flag and coverPageUrl and ignores picUrls; for
            // any other value, null included, an image appears only when picUrls is non-empty.
            binding.ivCoverFlag.visibility = View.VISIBLE
            binding.ivPic.visibility = View.VISIBLE
            binding.ivPic.setImageURI(ImageUtils.getImageUrl(bean.coverPageUrl))
        } else {
            binding.ivCoverFlag.visibility = View.GONE
            if (bean.picUrls.isNullOrEmpty()) {
                binding.ivPic.visibility = View.GONE
            } else {
                binding.ivPic.visibility = View.VISIBLE
                binding.ivPic.setImageURI(ImageUtils.getImageUrl(bean.picUrls))
            }
        }

        // Each branch sets tvAction as well as producing the quote, so the label and the quoted
        // text always change together.
        val quoteText:String? = if (bean.replyType == 2) {
            binding.tvAction.text = "回复了你的评论"
            "${bean.replyNickName}${bean.replyComment}"
        } else {
            // Unknown or missing course types fall back to OTHER
            val postType = try {
                // valueOf matches enum names exactly, so a null courseType becomes an empty string
                // that throws, as does a case mismatch: "NEWS" picks the article branch while
                // "news" falls to OTHER.
                PostTypeEnum.valueOf(bean.courseType ?: "")
            } catch (e: Exception) {
                PostTypeEnum.OTHER
            }
            when (postType) {
                PostTypeEnum.FREE, PostTypeEnum.PAID -> {
                    // For FREE or PAID posts, a teacher's comment gets a different action label
                    // from a regular user's; both quote taskDetail.
                    if (bean.isTeacher != 1) {
                        binding.tvAction.text = "评论了你的帖子"
                    } else {
                        binding.tvAction.text = "批改了你的帖子"
                    }
                    bean.taskDetail
                }
                PostTypeEnum.NEWS -> {
                    binding.tvAction.text = "评论了你的文章"
                    bean.title
                }
                PostTypeEnum.QAA -> {
                    binding.tvAction.text = "回答了你的帖子"
                    bean.taskDetail
                }
                else -> {
                    binding.tvAction.text = "评论了你的帖子"
                    bean.taskDetail
                }
            }
        }
        binding.tvQuote.text = quoteText

        // Null or empty quote text drops the background, so no empty framed area is left in the
        // row.
        if (quoteText.isNullOrEmpty()){
            binding.layoutQuote.background = null
        }else{
            binding.layoutQuote.setBackgroundResource(R.drawable.bg_receive_content_quote)
        }
    }

}
