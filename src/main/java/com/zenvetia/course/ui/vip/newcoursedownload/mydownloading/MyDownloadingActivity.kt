/*
 * Shows the in-progress downloads for one subject in a tabbed pager, with an edit mode for
 * selecting and deleting entries. launch puts the subject id and name into the intent; onCreate
 * reads them, builds the pager, tabs and LiveData observers, then loads the list and starts a
 * repeating timer. The activity keeps the current tab and the edit and all-selected flags itself,
 * and passes each change to the view model as a tab index plus an edit mode number. The view model
 * reports back a selected count, an all-selected flag and per-category lists, and the timer keeps
 * reloading until onDestroy cancels it.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownloading

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import app.util.TrackUtils
import com.google.android.material.tabs.TabLayout
import com.zenvetia.core.greendao.entity.DownloadingVideoAndPdfEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.R
import com.zenvetia.course.ui.vip.newcoursedownload.CourseDownloadPagerAdapter
import com.zenvetia.course.databinding.LayoutMyDownloadingBinding
import app.binding.ViewBindingProperty
import java.util.Timer
import java.util.TimerTask

class MyDownloadingActivity : BaseActivity() {

    private val binding by ViewBindingProperty(LayoutMyDownloadingBinding::class.java, this)
    /**
     * Assigned in onCreate before initView, because listenData inside initView observes its
     * LiveData.
     */
    private lateinit var viewModel: MyDownloadingViewModel
    /**
     * Index of the tab shown. It decides which list observer may toggle the edit controls and
     * which tab the view model edits or deletes, and the timer task also reads it.
     */
    private var currentTab = 0

    /**
     * Filled from intent extras, falling back to 0 and "" when absent; an empty name makes the
     * title use the default text.
     */
    private var subjectId = 0
    private var subjectName = ""

    private var timer: Timer? = null
    /**
     * Stays 0 until the low-storage toast has been shown once, so later timer ticks don't repeat
     * it.
     */
    private var lowMemory = 0

    /**
     * State of the all-select button; changeEdit resets it to false whenever edit mode is toggled.
     */
    private var allSelected = false
    /**
     * True while the bottom delete bar is shown and the header button reads as done.
     */
    private var isEdit = false

    /**
     * Built during construction with the activity's fragment manager; initVp hands it the
     * fragments.
     */
    private val mAdapter = CourseDownloadPagerAdapter(supportFragmentManager)
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create the binding before super.onCreate()
        binding
        super.onCreate(savedInstanceState)
        intent.let {
            subjectId = it.getIntExtra("subjectId", 0)
            subjectName = it.getStringExtra("subjectName") ?: ""
        }
        viewModel = ViewModelProvider(this).get(MyDownloadingViewModel::class.java)
        initView()

        binding.tablayoutCourseDownloading.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var position = tab?.position ?: 0
                binding.vpCourseDownloading.setCurrentItem(position , false)
                // Compared before currentTab is updated below, so changeEdit ends edit mode on the
                // tab being left. For example, moving from 0 to 1 sends setEditMode(0, 0).
                if (position != currentTab){
                    if (isEdit)
                        changeEdit()
                    binding.tvAllSelectCourseDownloading.setText("全选")
                }
                currentTab = position
                val count = fragments.size
                // Restyles every tab, enlarging only the one whose position matches.
                // fragments.size equals the tab count because setupWithViewPager builds tabs from
                // the pager.
                for (i in 0 until count){
                    val tabAt = binding.tablayoutCourseDownloading.getTabAt(i)
                    if (tab != null && i == tab.position){
                        selectTabStyle(tabAt)
                    }else{
                        unselectTabStyle(tabAt)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        binding.tvAllSelectCourseDownloading.setOnClickListener {
            TrackUtils.trackEvent(this, "click_all_elections_download", "offline_listpage")
            // Turning all-select on sends mode 2 for the current tab and turning it off sends mode
            // 1. The getAllSelected observer may rewrite this label afterwards.
            if (!allSelected){
                allSelected = true
                binding.tvAllSelectCourseDownloading.setText("取消全选")
                viewModel.setEditMode(currentTab, 2)
            }else{
                allSelected = false
                binding.tvAllSelectCourseDownloading.setText("全选")
                viewModel.setEditMode(currentTab, 1)
            }
        }
        binding.tvDeleteCourseDownloading.setOnClickListener {
            TrackUtils.trackEvent(this, "click_delete_button_download", "offline_listpage")
            // Deletes in the current tab; the selected-count observer then resets the delete
            // label.
            viewModel.deleteSelected(currentTab)
        }

        // First load; the timer repeats it after that.
        viewModel.loadDownloadingList(subjectId)
        startTime()
    }

    override fun onCustomActionBarInflated(header: View?) {
        header?.findViewById<TextView>(R.id.headerRightText)?.let {
            it.visibility = View.VISIBLE
            // Starts as the edit label; toggleVisible hides it when the shown list is empty.
            it.text = "编辑"
            it.setTextColor(Color.parseColor("#666666"))
            it.textSize = 14f
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        // Runs after super.initBackButton, so actionBarView is used without a null check here;
        // each click toggles edit mode.
        actionBarView.findViewById<TextView>(R.id.headerRightText).setOnClickListener{
            changeEdit()
            TrackUtils.trackEvent(this, "click_edit_download", "offline_listpage")
        }
    }

    private fun initView(){
        actionBarView?.findViewById<TextView>(R.id.actionbarTitle)?.text = if (subjectName == "") "正在下载" else subjectName
        initVp()
        initTablayout()
        initTabStyle()
        listenData()
    }

    private fun initVp(){
        binding.vpCourseDownloading.setAdapter(mAdapter)
        // Only one fragment is created, so the pager and tab strip hold a single tab. Positions 1
        // to 4 in initTabStyle and listenData are reached only if this count grows.
        val count = 1
        for (i in 0 until count){
            val args = Bundle()
            args.putInt("position", i)
            val fragment = MyDownloadingFragment()
            fragment.arguments = args
            fragments.add(fragment)
        }
        mAdapter.setFragments(fragments)
    }

    private fun initTablayout(){
        binding.tablayoutCourseDownloading.setupWithViewPager(binding.vpCourseDownloading)
    }

    private fun initTabStyle(){
        // Reads the adapter count and fetches tabs, so it must run after initVp and initTablayout
        // have created them.
        val count = mAdapter.count
        for (i in 0 until count){
            val tab = binding.tablayoutCourseDownloading.getTabAt(i)
            tab?.setCustomView(R.layout.layout_tab_download_course)
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_download_course)?.let {
                when(i){
                    0->it.text = "全部"
                    1->it.text = "视频"
                    2->it.text = "音频"
                    3->it.text = "课件"
                    4->it.text = "其他"
                }
            }
            // Tab 0 starts selected, matching the pager's initial item.
            if (i == 0){
                selectTabStyle(tab)
            }else{
                unselectTabStyle(tab)
            }
        }
    }

    private fun selectTabStyle(tab : TabLayout.Tab?){
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_download_course)?.let {
            it.textSize = 18f
            it.setTextColor(Color.parseColor("#323232"))
        }
        tab?.customView?.findViewById<ImageView>(R.id.iv_tab_download_course)?.let {
            it.visibility = View.VISIBLE
        }
    }

    private fun unselectTabStyle(tab : TabLayout.Tab?){
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_download_course)?.let {
            it.textSize = 16f
            it.setTextColor(Color.parseColor("#888888"))
        }
        tab?.customView?.findViewById<ImageView>(R.id.iv_tab_download_course)?.let {
            it.visibility = View.GONE
        }
    }

    private fun listenData(){
        // With 3 items selected the label becomes "删除(3)" in the accent colour; with 0 it reverts
        // to the grey plain label.
        viewModel.getSelectedCount().observe(this, Observer {
            if (it != 0){
                binding.tvDeleteCourseDownloading.setTextColor(Color.parseColor("#FF7767"))
                binding.tvDeleteCourseDownloading.setText("删除($it)")
            }else{
                binding.tvDeleteCourseDownloading.setTextColor(Color.parseColor("#CCCCCC"))
                binding.tvDeleteCourseDownloading.setText("删除")
            }

        })

        viewModel.getAllSelected().observe(this, Observer {
            if (it){
                binding.tvAllSelectCourseDownloading.setText("取消全选")
            }else{
                binding.tvAllSelectCourseDownloading.setText("全选")
            }
        })

        // Each list observer updates the edit controls only when its category is the tab on
        // screen, so updates to hidden categories can't hide the edit button.
        viewModel.getAllList().observe(this, Observer {
            if (currentTab == 0)
                toggleVisible(it)
        })
        viewModel.getVideoList().observe(this, Observer {
            if (currentTab == 1)
                toggleVisible(it)
        })
        viewModel.getAudioList().observe(this, Observer {
            if (currentTab == 2)
                toggleVisible(it)
        })
        viewModel.getCoursewareList().observe(this, Observer {
            if (currentTab == 3)
                toggleVisible(it)
        })
        viewModel.getOtherList().observe(this, Observer {
            if (currentTab == 4)
                toggleVisible(it)
        })
    }

    /**
     * Entering edit mode sends mode 1 and leaving sends mode 0, both for the current tab; the
     * all-select label is reset either way.
     */
    private fun changeEdit(){
        allSelected = false
        if (!isEdit){
            actionBarView?.findViewById<TextView>(R.id.headerRightText)?.text = "完成"
            binding.llBottomCourseDownloading.visibility = View.VISIBLE
            viewModel.setEditMode(currentTab, 1)
            binding.tvAllSelectCourseDownloading.setText("全选")
            isEdit = true
        }else{
            actionBarView?.findViewById<TextView>(R.id.headerRightText)?.text = "编辑"
            binding.llBottomCourseDownloading.visibility = View.GONE
            viewModel.setEditMode(currentTab, 0)
            binding.tvAllSelectCourseDownloading.setText("全选")
            isEdit = false
        }
    }

    /**
     * A null or empty list hides the edit button and the bottom bar. A non-empty list only
     * re-shows the edit button and leaves the bar as edit mode set it. isEdit is not changed here.
     */
    private fun toggleVisible(list : ArrayList<DownloadingVideoAndPdfEntity>?){
        if (list == null || list.isEmpty()){
            actionBarView.findViewById<TextView>(R.id.headerRightText).visibility = View.GONE
            binding.llBottomCourseDownloading.visibility = View.GONE
        }else{
            actionBarView.findViewById<TextView>(R.id.headerRightText).visibility = View.VISIBLE
        }
    }

    // Periodically refreshes the download list and the storage space info
    private fun startTime(){
        timer = Timer()
        val task = object : TimerTask(){
            // Runs on the timer's background thread; view updates are posted through
            // runOnUiThread.
            override fun run() {
                viewModel.loadDownloadingList(subjectId)
                viewModel.refreshTabList(currentTab)

                val total = DensityUtils.getTotalMemory(this@MyDownloadingActivity)
                val available = DensityUtils.getAvailableMemory(this@MyDownloadingActivity)
                runOnUiThread {
                    binding.tvSpaceMyDownloading.setText("总空间"+total+"/剩余"+available)
                    // The toast fires only when the available-space string equals exactly "100MB"
                    // and it hasn't been shown yet.
                    if (lowMemory == 0 && available == "100MB"){
                        ToastUtils.showText(this@MyDownloadingActivity, "手机内存不足")
                        lowMemory++
                    }
                }
            }
        }
        // The first run comes after 500 ms, then one every 700 ms.
        timer?.schedule(task, 500, 700)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any future runs of the refresh task.
        stopTime()
    }

    private fun stopTime(){
        timer?.cancel()
    }


    companion object Launcher{
        /**
         * Starts the activity with the two extras that onCreate reads back.
         */
        fun launch(context: Context, subjectId: Int, subjectName : String){
            val intent = Intent()
            intent.setClass(context, MyDownloadingActivity::class.java)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("subjectName", subjectName)
            context.startActivity(intent)
        }
    }
}
