/*
 * Shows a pull-to-refresh, paged list of posts from MyPraiseViewModel in a RecyclerView through
 * PostAdapter. The adapter reports taps back to this fragment as the listener. Each tap either
 * navigates (photo preview, post or painting detail, user page, topic page) or calls the view
 * model to like, follow or share. The photo preview returns the post's updated like and comment
 * state, which is written back into the item. Videos are released on pause and auto-play is
 * attached again on resume.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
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
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.FragmentMypraiseBinding

class MyPraiseFragment() : BBSBasePageFragment(),
    PostItemListener {
    // The host passes itself; it is fetched from the activity so a fragment the system re-creates
    // (with the no-argument constructor) finds it too.
    constructor(mode: MiniProgramShareHelper) : this()
    /**
     * Resolved on every access, so it only works while attached, and it throws ClassCastException
     * if the host activity is not a MiniProgramShareHelper.
     */
    private val mode get() = requireActivity() as MiniProgramShareHelper
    private lateinit var binding: FragmentMypraiseBinding
    /**
     * Created in setupRecyclerView, which must run before bindViewModel installs the observer that
     * calls setItems.
     */
    private lateinit var adapter: PostAdapter

    /**
     * Scoped to this fragment and built by createViewModelFactory, since MyPraiseViewModel needs a
     * constructor argument.
     */
    private val viewModel: MyPraiseViewModel by viewModels(
        factoryProducer = { createViewModelFactory() })

    private fun setupRecyclerView() {
        adapter = PostAdapter(requireContext(), "my_zan", true, "暂无点赞")
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Routes the adapter's item callbacks to the PostItemListener overrides below.
        adapter.setListener(this)
        addPostItemDecoration(binding.recyclerView)
        addAutoPlayVideo(binding.recyclerView)
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires.
     */
    private val launcher =
        registerForActivityResult(photoContract) { activityResult: Array<Any?>? ->
            if (activityResult.isNullOrEmpty()) {
                return@registerForActivityResult
            }

            // The result is positional: post item, like count, liked flag, comment count,
            // open-detail flag; e.g. [vo, 12, true, 3, false] sets 12 likes, liked, 3 comments and
            // stays on the list. A shorter array or other types throws.
            val viewObject: PostListViewObject = activityResult[0] as PostListViewObject
            viewObject.thumbsUpNum.value = activityResult[1] as Int
            viewObject.likeIt.value = activityResult[2] as Boolean
            viewObject.commentNum.value = activityResult[3] as Int
            val enterDetail = activityResult[4] as Boolean

            if (enterDetail) {
                intentPostDetail(viewObject)
            }
        }

    private fun bindViewModel() {
        bindViewModel(viewModel = viewModel)
        bindRefreshLayout(binding.refreshLayout, viewModel)
        // Each emission hands the adapter a fresh mutable copy, so adapter edits such as
        // removeItem leave the view model's list untouched.
        viewModel.praiseList.observe(viewLifecycleOwner) { postListViewObjects ->
            adapter.setItems(postListViewObjects.toMutableList())
        }
    }

    override fun onLoadDone(size: Int) {
        binding.refreshLayout.finishLoadMore(size)
    }

    override fun onRefreshDone(size: Int) {
        binding.refreshLayout.finishRefresh(size)
    }

    /**
     * Only true acts, by starting an automatic refresh; hiding is left to onRefreshDone and
     * onLoadDone.
     */
    override fun setLoading(show: Boolean) {
        if (show) binding.refreshLayout.autoRefresh()
    }

    override fun onPicsClicked(
        viewObject: PostListViewObject,
        images: List<String>,
        position: Int
    ) {
        // Each URL becomes an ImageBean, and position picks the image shown first; null LiveData
        // counts and flags default to 0 and false.
        val imageBean = images.map {
            ImageBean(url = it)
        }
        val intent = PhotoPreviewActivity.newIntent(
            requireContext(),
            imageBean,
            position,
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
        // The item is stored on the contract before launch so the result handler can get it back
        // as element 0.
        photoContract.setPostObject(viewObject)
        launcher.launch(intent)
    }

    override fun intentPostDetail(vo: PostListViewObject, position: Int, viewType: Int) {
        // A positive mpId opens the painting detail with no result handling; 0 or below goes
        // through PostDetailActivity.
        if (vo.mpId > 0) {
            startActivity(NewPaintingDetailActivity.newIntent(requireContext(), vo.mpId))
            return
        }
        // The contract gets the item, its position and a callback that removes that row before
        // launch; e.g. a post at position 3 is removed with removeItem(3).
        val callback = { _: Int -> adapter.removeItem(position) }
        postDetailContract.setViewObject(vo)
        postDetailContract.setPosition(position)
        postDetailContract.setCallback(callback)
        resultLauncher.launch(
            PostDetailActivity.newIntent(
                requireContext(),
                vo.taskId,
                dataSource = 7
            )
        )
    }

    override fun onIndexChanged(userId: Int) {
        requireActivity().startActivity(UserPageActivity.createIntent(requireContext(), userId))
    }

    override fun onLike(postId: Int, like: Boolean, callBack: () -> Unit) {
        // The adapter's callBack is passed on so it runs after the praise or unpraise request.
        if (like) {
            viewModel.praisePost(postId, callBack)
        } else {
            viewModel.unPraisePost(postId, callBack)
        }
    }

    override fun onPositionSelected(topicId: Int) {
        startActivity(TopicDetailActivity.createIntent(requireContext(), topicId))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMypraiseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops all Jzvd players while the fragment is not in front; onResume attaches auto-play
        // again.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        addAutoPlayVideo(binding.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observers start, and init then triggers the first refresh.
        setupRecyclerView()
        bindViewModel()
        viewModel.init(mode)
    }

    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        var imgPath: String? = null
        var drawableRes: Int? = null
        // The share image is chosen by priority: cover URL, first picture, topic picture, then a
        // bundled icon for QAA or NOTE posts; other types get neither. For example, an empty cover
        // with picUrls ["a.jpg"] gives imgPath "a.jpg".
        if (viewObject.coverPageUrl.isNotEmpty()) {
            imgPath = viewObject.coverPageUrl
        } else if (viewObject.picUrls?.isNotEmpty() == true) {
            imgPath = viewObject.picUrls[0]
        } else if (viewObject.topicPicUrl.isNotEmpty()) {
            imgPath = viewObject.topicPicUrl
        } else if (viewObject.postType == PostTypeEnum.QAA) {
            drawableRes = R.drawable.icon_share_post_qa
        } else if (viewObject.postType == PostTypeEnum.NOTE) {
            drawableRes = R.drawable.icon_share_post_note
        }

        // Falls back to the content when the title is null or empty.
        val desc = if (viewObject.title.isNullOrEmpty()) viewObject.content else viewObject.title
        val typeName = viewObject.formatType
        val tag = resolveShareTag(viewObject.skuType, viewObject.postType)

        viewModel.sharePost(
            viewObject.taskId, viewObject.roundDetailId, tag,
            imgPath, Glide.with(this), drawableRes, requireContext(), desc
        )
    }

    override fun onReply(
        userId: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        follow: Boolean,
        callBack: () -> Unit
    ) {
        // Follow sends the avatar and nickname along with the id, while unfollow needs only the
        // id.
        if (follow) {
            viewModel.followUser(userId, followedAvatarUrl, followedNickName, callBack)
        } else {
            viewModel.unfollowUser(userId, callBack)
        }
    }
}
