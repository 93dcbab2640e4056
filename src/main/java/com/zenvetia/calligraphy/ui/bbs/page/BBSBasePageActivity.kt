/*
 * Base activity for paged forum lists that wires a PageViewModel to a pull-to-refresh layout and
 * to list video playback. bindViewModel keeps the model and turns its noMoreData, loadState and
 * loading values into calls on the abstract setLoading, finishLoadMore and finishRefresh.
 * bindRefreshLayout sends pull and load-more gestures straight to refreshPage and loadNextPage.
 * Each resume clears the model's data and reloads it, and pausing releases every Jzvd player. A
 * result launcher for the post detail screen writes changed counts back into the list item that
 * was opened.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.zenvetia.calligraphy.R
import com.zenvetia.calligraphy.utils.VideoPlayHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.ui.bbs.bindViewModel as bindActivityViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

abstract class BBSBasePageActivity : BaseNeedLoginActivity() {
    private var viewModel: PageViewModel? = null

    val postDetailContract = PostDetailActivityResultContract(null)
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the activity result API requires. The result array holds the post item at index 0, then the
     * thumbs-up count, the liked flag and the comment count. A null or empty result leaves the
     * item unchanged.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(postDetailContract) { postActivityResultParams ->
        if (postActivityResultParams == null || postActivityResultParams.isEmpty()) return@registerForActivityResult
        postActivityResultParams[0].run {
            (this as PostListViewObject).thumbsUpNum.value = postActivityResultParams[1] as Int
            likeIt.value = postActivityResultParams[2] as Boolean
            commentNum.value = postActivityResultParams[3] as Int
        }
    }

    val photoContract = BBSBasePageFragment.PhotoActivityResultContract(null)

    abstract fun setLoading(loading: Boolean)

    abstract fun finishRefresh(delay: Int)

    abstract fun finishLoadMore(delay: Int)

    override fun onResumeData() {
        super.onResumeData()
        // Does nothing until bindViewModel has stored a model; the data is cleared before
        // refreshPage, so the page reloads from empty.
        viewModel?.clearData()
        viewModel?.refreshPage()
    }

    /**
     * 为smartRefreshLayout绑定数据
     */
    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout, viewModel: PageViewModel) {
        smartRefreshLayout.setOnRefreshListener { viewModel.refreshPage() }
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
    }

    /**
     * 统一绑定视图，view -> viewmodel
     *
     * 事件统一在这里绑定
     */
    fun bindViewModel(viewModel: PageViewModel) {
        this.viewModel = viewModel
        bindActivityViewModel(viewModel)
        viewModel.noMoreData.observe(this) { hasData ->
            setLoading(hasData == true)
        }
        viewModel.loadState.observe(this) { state ->
            if (state == LoadState.LOADDONE) finishLoadMore(500)
        }
        // Only an explicit false ends the refresh; a null value is ignored.
        viewModel.loading.observe(this) { loading -> if (loading == false) finishRefresh(500) }
    }

    /**
     * 视频：当前页面不可见时，停止播放视频
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    fun addAutoPlayVideo(recyclerView: RecyclerView) {
        // The visible range comes from LinearLayoutManager, so with any other layout manager no
        // autoplay is attached.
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
        // Scroll callbacks fire only when the list moves, so this delayed call checks the visible
        // range once, 500 ms later, without any scroll.
        recyclerView.postDelayed({
            VideoPlayHelper.autoPlayVideo(
                recyclerView,
                R.id.view_video,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )
        }, 500)
    }
}
