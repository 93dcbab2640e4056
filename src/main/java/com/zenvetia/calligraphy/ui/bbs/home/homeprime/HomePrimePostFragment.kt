/*
 * Shows a feed of posts for one sort tab in a RecyclerView, with a stack of header views above the
 * posts. The tab comes in as a parcelable argument from newInstance and is handed to the view
 * model in onViewCreated, before the recycler and observers are set up, so the headers and the
 * first ad load read the selected tab. Row callbacks from PostItemListener, such as like, follow,
 * share, picture preview and detail, go to the view model or start activities. Most of them log a
 * statistics event tagged with sourceTag and the tab's skuId. Video players are released on pause,
 * and autoplay is set up again on resume and after each list update.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.FragmentHomePrimePostBinding

/**
 * Open so that subclasses can add headers through addExtraHeaders or replace addTopicHeader. Both
 * run inside setupRecycler while the adapter is being built.
 */
open class HomePrimePostFragment: BBSBasePageFragment(), PostItemListener {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: FragmentHomePrimePostBinding
    /**
     * Created in setupRecycler, which runs from onViewCreated. The removal callback in
     * intentPostDetail and the list observer both use it.
     */
    lateinit var workerAdapter: PostAdapter
    /**
     * refresh calls loadAd on this directly, so a refresh arriving before setupRecycler would
     * throw.
     */
    private lateinit var bannerView: HomePrimeBanner
    private lateinit var topicHeader: HomePrimeTopicHeader
    /**
     * This is the only header exposed outside the class, through getSubNavHeader, which checks
     * that it has been initialized first.
     */
    private lateinit var subNavHeaderView: HomeSubNavigationHeader
    private lateinit var vipHeaderView: HomeVipHeader

    val viewModel by viewModels<HomePrimePostViewModel> { createViewModelFactory() }

    /**
     * Passed to the adapter and used as the source argument of every statistics event here.
     */
    private val sourceTag: String = "homepage"

