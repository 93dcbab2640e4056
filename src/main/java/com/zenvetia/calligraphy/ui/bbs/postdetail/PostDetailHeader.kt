/*
 * Builds the header of a post detail screen as a LinearLayout that inflates its binding, sets up a
 * WebView script bridge and ad click tracking, then observes the view model's post LiveData. Each
 * valid post emission rebinds, in order, the media, the labels, the body, the ad banner and then
 * the avatar. The body for news posts can override what the media step did: it hides the video
 * area for picture posts and binds the pictures again. News HTML is rendered in a WebView whose
 * img tags call back into clickImage through the "post" interface, using imageSources saved during
 * the rewrite. Click handlers read the LiveData value at click time, and the casts of context
 * require it to be a BaseActivity.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.core.ui.base.BaseActivity
import app.util.MessageDialog
import com.zenvetia.calligraphy.base.RoundBackgroundSpan
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostIndexListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostReplyListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.HeaderPostDetailBinding
import app.storage.AppCache
import router.ARouterHolder
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources

/**
 * The two listeners are nullable, and when either is null the clicks that use it do nothing.
 */
class PostDetailHeader(
  context: Context,
  private val viewModel: PostDetailViewModel,
  private val imageClickListener: PostDetailImageLayout.ImageClickListener,
  private val actionCallback: PostReplyListener?,
  private val relationListener: PostIndexListener?,
) : LinearLayout(context) {

  private val binding = HeaderPostDetailBinding.inflateWithAttach(LayoutInflater.from(context), this, true)
  /**
   * Passed to setVips by both body binders.
   */
  private val sourceTag = "shequ_detail"

  init {
    binding.setViewModel(viewModel)
    // This cast throws if the header is created with a context that is not a BaseActivity; a
    // lifecycle owner lets data-binding expressions observe LiveData.
    binding.lifecycleOwner = context as BaseActivity
    binding.contentInclude.webviewContent.settings.javaScriptEnabled = true
    // Registers this header under the name "post", so page script calling
    // window.post.clickImage(n) reaches clickImage; this only works because JavaScript is enabled
    // just above.
    binding.contentInclude.webviewContent.addJavascriptInterface(this, "post")
    binding.contentInclude.webviewContent.settings.defaultTextEncodingName = "utf-8"
    // All three ad callbacks log the same event with the clicked item's id and return false.
    binding.adView.actionH5 = {
      StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
      false
    }
    binding.adView.actionNative = {
      StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", it.id.toString())
      false
    }
    binding.adView.actionSign = { item, actionBehavior ->
      StatisticsHelper.trackEvent("click_post_detail_page_adv_banner", "post_detail_page", item.id.toString())
      false
    }
    observeViewModel()
  }

  /**
   * Replaced on each rewriteImageTags call and handed whole to the image listener by clickImage.
   */
  private var imageSources = listOf<String>()

  private fun observeViewModel() {
    viewModel.postLiveData.observe(context as AppCompatActivity) {
      // An invalid post is ignored entirely, so whatever an earlier emission bound stays on
      // screen.
      if (!it.isValid) {
        return@observe
      }
      binding.setPostDetailPresenter(it)
      bindMedia(it)
      bindLabels(it)
      bindBody(it)
      bindAdBanner(it)
      // The thumbnail loads the placeholder drawable circle-cropped, so a round placeholder shows
      // until the real avatar arrives.
      val thumbRequest = Glide.with(binding.userInclude.ivAvatar).load(DrawableRes.icon_placeholder)
        .format(DecodeFormat.PREFER_RGB_565)
        .apply(RequestOptions().circleCrop())
      Glide.with(binding.userInclude.ivAvatar).load(it.senderAvatar)
        .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
        .format(DecodeFormat.PREFER_RGB_565)
        .thumbnail(thumbRequest)
        .into(binding.userInclude.ivAvatar)
    }
    // These listeners are set once, because observeViewModel runs only from init, not on each
    // emission.
    binding.userInclude.shareView.setOnClickListener {
      onShareClick(it)
    }
    binding.userInclude.ivAvatar.setOnClickListener {
      onCollectClick(it)
    }
    binding.userInclude.commentView.setOnClickListener {
      onCommentClick(it)
    }
    binding.contentInclude.tvTopic.setOnClickListener {
      // Before the first emission the value is null and the tap does nothing; otherwise the topic
      // screen opens with the post's topicId and the argument 2.
      val post = viewModel.postLiveData.value
      if (post != null) {
        context.startActivity(TopicDetailActivity.createIntent(context, post.topicId, 2))
      }
    }
  }

  /**
   * 获取广告配置项
   */
  private fun bindAdBanner(it: PostDetailViewObject) {
    // Requested again on every valid emission, keyed by the post's skuType and postId.
    binding.adView.requestAd(AdAppPlacement.AD_APP_POST_DETAIL_BANNER,
      it.skuType, (context as AppCompatActivity).lifecycleScope, mapOf("postId" to it.postId))
  }

  private fun bindBody(it: PostDetailViewObject) {
    // Only NEWS posts take the news layout; every other type, including a null courseType, goes to
    // bindPostContent.
    if (it.courseType == PostTypeEnum.NEWS) {
      bindNewsContent(it)
    } else {
      bindPostContent(it)
    }
  }

  private fun bindPostContent(it: PostDetailViewObject) {
    binding.userInclude.userVips.setVips(it.vipList, sourceTag)
    binding.titleText.visibility = if (it.title.isNullOrBlank()) {
      View.GONE
    } else {
      binding.titleText.text = it.title
      View.VISIBLE
    }
    // Essence TOPIC posts win over the recommend prefix; the span covers indexes 0 to 2, exactly
    // the two-character prefix. For example, postRecommend "AB" with content "hi" gives "ABhi"
    // with the span over "AB".
    val text = if (it.isEssence == 1 && it.courseType == PostTypeEnum.TOPIC) {
      val essence = "精华" + it.postContent
      val span = SpannableStringBuilder(essence)
      span.setSpan(
        RoundBackgroundSpan(
          context,
          context.resources.getColor(ColorRes.post_adapter_textcolor_essente),
          DrawableRes.post_icon_essente,
          12f, 6f, 6f, 2f, 0f, 0f, 5f, 0f, 19f, 0f, 0f
        ), 0, 2, Spanned.SPAN_COMPOSING
      )
      span
    } else if (it.postRecommend.isNotEmpty()) {
      val source = it.postRecommend + it.postContent
      val span = SpannableStringBuilder(source)
      span.setSpan(
        RoundBackgroundSpan(
          context,
          context.resources.getColor(ColorRes.post_adapter_textcolor_recommend),
          DrawableRes.post_icon_recommend,
          10f, 10f, 10f, 0f, 0f,
          0f, 5f, 60f, 20f, 0f, 0f
        ), 0, it.postRecommend.length, Spanned.SPAN_COMPOSING
      )
      span
    } else {
      it.postContent
    }

    // Whichever branch was taken, an empty or null result hides the content view.
    if (text.isNullOrEmpty()) {
      binding.contentInclude.tvContent.visibility = View.GONE
    } else {
      binding.contentInclude.tvContent.visibility = View.VISIBLE
      binding.contentInclude.tvContent.text = text
    }
    // The hit count is shown only for news posts, and the play time only when liveTime is
    // positive, where tapping it calls loadClassDetail.
    binding.contentInclude.tvHit.visibility = View.GONE
    if (it.liveTime <= 0) {
      binding.contentInclude.tvPlaytime.visibility = View.GONE
    } else {
      binding.contentInclude.tvPlaytime.visibility = View.VISIBLE
      binding.contentInclude.tvPlaytime.text = TimeUtils.formatTimestamp(it.liveTime)
      binding.contentInclude.tvPlaytime.setOnClickListener {
        viewModel.loadClassDetail()
      }
    }
  }

  private fun bindNewsContent(it: PostDetailViewObject) {
    binding.userInclude.userVips.setVips(it.vipList, sourceTag)
    binding.titleText.visibility = if (it.title.isNullOrBlank()) {
      View.GONE
    } else {
      binding.titleText.text = it.title
      View.VISIBLE
    }
    // Source "3" content is treated as HTML and loaded with a null base URL after its img tags are
    // rewritten; any other source is shown as plain text.
    if (it.source == "3") {
      binding.contentInclude.webviewContent.loadDataWithBaseURL(null, rewriteImageTags(it.postContent), "text/html", "UTF-8", null)
      binding.contentInclude.webviewContent.visibility = View.VISIBLE
      binding.contentInclude.tvContent.visibility = View.GONE
    } else {
      binding.contentInclude.tvContent.text = it.postContent
      binding.contentInclude.tvContent.visibility = View.VISIBLE
      binding.contentInclude.webviewContent.visibility = View.GONE
    }
    // For picture posts the video area is hidden even if bindMedia showed it, and pictures are
    // bound again except for source "3", whose images live in the HTML. A non-numeric extendField
    // becomes null.
    if (it.contentType == 1) {
      if (it.source != "3") {
        binding.contentInclude.layoutPics.bindPics(it.postPics, imageClickListener, it.postId, it.picFrameId, it.sceneId, it.extendFieldType == 1, try { it.extendField.toInt() } catch (e: Exception) { null })
      }
      binding.contentInclude.layoutVideo.visibility = View.GONE
    } else {
      // ConstraintLayout reads these as width-to-height ratios: "1.63" gives a box wider than tall
      // and "0.5625" one taller than wide.
      if (it.videoRatio == 1) {
        (binding.contentInclude.layoutVideo.layoutParams as ConstraintLayout.LayoutParams)
          .dimensionRatio = "1.63"
      } else {
        (binding.contentInclude.layoutVideo.layoutParams as ConstraintLayout.LayoutParams)
          .dimensionRatio = "0.5625"
      }
    }
    // INVISIBLE keeps the divider's space in the layout, unlike GONE.
    if (it.is_original == 1) {
      binding.contentInclude.divider.visibility = View.INVISIBLE
    } else {
      binding.contentInclude.divider.visibility = View.VISIBLE
    }
    binding.contentInclude.tvPlaytime.visibility = View.GONE
    // 展示浏览数量
    binding.contentInclude.tvHit.visibility = View.VISIBLE
    binding.contentInclude.tvHit.text = "${it.hits.value}浏览"
  }

  private fun bindLabels(it: PostDetailViewObject) {
    when(it.courseType) {
      PostTypeEnum.NEWS -> {
        // With skuName "X" and labels ["a","b"] this yields ["X·a","X·b"]; with an empty skuName
        // the labels pass through unchanged.
        binding.contentInclude.layoutLabel.setLabels(it.postLabels.map { label -> (if (TextUtils.isEmpty(it.skuName)) "" else "${it.skuName}·") + label })
        binding.contentInclude.layoutLabel.visibility = View.VISIBLE
        binding.contentInclude.tvTopic.visibility = View.GONE
      }
      PostTypeEnum.TOPIC -> {
        // Topic posts show the topic name between '#' signs instead of the label list.
        binding.contentInclude.tvTopic.text = "#${it.topicName}#"
        binding.contentInclude.layoutLabel.visibility = View.GONE
        binding.contentInclude.tvTopic.visibility = View.VISIBLE
      }
      PostTypeEnum.NOTE -> {
        binding.contentInclude.layoutLabel.setLabels(listOf("笔记"))
        binding.contentInclude.layoutLabel.visibility = View.VISIBLE
        binding.contentInclude.tvTopic.visibility = View.GONE
      }
      PostTypeEnum.QAA -> {
        if (it.skuName.isEmpty()) {
          binding.contentInclude.layoutLabel.setLabels(listOf("回答"))
        } else {
          binding.contentInclude.layoutLabel.setLabels(listOf("回答·${it.skuName}"))
        }
        binding.contentInclude.layoutLabel.visibility = View.VISIBLE
        binding.contentInclude.tvTopic.visibility = View.GONE
      }
      else -> {
        binding.contentInclude.layoutLabel.setLabels(it.postLabels)
        binding.contentInclude.layoutLabel.visibility = View.VISIBLE
        binding.contentInclude.tvTopic.visibility = View.GONE
      }
    }
  }

  private fun bindMedia(it: PostDetailViewObject) {
    if (!TextUtils.isEmpty(it.videoUrl)) {
      binding.contentInclude.layoutVideo.visibility = View.VISIBLE
      // A title is passed to the player only for news posts that are not picture posts.
      binding.contentInclude.viewVideo.setUp(it.videoUrl, if (it.courseType == PostTypeEnum.NEWS && it.contentType != 1) it.title else "")
      Glide.with(binding.contentInclude.viewVideo.posterImageView)
        .load(it.coverPageUrl)
        .format(DecodeFormat.PREFER_RGB_565)
        .into(binding.contentInclude.viewVideo.posterImageView)
      // Full screen stays portrait only for NEWS posts with videoRatio 2; all others go landscape.
      binding.contentInclude.viewVideo.fullScreenOrientation =
        if (it.courseType == PostTypeEnum.NEWS && it.videoRatio == 2)
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      // Playback starts 1000 ms later, and each emission with a video posts another delayed start.
      binding.contentInclude.viewVideo.postDelayed({
        startPlayback()
      }, 1000L)
    } else {
      binding.contentInclude.layoutVideo.visibility = View.GONE
    }
    // Runs for every post type, before bindBody may bind the same pictures again.
    binding.contentInclude.layoutPics.bindPics(
      it.postPics,
      imageClickListener,
      it.postId,
      it.picFrameId,
      it.sceneId,
      it.extendFieldType == 1,
      try { it.extendField.toInt() } catch (e: Exception) { null })
  }

  private fun playVideoDelayed() {
    binding.contentInclude.viewVideo.startVideo()
  }
  private fun startPlayback() {
    binding.contentInclude.viewVideo.startVideo()
  }

  private fun rewriteImageTags(html: String): String {
    // Image sources come from the HTML parser's ImageSpans, with a null source stored as an empty
    // string.
    val imageSpans = Html.fromHtml(html).let { it.getSpans(0, it.length, ImageSpan::class.java) }
    imageSources = imageSpans.map { it.source ?: "" }
    var index = 0
    // Each <img> gets an onclick that reports its position back through the "post" JS interface
    val content = Regex.fromLiteral("<img ").replace(html) {
      "<img onclick=\"window.post.clickImage(${index++})\" "
    }
    return addImageStyle(content)
  }

  private fun addImageStyle(content: String): String {
    // Prepended so margins and padding are reset and images are capped at the WebView width,
    // keeping their aspect with height auto.
    val style = """<style>*,body,html,div,p,img{border:0;margin:0;padding:0;max-width:100%;height:auto;} </style>"""
    return style + content
  }

  /**
   * WebView runs JavascriptInterface methods on its own thread rather than the main thread, so the
   * listener receives the call there.
   */
  @JavascriptInterface
  fun clickImage(imageIndex: Int) {
    imageClickListener.onImageClick(imageSources, imageIndex)
  }

  private fun onShareClick(it: View) {
    // A logged-out user gets a login prompt instead, and the method returns without calling
    // actionCallback.
    if (!AppCache.loginStatus.get()) {
      // The dialog is skipped only when the context is an Activity that is already finishing.
      if (context !is Activity || !(context as Activity).isFinishing) {
        MessageDialog.Builder(context).setTitleRes(StringResources.core_warm_prompt)
          .setMessageRes(StringResources.core_no_permission_prompt)
          .setNegativeTextRes(StringResources.recent_watch_right_cancel)
          .setPositiveTextRes(StringResources.core_login)
          .setPositiveListener {
            // The login button routes to one of two login screens depending on canLoginFast,
            // always passing transmit_action 0.
            val route = if (AppCache.canLoginFast.get()) {
              "/app/OneClickLoginActivity"
            } else {
              "/app/freeloginactivity"
            }
            ARouterHolder.getInstance()
              .build(route)
              .withInt("transmit_action", 0)
              .navigation(context)
          }.create().show()
      }
      return
    }
    // Without a post these fall back to 0 and empty strings, and the relation stays null.
    val uid = viewModel.postLiveData.value?.senderUserId ?: 0
    val avatar = viewModel.postLiveData.value?.senderAvatar ?: ""
    val nickname = viewModel.postLiveData.value?.senderUserName ?: ""
    val concern = viewModel.postLiveData.value?.senderRelation?.value
    // The flag is true only when the relation is exactly 0. The callback then posts 1 when it was
    // 0 and 0 otherwise, so a null relation becomes 0.
    actionCallback?.onReply(uid, avatar, nickname, concern != null && concern == 0) {
      viewModel.postLiveData.value?.senderRelation?.postValue(if (concern == 0) 1 else 0)
    }
  }

  private fun onCollectClick(it: View) {
    // Both this and onCommentClick forward the sender's id, or 0 without a post, to
    // onIndexChanged.
    relationListener?.onIndexChanged(viewModel.postLiveData.value?.senderUserId ?: 0)
  }

  private fun onCommentClick(it: View) {
    relationListener?.onIndexChanged(viewModel.postLiveData.value?.senderUserId ?: 0)
  }
}
