/*
 * Shows another user's page: a profile header with a follow button above a refreshable list of
 * that user's posts, both fed by UserPageViewModel. The user id arrives as an intent extra and is
 * handed to the view model in initData. Each emission of the page LiveData replaces the adapter's
 * items. As the list's PostItemListener, the activity turns taps on pictures, likes, follows,
 * shares and posts into view model calls, new screens and tracking events. Before the picture
 * preview or the post detail is launched, the post is stored in a contract object so that the
 * returned values can be written back into that same PostListViewObject.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityUserPageBinding
import kotlinx.coroutines.launch
import app.ids.DrawableRes

class UserPageActivity: BBSBasePageActivity(), PostItemListener {

    companion object {

        /**
         * Builds the intent that opens this page for the given user. The id is stored under the
         * same extra key that initData reads, and initData falls back to 0 when the extra is
         * missing.
         */
        fun createIntent(context: Context, currentUserId: Int): Intent {
            return Intent().apply {
                setClass(context, UserPageActivity::class.java)
                putExtra("bundleDataExt", currentUserId)
            }
        }
    }

    private lateinit var binding: ActivityUserPageBinding
    private lateinit var headerView: UserPageHeader
    private val viewModel by viewModels<UserPageViewModel> { createViewModelFactory() }
    /**
     * Created on first access, which happens in setupRecyclerView during onCreate.
     */
    private val adapter: PostAdapter by lazy {
        PostAdapter(this, "shequ_grhome", true,"暂无作业",false, false,false)
    }
    // Photo preview result: the post, thumbs-up count, liked flag, comment count and whether to open the post detail
    private val activityLauncher = registerForActivityResult(photoContract, {
        // A null result returns early and an empty array changes nothing. Otherwise positions 0 to
        // 4 must hold a PostListViewObject, an Int, a Boolean, an Int and a Boolean, or the casts
        // throw.
        val params = it ?: return@registerForActivityResult
        if (params.isNotEmpty()) {
            val postItem = params[0] as PostListViewObject
            postItem.thumbsUpNum.value = params[1] as Int
            postItem.likeIt.value = params[2] as Boolean
            postItem.commentNum.value = params[3] as Int
            if (params[4] as Boolean) {
                intentPostDetail(postItem)
            }
        }
    })

    private fun bindViewModel() {
        bindViewModel(viewModel)
        val refreshLayout = binding.refreshLayout
        bindRefreshLayout(refreshLayout, viewModel)

        // Each emission replaces the whole adapter list with a mutable copy instead of appending
        // to it.
        viewModel.getPageLiveData().observe(this) {
            adapter.setItems(it.toMutableList())
        }
    }

    private fun setupRecyclerView() {
        adapter.addHeaderView(headerView)
        adapter.setListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Posts are separated by 10 dp gaps in this color. The dp value is converted to pixels and
        // truncated by toInt, so on a 2.75 density screen 27.5 px becomes 27.
        val backgroundColor = Color.parseColor("#F6F7FA")
        val interval = DisplayUtils.dpToPx(this, 10.0f).toInt()
        addPostItemDecoration(binding.recyclerView, color = backgroundColor, spacing = interval)
        addAutoPlayVideo(binding.recyclerView)
    }

    /**
     * The order matters. The view model gets the user id before the header subscribes to its
     * profile LiveData. The header must also exist before setupRecyclerView adds it to the
     * adapter, because reading the lateinit headerView earlier would throw.
     */
    private fun initData() {
        val id = intent.getIntExtra("bundleDataExt", 0)
        viewModel.setOtherUserIdAndReload(id)
        headerView = UserPageHeader(this, viewModel, this)
        setupRecyclerView()
    }

    /**
     * Wraps each image URL in an ImageBean and passes the post's current like and comment state,
     * with null LiveData values falling back to 0 or false. The post is stored in photoContract
     * before launch so that the result callback can update the same object.
     */
    override fun onPicsClicked(viewObject: PostListViewObject, images: List<String>, index: Int) {
        val imagePaths = images.map { ImageBean(it) }
        val thumbsUpNum = viewObject.thumbsUpNum.value ?: 0
        val likeIt = viewObject.likeIt.value ?: false
        val commentNum = viewObject.commentNum.value ?: 0
        val intent = PhotoPreviewActivity.newIntent(this,
            imagePaths, index,
            isLikeMode = true,
            likeCount = thumbsUpNum,
            liked = likeIt,
            showCommentEntry = true,
            commentCount = commentNum,
            postId = viewObject.taskId,
            content = viewObject.content,
            skuId = viewObject.skuType,
            roundId = viewObject.roundDetailId,
            skuType = viewObject.skuType,
            courseType = viewObject.postType)
        photoContract.setPostObject(viewObject)
        activityLauncher.launch(intent)
        StatisticsHelper.track("shequ_grhome_tupian_click", "shequ_grhome")
    }

    /**
     * A post with a positive mpId opens the painting detail directly, with no result handling and
     * no tracking. Any other post primes postDetailContract with the object, its position and a
     * callback, then opens the detail for taskId through resultLauncher.
     */
    override fun intentPostDetail(vo: PostListViewObject, position: Int, currentUserId: Int) {
        if (vo.mpId > 0) {
            startActivity(NewPaintingDetailActivity.newIntent(this, vo.mpId))
            return
        }
        postDetailContract.setViewObject(vo)
        postDetailContract.setPosition(position)
        // The callback removes the adapter row at the position captured here.
        postDetailContract.setCallback {
            adapter.removeItem(position)
        }
        val intent = PostDetailActivity.factory.createIntent(this, vo.taskId, 3)
        resultLauncher.launch(intent)
        StatisticsHelper.trackWithParams("shequ_grhome_detail_click", "shequ_grhome", arrayOf(position.toString(), currentUserId.toString(), vo.skuType, vo.formatType))
    }

    /**
     * Tapping the user already shown on this page does nothing. Any other user id opens a new
     * instance of this activity for that user.
     */
    override fun onIndexChanged(currentUserId: Int) {
        if (currentUserId == viewModel.otherUserId) {
            return
        }
        startActivity(createIntent(this, currentUserId))
    }

    /**
     * callBack is passed through to whichever view model call is chosen. The tracking event fires
     * on every tap, whatever the outcome.
     */
    override fun onLike(taskId: Int, praise: Boolean, callBack: () -> Unit) {
        if (praise) {
            viewModel.praisePost(taskId, callBack)
        } else {
            viewModel.unPraisePost(taskId, callBack)
        }
        StatisticsHelper.track("shequ_grhome_dianzan_click", "shequ_grhome")
    }

    /**
     * Reloads the profile each time the base class reports a resume, so the header's data,
     * including the follow state, is fetched again.
     */
    override fun onResumeData() {
        super.onResumeData()
        viewModel.loadUserProfile()
    }

    override fun onPositionSelected(topicId: Int) {
        startActivity(TopicDetailActivity.createIntent(this, topicId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityUserPageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("TA的主页")
        initData()
        bindViewModel()
        StatisticsHelper.track("shequ_grhome_show", "shequ_grhome")
    }

    /**
     * Releases all Jzvd players while paused. onResume registers auto-play on the list again.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        addAutoPlayVideo(binding.recyclerView)
    }

    override fun finishLoadMore(delayed: Int) {
        binding.refreshLayout.finishLoadMore(delayed)
    }

    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        StatisticsHelper.trackWithParams("shequlist_fenxiang_click", "shequ_grhome", arrayOf(viewObject.skuType, viewObject.formatType))
        // Share thumbnail: cover image, then first picture, then topic picture, else a default icon by post type
        var shareThumb: String? = null
        var shareThumbRes: Int? = null
        val urls = viewObject.picUrls
        if (viewObject.coverPageUrl.isNotEmpty()) {
            shareThumb = viewObject.coverPageUrl
        } else if (!urls.isNullOrEmpty()) {
            shareThumb = urls[0]
        } else if (viewObject.topicPicUrl.isEmpty()) {
            if (viewObject.postType == PostTypeEnum.QAA) {
                shareThumbRes = DrawableRes.icon_share_post_qa
            } else if (viewObject.postType == PostTypeEnum.NOTE) {
                shareThumbRes = DrawableRes.icon_share_post_note
            }
        } else {
            shareThumb = viewObject.topicPicUrl
        }

        val title = viewObject.title
        // The share text uses the title and falls back to the content when the title is null or
        // empty.
        val shareContent = if (title.isNullOrEmpty()) viewObject.content else title
        viewModel.sharePost(postId = viewObject.taskId, roundId = viewObject.roundDetailId,
            sourceCode = resolveShareTag(viewObject.skuType, viewObject.postType), cover = shareThumb, glideManager = Glide.with(this@UserPageActivity), coverId = shareThumbRes, context = this@UserPageActivity, title = shareContent)
    }

    override fun finishRefresh(delayed: Int) {
        binding.refreshLayout.finishRefresh(delayed)
    }

    /**
     * true marks the list as having no more data to load. false clears that mark so that load-more
     * works again.
     */
    override fun setLoading(active: Boolean) {
        if (active) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.resetNoMoreData()
        }
    }

    /**
     * When reply is true, the user is followed and the avatar and nickname are passed along. When
     * it is false, the user is unfollowed by id only.
     */
    override fun onReply(currentUserId: Int, followedAvatarUrl: String, followedNickName: String, reply: Boolean, callBack: () -> Unit) {
        if (reply) {
            viewModel.followUser(currentUserId, followedAvatarUrl, followedNickName, callBack)
        } else {
            viewModel.unfollowUser(currentUserId, callBack)
        }
        StatisticsHelper.track("shequ_grhome_guanzhu_click", "shequ_grhome")
    }
}
