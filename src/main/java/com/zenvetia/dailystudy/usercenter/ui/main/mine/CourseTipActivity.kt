/*
 * Shows a paged list of reminder messages with pull-to-refresh and manual load-more. Each request
 * goes to CourseTipViewModel, and its classTips LiveData feeds renderEntries. renderEntries puts a
 * time row before each message, then replaces or appends the adapter data and shows or hides the
 * empty view. The page field is shared by the refresh, load-more and retry triggers and by the
 * render step. The render step reads it to choose between replacing and appending, and to take
 * back a failed page bump.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zenvetia.appblogic.databinding.ActivityCourseTipBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import com.zenvetia.dailystudy.usercenter.utils.JumpLiveRoom
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.binding.ViewBindingProperty

class CourseTipActivity : BaseActivity() {

    //系统消息一级类型
    private val bundleData: String? by lazy {
        intent?.getStringExtra("bundleData")
    }
    /**
     * Gives the action bar title, or an empty string when the extra is missing.
     */
    private val bundleDataExt: String by lazy {
        intent?.getStringExtra("bundleDataExt1") ?: ""
    }
    private val binding: ActivityCourseTipBinding by ViewBindingProperty(ActivityCourseTipBinding::class.java, this)
    private val viewModel: CourseTipViewModel by viewModels()

    /**
     * This is the page number sent to the view model, starting at 1. A refresh or empty-view retry
     * resets it to 1, loading more adds 1, and a failed later page takes the 1 back.
     */
    private var page = 1
    val adapter by lazy {
        // Gets the bundleData extra as its message type, which chooses the icon on every content
        // row.
        CourseTipAdapter(this, bundleData)
    }

    private fun setupViews() {
        setActionBarTitle(bundleDataExt)
        // Load-more runs only when the user pulls, not by itself when the list end is reached.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener { loadNextPage(it) }
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage(it) }

        binding.recyclerView.adapter = adapter
        binding.emptyView.setClickAction {
            page = 1
            viewModel.getClassTipList(page)
        }

        adapter.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }

        viewModel.classTips.observe(this) {
           renderEntries(it)
        }
    }

    private fun loadNextPage(it: RefreshLayout) {
        page += 1
        viewModel.getClassTipList(page)
    }

    private fun renderEntries(entry: CourseTipEntry) {
        // Both spinners are closed on every result, because one observer handles both refresh and
        // load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // A failed load posts an entry without a list: a later page is asked for again next time.
        if (entry.list == null && page > 1) page -= 1
        val entries = entry.list
        if (!entries.isNullOrEmpty()) {
            //每个item前插入一个时间item(id = -1)
            val entriesList = arrayListOf<CourseTipEntry.ListBean>()
            entries.forEach {
                val timelineBean = CourseTipEntry.ListBean()
                timelineBean.pushTime = it.pushTime
                timelineBean.id = -1
                entriesList.add(timelineBean)
                entriesList.add(it)
            }

            // Page 1, from a refresh or retry, replaces the list and later pages append to it; for
            // example, after three pages a refresh sets page to 1 and the old rows are dropped.
            if (adapter.getDataList()
                    .isNullOrEmpty() || page == 1
            ) adapter.replaceData(entriesList) else adapter.addData(entriesList)
        }

        // The empty view shows only when this result brings no rows and nothing is already listed,
        // so a failed later page keeps the earlier rows on screen.
        val loadNoData = entries.isNullOrEmpty() && adapter.getDataList().isNullOrEmpty()
        if (loadNoData) {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
        // Failure entries set hasNextPage to true, so only a real last page turns off load-more.
        if (!entry.hasNextPage) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun reloadFirstPage(it: RefreshLayout) {
        page = 1
        viewModel.getClassTipList(page)
    }

    private fun onItemClick(view: View, position: Int) {
        val entry = adapter.getDataList()[position]
        // Time rows carry id -1 and do nothing when tapped.
        if (entry.id != -1) {
            StatisticsHelper.trackEvent("click_ketixing_xiaoxi", "ketixing")
            JumpLiveRoom.jumpToLiveRoom(entry)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the binding before super.onCreate so the delegate is set up first.
        binding
        super.onCreate(savedInstanceState)
        setupViews()
        viewModel.getClassTipList(page)
        StatisticsHelper.trackEvent("show_ketixing_page", "ketixing")
    }
}
