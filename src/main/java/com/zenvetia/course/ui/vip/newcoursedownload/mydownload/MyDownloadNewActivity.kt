/*
 * Hosts the download list, which is driven by LiveData from MyDownloadViewModel. The header's
 * right-hand text switches edit mode, and a bottom bar offers select-all and delete. onCreate has
 * to create the view model before observing it and loading subjects. A Timer started last fires
 * every 500 ms: it reads total and free storage, posts that text to the UI thread, and asks the
 * view model to refresh the downloading state. onRestart reloads the subjects and puts the
 * edit-mode views back to normal.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ToastUtils
import app.util.TrackUtils
import com.zenvetia.core.greendao.entity.DownloadSubjectEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.LayoutMyDownloadBinding
import com.zenvetia.course.ui.vip.newcoursedownload.mydownloading.MyDownloadingActivity
import app.ids.ViewIds
import app.binding.ViewBindingProperty
import java.util.Timer
import java.util.TimerTask

class MyDownloadNewActivity : BaseActivity(), MyDownloadItemAdapter.OnSubjectClickListener {

    private val binding by ViewBindingProperty(LayoutMyDownloadBinding::class.java, this)
    private val adapter = MyDownloadItemAdapter()
    private lateinit var viewModel: MyDownloadViewModel
    /**
     * Created in onCreate and cancelled in onDestroy. Without the cancel, the timer thread would
     * keep firing against a destroyed activity.
     */
    private var timer: Timer? = null
    /**
     * Limits the low-storage toast to one per activity instance.
     */
    private var lowMemoryWarnCount = 0
    /**
     * A local mirror of select-all. It is flipped directly on clicks and also overwritten by the
     * getAllSelected observer.
     */
    private var allSelected = false // 全选状态


    companion object {



        /**
         * Starts the screen with no extras.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, MyDownloadNewActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCustomActionBarInflated(v: View?) {
        super.onCustomActionBarInflated(v)
        val title = v?.findViewById<TextView>(ViewIds.actionbarTitle)
        title?.text = "我的下载"
        val headerRightText = v?.findViewById<TextView?>(ViewIds.headerRightText)
        headerRightText?.run {
            visibility = View.VISIBLE
            text = "编辑"
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        val headerRightText = actionBarView.findViewById<TextView>(ViewIds.headerRightText)
        headerRightText.setOnClickListener { onEditClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // the binding is created before super.onCreate
        binding
        super.onCreate(savedInstanceState)
        // The order matters: viewModel must be assigned before observeViewModel and loadData use
        // it, and the timer comes last so its first tick finds everything set up.
        initData()
        initViewModel()
        setupViews()
        bindClickListeners()
        loadData()
        startRefreshTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the list when returning from another screen, such as MyDownloadingActivity. The
        // edit-mode reset that follows only touches views and local state.
        viewModel.loadSubjects()
        resetEditMode()
    }

    private fun initData() {

    }

    private fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this)[MyDownloadViewModel::class.java]
    }

    private fun setupViews() {
        initRecyclerView()
        observeViewModel()
    }

    private fun initRecyclerView() {
        binding.rvMyDownload.layoutManager = LinearLayoutManager(this)
        adapter.setOnSubjectClickListener(this)
        binding.rvMyDownload.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.getSubjectList().observe(this) { dataList ->
            updateList(dataList)
        }
        viewModel.getEditState().observe(this) { showEdit ->
            updateEditState(showEdit)
        }
        viewModel.getExitEditMode().observe(this) { showEdit ->
            onEditCancelled(showEdit)
        }
        viewModel.getSelectedCount().observe(this) { count ->
            updateDeleteButton(count)
        }
        viewModel.getAllSelected().observe(this) { isAllSelected ->
            updateAllSelectText(isAllSelected)
        }
    }

    /**
     * A non-empty list hides the empty view and shows the edit button. An empty list shows the
     * empty view, hides the button and is still passed on, so old rows are cleared.
     */
    private fun updateList(dataArrayList: ArrayList<DownloadSubjectEntity>?) {
        if (dataArrayList != null && dataArrayList.isNotEmpty()) {
            binding.rlMyDownloadEmptyView.visibility = View.GONE
            val headerRightText = actionBarView?.findViewById<TextView?>(ViewIds.headerRightText)
            headerRightText?.visibility = View.VISIBLE
            adapter.setDataList(dataArrayList)
        } else {
            binding.rlMyDownloadEmptyView.visibility = View.VISIBLE
            val headerRightText = actionBarView?.findViewById<TextView?>(ViewIds.headerRightText)
            headerRightText?.visibility = View.GONE
            adapter.setDataList(dataArrayList!!)
        }
    }

    /**
     * Entering edit mode labels the button "完成", shows the bottom bar and resets the select-all
     * label. Leaving it hides the bar and clears allSelected.
     */
    private fun updateEditState(isEditable: Boolean) {
        if (isEditable) {
            actionBarView?.findViewById<TextView?>(ViewIds.headerRightText)?.text = "完成"
            binding.llBottomCourseDownload.visibility = View.VISIBLE
            binding.tvAllSelectCourseDownload.text = "全选"
        } else {
            actionBarView?.findViewById<TextView?>(ViewIds.headerRightText)?.text = "编辑"
            binding.llBottomCourseDownload.visibility = View.GONE
            allSelected = false
        }
    }

    private fun onEditCancelled(cancelled: Boolean) {
        if (cancelled) {
            resetEditMode()
        }
    }

    /**
     * For example, a count of 3 shows "删除(3)" in red, and 0 shows a grey "删除".
     */
    private fun updateDeleteButton(selectedCount: Int?) {
        if (selectedCount != 0) {
            binding.tvDeleteCourseDownload.setTextColor(Color.parseColor("#FF7767"))
            binding.tvDeleteCourseDownload.text = "删除($selectedCount)"
        } else {
            binding.tvDeleteCourseDownload.setTextColor(Color.parseColor("#CCCCCC"))
            binding.tvDeleteCourseDownload.text = "删除"
        }
    }

    private fun updateAllSelectText(isAllSelected: Boolean) {
        allSelected = isAllSelected
        if (isAllSelected) {
            binding.tvAllSelectCourseDownload.text = "取消全选"
        } else {
            binding.tvAllSelectCourseDownload.text = "全选"
        }
    }

    private fun bindClickListeners() {
        binding.tvAllSelectCourseDownload.setOnClickListener { onAllSelectClick(it) }
        binding.tvDeleteCourseDownload.setOnClickListener { onDeleteClick(it) }
    }

    private fun onEditClick(view: View) {
        viewModel.switchEditMode()
        TrackUtils.trackEvent(this, "click_edit", "mydownload_page")

    }

    /**
     * Passes 2 to select everything and 1 to deselect, the same values the adapter uses for
     * isShowSelect. The label is updated at once rather than waiting for the observer.
     */
    private fun onAllSelectClick(view: View) {
        TrackUtils.trackEvent(this, "click_all_elections", "downloading_page")
        if (!allSelected) {
            viewModel.setAllSelectState(2)
            allSelected = true
            binding.tvAllSelectCourseDownload.text = "取消全选"
        } else {
            viewModel.setAllSelectState(1)
            allSelected = false
            binding.tvAllSelectCourseDownload.text = "全选"
        }
    }

    private fun onDeleteClick(view: View) {
        TrackUtils.trackEvent(this, "click_delete_button", "downloading_page")
        viewModel.deleteSelected()
    }

    /**
     * A null id becomes 0 and a null name becomes an empty string before launching. The -1 summary
     * row is tracked under its own event.
     */
    override fun onSubjectClick(subjectId: Int?, subjectName: String?) {
        MyDownloadingActivity.Launcher.launch(this, subjectId ?: 0, subjectName ?: "")
        if((subjectId?:0) == -1) {
            TrackUtils.trackEvent(this, "click_downloding", "mydownload_page")
        }else{
            TrackUtils.trackEventWithValue(this, "click_subject_download_folder", "mydownload_page", subjectId?:0)
        }
    }

    private fun startRefreshTimer() {
        // Both calls run on the Timer's background thread, first after 500 ms and then every 500
        // ms.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                updateMemoryInfo()
                queryDownloadStatus()
            }
        }, 500, 500)
    }

    private fun queryDownloadStatus() {
        viewModel.refreshDownloading()
    }

    /**
     * Resets only views and the local flag. The view model's edit state is not changed here.
     */
    fun resetEditMode() {
        actionBarView?.findViewById<TextView?>(ViewIds.headerRightText)?.text = "编辑"
        binding.llBottomCourseDownload.visibility = View.GONE
        allSelected = false
    }

    private fun loadData() {
        viewModel.loadSubjects()
    }

    private fun updateMemoryInfo() {
        val totalMemory = DensityUtils.getTotalMemory(this)
        val availMemory = DensityUtils.getAvailableMemory(this)
        // The storage values are read on the timer thread, and only the view update is posted to
        // the main thread.
        runOnUiThread {
            showMemoryInfo(totalMemory, availMemory)
        }
    }

    private fun showMemoryInfo(totalMemory: String?, availMemory: String?) {
        binding.tvSpaceMyDownload.text = "总空间$totalMemory/剩余$availMemory"
        // The toast fires only when the available-space text exactly equals "100MB", and at most
        // once.
        if (lowMemoryWarnCount == 0 && availMemory == "100MB") {
            ToastUtils.showText(this, "手机内存不足")
            lowMemoryWarnCount++
        }
    }
}
