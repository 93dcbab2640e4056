/*
 * Shows the homework posts for one class in a refreshable list, with a class header on top and a
 * submit button at the bottom. The launch intent's "bundleData" ordinal picks which of three
 * view-model open calls loads the homework. After that, the view model's LiveData drives the post
 * list, the submit label and whether the submit button is visible. The PostItemListener callbacks
 * turn clicks on posts into view-model actions, other screens and statistics events. Results from
 * the photo preview and post detail screens flow back through the base class's contracts.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.unPraisePost
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.followUser
import com.zenvetia.calligraphy.ui.bbs.praisePost
import com.zenvetia.calligraphy.ui.bbs.resolveShareTag
import com.zenvetia.calligraphy.ui.bbs.sharePost
import com.zenvetia.calligraphy.ui.bbs.unfollowUser
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostDetailIntentHandler
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.addPostItemDecoration
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.SendPostActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ActivityClassHomeworkBinding
import app.storage.AppCache

class ClassHomeWorkActivity : BBSBasePageActivity(),PostItemListener {
    /**
     * Created lazily through the shared factory helper, so it outlives configuration changes like
     * any viewModels() instance.
     */
    private val viewModel : ClassHomeWorkViewModel by viewModels { createViewModelFactory() }
    private lateinit var binding : ActivityClassHomeworkBinding
    /**
     * Lets onStart tell the first start from a return to this screen, so the page is refreshed
     * only on the later ones.
     */
    private var isFirstStart = true
    private lateinit var adapter : PostAdapter
    private lateinit var header : ClassHomeWorkHeader
    /**
     * Used both as the page name in every statistics event here and as the adapter's pageKey.
     */
    private val pageTag = "shequ_showzuoye"

    /**
     * The base class calls this with true to start the pull-to-refresh animation, which asks the
     * layout to refresh, and with false to stop it.
     */
    override fun setLoading(loading: Boolean) {
        if(loading){
            binding.layoutSmart.autoRefresh()
        }else{
            binding.layoutSmart.finishRefresh()
        }
    }

    /**
     * Passes the number straight to the refresh layout without changing it.
     */
    override fun finishLoadMore(lastMonthToThisDay: Int) {
        binding.layoutSmart.finishLoadMore(lastMonthToThisDay)
    }

    override fun finishRefresh(lastMonthToThisDay: Int) {
        binding.layoutSmart.finishRefresh(lastMonthToThisDay)
    }

    /**
     * Opens the photo preview at the tapped image. Missing LiveData values become 0 or false, so a
     * post whose counters never loaded shows zero likes and comments. The post is stored in
     * photoContract before launch so the result callback can return it.
     */
    override fun onPicsClicked(
        viewObject: PostListViewObject,
        images: List<String>,
        index: Int
    ) {
        val info = images.map { ImageBean(url = it) }
        val praiseCount = viewObject.thumbsUpNum.value ?: 0
        val praiseStatus = viewObject.likeIt.value ?: false
        val commentCount = viewObject.commentNum.value ?: 0
        val intent = PhotoPreviewActivity.newIntent(this,
            dataList = info, position = index,
            isLikeMode = true, likeCount = praiseCount, liked = praiseStatus, showCommentEntry = true,
            commentCount = commentCount, postId = viewObject.taskId, content = viewObject.content, skuId=viewObject.skuType, roundId = viewObject.roundDetailId, skuType =viewObject.skuType, courseType =viewObject.postType)
        // Must come before launcher.launch, because the contract needs this post to build its
        // result list.
        photoContract.setPostObject(viewObject)
        launcher.launch(intent)
        StatisticsHelper.recordEvent("shequ_showzuoye_tupian_click", pageTag)
    }

    override fun intentPostDetail(
        vo: PostListViewObject,
        postItemIndex: Int,
        action: Int
    ) {
        // Posts with a positive mpId open the painting detail screen without waiting for a result
        // and without a statistics event. All other posts go through the result-tracked detail
        // contract.
        if(vo.mpId > 0){
            val intent = NewPaintingDetailActivity.newIntent(this, vo.mpId)
            startActivity(intent)
        }else{
            // The contract is primed before launch. Its callback removes the item at postItemIndex
            // from the adapter, so the index must still point at the same post when the detail
            // screen returns.
            postDetailContract.setViewObject(vo)
            postDetailContract.setPosition(postItemIndex)
            postDetailContract.setCallback {
                adapter.removeItem(postItemIndex)
            }
            val intent = PostDetailActivity.createIntent(this, vo.taskId, 10)
            resultLauncher.launch(intent)
            StatisticsHelper.trackWithParams("shequ_showzuoye_guanzhu_click", pageTag, arrayOf(postItemIndex.toString(), action.toString()))
        }
    }

    override fun onIndexChanged(userId: Int) {
        val intent  = UserPageActivity.createIntent(this, userId)
        startActivity(intent)
        StatisticsHelper.recordEvent("shequ_showzuoye_geren_click", pageTag)
    }

    override fun onReply(
        postItemIndex: Int,
        followedAvatarUrl: String,
        followedNickName: String,
        isChecked: Boolean,
        callBack: () -> Unit
    ) {
        // A checked state means follow. The view model gets the avatar and nickname only in that
        // case, and callBack is handed on in both branches.
        if (isChecked) {
            viewModel.followUser(
                postItemIndex,
                followedAvatarUrl,
                followedNickName,
                callBack
            )
        } else {
            viewModel.unfollowUser(
                postItemIndex,
                callBack
            )
        }
        StatisticsHelper.recordEvent("shequ_showzuoye_guanzhu_click", pageTag)
    }

    /**
     * The third statistics argument tells the actions apart: "1" for a like, "2" for removing one.
     */
    override fun onLike(postItemIndex: Int, isChecked: Boolean, callBack: () -> Unit) {
        if (isChecked) {
            viewModel.praisePost(
                postItemIndex,
                callBack
            )
            StatisticsHelper.recordEvent("shequ_showzuoye_dianzan_click", pageTag, "1")
        } else {
            viewModel.unPraisePost(
                postItemIndex,
                callBack
            )
            StatisticsHelper.recordEvent("shequ_showzuoye_dianzan_click", pageTag, "2")
        }
    }

    override fun onItemAction(viewObject: PostListViewObject, callDone: (() -> Unit)?) {
        // Picks one cover for sharing, in this order: the cover page URL, then the first picture,
        // then the topic picture, then a bundled drawable for Q&A or note posts. If none applies,
        // both stay null and the share carries no cover.
        var imageUrl : String? = null
        var bitmapId : Int? = null
        if(viewObject.coverPageUrl.isNotEmpty()){
            imageUrl = viewObject.coverPageUrl
        }else if(!viewObject.picUrls.isNullOrEmpty()){
            imageUrl = viewObject.picUrls[0]
        }else if(viewObject.topicPicUrl.isNotEmpty()){
            imageUrl = viewObject.topicPicUrl
        }else if(viewObject.postType == PostTypeEnum.QAA){
            bitmapId = R.drawable.icon_share_post_qa
        }else if(viewObject.postType == PostTypeEnum.NOTE){
            bitmapId = R.drawable.icon_share_post_note
        }
        viewModel.sharePost(
            postId =  viewObject.taskId,
            roundId = viewObject.roundDetailId,
            sourceCode = resolveShareTag(viewObject.skuType, viewObject.postType),
            cover = imageUrl,
            glideManager = Glide.with(this),
            coverId = bitmapId,
            context = this,
            title =  viewObject.title?.let{ it.ifEmpty { viewObject.content } } ?: viewObject.content)

    }

    override fun onPositionSelected(topicId: Int) {
        val intent = TopicDetailActivity.createIntent(this, topicId)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view and binding are set up before super.onCreate. The header must exist
        // before setupRecyclerView adds it. setupRecyclerView must run before setupObservers,
        // because the posts observer calls the lateinit adapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_class_homework)
        binding.lifecycleOwner = this
        super.onCreate(savedInstanceState)
        header = ClassHomeWorkHeader(this, viewModel)
        setupRecyclerView()
        setupObservers()
        // A missing extra gives 0, which equals the ordinal of whichever ClassWorkType constant is
        // declared first. A value matching no constant opens nothing.
        val recordId = intent.getIntExtra("bundleData", 0)
        
        if(recordId == ClassWorkType.PAID.ordinal){
            viewModel.openPaidClassHomeWork(intent.getIntExtra("bundleDataExt",0), intent.getIntExtra("bundleDataExt1", 0))
        }else if(recordId == ClassWorkType.FREE.ordinal){
            // FREE and BFCLASS both read the class id from "bundleDataExt2". These keys must match
            // the companion's factory methods.
            viewModel.openFreeClassHomeWork(intent.getIntExtra("bundleDataExt2", 0), intent.getIntExtra("bundleDataExt4",0), intent.getIntExtra("bundleDataExt5", 0), intent.getIntExtra("bundleDataExt6",0))

        }else if(recordId == ClassWorkType.BFCLASS.ordinal){
            viewModel.openBfClassHomeWork(intent.getIntExtra("bundleDataExt2", 0), intent.getParcelableExtra("bundleDataExt3"))
        }
        StatisticsHelper.recordEvent("shequ_showzuoye_show", pageTag)

    }

    override fun onPause() {
        super.onPause()
        // Stops every playing video when the screen leaves the foreground. onResume attaches
        // auto-play to the list again.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        addAutoPlayVideo(binding.recyclerView)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. refreshPage is added only when coming back, for example after
        // submitting homework from SendPostActivity.
        viewModel.loadHomeWorkByType()
        if(!isFirstStart){
            viewModel.refreshPage()
        }
        isFirstStart = false
    }

    private fun setupObservers() {
        bindViewModel(viewModel)
        bindRefreshLayout(binding.layoutSmart, viewModel)

        viewModel.postsLiveData.observe(this) {
            // Copies the list into a new MutableList, so the adapter never holds the LiveData's
            // own instance.
            adapter.setItems(it.toMutableList())
        }

        viewModel.detailLiveData.observe(this) {
            // The label follows the loaded detail: "查看已提交的作业" (view the submitted homework) once
            // submitted, otherwise "提交作业" (submit homework).
            binding.submitText.text = if(it.haveDoneSubmit) "查看已提交的作业" else "提交作业"
        }

        binding.submitText.setOnClickListener {
            // A logged-out user gets a login prompt and nothing else. The return after show()
            // keeps the submit or view logic from running.
            if (!AppCache.loginStatus.get()) {
                if (this is Activity) {
                    if (this.isFinishing) return@setOnClickListener
                }
                MessageDialog.Builder(this@ClassHomeWorkActivity)
                    .setTitleRes(R.string.core_warm_prompt)
                    .setMessageRes(R.string.core_no_permission_prompt)
                    .setNegativeTextRes(R.string.recent_watch_right_cancel)
                    .setPositiveTextRes(R.string.core_login)
                    .setPositiveListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Opens the one-click login when the cached flag allows it, otherwise
                            // the code-free login route.
                            val routePath = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            val extraAction = 0
                            ARouter.getInstance().build(routePath)
                                .withInt("transmit_action", extraAction)
                                // 跳转界面
                                .navigation(this@ClassHomeWorkActivity)
                        }
                    }).create().show()
                return@setOnClickListener
            }
            // Nothing happens until the detail has loaded.
            viewModel.detailLiveData.value?.let {

                if(it.haveDoneSubmit){
                    val intent = PostDetailActivity.createIntent(this@ClassHomeWorkActivity,it.submitTaskId, 10)
                    startActivity(intent)
                }else{
                    // A date that cannot be formatted becomes an empty string rather than null.
                    val date = TimeUtils.formatDate(it.classTime) ?: ""
                    startActivity(
                        SendPostActivity.createIntent(
                            this@ClassHomeWorkActivity,
                            sendPostSkipBean = SendPostSkipBean(
                                courseId = it.classId,
                                roundId = it.roundId.toString(),
                                courseTime = date,
                                courseType = it.workCourseType,
                                teacherName = it.classTeacher,
                                courseName = it.className,
                                skuType = if(it.skuId > 0) it.skuId.toString() else "",
                                roundDetailId = it.roundDetailId
                            )
                        )
                    )
                }
            }
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        viewModel.userInClassLiveData.observe(this) {
            // The submit button shows only while the view model reports that the user is in the
            // class.
            binding.submitText.visibility  = if(it) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() {
        adapter = PostAdapter(
            context = this,
            pageKey = pageTag,
            showEmptyPlaceholder = true,
            emptyNotice = "暂无作业"
        )
        adapter.setListener(this)
        // The header is added before the adapter is attached, so it is there for the first layout.
        adapter.addHeaderView(header)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Draws a 10dp gap between posts in #F6F7FA, converted to pixels for this device.
        addPostItemDecoration(
            binding.recyclerView,
            Color.parseColor("#F6F7FA"),
            DisplayUtils.dpToPx(this,10f).toInt()
        )
        addAutoPlayVideo(binding.recyclerView)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts,
     * which AndroidX requires. An empty result list changes nothing.
     */
    private val launcher = registerForActivityResult(photoContract) { result ->
        result?.let {
            if (it.isNotEmpty()) {
                // Result layout: index 0 is the post, 1 the like count, 2 the liked flag, 3 the
                // comment count, 4 whether to open the detail page. The values are written back
                // into the post's LiveData so the list item updates.
                val vo = it[0] as PostListViewObject
                vo.thumbsUpNum.value = it[1] as Int
                vo.likeIt.value = it[2] as Boolean
                vo.commentNum.value = it[3] as Int
                if (it[4] as Boolean) { // should launch detail page
                    intentPostDetail(vo)
                }

            }
        }
    }

    companion object{
        /**
         * Every factory method starts here, so "bundleData" always holds the ordinal that onCreate
         * switches on.
         */
        private fun createBaseIntent(context: Context, record:Int) = Intent().apply {
            putExtra("bundleData", record)
            setClass(context, ClassHomeWorkActivity::class.java)
        }
        /**
         * Paid homework takes only a class id and grade, under "bundleDataExt" and
         * "bundleDataExt1".
         */
        fun createPaidIntent(context: Context, classId: Int, grade:Int) = createBaseIntent(context, ClassWorkType.PAID.ordinal).apply {
            putExtra("bundleDataExt", classId)
            putExtra("bundleDataExt1", grade)
        }
        fun createFreeIntent(context: Context, classId: Int, grade:Int, skuId:Int, roundId:Int) = createBaseIntent(context, ClassWorkType.FREE.ordinal).apply {
            putExtra("bundleDataExt2", classId)
            putExtra("bundleDataExt4", grade)
            putExtra("bundleDataExt5", skuId)
            putExtra("bundleDataExt6", roundId)
        }
        /**
         * The entity is stored as a Parcelable extra, and onCreate reads it back with
         * getParcelableExtra.
         */
        fun createBfClassIntent(context: Context, classId:Int, bfInfoEntity: ClassWorkEntityObject) = createBaseIntent(context, ClassWorkType.BFCLASS.ordinal).apply {
            putExtra("bundleDataExt2", classId)
            putExtra("bundleDataExt3", bfInfoEntity)
        }
    }

}
