/*
 * Base fragment for paged forum lists, built on AdShowDialogFragment, that binds a PageViewModel
 * to a pull-to-refresh layout and to list video playback. bindViewModel stores the model and maps
 * noMoreData, loadState and loading onto the abstract setLoading, onLoadDone and onRefreshDone.
 * Pull and load-more gestures go through the overridable refresh and loadMore hooks. Resume
 * reloads the page and pause releases every Jzvd player. The nested photo contract carries one
 * list item through a launch, so that its result can be matched to that item.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.calligraphy.R
import com.zenvetia.calligraphy.ui.bbs.bindViewModel as bindFragmentViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.utils.VideoPlayHelper
import com.zenvetia.dailystudy.usercenter.ui.main.AdShowDialogFragment

abstract class BBSBasePageFragment : AdShowDialogFragment() {
    private var viewModel: PageViewModel? = null

    val postDetailContract = PostDetailActivityResultContract(null)
    /**
     * Registered as a field initializer, before the fragment is created, as the result API
     * requires. Index 0 of the result is the item, followed by the thumbs-up count, the liked flag
     * and the comment count. A null or empty result is dropped.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(postDetailContract) { postActivityResultParams ->
        if (postActivityResultParams == null || postActivityResultParams.isEmpty()) return@registerForActivityResult
        postActivityResultParams[0].run {
            (this as PostListViewObject).thumbsUpNum.value = postActivityResultParams[1] as Int
            likeIt.value = postActivityResultParams[2] as Boolean
            commentNum.value = postActivityResultParams[3] as Int
        }
    }

    val photoContract = PhotoActivityResultContract(null)

    abstract fun setLoading(loading: Boolean)

    abstract fun onRefreshDone(delay: Int)

    abstract fun onLoadDone(delay: Int)

    /**
     * Hooks for subclasses: bindRefreshLayout calls these rather than the model directly, so an
     * override can change what a pull or load-more does.
     */
    open fun refresh(viewModel: PageViewModel) {
        viewModel.refreshPage()
    }

    open fun loadMore(viewModel: PageViewModel) {
        viewModel.loadNextPage()
    }

    override fun onResumeData() {
        super.onResumeData()
        // refreshPage empties the lists itself when it runs; while a load runs it is refused, and
        // the lists stay as that load fills them.
        viewModel?.refreshPage()
    }

    /**
     * 视频：当前页面不可见时，停止播放视频
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    fun addAutoPlayVideo(recyclerView: RecyclerView) {
        // Without a LinearLayoutManager the method returns and nothing is attached.
        if (recyclerView.layoutManager !is LinearLayoutManager) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 停止滚动的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideoPlayHelper.autoPlayVideo(
                        recyclerView,
                        R.id.view_video,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition()
                    )
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    VideoPlayHelper.onListScrolled(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        0.2f
                    )
                }
            }
        })
        // Covers first display, when no scroll callback fires, by checking the visible range once
        // after 500 ms.
        recyclerView.postDelayed({
            VideoPlayHelper.autoPlayVideo(
                recyclerView,
                R.id.view_video,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )
        }, 500)
    }

    /**
     * 为smartRefreshLayout绑定数据
     */
    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout, viewModel: PageViewModel) {
        smartRefreshLayout.setOnRefreshListener { refresh(viewModel) }
        smartRefreshLayout.setOnLoadMoreListener { loadMore(viewModel) }
    }

    /**
     * 统一绑定视图，view -> viewmodel
     *
     * 事件统一在这里绑定
     */
    fun bindViewModel(viewModel: PageViewModel) {
        this.viewModel = viewModel
        bindFragmentViewModel(viewModel)
        // A true value turns loading on; false or null turns it off.
        viewModel.noMoreData.observe(this) { hasData ->
            setLoading(hasData == true)
        }
        viewModel.loadState.observe(this) { state ->
            if (state == LoadState.LOADDONE) onLoadDone(500)
        }
        // Only an explicit false reports the refresh as done, passing 500 to onRefreshDone.
        viewModel.loading.observe(this) { loading -> if (loading == false) onRefreshDone(500) }
    }

    /**
     * Launches the given intent unchanged and reads back five extras. The stored list item goes
     * first, so the caller knows which item the result is for.
     */
    class PhotoActivityResultContract(private var postListObject: PostListViewObject?) :
        ActivityResultContract<Intent, Array<Any?>>() {

        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): Array<Any?> {
            // Without an intent the result is an empty array. Otherwise it always has six
            // elements, with missing extras read as 0 or false; for example, an intent with no
            // extras gives [item, 0, false, 0, false, false].
            if (intent == null) return arrayOf()
            val result1 = intent.getIntExtra("bundleDataExt", 0)
            val result2 = intent.getBooleanExtra("bundleDataExt1", false)
            val result3 = intent.getIntExtra("bundleDataExt2", 0)
            val result4 = intent.getBooleanExtra("bundleDataExt3", false)
            val result5 = intent.getBooleanExtra("bundleDataExt4", false)
            return arrayOf(postListObject, result1, result2, result3, result4, result5)
        }

        /**
         * Call before launching: the item stays stored across launches until it is replaced, so a
         * stale item would be paired with a new result.
         */
        fun setPostObject(postObject: PostListViewObject?) {
            this.postListObject = postObject
        }
    }
}
