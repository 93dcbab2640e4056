/*
 * Binds one post of a community list into a RecyclerView row and routes its taps. bind first
 * removes LiveData observers left from the row's previous post, then fills the user, body and
 * bottom-bar sections. The comment count, thumbs-up count, liked state and follow status stay live
 * through observers tied to the context as a LifecycleOwner. Taps go to private handlers in the
 * companion, which forward to PostItemListener, start class homework screens, or show a login
 * dialog when the user is signed out. Whether the expand button shows depends on a text width
 * measured after the first layout and cached in the holder for later binds.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppCache
import app.ids.ColorRes
import app.ids.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.base.BrandProvider
import app.util.MessageDialog
import com.zenvetia.calligraphy.base.RoundBackgroundSpan
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassHomeWorkActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterPostBinding
import app.ids.StringResources
import java.util.Collections

/**
 * Holds one inflated post row. The show flags are fixed per holder, so a list that needs different
 * tag or button rules needs holders built with different flags. itemCallback receives the author
 * id, then 1 after a follow or 0 after an unfollow.
 */
class PostListViewHolder(
    private val context: Context,
    private val binding: AdapterPostBinding,
    private val listener: PostItemListener?,
    private val pageKey: String,
    private val showTopTag: Boolean,
    private val showEssenceTag: Boolean,
    private val showFollowButton: Boolean,
    private val showBuyButton: Boolean,
    private val itemCallback: ((Int, Int) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once in init and reused on every bind as the thumbnail request for the avatar, so a
     * circle-cropped placeholder shows while the real avatar loads.
     */
    private val avatarRequest: RequestBuilder<Drawable>
    /**
     * Width in pixels used to estimate line counts. It stays 0 until updateExpandVisibility reads
     * a measured width after layout, and then it persists across rebinds of this holder.
     */
    private var maxTextWidth: Int = 0
    /**
     * Removers for the observers added during the current bind. bind runs and clears them first,
     * so a recycled row stops reacting to the LiveData of the post it showed before.
     */
    private val boundObservers = mutableListOf<() -> Unit>()

    init {
        binding.root.tag = 666
        // Share visibility is decided once per holder, not on each bind.
        binding.includeBottom.layoutShare.visibility = if (BrandProvider.isShareVisible()) View.VISIBLE else View.GONE

        avatarRequest = Glide.with(binding.includeUser.ivAvatar)
            .load(DrawableRes.icon_placeholder)
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(RequestOptions().circleCrop())
    }

    /**
     * A null viewObject leaves the row as it was last bound. Old observers go first, then
     * bindUser, bindDetail (which also decides the expand button) and bindStats. The click
     * listeners are set last; they capture this call's viewObject and index, so each tap acts on
     * the post now shown.
     */
    fun bind(viewObject: PostListViewObject?, index: Int) {
        if (viewObject == null) {
            return
        }
        boundObservers.forEach { it() }
        boundObservers.clear()
        bindUser(viewObject)
        bindDetail(viewObject, index)
        bindStats(viewObject)
        binding.includeDetail.tvContent.setOnClickListener {
            onContentClicked(this, viewObject, index, it)
        }
        binding.includeDetail.replyView.setOnClickListener {
            onCommentClicked(this, viewObject, index, it)
        }
        binding.includeBottom.layoutComment.setOnClickListener {
            onThumbsUpClicked(this, viewObject, index, it)
        }
        binding.root.setOnClickListener {
            onItemClicked(this, viewObject, index, it)
        }
        //话题按钮跳转
        binding.includeDetail.tvTopic.setOnClickListener {
            onTopicClicked(this, viewObject, it)
        }
    }

    /**
     * 绑定帖子基本信息
     */
    private fun bindDetail(viewObject: PostListViewObject, index: Int) {
        // The first matching label wins. A TOPIC post with top == 1 and essence == 1, with both
        // flags on, gets only the top label. Any post that misses the first two checks but has a
        // non-empty tagName gets the tag label. Otherwise the plain content is used.
        var content: CharSequence?
        content = if (showTopTag && viewObject.top == 1 && viewObject.postType == PostTypeEnum.TOPIC) {
            buildTopLabel(viewObject)
        } else if (showEssenceTag && viewObject.essence == 1 && viewObject.postType == PostTypeEnum.TOPIC) {
            buildEssenceLabel(viewObject)
        } else if (viewObject.tagName.isNotEmpty()) {
            buildRecommendLabel(viewObject)
        } else {
            viewObject.content
        }

        // Empty content hides the text view, and updateExpandButton below reads this visibility to
        // hide the expand button too.
        if (content.isNullOrEmpty()) {
            binding.includeDetail.tvContent.visibility = View.GONE
        } else {
            binding.includeDetail.tvContent.visibility = View.VISIBLE
            binding.includeDetail.tvContent.text = content
        }

        // The player gets pageKey before setUp. Full screen is portrait only for NEWS posts whose
        // videoRatio is 2 and landscape for every other post. The poster image is loaded
        // separately from coverPageUrl.
        if (!TextUtils.isEmpty(viewObject.videoUrl)) {
            binding.includeDetail.layoutVideo.visibility = View.VISIBLE
            binding.includeDetail.videoPlayer.pageKey = pageKey
            binding.includeDetail.videoPlayer.setUp(viewObject.videoUrl, "")
            binding.includeDetail.videoPlayer.fullScreenOrientation = if (viewObject.postType == PostTypeEnum.NEWS && viewObject.videoRatio == 2) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Glide.with(binding.includeDetail.videoPlayer.posterImageView).load(viewObject.coverPageUrl)
                .format(DecodeFormat.PREFER_RGB_565).into(binding.includeDetail.videoPlayer.posterImageView)
        } else {
            binding.includeDetail.layoutVideo.visibility = View.GONE
        }

        if (viewObject.picUrls.isNotEmpty()) {
            binding.includeDetail.imageGrid.visibility = View.VISIBLE
            // The grid's callback hands back the URLs and the tapped position, and the list is
            // copied into a MutableList for onImageClicked.
            binding.includeDetail.imageGrid.setImages(viewObject.picUrls) { urls, imageIndex ->
                onImageClicked(viewObject, this, index, urls.toMutableList(), imageIndex)
            }
        } else {
            binding.includeDetail.imageGrid.visibility = View.GONE
        }

        // Decides which of labelView, tvTopic and tvHomework show. Every branch sets all three
        // visibilities, so nothing from a recycled row carries over. tvHomework appears only for
        // PAID or FREE posts, and only when showBuyButton is set.
        when (viewObject.postType) {
            PostTypeEnum.PAID,
            PostTypeEnum.FREE -> {
                binding.includeDetail.labelView.setLabels(viewObject.taskType)
                binding.includeDetail.tvTopic.visibility = View.GONE
                if (showBuyButton) {
                    binding.includeDetail.tvHomework.visibility = View.VISIBLE
                } else {
                    binding.includeDetail.tvHomework.visibility = View.GONE
                }
                binding.includeDetail.labelView.visibility = View.VISIBLE
            }

            PostTypeEnum.TOPIC -> {
                // The topic name is shown with a '#' before and after it.
                binding.includeDetail.tvTopic.text = "#${viewObject.topicName}#"
                binding.includeDetail.tvTopic.visibility = View.VISIBLE
                binding.includeDetail.tvHomework.visibility = View.GONE
                binding.includeDetail.labelView.visibility = View.GONE
            }

            PostTypeEnum.NOTE -> {
                binding.includeDetail.labelView.setLabels(mutableListOf("笔记"))
                binding.includeDetail.tvTopic.visibility = View.GONE
                binding.includeDetail.tvHomework.visibility = View.GONE
                binding.includeDetail.labelView.visibility = View.VISIBLE
            }

            PostTypeEnum.QAA -> {
                // Question posts show a fixed label, extended with skuName after a separator when
                // skuName is not empty.
                if (TextUtils.isEmpty(viewObject.skuName)) binding.includeDetail.labelView.setLabels(mutableListOf("问答")) else binding.includeDetail.labelView.setLabels(
                    mutableListOf("问答·" + viewObject.skuName)
                )
                binding.includeDetail.tvHomework.visibility = View.GONE
                binding.includeDetail.tvTopic.visibility = View.GONE
                binding.includeDetail.labelView.visibility = View.VISIBLE
            }

            else -> {
                binding.includeDetail.labelView.setLabels(viewObject.taskType)
                binding.includeDetail.tvTopic.visibility = View.GONE
                binding.includeDetail.tvHomework.visibility = View.GONE
                binding.includeDetail.labelView.visibility = View.VISIBLE
            }
        }

        // Reply previews get the same listener, so their taps reach the page.
        binding.includeDetail.replyView.bindFeedBacks(viewObject.replyList, listener)

        val contentTv = binding.includeDetail.tvContent
        val wholeTv = binding.includeDetail.tvWholetext
        // Runs after the content text and visibility are set, because it measures that text.
        updateExpandButton(contentTv, wholeTv)
        // The listener is set for every post type, but the view is visible only in the PAID/FREE
        // branch.
        binding.includeDetail.tvHomework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClassClicked(viewObject, this@PostListViewHolder, v)
            }
        })
    }

    /**
     * 底部的的操作（点赞、评论、分享）
     */
    private fun bindStats(viewObject: PostListViewObject) {
        // Shows the count when it is above 0, otherwise a placeholder word that differs for QAA
        // posts; a null value counts as 0. The observer below repeats the same rule.
        binding.includeBottom.tvComment.text = if ((viewObject.commentNum.value ?: 0) > 0) {
            viewObject.commentNum.value.toString()
        } else {
            if (viewObject.postType == PostTypeEnum.QAA) "回答" else "评论"
        }

        // Requires context to be an AppCompatActivity, otherwise the cast throws. The observer
        // refreshes the text when commentNum changes and is removed on the next bind.
        observeBound(context as AppCompatActivity, viewObject.commentNum) {
            binding.includeBottom.tvComment.text = if ((viewObject.commentNum.value ?: 0) > 0) {
                viewObject.commentNum.value.toString()
            } else {
                if (viewObject.postType == PostTypeEnum.QAA) "回答" else "评论"
            }
        }

        // Example: 3 shows "3", and 0 or less shows a placeholder word.
        observeBound(context as LifecycleOwner, viewObject.thumbsUpNum) {
            binding.includeBottom.tvThumbsUp.text = if (it > 0) it.toString() else "点赞"
        }

        // A null likeIt renders as not liked, for both the text color and the icon.
        observeBound(context as LifecycleOwner, viewObject.likeIt) {
            val color = if (it == true) {
                context.resources.getColor(ColorRes.post_adapter_textcolor_praised)
            } else {
                context.resources.getColor(ColorRes.post_adapter_textcolor_unpraise)
            }
            binding.includeBottom.tvThumbsUp.setTextColor(color)
            binding.includeBottom.ivThumbsUp.setImageResource(
                if (it == true) DrawableRes.post_more_thumb_up_clicking else DrawableRes.post_more_thumb_up_unclick
            )
        }

        // Example: hits 1500 shows "999+", 0 shows a placeholder word and 999 shows "999".
        // Negative values fall to the last branch and print as they are.
        binding.includeBottom.tvHits.text = if (viewObject.hits in 1000..Int.MAX_VALUE) {
            "999+"
        } else if (viewObject.hits == 0) {
            "浏览"
        } else {
            viewObject.hits.toString()
        }

        // The share and like handlers check login first and show a login dialog instead of acting
        // when the user is signed out.
        binding.includeBottom.layoutShare.setOnClickListener {
            onShareClicked(this, viewObject, it)
        }

        binding.includeBottom.layoutThumbsUp.setOnClickListener {
            onLikeClicked(this, viewObject, it)
        }
    }

    /**
     * 绑定发帖用户个人信息
     */
    private fun bindUser(viewObject: PostListViewObject) {
        // vipView gets pageKey along with the VIP list.
        binding.includeUser.vipView.setVips(viewObject.vipList, pageKey)

        // Loads the avatar at 120 px with a circle crop and caches only the transformed resource
        // on disk. avatarRequest serves as the thumbnail until the full image arrives.
        Glide.with(binding.includeUser.ivAvatar).load(viewObject.avatarUrl).override(120)
            .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            .apply(
                RequestOptions.circleCropTransform()
                    .placeholder(DrawableRes.icon_placeholder)
            )
            .thumbnail(avatarRequest).into(binding.includeUser.ivAvatar)
        binding.includeUser.tvNickName.text = viewObject.nickName
        binding.includeUser.tvTime.text = viewObject.createTime

        // With the flag off, the follow button is hidden and gets neither an observer nor a click
        // listener.
        if (!showFollowButton) {
            binding.includeUser.layoutFollow.visibility = View.GONE
        } else {
            // Status values other than -1, 0 and 1 leave the button exactly as the previous bind
            // left it.
            observeBound(context as LifecycleOwner, viewObject.attentionStatus) {
                // 0未关注，1已关注，-1隐藏关注按钮
                if (it == -1) {
                    binding.includeUser.layoutFollow.visibility = View.GONE
                } else if (it == 0) {
                    binding.includeUser.layoutFollow.visibility = View.VISIBLE
                    binding.includeUser.layoutFollow.setBackgroundResource(DrawableRes.adapter_post_bcg_unfollow)
                    binding.includeUser.ivFollow.visibility = View.VISIBLE
                    binding.includeUser.tvFollow.text = "关注"
                    binding.includeUser.tvFollow.setTextColor(context.resources.getColor(ColorRes.adapter_post_textcolor_unfollow))
                } else if (it == 1) {
                    binding.includeUser.layoutFollow.visibility = View.VISIBLE
                    binding.includeUser.layoutFollow.setBackgroundResource(DrawableRes.adapter_post_bcg_following)
                    binding.includeUser.ivFollow.visibility = View.GONE
                    binding.includeUser.tvFollow.text = "已关注"
                    binding.includeUser.tvFollow.setTextColor(context.resources.getColor(ColorRes.adapter_post_textcolor_following))
                }
            }

            // The click listener is bound only when the follow button can show.
            binding.includeUser.layoutFollow.setOnClickListener {
                onFollowClicked(this, viewObject, it)
            }
        }

        // Avatar and nickname taps both pass the author id to onIndexChanged.
        binding.includeUser.ivAvatar.setOnClickListener {
            onUserAvatarClicked(this, viewObject, it)
        }

        binding.includeUser.tvNickName.setOnClickListener {
            onUserNameClicked(this, viewObject, it)
        }
    }

    /**
     * Registers the observer against the owner's lifecycle and records a remover, so bind can
     * detach it before the next post. LiveData also drops it by itself when the owner is
     * destroyed.
     */
    private fun <T> observeBound(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<T>) {
        data.observe(owner, observer)
        boundObservers.add { data.removeObserver(observer) }
    }

    /**
     * Prepends a two-character label to the content and spans characters 0 to 2 with
     * RoundBackgroundSpan in the top color and icon. The label's Spanned flag is SPAN_COMPOSING.
     */
    private fun buildTopLabel(data: PostListViewObject): CharSequence {
        val spannableString = SpannableStringBuilder("置顶" + data.content)
        spannableString.setSpan(
            RoundBackgroundSpan(
                context,
                context.resources.getColor(ColorRes.post_adapter_textcolor_top),
                DrawableRes.post_icon_top,
                12f,
                6f,
                6f,
                2f,
                0f,
                0f,
                5f,
                0f,
                19f,
                0f,
                0f
            ),
            0,
            2,
            Spanned.SPAN_COMPOSING
        )
        return spannableString
    }

    /**
     * Has the same shape as buildTopLabel, with the essence color and icon and the same numeric
     * arguments.
     */
    private fun buildEssenceLabel(data: PostListViewObject): CharSequence {
        val spannableString = SpannableStringBuilder("精华" + data.content)
        spannableString.setSpan(
            RoundBackgroundSpan(
                context,
                context.resources.getColor(ColorRes.post_adapter_textcolor_essente),
                DrawableRes.post_icon_essente,
                12f,
                6f,
                6f,
                2f,
                0f,
                0f,
                5f,
                0f,
                19f,
                0f,
                0f
            ),
            0,
            2,
            Spanned.SPAN_COMPOSING
        )
        return spannableString
    }

    /**
     * Here the span covers the whole tagName; a four-character tagName spans 0 to 4. The label
     * text comes from the data rather than a fixed string, and the numeric arguments differ from
     * the other two labels.
     */
    private fun buildRecommendLabel(data: PostListViewObject): CharSequence {
        val content = data.tagName + data.content
        val spannableString = SpannableStringBuilder(content)
        spannableString.setSpan(
            RoundBackgroundSpan(
                context,
                context.resources.getColor(ColorRes.post_adapter_textcolor_recommend),
                DrawableRes.post_icon_recommend,
                10f,
                10f,
                10f,
                0f,
                0f,
                0f,
                5f,
                60f,
                20f,
                0f,
                0f
            ),
            0,
            data.tagName.length,
            Spanned.SPAN_COMPOSING
        )
        return spannableString
    }

    /**
     * Estimates how many lines text takes at width. It uses a fresh Paint that copies only the
     * view's text size and typeface, so no other text setting of the view enters the estimate.
     */
    private fun countLines(view: TextView, text: CharSequence, width: Int): Int {
        val paint = Paint()
        paint.textSize = view.textSize
        paint.typeface = view.typeface
        val wrappedText = wrapLines(text, width.toFloat(), paint)
        return wrappedText.size
    }

    // 把超出最大宽度的一段文字按宽度拆成多段
    private fun splitByWidth(text: String, maxWidth: Float, paint: Paint): List<String> {
        // Empty text, or text that already fits, comes back as a one-item list.
        if (TextUtils.isEmpty(text) || paint.measureText(text) <= maxWidth) {
            return Collections.singletonList(text)
        }
        val ret = mutableListOf<String>()
        var index = 0
        // Grows a substring from index one character at a time. Once it reaches maxWidth, the
        // piece up to the previous character is emitted and the next piece starts at that
        // character. Example with 10 px per character and maxWidth 25 on "abcde": "abc" reaches
        // 30, so "ab" is emitted; "cde" reaches 30, so "cd" is emitted; at the end "e" is added,
        // giving three pieces.
        for (i in 0..text.length) {
            val curLine = text.substring(index, i)
            if (paint.measureText(curLine) >= maxWidth) {
                val add = text.substring(index, i - 1)
                ret.add(add)
                index = i - 1
            }
            // The final iteration adds whatever remains from index onward.
            if (i == text.length) {
                val end = text.substring(index, i)
                ret.add(end)
            }
        }
        return ret
    }

    /**
     * Adds word to the pending group. If the group joined with spaces reaches maxWidth, or word is
     * the newline marker, the group without word becomes one line and word starts the next group.
     * Example: when the pending group is empty and word is the newline marker, an empty line is
     * added and the marker stays pending.
     */
    private fun appendWrappedWord(
        maxWidth: Float,
        paint: Paint,
        retValue: ArrayList<String>,
        tempWord: ArrayList<String>,
        word: String,
    ) {
        tempWord.add(word)
        if (paint.measureText(TextUtils.join(" ", tempWord)) >= maxWidth || "\n" == word) {
            tempWord.removeAt(tempWord.size - 1)
            retValue.add(TextUtils.join(" ", tempWord))
            tempWord.clear()
            tempWord.add(word)
        }
    }

    // 按换行符和最大宽度估算文字被拆成的行
    private fun wrapLines(str: CharSequence, maxWidth: Float, paint: Paint): List<String> {
        // retValue holds finished lines, and tempWord holds the pieces not yet flushed.
        val retValue = ArrayList<String>()
        val tempWord = ArrayList<String>()
        // Splits on newline only. Empty segments, such as those from two newlines in a row, become
        // a newline marker so that appendWrappedWord forces a line break.
        val words = str.toString().split("\n")
        for (i in words.indices) {
            var word = words[i]
            if ("" == word) word = "\n"
            // Segments narrower than maxWidth go in whole. Wider ones are first cut by
            // splitByWidth, and each piece is appended in turn.
            if (paint.measureText(word) < maxWidth) {
                appendWrappedWord(maxWidth, paint, retValue, tempWord, word)
            } else {
                val wordList = splitByWidth(word, maxWidth, paint)
                for (item in wordList) {
                    appendWrappedWord(maxWidth, paint, retValue, tempWord, item)
                }
            }
        }
        // Pending pieces are added as one entry each, not joined. Example at maxWidth 100 with
        // "hello\nworld", where each word is 50 px wide: "hello" stays pending; "hello world"
        // reaches 100 with the space, so "hello" is flushed; "world" is added here, giving 2
        // lines.
        if (tempWord.isNotEmpty()) {
            retValue.addAll(tempWord)
        }
        return retValue
    }

    // 内容超过两行（或被省略）时显示“全文”按钮
    private fun updateExpandButton(textView: TextView, wholeButton: View) {
        // A hidden text view never gets the expand button.
        if (textView.visibility == View.GONE) {
            wholeButton.visibility = View.GONE
        } else {
            // Once a width is cached, the decision uses the estimated line count: 3 estimated
            // lines shows the button and 2 hides it.
            if (maxTextWidth > 0) {
                val text = textView.text
                val count = countLines(textView, text, maxTextWidth)
                if (count > 2) {
                    wholeButton.visibility = View.VISIBLE
                } else {
                    wholeButton.visibility = View.GONE
                }
            } else {
                // Before any width is known, this waits for the view's next layout via post.
                // updateExpandVisibility then decides from the real layout and caches the width
                // for later binds.
                textView.post {
                    updateExpandVisibility(textView, this, wholeButton)
                }
            }
        }
    }

    /**
     * The handlers are private to the companion and take the holder as a parameter, so they read
     * its context, listener, pageKey and itemCallback directly.
     */
    companion object Factory {
        fun create(
            context: Context,
            pageKey: String,
            inflater: LayoutInflater,
            parent: ViewGroup?,
            listener: PostItemListener?,
            showTopTag: Boolean,
            showEssenceTag: Boolean,
            showFollowButton: Boolean,
            showBuyButton: Boolean,
            itemCallback: ((authorId: Int, state: Int) -> Unit)?,
        ): PostListViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            val binding = AdapterPostBinding.inflate(inflater, parent, false)
            return PostListViewHolder(
                context = context,
                binding = binding,
                listener = listener,
                pageKey = pageKey,
                showTopTag = showTopTag,
                showEssenceTag = showEssenceTag,
                showFollowButton = showFollowButton,
                showBuyButton = showBuyButton,
                itemCallback = itemCallback
            )
        }

        /**
         * Runs after layout. It caches measuredWidth only when it is positive, so a zero width
         * leaves maxTextWidth at 0 and the next bind posts again. The button shows when the last
         * laid-out line is ellipsized; with no layout yet it stays hidden.
         */
        private fun updateExpandVisibility(
            textView: TextView,
            holder: PostListViewHolder,
            wholeButton: View,
        ) {
            if (textView.measuredWidth > 0) {
                holder.maxTextWidth = textView.measuredWidth
            }
            val layout = textView.layout
            if (layout != null) {
                val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
                if (ellipsisCount > 0) {
                    wholeButton.visibility = View.VISIBLE
                } else {
                    wholeButton.visibility = View.GONE
                }
            } else {
                wholeButton.visibility = View.GONE
            }
        }

        /**
         * PAID posts open the paid homework screen by courseId. FREE posts open the free one by
         * classId, with skuType and mouldName converted by toInt. Any other type starts nothing,
         * yet the tracking event below is still sent.
         */
        private fun onClassClicked(viewObject: PostListViewObject, holder: PostListViewHolder, v: View?) {
            if (viewObject.postType == PostTypeEnum.PAID) {
                holder.context.startActivity(
                    ClassHomeWorkActivity.createPaidIntent(
                        holder.context,
                        viewObject.courseId,
                        viewObject.roundDetailId
                    )
                )
            } else if (viewObject.postType == PostTypeEnum.FREE) {
                holder.context.startActivity(
                    ClassHomeWorkActivity.createFreeIntent(
                        holder.context,
                        viewObject.classId,
                        viewObject.roundDetailId,
                        viewObject.skuType.toInt(),
                        viewObject.mouldName.toInt()
                    )
                )
            }
            StatisticsHelper.trackEvent("homepage_tongban_click", holder.pageKey, viewObject.skuType)
        }

        /**
         * PAID and FREE posts open the tapped picture set at imageIndex. Other posts go to the
         * detail page with code 2, the same code used for a tap on the reply area.
         */
        private fun onImageClicked(
            viewObject: PostListViewObject,
            holder: PostListViewHolder,
            position: Int,
            imageUrls: MutableList<String>,
            imageIndex: Int,
        ) {
            when (viewObject.postType) {
                PostTypeEnum.PAID,
                PostTypeEnum.FREE -> {
                    holder.listener?.onPicsClicked(viewObject, imageUrls, imageIndex)
                }

                else -> {
                    holder.listener?.intentPostDetail(viewObject, position + 1, 2)
                }
            }
        }

        /**
         * Signed out: shows a login dialog, skipped when context is a finishing Activity, and
         * returns without sharing. The positive button routes to one of two login screens
         * depending on AppCache.canLoginFast and passes transmit_action 0. Signed in: calls
         * onItemAction with a null second argument and logs a share event.
         */
        private fun onShareClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            if (!AppCache.loginStatus.get()) {
                if (holder.context !is Activity || !holder.context.isFinishing) {
                    MessageDialog.Builder(holder.context)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener {
                            AppCache.canLoginFast
                            ARouter.getInstance()
                                .build(
                                    if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                )
                                .withInt("transmit_action", 0)
                                .navigation(holder.context)
                        }
                        .create().show()
                }
                return
            }
            holder.listener?.onItemAction(viewObject, null)
            StatisticsHelper.trackEvent("shequlist_fenxiang_click", holder.pageKey)
        }

        /**
         * Uses the same login gate as onShareClicked. The listener gets the taskId and the
         * opposite of the current liked state, with null counting as not liked; its callback then
         * flips the local state.
         */
        private fun onLikeClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            if (!AppCache.loginStatus.get()) {
                if (holder.context !is Activity || !holder.context.isFinishing) {
                    MessageDialog.Builder(holder.context)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener {
                            AppCache.canLoginFast
                            ARouter.getInstance()
                                .build(
                                    if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                )
                                .withInt("transmit_action", 0)
                                .navigation(holder.context)
                        }
                        .create().show()
                }
                return
            }
            holder.listener?.onLike(
                viewObject.taskId,
                !(viewObject.likeIt.value ?: false),
            ) {
                // The updates use postValue, so observers see them later on the main thread.
                // Example: liked with 5 posts 4 and false, and not liked with 5 posts 6 and true.
                // A null count reads as 1 when liked and 0 when not, so starting from null it
                // never drops below 0.
                if (viewObject.likeIt.value == true) {
                    viewObject.thumbsUpNum.postValue((viewObject.thumbsUpNum.value ?: 1) - 1)
                    viewObject.likeIt.postValue(false)
                } else {
                    viewObject.thumbsUpNum.postValue((viewObject.thumbsUpNum.value ?: 0) + 1)
                    viewObject.likeIt.postValue(true)
                }
            }
        }

        /**
         * Uses the same login gate as onShareClicked. followOrUnFollow is true for any status
         * other than 1, including -1 and null, so the request asks to follow unless the author is
         * already followed.
         */
        private fun onFollowClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            if (!AppCache.loginStatus.get()) {
                if (holder.context !is Activity || !holder.context.isFinishing) {
                    MessageDialog.Builder(holder.context)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener {
                            AppCache.canLoginFast
                            ARouter.getInstance()
                                .build(
                                    if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                )
                                .withInt("transmit_action", 0)
                                .navigation(holder.context)
                        }
                        .create().show()
                }
                return
            }
            val followUserId = viewObject.authorId
            val avatarUrl = viewObject.avatarUrl
            val nickName = viewObject.nickName
            val followOrUnFollow = if (viewObject.attentionStatus.value == 1) false else true
            // The follow request goes through onReply. On its callback, itemCallback receives the
            // author id and 1 for a follow or 0 for an unfollow; nothing here changes
            // attentionStatus itself.
            holder.listener?.onReply(
                followUserId,
                avatarUrl,
                nickName,
                followOrUnFollow,
            ) {
                if (followOrUnFollow) {
                    holder.itemCallback?.invoke(followUserId, 1)
                } else {
                    holder.itemCallback?.invoke(followUserId, 0)
                }
            }
        }

        private fun onUserAvatarClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            holder.listener?.onIndexChanged(viewObject.authorId)
        }

        private fun onUserNameClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            holder.listener?.onIndexChanged(viewObject.authorId)
        }

        /**
         * The detail request gets the 1-based position index + 1 and a code for the tap source: 1
         * for content; 2 for replies and for images of posts other than PAID or FREE; 3 for the
         * layoutComment area; 4 for the rest of the row.
         */
        private fun onContentClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            index: Int,
            it: View,
        ) {
            holder.listener?.intentPostDetail(viewObject, index + 1, 1)
        }

        private fun onCommentClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            index: Int,
            it: View,
        ) {
            holder.listener?.intentPostDetail(viewObject, index + 1, 2)
        }

        private fun onThumbsUpClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            index: Int,
            it: View,
        ) {
            holder.listener?.intentPostDetail(viewObject, index + 1, 3)
        }

        private fun onItemClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            index: Int,
            it: View,
        ) {
            holder.listener?.intentPostDetail(viewObject, index + 1, 4)
        }

        /**
         * Topic taps pass topicId to onPositionSelected.
         */
        private fun onTopicClicked(
            holder: PostListViewHolder,
            viewObject: PostListViewObject,
            it: View,
        ) {
            holder.listener?.onPositionSelected(viewObject.topicId)
        }
    }
}
