/*
 * Shows the feed of posts from followed users in a refreshable list. The list's header holds a
 * horizontal strip of recommended users. onViewCreated builds the list and header, binds the view
 * model and refresh layout, then starts the first refresh, and each postItems emission replaces
 * the adapter contents. Taps on posts, pictures, avatars, topics, likes, follow buttons and share
 * come in through the listener callbacks; these open other screens or hand off to the view model,
 * and most also record a statistics event under pageKey. Video playback is released on pause, and
 * auto-play is attached again on resume.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.FragmentHomeFocusBinding
import app.ids.DrawableRes

class HomeFocusFragment : BBSBasePageFragment(), PostItemListener, FocusItemListener {
    /**
     * Passed to the adapter and to the statistics calls, so the tracking from this screen shares
     * one page key.
     */
    private val pageKey = "shequ_gzlist"
    private lateinit var binding: FragmentHomeFocusBinding
    /**
     * Created in initRecyclerView, so it must not be read before onViewCreated has run.
     */
    private lateinit var header: HomeFocusHeader

    private val viewModel: HomeFocusViewModel by viewModels { createViewModelFactory() }
    private lateinit var postAdapter: PostAdapter

    // Result of the photo preview: [viewObject, thumbsUpNum, likeIt, commentNum, openDetail]
    private val autoDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(photoContract) { result ->
            if (result.isNullOrEmpty()) return@registerForActivityResult
            // Entries are read by position and cast, so the preview must return them in the order
            // listed above; a wrong type throws ClassCastException. The like and comment values
            // are written back into the same view object the row is showing.
            val viewObject = result[0] as PostListViewObject
            viewObject.thumbsUpNum.value = result[1] as Int
            viewObject.likeIt.value = result[2] as Boolean
            viewObject.commentNum.value = result[3] as Int
            // The fifth entry asks to continue to the post detail, which opens as if the row
            // itself had been tapped.
            if (result[4] as Boolean) {
                intentPostDetail(viewObject)
            }
        }

    private fun initRecyclerView() {
        // The header observes the same view model, so its recommended users update separately from
        // postItems.
        header = HomeFocusHeader(requireContext(), viewModel, this)
        postAdapter = PostAdapter(requireContext(), pageKey, true, "您还没有关注的人")
            .apply {
                setListener(this@HomeFocusFragment)
                // The header is added before the adapter is attached, so it renders as the first
                // row of the list.
                addHeaderView(header)
            }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The 10dp spacing is converted and then truncated by toInt, so a fractional result
            // such as 27.5 pixels becomes 27.
            addPostItemDecoration(
                this,
                color = Color.parseColor("#F6F7FA"),
                spacing = DisplayUtils.dpToPx(this@HomeFocusFragment.context, 10f).toInt()
            )
            adapter = postAdapter
        }
        // Auto-play is attached here and again in onResume, because onPause releases every player.
        addAutoPlayVideo(binding.recyclerView)
    }

    private fun observeViewModel() {
        this.bindViewModel(viewModel)
        this.bindRefreshLayout(binding.refreshLayout, viewModel)
        viewModel.postItems.observe(viewLifecycleOwner) {
            // toMutableList always builds a new list, so the adapter never holds the view model's
            // own list instance.
            postAdapter.setItems(it.toMutableList())
        }
    }

    override fun onRefreshDone(time: Int) {
        binding.refreshLayout.finishRefresh(time)
    }

    override fun onLoadDone(time: Int) {
        binding.refreshLayout.finishLoadMore(time)
    }

    /**
     * When more data remains, nothing is done here, and the load-more footer stays as the refresh
     * layout left it.
     */
    override fun setLoading(noMoreData: Boolean) {
        if (noMoreData) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentHomeFocusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops every player so no video keeps playing while the screen is hidden.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        addAutoPlayVideo(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModel()
        // Runs each time the view is created, so a recreated view reloads the feed from the start.
        viewModel.refresh()
        StatisticsHelper.trackEvent("shequ_gzlist_show", pageKey)
    }

    override fun intentPostDetail(vo: PostListViewObject, position: Int, positionInList: Int) {
        // A positive mpId opens the painting detail and returns early, so for these posts no
        // result callback is set and no click event is recorded.
        if (vo.mpId > 0) {
            startActivity(
                NewPaintingDetailActivity.newIntent(
                    requireContext(),
                    vo.mpId,
                )
            )
            return
        }
        // The contract is filled in before launch so that the result can be matched to this row.
        // The callback removes the row by adapter position, not by positionInList.
        postDetailContract.setViewObject(vo)
        postDetailContract.setPosition(position)
        postDetailContract.setCallback {
            postAdapter.removeItem(position)
        }
        resultLauncher.launch(PostDetailActivity.createIntent(requireContext(), vo.taskId, 2))
        StatisticsHelper.trackWithParams(
            "shequ_gzlist_detail_click",
            pageKey,
            arrayOf(position.toString(), positionInList.toString(), vo.formatType, vo.formatType)
        )
    }

    override fun onIndexChanged(userId: Int) {
        startActivity(UserPageActivity.createIntent(requireContext(), userId))
        StatisticsHelper.trackEvent("shequ_gzlist_geren_click", pageKey)

    }

    override fun onLike(position: Int, isLike: Boolean, callBack: () -> Unit) {
        // A true isLike adds a like and reports "1"; a false one removes the like and reports "2".
        // The callBack is handed to the view model in both cases.
        if (isLike) {
            viewModel.praisePost(position, callBack)
            StatisticsHelper.trackEvent(
                "shequ_gzlist_dianzan_click",
                pageKey,
                "1"
            )
            return
        }
        viewModel.unPraisePost(position, callBack)
        StatisticsHelper.trackEvent(
            "shequ_gzlist_dianzan_click",
            pageKey,
            "2"
        )

    }

    override fun onReply(
        userId: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        isFollow: Boolean,
        callBack: () -> Unit
    ) {
        // The avatar and nickname are passed only when following. The event is recorded whichever
        // way the toggle goes.
        if (isFollow) {
            viewModel.followUser(userId, followedAvatarUrl, followedNickName, callBack)

        } else {
            viewModel.unfollowUser(userId, callBack)
        }
        StatisticsHelper.trackEvent("shequ_gzlist_guanzhu_click", pageKey)
    }

    override fun onPicsClicked(viewObject: PostListViewObject, images: List<String>, index: Int) {
        // Counts from the view object seed the preview, and null values fall back to 0 or false.
        // For example, a post with a null commentNum opens with a comment count of 0.
        val intent = PhotoPreviewActivity.newIntent(
            requireContext(),
            images.map { ImageBean(it) },
            index,
            isLikeMode = true,
            likeCount = viewObject.thumbsUpNum.value ?: 0,
            liked = viewObject.likeIt.value ?: false,
            showCommentEntry = true,
            commentCount = viewObject.commentNum.value ?: 0,
            postId = viewObject.taskId,
            content = viewObject.content,
            skuId = viewObject.skuType,
            roundId = viewObject.roundDetailId,
            skuType = viewObject.skuType,
            courseType = viewObject.postType
        )
        // Set before launch so that the result handled by autoDetailLauncher can carry this view
        // object back.
        photoContract.setPostObject(viewObject)
        autoDetailLauncher.launch(intent)
        StatisticsHelper.trackEvent("shequ_gzlist_tu_click", pageKey)
    }

    override fun onPositionSelected(id: Int) {
        // Unlike the other taps, this one records no statistics event.
        startActivity(TopicDetailActivity.createIntent(requireContext(), id))

    }

    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        StatisticsHelper.trackEvent("shequ_gzlist_fenxiang_click", pageKey)
        var url: String? = null
        var resSrc: Int? = null
        // The cover is chosen in this order: coverPageUrl, then the first picture, then
        // topicPicUrl. For example, an empty coverPageUrl with picUrls [a, b] shares a. Only when
        // all three are empty is a bundled drawable used for NOTE or QAA posts; other types are
        // shared with neither a url nor a drawable.
        when {
            viewObject.coverPageUrl.isNotEmpty() -> url = viewObject.coverPageUrl
            // The comparison with true treats null picUrls the same as having no pictures.
            viewObject.picUrls?.isNotEmpty() == true -> url = viewObject.picUrls?.get(0)
            viewObject.topicPicUrl.isNotEmpty() -> url = viewObject.topicPicUrl
            else -> when (viewObject.postType) {
                PostTypeEnum.NOTE -> resSrc = DrawableRes.icon_share_post_note
                PostTypeEnum.QAA -> resSrc = DrawableRes.icon_share_post_qa
                else -> {}
            }
        }

        viewModel.sharePost(
            context = requireContext(),
            glideManager = Glide.with(this),
            postId = viewObject.taskId,
            title = viewObject.title.let {
                // A null or empty title falls back to the post content.
                if (it.isNullOrEmpty()) viewObject.content else it
            },
            roundId = viewObject.roundDetailId,
            sourceCode = resolveShareTag(viewObject.skuType, viewObject.postType),
            cover = url,
            coverId = resSrc
        )
    }

}
