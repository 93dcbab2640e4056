/*
 * Shows a paged list of posts from MyCommentViewModel in a recycler view with pull-to-refresh and
 * load-more, and turns the adapter's item callbacks into navigation or ViewModel coroutine calls.
 * onViewCreated builds the adapter, binds the ViewModel, wires listeners and starts a refresh.
 * Each postList update is copied into the adapter. Results from the photo preview and post detail
 * screens come back through contracts and launchers, which either sync a row's counts or remove
 * it. Video playback is released on pause, and auto-play is attached again on resume.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.module.bbs.databinding.FragmentMycommentBinding
import kotlinx.coroutines.launch
import app.ids.DrawableRes

class MyCommentFragment() : BBSBasePageFragment(), PostItemListener {
    // The host passes itself; it is fetched from the activity so a fragment the system re-creates
    // (with the no-argument constructor) finds it too.
    constructor(mode: PostActionListener) : this()
    private val mode get() = requireActivity() as PostActionListener

    private val viewModel: MyCommentViewModel by viewModels { createViewModelFactory() }
    private lateinit var adapter: PostAdapter

    private lateinit var binding: FragmentMycommentBinding

    // Syncs like/comment state returned from the photo preview and optionally opens the post
    private val photoResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(photoContract) { os ->
            if (os.isNullOrEmpty()) return@registerForActivityResult
            // The result is read by position: 0 is the view object, 1 the like count, 2 the liked
            // flag, 3 the comment count and 4 whether to open the post. A null or empty result
            // changes nothing.
            val viewObject = os[0] as PostListViewObject
            viewObject.thumbsUpNum.value = os[1] as Int
            viewObject.likeIt.value = os[2] as Boolean
            viewObject.commentNum.value = os[3] as Int
            if (os[4] as Boolean) {
                intentPostDetail(viewObject)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMycommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops every playing video whenever the fragment leaves the foreground, so playback does not
     * continue off screen.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        addAutoPlayVideo(binding.recyclerView)
    }

    /**
     * The order matters: setupListeners calls adapter.setItems and the reload fills postList, so
     * the adapter must exist before either runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        bindViewModel(viewModel)
        setupListeners()
        viewModel.reloadByMode(mode)
    }

    private fun initAdapter() {
        adapter = PostAdapter(
            context = requireContext(),
            pageKey = "my_pinglun",
            showEmptyPlaceholder = true,
            emptyNotice = "暂无评论"
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setListener(this)
        addAutoPlayVideo(binding.recyclerView)
    }

    private fun setupListeners() {
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshPage()
        }
        
        // toMutableList hands the adapter its own list, so removeItem changes that copy and not
        // the list held in LiveData.
        viewModel.postList.observe(viewLifecycleOwner) { posts ->
            adapter.setItems(posts.toMutableList())
        }
    }

    /**
     * The value given by the ViewModel is passed straight through to the refresh layout.
     */
    override fun onLoadDone(done: Int) {
        binding.refreshLayout.finishLoadMore(done)
    }

    override fun onRefreshDone(done: Int) {
        binding.refreshLayout.finishRefresh(done)
    }

    /**
     * Only a refresh shows the refresh animation; false does nothing here.
     */
    override fun setLoading(refresh: Boolean) {
        if (refresh) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onPicsClicked(viewObject: PostListViewObject, images: List<String>, index: Int) {
        // Missing LiveData values fall back to 0 likes, not liked and 0 comments, so the preview
        // always gets concrete values.
        val intent = PhotoPreviewActivity.newIntent(
            requireContext(),
            images.map { url: String ->
                ImageBean(
                    url,
                )
            },
            index, isLikeMode = true,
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
        // The contract is given this post before launch, so it holds the right post while the
        // preview is open.
        photoContract.setPostObject(viewObject)
        photoResultLauncher.launch(intent)
    }

    override fun intentPostDetail(vo: PostListViewObject, position: Int, subPosition: Int) {
        // A post with a positive mpId, for example 12, opens painting 12 with a plain
        // startActivity and no result. A value of 0 or less falls through to the post detail
        // screen.
        if (vo.mpId > 0) {
            startActivity(NewPaintingDetailActivity.newIntent(requireContext(), vo.mpId))
            return
        }
        // The contract is set up before launch. The callback removes the row at the position
        // captured at click time, so it relies on the list not shifting while the detail screen is
        // open.
        postDetailContract.setViewObject(vo)
        postDetailContract.setPosition(position)
        postDetailContract.setCallback {
            adapter.removeItem(position)
        }
        resultLauncher.launch(
            PostDetailActivity.createIntent(
                requireContext(), vo.taskId, 5
            )
        )
    }

    override fun onIndexChanged(userId: Int) {
        requireActivity().startActivity(UserPageActivity.createIntent(requireContext(), userId))
    }

    /**
     * true praises the post and false removes the praise. callBack is passed on unchanged, and the
     * coroutine runs in viewModelScope, so it is tied to the ViewModel and not to the view.
     */
    override fun onLike(taskId: Int, like: Boolean, callBack: () -> Unit) {
        if (like) {
            viewModel.viewModelScope.launch {
                viewModel.praisePost(taskId, callBack)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.unPraisePost(taskId, callBack)
            }
        }
    }

    override fun onPositionSelected(topicId: Int) {
        val intent = TopicDetailActivity.createIntent(requireContext(), topicId)
        startActivity(intent)
    }

    override fun onReply(
        taskId: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        newState: Boolean,
        callBack: () -> Unit
    ) {
        // newState true follows and false unfollows, with taskId passed as the id. Only the follow
        // call receives the avatar URL and nickname.
        if (newState) {
            viewModel.viewModelScope.launch {
                viewModel.followUser(
                    taskId,
                    followedAvatarUrl,
                    followedNickName,
                    callBack
                )
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.unfollowUser(taskId, callBack)
            }
        }
    }

    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        // The share image is chosen in order: cover URL, then the first picture, then the topic
        // picture. For example, with no cover, no pictures and an empty topic picture, a QAA post
        // gets the Q&A icon and a NOTE post gets the note icon. Any other type leaves both
        // shareUrl and shareIcon null.
        var shareIcon: Int? = null
        var shareUrl: String? = null
        if (viewObject.coverPageUrl.isNotEmpty()) {
            shareUrl = viewObject.coverPageUrl
        } else {
            if (viewObject.picUrls?.isNotEmpty() == true) {
                shareUrl = viewObject.picUrls?.first()
            } else {
                if (viewObject.topicPicUrl.isEmpty()) {
                    if (viewObject.postType == PostTypeEnum.QAA) {
                        shareIcon = DrawableRes.icon_share_post_qa
                    } else if (viewObject.postType == PostTypeEnum.NOTE) {
                        shareIcon = DrawableRes.icon_share_post_note
                    }
                } else {
                    shareUrl = viewObject.topicPicUrl
                }
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.sharePost(
                viewObject.taskId,
                viewObject.roundDetailId,
                resolveShareTag(viewObject.skuType, viewObject.postType),
                shareUrl,
                Glide.with(this@MyCommentFragment),
                shareIcon,
                context = requireContext(),
                title = if (viewObject.title.isNullOrEmpty().not()) {
                    viewObject.title!!
                } else {
                    viewObject.content
                }
            )
        }
    }
}
