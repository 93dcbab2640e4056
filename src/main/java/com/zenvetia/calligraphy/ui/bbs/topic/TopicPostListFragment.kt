/*
 * Shows the posts of one topic in a refreshable list and turns each item action into navigation,
 * sharing or a ViewModel call. newInstance stores the theme id and list type in the arguments, and
 * onViewCreated reads them back after building the adapter and observing posts, then starts the
 * first load. Load and refresh outcomes come back through onLoadDone and onRefreshDone to the
 * refresh layout. PostAdapter reports item events through PostItemListener, and likes, follows and
 * shares run in viewModelScope. The photo preview result writes like and comment state straight
 * into the shared PostListViewObject.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostDetailIntentHandler
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.FragmentTopicPostsBinding
import kotlinx.coroutines.launch
import app.ids.DrawableRes

class TopicPostListFragment : BBSBasePageFragment(), PostItemListener {
    /**
     * Built with the shared factory from createViewModelFactory, which supplies the repository
     * that TopicPostListViewModel needs.
     */
    private val viewModel: TopicPostListViewModel by viewModels { createViewModelFactory() }
    /**
     * Source tag passed to the adapter and to every statistics event sent from this screen.
     */
    private val themeSource: String = "themePage"

    private lateinit var binding: FragmentTopicPostsBinding
    private lateinit var workerAdapter: PostAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicPostsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // Both values must come from newInstance: valueOf throws if the type string is empty or
        // not a ResourceStrings name.
        val themeId = arguments?.getInt("bundleDataExt", 0) ?: 0
        var listType = arguments?.getString("bundleDataExt1") ?: ""
        // Loading starts only after the observer is attached, so the first page reaches the
        // adapter.
        viewModel.loadByType(themeId, ResourceStrings.valueOf(listType))
    }

    private fun setupRecyclerView() {
        // The empty placeholder shows the given notice when the topic has no posts.
        workerAdapter = PostAdapter(
            requireContext(),
            themeSource,
            showEmptyPlaceholder = true,
            emptyNotice = "还没有学员参与讨论~",
            showAuthorInfo = true,
            showTeacherBadge = true
        )
        workerAdapter.setListener(this)
        binding.recyclerView.adapter = workerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The spacing is 10dp converted to pixels for the current screen density.
        addPostItemDecoration(
            binding.recyclerView,
            spacing = DisplayUtils.dpToPx(context, 10f).toInt(),
            color = Color.parseColor("#F6F7FA")
        )
    }

    private fun observeViewModel() {
        // The base class wires paging, refresh and loading callbacks to this ViewModel.
        bindViewModel(viewModel)
        bindRefreshLayout(binding.layoutRefresh, viewModel)

        viewModel.posts.observe(viewLifecycleOwner) { postList ->
            workerAdapter.setItems(postList.toMutableList())
            addAutoPlayVideo(binding.recyclerView)
        }
    }

    override fun onLoadDone(result: Int) {
        binding.layoutRefresh.finishLoadMore(result)
    }

    override fun onRefreshDone(result: Int) {
        binding.layoutRefresh.finishRefresh(result)
    }

    override fun setLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.layoutRefresh.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onPositionSelected(index: Int) {

    }

    /**
     * Opens the photo preview at the tapped image, passing the post's current like and comment
     * counts, with null LiveData values read as 0 or false.
     */
    override fun onPicsClicked(viewObject: PostListViewObject, images: List<String>, imagePos: Int) {
        val intent = PhotoPreviewActivity.newIntent(
            context = requireContext(),
            dataList = images.map {
                ImageBean(it)
            },
            position = imagePos,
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
        // The view object is stored on the contract before launch, so the result handler can get
        // back the same instance.
        photoContract.setPostObject(viewObject)
        launcher.launch(intent)
        StatisticsHelper.trackEvent("homepage_tuijian_tu_click", themeSource)
    }

    /**
     * Posts with a positive mpId open the painting detail screen, and all other posts open the
     * post detail screen through the result launcher.
     */
    override fun intentPostDetail(viewObject: PostListViewObject, position: Int, tag: Int) {
        if (viewObject.mpId > 0) {
            startActivity(NewPaintingDetailActivity.newIntent(requireContext(), viewObject.mpId))
        } else {
            postDetailContract.setViewObject(viewObject)
            postDetailContract.setPosition(position)
            // The callback removes the item at the position captured when the detail screen was
            // opened.
            postDetailContract.setCallback {
                workerAdapter.removeItem(position)
            }
            resultLauncher.launch(
                PostDetailActivity.factory.newIntent(
                    requireContext(),
                    viewObject.taskId,
                    1
                )
            )
        }
    }

    override fun onIndexChanged(mentorId: Int) {
        requireActivity().startActivity(
            UserPageActivity.createIntent(requireContext(), mentorId)
        )
    }

    /**
     * Runs in viewModelScope, so the request is not cancelled when this fragment's view is
     * destroyed, and callBack is handed to the praise call.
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

    /**
     * Picks the share cover in this order: coverPageUrl if not empty, then the first picUrls
     * entry, then topicPicUrl. If none exists, QAA and NOTE posts use a bundled drawable and other
     * types share with neither.
     */
    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        val picUrl: String?
        val drawableResId: Int?
        if ((viewObject.coverPageUrl?.length ?: 0) > 0) {
            picUrl = viewObject.coverPageUrl
            drawableResId = null
        } else if (!viewObject.picUrls.isNullOrEmpty()) {
            picUrl = viewObject.picUrls[0]
            drawableResId = null
        } else if (viewObject.topicPicUrl.isNotEmpty()) {
            picUrl = viewObject.topicPicUrl
            drawableResId = null
        } else {
            if (viewObject.postType == PostTypeEnum.QAA) {
                picUrl = null
                drawableResId = DrawableRes.icon_share_post_qa
            } else if (viewObject.postType == PostTypeEnum.NOTE) {
                picUrl = null
                drawableResId = DrawableRes.icon_share_post_note
            } else {
                picUrl = null
                drawableResId = null
            }
        }

        // The context and Glide manager are taken on the calling thread before the coroutine
        // starts, and both go to sharePost.
        val context = requireContext()
        val requestManager = Glide.with(this)
        // Uses the title when it is non-empty, and the content otherwise.
        val title = viewObject.title.takeIf { !it.isNullOrEmpty() }
            ?: viewObject.content
        val postTag = resolveShareTag(viewObject.skuType, viewObject.postType)
        viewModel.viewModelScope.launch {
            viewModel.sharePost(
                postId = viewObject.taskId,
                roundId = viewObject.roundDetailId,
                sourceCode = postTag,
                cover = picUrl,
                glideManager = requestManager,
                coverId = drawableResId,
                context = context,
                title = title
            )
        }
        StatisticsHelper.trackEvent("themePage_sharePost_click", themeSource)
    }

    /**
     * When attention is true, follows the author with the avatar and nickname. Otherwise it
     * unfollows by id only. The tracked event records the choice as "1" or "0".
     */
    override fun onReply(
        mentorId: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        attention: Boolean,
        callBack: () -> Unit
    ) {
        if (attention) {
            viewModel.viewModelScope.launch {
                viewModel.followUser(
                    mentorId,
                    followedAvatarUrl,
                    followedNickName,
                    callBack
                )
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.unfollowUser(
                    mentorId,
                    callBack
                )
            }
        }
        StatisticsHelper.trackEvent(
            "themePage_attention_click",
            themeSource,
            if (attention) "1" else "0"
        )
    }

    companion object {
        /**
         * Stores the type by enum name, so onViewCreated can rebuild it with valueOf.
         */
        fun newInstance(themeId: Int, type: ResourceStrings): TopicPostListFragment {
            val fragment = TopicPostListFragment()
            val args = Bundle()
            args.putInt("bundleDataExt", themeId)
            args.putString("bundleDataExt1", type.name)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered during construction, as activity-result registration must happen before the
     * fragment is created.
     */
    private val launcher = registerForActivityResult(photoContract, ::onPostActionResult)

    // Applies the like and comment state returned from the photo preview to the post.
    private fun onPostActionResult(result: Array<Any?>?) {
        // Expects the entries in this order: the post, the like count, the liked flag, the comment
        // count and an open-detail flag. A non-empty array with fewer than five entries, or with
        // other types, throws.
        if (result != null && result.isNotEmpty()) {
            val postItem = result[0] as PostListViewObject
            postItem.thumbsUpNum.value = result[1] as Int
            postItem.likeIt.value = result[2] as Boolean
            postItem.commentNum.value = result[3] as Int

            if (result[4] as Boolean) {
                intentPostDetail(postItem)
            }
        }
    }
}