    //图片预览结果监听
    private val launcher = registerForActivityResult(photoContract) {
        // The result is read by position: 0 is the post view object, 1 the like count, 2 the liked
        // flag, 3 the comment count and 4 whether to open the detail page. A null or empty result
        // changes nothing.
        if (it.isNullOrEmpty()) {
            return@registerForActivityResult
        }
        // Writes back into the same view object's LiveData fields, so the row reflects likes and
        // comments changed in the preview.
        val vo = it[0] as PostListViewObject
        vo.thumbsUpNum.value = it[1] as Int
        vo.likeIt.value = it[2] as Boolean
        vo.commentNum.value = it[3] as Int


        // The single-argument call uses the interface's default position and second tab id.
        // Position 0 skips the detail-click event.
        if (it[4] as Boolean) {
            intentPostDetail(vo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomePrimePostBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun addBannerHeader() {
        bannerView = HomePrimeBanner(requireContext())
        // Headers are added to the adapter in the order setupRecycler calls these helpers.
        workerAdapter.addHeaderView(bannerView)
        //加载广告
        bannerView.loadAd(viewModel.sortTab.value?.skuId.toString())
    }

    open fun addExtraHeaders() {}

    /**
     * Runs the base refresh first, then reloads the banner ad. The parameter shadows the property,
     * so the property needs this.viewModel. A null tab gives the string "null" as the id.
     */
    override fun refresh(viewModel: PageViewModel) {
        super.refresh(viewModel)
        //拉取广告图
        bannerView.loadAd(this.viewModel.sortTab.value?.skuId.toString())
    }

    open fun addTopicHeader() {
        topicHeader = HomePrimeTopicHeader(requireContext(), viewModel)
        workerAdapter.addHeaderView(topicHeader)
    }

    private fun addSubNavHeader() {
        subNavHeaderView = HomeSubNavigationHeader(requireContext(), viewModel)
        workerAdapter.addHeaderView(subNavHeaderView)
    }

    /**
     * Returns null until setupRecycler has created the header, instead of throwing on the lateinit
     * property.
     */
    fun getSubNavHeader(): HomeSubNavigationHeader? {
        return if (::subNavHeaderView.isInitialized) subNavHeaderView else null
    }

    private fun addVipHeader() {
        vipHeaderView = HomeVipHeader(requireContext(), viewModel)
        workerAdapter.addHeaderView(vipHeaderView)
    }

    /**
     * The adapter must exist before any header helper runs, because each one calls addHeaderView
     * on it.
     */
    private fun setupRecycler() {
        workerAdapter = PostAdapter(
            requireContext(),
            sourceTag, highlightEnabled = true,
        )

        // 添加轮播图
        addBannerHeader()
        // VIP入口条
        addVipHeader()
        // 扩展头部
        addExtraHeaders()
        // 添加话题
        addTopicHeader()
        // 子导航栏
        addSubNavHeader()

        // This fragment receives every row callback: likes, follows, shares, picture clicks and
        // detail opens.
        workerAdapter.setListener(this@HomePrimePostFragment)
        binding.recyclerView.adapter = workerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Puts a 10dp gap in the colour #F6F7FA between post items.
        addPostItemDecoration(
            binding.recyclerView,
            Color.parseColor("#F6F7FA"),
            DisplayUtils.dpToPx(
                context,
                10f
            ).toInt()
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops every player when the page leaves the foreground, so video does not keep playing
        // behind another screen.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Sets up autoplay again, since onPause released all players.
        addAutoPlayVideo(binding.recyclerView)
    }

    private fun observeViewModel() {
        // Connects the base page's state to this view model and the refresh layout, before the
        // list observer below is added.
        bindViewModel(viewModel)
        bindRefreshLayout(binding.refreshLayout, viewModel)

        viewModel.postList.observe(viewLifecycleOwner) {
            // Each emission replaces the whole adapter content with a mutable copy of the list.
            // Autoplay is then set up again because the rows have changed.
            workerAdapter.setItems(it.toMutableList())
            addAutoPlayVideo(binding.recyclerView)
        }

        // This observer is bound to the view's lifecycle. It reads the current
        // sort and second tab names and sends an empty string for any that are missing.
        viewModel.secondTab.observe(viewLifecycleOwner) {
            StatisticsHelper.trackEventWithParams(
                "shequ_jinglist_show", sourceTag,
                viewModel.sortTab.value?.skuName ?: "",
                viewModel.secondTab.value?.courseName ?: ""
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The VIP state is refreshed on every start and again after login, so the VIP header
        // follows changes in membership.
        viewModel.refreshVipState()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        viewModel.refreshVipState()
    }

    override fun onPicsClicked(
        viewObject: PostListViewObject,
        images: List<String>,
        index: Int,
    ) {
        // Like, liked and comment values fall back to 0 and false when their LiveData is still
        // empty.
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
        // Stored on the contract before launch, because the result handler above expects this
        // object back as element 0.
        photoContract.setPostObject(viewObject)
        launcher.launch(intent)
        StatisticsHelper.trackEvent("homepage_tuijian_tu_click", sourceTag)
    }

    override fun onIndexChanged(authorId: Int) {
        requireActivity().startActivity(UserPageActivity.createIntent(requireContext(), authorId))
        // A null sort tab is logged as the string "null".
        StatisticsHelper.trackEvent("homepagetuijian_geren_click", sourceTag, viewModel.sortTab.value?.skuId.toString())
    }

    override fun onPositionSelected(topicId: Int) {
        startActivity(TopicDetailActivity.createIntent(requireContext(), topicId))
    }

    override fun onLoadDone(index: Int) {
        binding.refreshLayout.finishLoadMore(index)
    }

    override fun onRefreshDone(index: Int) {
        binding.refreshLayout.finishRefresh(index)
    }

    /**
     * Only true is acted on: it marks the list as having no more data. False leaves the refresh
     * layout unchanged.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument, for example when the fragment is built without newInstance, the
        // view model keeps its default tab and no show event is logged. This must run before
        // setupRecycler because the banner reads the tab.
        arguments?.getParcelable<SortTabDataObject>("bundleDataExt")?.let { tab ->
            viewModel.onSortSelected(tab)
            StatisticsHelper.trackEvent("homepage_tuijian_show", sourceTag, tab.skuId.toString())
        }
        setupRecycler()
        observeViewModel()
    }

    override fun onReply(
        index: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        follow: Boolean,
        callBack: () -> Unit,
    ) {
        // True follows and logs "1", false unfollows and logs "2". The callback is passed on to
        // the view model unchanged.
        if (follow) {
            viewModel.followUser(
                index,
                followedAvatarUrl,
                followedNickName,
                callBack
            )
            StatisticsHelper.trackEventWithParams(
                "homepage_tuijian_guanzhu_click",
                sourceTag,
                "1",
                viewModel.sortTab.value?.skuId.toString()
            )
        } else {
            viewModel.unfollowUser(index, callBack)
            StatisticsHelper.trackEventWithParams(
                "homepage_tuijian_guanzhu_click",
                sourceTag,
                "2",
                viewModel.sortTab.value?.skuId.toString()
            )
        }
    }


    override fun onItemAction(viewObject: PostListViewObject, callBack: (() -> Unit)?) {
        //选取封面图
        val coverImage = when {
            viewObject.coverPageUrl.isNotEmpty() -> {
                viewObject.coverPageUrl
            }
            !viewObject.picUrls.isNullOrEmpty() -> {
                viewObject.picUrls?.get(0)
            }
            viewObject.topicPicUrl.isNotEmpty() -> {
                viewObject.topicPicUrl
            }
            else -> null
        }
        //封面图也没有时走Icon
        val coverIcon = when {
            // An icon is used only when no cover image was found, and only for QAA or NOTE posts.
            // Any other type is shared with neither a cover nor an icon.
            coverImage != null -> {
                null
            }
            viewObject.postType == PostTypeEnum.QAA -> {
                R.drawable.icon_share_post_qa
            }
            viewObject.postType == PostTypeEnum.NOTE -> {
                R.drawable.icon_share_post_note
            }
            else -> {
                null
            }
        }
        // A null or empty title falls back to the post content.
        val title = if (viewObject.title.isNullOrEmpty()) {
            viewObject.content
        } else {
            viewObject.title
        }

        viewModel.sharePost(
            viewObject.taskId,
            viewObject.roundDetailId,
            resolveShareTag(viewObject.skuType, viewObject.postType),
            coverImage,
            Glide.with(this),
            coverIcon,
            requireContext(),
            title,
        )
    }

    override fun onLike(index: Int, praise: Boolean, callBack: () -> Unit) {
        // True praises and logs "1", false removes the praise and logs "2". The event name is the
        // same in both cases.
        if (praise) {
            viewModel.praisePost(
                index,
                callBack
            )
            StatisticsHelper.trackEventWithParams(
                "homepage_tuijian_zan_click",
                sourceTag,
                "1",
                viewModel.sortTab.value?.skuId.toString()
            )
        } else {
            viewModel.unPraisePost(index, callBack)
            StatisticsHelper.trackEventWithParams(
                "homepage_tuijian_zan_click",
                sourceTag,
                "2",
                viewModel.sortTab.value?.skuId.toString()
            )
        }
    }

    override fun intentPostDetail(viewObject: PostListViewObject, position: Int, secondTabId: Int) {
        // Posts with a positive mpId open the painting detail and return early, so they skip the
        // contract setup and the click event.
        if (viewObject.mpId > 0) {
            startActivity(NewPaintingDetailActivity.newIntent(requireContext(), viewObject.mpId))
            return
        }
        postDetailContract.setViewObject(viewObject)
        postDetailContract.setPosition(position)
        // If the detail screen reports back through the contract, the row at the captured position
        // is removed.
        postDetailContract.setCallback {
            workerAdapter.removeItem(position)
        }
        resultLauncher.launch(
            PostDetailActivity.newIntent(
                requireContext(),
                viewObject.taskId,
                12
            )
        )
        // Logged only when both position and second tab id are non-zero, so calls using the
        // default values produce no event.
        if (position != 0 && secondTabId != 0) {
            StatisticsHelper.trackEventWithParams(
                "homepage_tuijian_detail_click",
                sourceTag, position.toString(), secondTabId.toString(),
                viewModel.sortTab.value?.skuId.toString()
            )
        }
    }

    companion object {
        /**
         * Always builds this base class, so subclasses need their own factory to receive the tab
         * argument.
         */
        fun newInstance(sort: SortTabDataObject): HomePrimePostFragment {
            val bundleDataExt = Bundle()
            bundleDataExt.putParcelable("bundleDataExt", sort)
            val fragment = HomePrimePostFragment()
            fragment.arguments = bundleDataExt
            return fragment
        }
    }
}
