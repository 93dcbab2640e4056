package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import cn.jzvd.Jzvd
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.calligraphy.base.BaseNeedLoginActivity
import com.zenvetia.calligraphy.ui.bbs.bindActivityViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

abstract class BBSBasePageActivity : BaseNeedLoginActivity() {
    private var viewModel: PageViewModel? = null

    val postDetailContract = PostDetailActivityResultContract(null)
    /**
     * The result array is read by position: element 0 is the post object, then its thumbs-up
     * count, liked flag and comment count. A null or empty result leaves the post unchanged.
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

    /**
     * Each resume drops the loaded pages and fetches again from the first page.
     */
    override fun onResumeData() {
        super.onResumeData()
        viewModel?.clearData()
        viewModel?.refreshData()
    }

    /**
     * 为smartRefreshLayout绑定数据
     */
    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout, viewModel: PageViewModel) {
        smartRefreshLayout.setOnRefreshListener { viewModel.refreshData() }
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
    }

    /**
     * 统一绑定视图，view -> viewmodel
     *
     * 事件统一在这里绑定
     */
    fun bindViewModel(viewModel: PageViewModel) {
        // Kept so onResumeData can reload; before this is called, resuming reloads nothing.
        this.viewModel = viewModel
        bindActivityViewModel(this, viewModel)
        // Only a true value counts as no more data; null is passed on as false.
        viewModel.noMoreData.observe(this) { hasData ->
            setLoading(hasData == true)
        }
        viewModel.loadState.observe(this) { state ->
            if (state == LoadState.LOADDONE) finishLoadMore(500)
        }
        viewModel.loading.observe(this) { loading -> if (loading == true) finishRefresh(500) }
    }

    /**
     * 视频：当前页面不可见时，停止播放视频
     */
    override fun onPause() {
        super.onPause()
        Jzvd.l()
    }
}
