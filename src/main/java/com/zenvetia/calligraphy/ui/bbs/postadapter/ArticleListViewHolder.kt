/*
 * Binds one post to an article list row, in a fixed order: the avatar and nickname card, the
 * title, the cover or image strip, the topic label, and the view/comment counter. The counter
 * follows the post's commentNum LiveData through one observer per holder, which moves from the old
 * item to the new one on each rebind. That observer is tied to the activity's lifecycle, so the
 * context must be an AppCompatActivity. Taps on the row, the images, the avatar and the nickname
 * are forwarded to the PostItemListener.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.base.RoundBackgroundSpan
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.AdapterArticleListBinding
import app.ids.DrawableRes
import app.ids.ColorRes

class ArticleListViewHolder(
        private val context: Context,
        private val binding: AdapterArticleListBinding,
        private val listener: PostItemListener?,
        private val isRecommendEnabled: Boolean,
        pageKey: String) : RecyclerView.ViewHolder(binding.root) {
    private val padding = DisplayUtils.dpToPx(context, 15f).toInt()
    private val contentWith = DisplayUtils.getScreenWidth(context) - padding * 2

    /**
     * Built once per holder: the placeholder drawable, circle-cropped, used as the thumbnail for
     * every avatar load.
     */
    private val avatarRequest: RequestBuilder<Drawable>

    private var observedItem: PostListViewObject? = null
    /**
     * A single instance is kept so it can be removed later. It ignores the emitted value's use and
     * rebuilds the text from the current item.
     */
    private val countObserver = Observer<Any?> { value -> observedItem?.let { countChanged(it, value as? Int) } }

    init {
        val contentHeight = contentWith * 210 / 345
        binding.root.setTag(666)
        avatarRequest = Glide.with(binding.avatarImage).load(DrawableRes.icon_placeholder).apply(RequestOptions().circleCrop())
    }

    /**
     * With 120 hits and commentNum 0 the text is "120浏览 | 评论"; with 7 comments it is "120浏览 |
     * 7评论".
     */
    private fun getCountTxt(item: PostListViewObject) = "${item.hits}浏览 | ${if (item.commentNum.value != 0) item.commentNum.value else ""}评论"

    private fun bindViewCount(item: PostListViewObject) {
        binding.amountText.text = getCountTxt(item)
        // Detaching from the previous item's LiveData first means the shared observer is
        // registered on one item at a time. The cast throws if the context is not an
        // AppCompatActivity.
        observedItem?.commentNum?.removeObserver(countObserver)
        observedItem = item
        item.commentNum.observe(context as AppCompatActivity, countObserver)
    }

    private fun countChanged(item: PostListViewObject, comment: Int?) {
        binding.amountText.text = getCountTxt(item)
    }

    /**
     * A non-empty cover URL gives the cover with a play icon. An empty cover with exactly one
     * picture shows that picture as a cover with no icon. With zero or two or more pictures the
     * strip is used, and it hides itself when the list is empty.
     */
    private fun bindCover(post: PostListViewObject) {
        if (post.coverPageUrl.isEmpty()) {
            if (post.picUrls.size == 1) {
                loadCover(post.picUrls[0], false)
            } else {
                bindImages(post)
            }
        } else {
            loadCover(post.coverPageUrl, true)

        }
    }

    private fun bindImages(post: PostListViewObject) {
        // The lambda ignores which picture was tapped: any thumbnail opens the post detail.
        binding.picsLayout.setImages(post.picUrls) { _, _ ->
            onImageClick(post)
        }
        // Every mode sets the visibility of both the strip and the cover, so a recycled row never
        // keeps the other mode's views.
        binding.coverImage.visibility = View.GONE
        binding.coverPlayIcon.visibility = View.GONE
        binding.titleText.maxLines = 2
    }

    private fun onImageClick(item: PostListViewObject) {
        listener?.intentPostDetail(item)
    }

    private fun loadCover(url: String, showIcon: Boolean) {
        // The placeholder gets the same crop and rounding, so it has the same shape as the final
        // cover while the URL loads.
        val thumbnail = Glide.with(binding.coverImage)
                .load(DrawableRes.icon_placeholder)
                .transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(context, 6f).toInt()))
        Glide.with(binding.coverImage)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(context, 6f).toInt()))
                .thumbnail(thumbnail)
                .into(binding.coverImage)
        binding.picsLayout.visibility = View.GONE
        binding.coverImage.visibility = View.VISIBLE
        if (showIcon)
            binding.coverPlayIcon.visibility = View.VISIBLE
        else
            binding.coverPlayIcon.visibility = View.GONE
        binding.titleText.maxLines = 3
    }

    private fun bindTopic(post: PostListViewObject) {
        val topics = post.taskType
        if (topics == null || topics.isEmpty()) {
            binding.labelText.visibility = View.GONE
        } else {
            binding.labelText.visibility = View.VISIBLE
            // With a non-empty first topic the label reads skuName·topic, for example "Kai·Daily".
            // If the first topic is empty, the label stays visible with empty text.
            binding.labelText.text = "${if (TextUtils.isEmpty(topics[0])) "" else post.skuName + "·"}${topics[0]}"
        }
    }

    private fun bindTitle(post: PostListViewObject) {
        if (isRecommendEnabled && post.recommend == 1) {
            // The extra first character is the only text covered by the span (0 to 1), so that
            // single character is drawn as the recommend badge and the title follows it.
            val html = SpannableStringBuilder("荐${post.title}")
            html.setSpan(
                    RoundBackgroundSpan(
                            context,
                            context.resources.getColor(ColorRes.white),
                            DrawableRes.article_icon_recommend,
                            12f,
                            3f,
                            3f,
                            2f,
                            marginRight = 5f,
                            height = 18f
                    ),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.titleText.text = html
        } else {
            binding.titleText.text = post.title
        }
    }

    private fun bindCard(post: PostListViewObject) {
        // The avatar is decoded at 120 px. Its transformed result is what goes to the disk cache,
        // and the circular placeholder shows until it loads.
        Glide.with(binding.avatarImage)
                .load(post.avatarUrl)
                .override(120)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
                .thumbnail(avatarRequest)
                .into(binding.avatarImage)
        binding.nicknameText.text = post.nickName
        binding.avatarImage.setOnClickListener { onAvatarClick(post) }
        binding.nicknameText.setOnClickListener { onNameClick(post) }
    }

    private fun onAvatarClick(post: PostListViewObject) {
        listener?.onIndexChanged(post.authorId)
    }

    private fun onNameClick(post: PostListViewObject) {
        listener?.onIndexChanged(post.authorId)
    }

    private fun onPostClick(post: PostListViewObject, position: Int, view: View) {
        // Passes a one-based position alongside the post.
        listener?.intentPostDetail(post, position + 1, 4)
    }

    fun bind(post: PostListViewObject, position: Int) {
        binding.setItem(post)
        bindCard(post)
        bindTitle(post)
        bindCover(post)
        bindTopic(post)
        bindViewCount(post)
        // The listener is reset on every bind so it captures this bind's post and position.
        binding.root.setOnClickListener { onPostClick(post, position, it) }
    }

    companion object {
        fun create(
                context: Context,
                inflater: LayoutInflater,
                parent: ViewGroup?,
                listener: PostItemListener?,
                isRecommendEnabled: Boolean,
                pageKey: String
        ): ArticleListViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val binding = AdapterArticleListBinding.inflate(inflater, parent, false)

            return ArticleListViewHolder(context, binding, listener, isRecommendEnabled, pageKey)
        }
    }
}
