/*
 * Shows one page-scrolled list of posts for the work type given at construction, with
 * pull-to-refresh and load-more. The view model loads the pages, and the fragment copies each list
 * it emits into a PostAdapter. The adapter reports taps back through the PostItemListener methods.
 * Likes, follows and shares run as view-model extension calls in viewModelScope, while pictures
 * and details open in other activities whose results come back through launchers. Video autoplay
 * is attached on resume and every video is released on pause.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.FragmentMyHomeworkBinding
import kotlinx.coroutines.launch

/**
 * The type is fixed when the fragment is built, and onViewCreated hands it to the view model.
 */
class MyHomeWorkFragment(private val type: MyWorkTypeDataObject) : BBSBasePageFragment(), PostItemListener {

    /**
     * Built lazily with the factory from createViewModelFactory and scoped to this fragment.
     */
    private val viewModel: MyHomeWorkViewModel by viewModels(factoryProducer = { createViewModelFactory() })

    private lateinit var binding: FragmentMyHomeworkBinding
    /**
     * Assigned in initRecyclerView, which must run before bindListeners registers the observer
     * that calls adapter.setItems.
     */
    private lateinit var adapter: PostAdapter

    // Result of the photo preview: item, thumbs-up count, liked, comment count, whether to open the post detail
    private val launcher = registerForActivityResult(photoContract) { result ->
        if (result.isNullOrEmpty()) return@registerForActivityResult
        // The result is read by position, indices 0 to 4, so its order must match the casts here;
        // a value of another type at any index throws ClassCastException.
        val item = result[0] as PostListViewObject
        item.thumbsUpNum.value = result[1] as Int
        item.likeIt.value = result[2] as Boolean
        item.commentNum.value = result[3] as Int
        val isNeedIntent = result[4] as Boolean
        // When true, the post detail opens with the listener's default position and card type.
        if (isNeedIntent) {
            intentPostDetail(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyHomeworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops playback once the fragment leaves the foreground; onResume attaches autoplay
        // again.
        Jzvd.releaseAllVideos()
    }
    override fun onResume() {
        super.onResume()
        // On first display this runs after initRecyclerView, which has already called
        // addAutoPlayVideo once.
        addAutoPlayVideo(binding.recyclerView)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        bindViewModel(viewModel)
        bindListeners()
        // Must come last: setType stores the type and calls refreshPage, so the first page arrives
        // after the postList observer exists.
        viewModel.setType(type)
    }

    private fun initRecyclerView() {
        adapter = PostAdapter(
            requireContext(),
            "myzuoye",
            true,
            "暂无作业",
            false,
            false,
            false
        ).apply {
            // Every item event from the adapter comes back to this fragment's listener overrides.
            setListener(this@MyHomeWorkFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Puts a 10 dp gap, converted to whole pixels by toInt, between items in the light colour.
        addPostItemDecoration(
            binding.recyclerView,
            Color.parseColor("#F6F7FA"),
            DisplayUtils.dpToPx(context, 10f).toInt()
        )
        addAutoPlayVideo(binding.recyclerView)
    }

    private fun bindListeners() {
        binding.refreshLayout.run {
            // Pull-to-refresh maps to refreshPage and pull-up maps to loadNextPage on the view
            // model.
            setOnRefreshListener { viewModel.refreshPage() }
            setOnLoadMoreListener { viewModel.loadNextPage() }
        }
        viewModel.postList.observe(viewLifecycleOwner) {
            // Each emission replaces all of the adapter's items with a mutable copy of the full
            // list.
            adapter.setItems(it.toMutableList())
        }
    }

    override fun onLoadDone(delay: Int) {
        binding.refreshLayout.finishLoadMore(delay)
    }

    override fun onRefreshDone(delay: Int) {
        binding.refreshLayout.finishRefresh(delay)
    }

    override fun setLoading(loading: Boolean) {
        // Only true starts the refresh animation; onRefreshDone and onLoadDone stop it, so false
        // does nothing here.
        if (loading) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onPicsClicked(viewObject: PostListViewObject, images: List<String>, position: Int) {
        val imgs = images.map { ImageBean(it) }
        // Empty LiveData values fall back to 0 likes, not liked and 0 comments.
        val zan = viewObject.thumbsUpNum.value ?: 0
        val isLike = viewObject.likeIt.value ?: false
        val pingLun = viewObject.commentNum.value ?: 0
        PhotoPreviewActivity.newIntent(
            requireContext(),
            imgs,
            position,
            isLikeMode = true,
            likeCount = zan,
            liked = isLike,
            showCommentEntry = true,
            commentCount = pingLun,
            postId = viewObject.taskId,
            content = viewObject.content,
            skuId = viewObject.skuType,
            roundId = viewObject.roundDetailId,
            skuType = viewObject.skuType,
            courseType = viewObject.postType
        ).let {
            // The post is stored on the contract right before launch, so the contract holds the
            // post for this preview.
            photoContract.setPostObject(viewObject)
            launcher.launch(it)
        }
    }

    override fun intentPostDetail(vo: PostListViewObject, position: Int, cardType: Int) {
        // A post with mpId above 0, such as 5, opens the painting detail and returns early. With
        // mpId 0 it falls through to the generic post detail.
        vo.mpId.let {
            if (it > 0) {
                startActivity(NewPaintingDetailActivity.newIntent(requireContext(), it))
                return
            }
        }
        postDetailContract.setViewObject(vo)
        postDetailContract.setPosition(position)
        // The position is captured now, so the callback removes whatever item sits at that index
        // when it runs.
        postDetailContract.setCallback {
            adapter.removeItem(position)
        }
        resultLauncher.launch(
            PostDetailActivity.newIntent(requireContext(), vo.taskId, 6)
        )
    }

    override fun onIndexChanged(userId: Int) {
        requireActivity().startActivity(UserPageActivity.createIntent(requireContext(), userId))
    }

    /**
     * like true praises the post and false un-praises it; callBack is passed through unchanged.
     */
    override fun onLike(postId: Int, like: Boolean, callBack: () -> Unit) {
        if (like) {
            viewModel.viewModelScope.launch { viewModel.praisePost(postId, callBack) }
        } else {
            viewModel.viewModelScope.launch { viewModel.unPraisePost(postId, callBack) }
        }
    }

    override fun onPositionSelected(topicId: Int) {
        startActivity(TopicDetailActivity.createIntent(requireContext(), topicId))
    }

    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        // Share image: cover, else first picture, else topic picture, else a built-in icon by post type
        val shareUrl: String?
        val resId: Int?
        when {
            viewObject.coverPageUrl.isNotEmpty() -> {
                shareUrl = viewObject.coverPageUrl
                resId = null
            }

            // This branch is reached only when there is no cover. With no pictures, the choice
            // falls to the topic picture and then to a post-type icon.
            viewObject.picUrls.isNullOrEmpty() -> {
                when {
                    viewObject.topicPicUrl.isNotEmpty() -> {
                        shareUrl = viewObject.topicPicUrl
                        resId = null
                    }

                    viewObject.postType == PostTypeEnum.QAA -> {
                        shareUrl = null
                        resId = R.drawable.icon_share_post_qa
                    }

                    viewObject.postType == PostTypeEnum.NOTE -> {
                        shareUrl = null
                        resId = R.drawable.icon_share_post_note
                    }

                    else -> {
                        shareUrl = null
                        resId = null
                    }
                }
            }

            else -> {
                // Reached only when picUrls is non-null and non-empty, so first() always has an
                // element.
                shareUrl = viewObject.picUrls?.first()
                resId = null
            }

        }
        // Glide is bound to this fragment. An empty or null title is replaced by the post content
        // as the share text.
        viewModel.viewModelScope.launch {
            viewModel.sharePost(
                viewObject.taskId,
                viewObject.roundDetailId,
                resolveShareTag(viewObject.skuType, viewObject.postType),
                shareUrl,
                Glide.with(this@MyHomeWorkFragment),
                resId,
                requireContext(),
                viewObject.title.takeUnless { it.isNullOrEmpty() } ?: viewObject.content
            )
        }
    }

    override fun onReply(
        userId: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        followOnOff: Boolean,
        callBack: () -> Unit
    ) {
        // true follows and passes the avatar and nickname along; false unfollows by user id only.
        if (followOnOff) {
            viewModel.viewModelScope.launch {
                viewModel.followUser(userId, followedAvatarUrl, followedNickName, callBack)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.unfollowUser(userId, callBack)
            }
        }
    }
}
