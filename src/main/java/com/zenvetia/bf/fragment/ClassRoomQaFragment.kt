/*
 * Shows a paged list of question-and-answer records for the course in the host activity, fed by
 * ClassRoomRecordViewModel. initView reads the course id, builds the list, subscribes to the view
 * model's LiveData and wires refresh, load-more and the ask button. onResume normally reloads the
 * first page, but right after the detail screen returns a result it only fetches a reply for the
 * tapped record. The fields items, currentItem and hasResult are shared by the adapter click, the
 * result callback, onResume and the observers.
 */
package com.zenvetia.bf.fragment

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.isLiveCourse
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.adapter.ClassRoomQaAdapter
import com.zenvetia.bf.databinding.FragmentClassRoomQaBinding
import com.zenvetia.bf.entity.RecordItemEntity
import com.zenvetia.bf.entity.SendQuestionCacheEntity
import com.zenvetia.bf.view.ClassRoomQaSendDialog
import com.zenvetia.bf.vm.ClassRoomRecordViewModel
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseBindingFragment
import com.zenvetia.core.utils.DensityUtils
import app.ids.LayoutIds

class ClassRoomQaFragment:
    BaseBindingFragment<FragmentClassRoomQaBinding>(LayoutIds.fragment_class_room_qa) {
    /**
     * Stays 0 when the host is not BFFragmentVideoLandActivity, and requests then go out with 0.
     */
    private var courseId = 0
    private lateinit var adapter: ClassRoomQaAdapter
    /**
     * The one list given to the adapter; observers change it in place and hand it back through
     * setData.
     */
    private var items = ArrayList<RecordItemEntity>()
    private var cachedQuestion: SendQuestionCacheEntity? = null
    /**
     * Set by the detail-screen result and cleared by the next onResume, so only one resume skips
     * the full reload.
     */
    private var hasResult = false
    private var currentItem: RecordItemEntity? = null

    private val viewModel by viewModels<ClassRoomRecordViewModel>()

    override fun createBinding(view: View) = FragmentClassRoomQaBinding.bind(view)

    override fun initView() {
        loadCourseId()
        setupRecyclerView()
        observeViewModel()
        setupListeners()
    }

    private fun loadCourseId() {
        val activity = activity as? BFFragmentVideoLandActivity ?: return
        // Live courses are keyed by their webcast id, all others by the on-show id.
        courseId = if (activity.courseEntity.isLiveCourse()) {
            activity.courseEntity.playWebcastId.toInt()
        } else {
            activity.courseEntity.courseOnShowId.toInt()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ClassRoomQaAdapter(items) {
            // Remembered so that onResume and the reply observer know which record to update after
            // the detail screen closes.
            currentItem = it
            activityLauncher.launch(PostDetailActivity.newIntent(requireContext(), it.taskId, 6))
            StatisticsHelper.onEvent("bofang_wendatie_click", "bofang")
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .color(Color.parseColor("#F5F5F5"))
                .showLastDivider(false)
                .size(DensityUtils.dpToPx(requireContext(), 10f))
                .build()
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.extras != null) {
                // 从详情页返回
                hasResult = true
            }
        }

    override fun onResume() {
        super.onResume()
        StatisticsHelper.onEvent("bofang_wendaicon_click", "bofang")
        if (!hasResult) {// 初始化播放页拉取
            reloadList()
        } else {// 详情页拉取
            // A reply is fetched only when the record had none; records that already show replies
            // are left unchanged.
            if (currentItem?.replyList.isNullOrEmpty()) {
                viewModel.loadQuestionReply(currentItem?.authorId?:return, currentItem!!.taskId)
            }
            hasResult = false
        }
    }

    private fun observeViewModel() = with(viewModel) {
        loadFailedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.smartRefreshLayout.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }

        emptyLiveData.observe(viewLifecycleOwner) {
            if (it && binding.smartRefreshLayout.visibility == View.GONE) {
                binding.emptyView.visibility = View.VISIBLE
            }
        }

        // Ends whichever of refresh or load-more is running.
        loadCompletedLiveData.observe(viewLifecycleOwner) { loaded ->
            if (loaded) {
                finishRefreshing()
            }
        }

        // Second observer on the same LiveData, so on completion finishLoadMore can run in both
        // observers.
        loadCompletedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
        recordLiveData.observe(viewLifecycleOwner) {
            // Null or empty pages change nothing here, so the empty and failed observers decide
            // what is shown.
            if (it.isNullOrEmpty()) return@observe
            binding.smartRefreshLayout.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // 第一页时替换旧数据
            if (viewModel.page == 1)
                this@ClassRoomQaFragment.items.clear()
            this@ClassRoomQaFragment.items.addAll(it)
            adapter.setData(this@ClassRoomQaFragment.items)
        }
        replyLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The reply is attached to the row whose taskId matches the tapped record, and the row
            // is set to show exactly one comment.
            val postItem = this@ClassRoomQaFragment.items.find { i -> i.taskId == currentItem?.taskId } ?: return@observe
            postItem.commentNum = 1
            postItem.replyList = listOf(it)
            adapter.setData(this@ClassRoomQaFragment.items)
        }
    }

    private fun finishRefreshing() {
        if (binding.smartRefreshLayout.isRefreshing) {
            binding.smartRefreshLayout.finishRefresh()
        } else if (binding.smartRefreshLayout.isLoading) {
            binding.smartRefreshLayout.finishLoadMore()
        }
    }


    private fun loadMoreList() {
        viewModel.loadMoreRecordInfo("QAA", courseId)
    }

    private fun reloadList() {
        binding.smartRefreshLayout.autoRefresh()
        viewModel.refreshRecordInfo("QAA", courseId)
    }

    private fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener { reloadList() }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadMoreList() }
        binding.tvAsk.setOnClickListener {
            StatisticsHelper.onEvent("bofang_tiwen_click", "bofang")
            // The cached draft is passed in so the dialog can reopen with it; the first callback
            // stores the latest draft and the second reloads the list.
            ClassRoomQaSendDialog
                .newInstance(cachedQuestion)
                .apply { showNow(this@ClassRoomQaFragment.childFragmentManager, "qa") }
                .also {
                    it.setCallbacks({ question ->
                        cachedQuestion = question
                    }) {
                        reloadList()
                    }
                }
        }
    }
}
