/*
 * ViewHolder for one row of received praises. It fills the avatar, nickname and relative time,
 * hides the reply views, and then lets thumbsupType choose between a post preview (type 1) and
 * comment text (types 2 and 3). Each branch also picks the action label.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise.receive

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.module.bbs.databinding.ItemMyReceiveInfoBinding
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatRelativeTime

class MyPraiseMeHolder(
    val binding: ItemMyReceiveInfoBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Suppresses the lint warning for setting literal text on the action label.
     */
    @SuppressLint("SetTextI18n")
    fun bind(bean: PostCommentBean) {
        binding.ivAvatar.setImageURI(bean.avatarUrl)
        binding.tvNickName.text = bean.nickName
        binding.tvReply.visibility = View.GONE
        // The time label is set only when thumbsupTime is present, and formatRelativeTime turns it
        // into a relative string.
        bean.thumbsupTime?.let {
            binding.tvTime.text = formatRelativeTime(it)
        }
        binding.layoutReplyContent.visibility = View.GONE
        // For values other than 1, 2 or 3, only the fields set above change.
        when (bean.thumbsupType) {
            1 -> {
                binding.layoutPost.visibility = View.VISIBLE
                binding.tvCommentContent.visibility = View.GONE
                // When formatType is "16", the video badge is shown and the cover comes from
                // coverPageUrl; otherwise the badge is hidden and the image comes from picUrls.
                if (bean.formatType == "16") {
                    binding.ivVideo.visibility = View.VISIBLE
                    binding.ivPostCover.setImageURI(ImageUtils.toUri(bean.coverPageUrl))
                } else {
                    binding.ivVideo.visibility = View.GONE
                    binding.ivPostCover.setImageURI(ImageUtils.toUri(bean.picUrls))
                }
                // NEWS items show the title along with the article label, and all other posts show
                // taskDetail along with the post label.
                if (bean.courseType == "NEWS") {
                    binding.tvPostContent.text = bean.title
                    binding.tvAction.text = "点赞了你的文章"
                } else {
                    binding.tvPostContent.text = bean.taskDetail
                    binding.tvAction.text = "点赞了你的帖子"
                }
            }
            2 -> {
                val courseType = bean.courseType?:""
                // valueOf throws for a name that is not in PostTypeEnum, and that includes the
                // empty string used for a null courseType. For example, a null courseType becomes
                // "", then OTHER, and so gets the comment label.
                val postTypeEnum = try {
                    PostTypeEnum.valueOf(courseType)
                }catch (e:Exception){
                    PostTypeEnum.OTHER
                }
                when(postTypeEnum){
                    PostTypeEnum.QAA->{
                        binding.tvAction.text = "点赞了你的回答"
                    }
                    else->{
                        binding.tvAction.text = "点赞了你的评论"
                    }
                }
                binding.layoutPost.visibility = View.GONE
                binding.tvCommentContent.visibility = View.VISIBLE
                binding.tvCommentContent.text = bean.commentDetail
            }
            // Type 3 uses the same layout as type 2 but always shows the reply label.
            3 -> {
                binding.tvAction.text = "点赞了你的回复"
                binding.layoutPost.visibility = View.GONE
                binding.tvCommentContent.visibility = View.VISIBLE
                binding.tvCommentContent.text = bean.commentDetail
            }
        }
    }
}
