/*
 * Shows the classroom notes for the course playing in the hosting landscape video activity as a
 * paged list with pull-to-refresh and a header showing the total count. It also lets the user add
 * a question note or an important note at the current playback time. ClassRoomRecordViewModel
 * loads the pages, and the observers in observeData switch between the list and the empty view,
 * stop the refresh and load-more animations, and replace or extend the shared records list. The
 * list reloads on resume, on pull, after a note is submitted, and when the activity-scoped video
 * view model's evaluate-pop flag turns true.
 */
package com.zenvetia.bf.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.isLiveCourse
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.adapter.ClassRoomNotesAdapter
import com.zenvetia.bf.databinding.FragmentClassRoomNotesBinding
import com.zenvetia.bf.entity.RecordItemEntity
import com.zenvetia.bf.view.ClassRoomNotesEditDialog
import com.zenvetia.bf.view.ClassRoomNotesHeaderView
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.bf.vm.ClassRoomRecordViewModel
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseBindingFragment
import com.zenvetia.core.utils.DensityUtils
import app.ids.LayoutIds

class ClassRoomNotesFragment :
    BaseBindingFragment<FragmentClassRoomNotesBinding>(LayoutIds.fragment_class_room_notes) {

    //直播间Id
    private var webcastId = 0
    private val recordViewModel by viewModels<ClassRoomRecordViewModel>()
    private val videoViewModel: BFFragmentVideoViewModel by activityViewModels()
    /**
     * Backing list handed to the adapter. A first page replaces its contents and later pages are
     * appended to it.
     */
    private val records = arrayListOf<RecordItemEntity>()
    private lateinit var adapter: ClassRoomNotesAdapter
    private lateinit var headerView: ClassRoomNotesHeaderView

    override fun createBinding(view: View): FragmentClassRoomNotesBinding = FragmentClassRoomNotesBinding.bind(view)

    override fun initViews() {
        (activity as? BFFragmentVideoLandActivity)?.let { landActivity ->
            val courseItem = landActivity.courseEntity
            // Live courses are keyed by playWebcastId and other courses by courseOnShowId.
            val playIdString = if (courseItem.isLiveCourse()) {
                courseItem.playWebcastId
            } else {
                courseItem.courseOnShowId
            }
            webcastId = playIdString.toInt()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A tapped note opens the post detail page for its taskId and records the click.
        adapter = ClassRoomNotesAdapter(records) { recordItemEntity ->
            //统计： 点击笔记，打开帖子详情页面
            val postDetailIntent = PostDetailActivity.create(
                requireContext(), recordItemEntity.taskId, 6
            )
            startActivity(postDetailIntent)
            StatisticsHelper.track("bofang-notetie_click", "bofang")
        }
        headerView = ClassRoomNotesHeaderView(requireContext())
        adapter.addHeaderView(headerView)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setColor(Color.parseColor("#F5F5F5"))
                .setShowLastDivider(false)
                .setMarginLeft(0)
                .setSpacing(DensityUtils.dpToPx(requireContext(), 10f)).build()
        )

        // Must run after adapter and headerView are assigned, because the observers use both
        // lateinit fields.
        observeData()
        bindListeners()
    }

    private fun observeData() {
        //加载中的状态回调
        recordViewModel.loadFailedLiveData.observe(viewLifecycleOwner) {
            // Failure hides the list. Only a later non-empty page makes it visible again.
            if (it) {
                binding.smartRefreshLayout.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            }
        }
        //空状态回调
        recordViewModel.emptyLiveData.observe(viewLifecycleOwner) {
            // The empty view appears only if the list is already hidden, so an empty later page
            // leaves the rows already shown in place.
            if (it && binding.smartRefreshLayout.visibility == View.GONE) {
                binding.emptyView.visibility = View.VISIBLE
            }
        }
        // Two observers listen to the same completion flag. Each true value stops whichever
        // animation is running and then calls finishLoadMore as well.
        recordViewModel.loadCompletedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                finishRefreshing()
            }
        }
        recordViewModel.loadCompletedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
        recordViewModel.totalLiveData.observe(viewLifecycleOwner) {
            headerView.updateCount(it)
        }
        recordViewModel.recordLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Empty pages are ignored, so they neither clear old rows nor show the list.
                if (it.isNotEmpty()) {
                    binding.smartRefreshLayout.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    // Page 1 replaces the list and other pages append. For example, 20 rows plus a
                    // 10-item page 2 gives 30.
                    if (recordViewModel.page == 1) {
                        records.clear()
                    }
                    records.addAll(it)
                    adapter.setData(records)
                }
            }
        }
        // This flag comes from the activity-scoped view model, so another fragment on the same
        // activity can trigger a reload here.
        videoViewModel.getEvaluatePopFlagData().observe(viewLifecycleOwner) {
            if (it) {
                refreshNotes()
            }
        }
    }

    private fun finishRefreshing() {
        if (binding.smartRefreshLayout.isRefreshing) {
            binding.smartRefreshLayout.finishRefresh()
        } else if (binding.smartRefreshLayout.isLoading) {
            binding.smartRefreshLayout.finishLoadMore()
        }
    }

    private fun loadNotes() {
        recordViewModel.loadMoreRecordInfo("NOTE", webcastId)
    }

    private fun refreshNotes() {
        binding.smartRefreshLayout.autoRefresh()
        recordViewModel.refreshRecordInfo("NOTE", webcastId)
    }

    private fun bindListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            refreshNotes()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadNotes()
        }
        binding.tvQuestion.setOnClickListener {
            showEditDialog(1)
        }
        binding.tvImportant.setOnClickListener {
            showEditDialog(2)
        }
    }

    private fun showEditDialog(type: Int) {
        val landActivity = activity as? BFFragmentVideoLandActivity

        // 当前播放进度
        var currentPosition = 0
        // The position is read only while the playing flag is true. A paused player, a missing
        // control or a different host activity gives 0.
        if (videoViewModel.getPlayingFlag().value == true) {
            currentPosition = landActivity?.control?.getCurrentPosition() ?: 0
        }

        val classRoomNotesEditDialog = ClassRoomNotesEditDialog.newInstance(
            bitmap = landActivity?.renderBitmap,
            noteType = type,
            currentProgress = currentPosition.toLong()
        )
        // showNow adds the dialog synchronously. The submit callback is attached right after, and
        // it reloads the list so the new note appears.
        classRoomNotesEditDialog.showNow(
            childFragmentManager, "classRoomNotesEditDialog"
        )
        classRoomNotesEditDialog.setSubmitCallback {
            refreshNotes()
        }
    }

    override fun onResume() {
        super.onResume()
        "${ClassRoomNotesFragment::class.java.canonicalName} onResume"
        //统计： 笔记icon点击
        StatisticsHelper.track("bofang_bijiicon_click", "bofang")
        // Every return to the foreground counts as a notes-icon click and reloads the notes from
        // the first page.
        refreshNotes()
    }
}
