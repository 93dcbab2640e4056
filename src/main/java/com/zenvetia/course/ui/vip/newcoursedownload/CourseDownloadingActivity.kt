/*
 * Shows a five-tab download screen in which each tab hosts a DownloadCourseFragment tagged with
 * its page position, and selecting a tab moves the pager and updates currentTab. onCreate reads
 * the intent extras, obtains the view model, builds the pager and tabs, subscribes to the view
 * model's LiveData, then asks the view model to load lessons and starts a repeating timer. Once
 * getIsSeriesFiltered emits true, dataLoaded is set and each timer tick calls checkPending for the
 * current tab. The view model's outputs enable the bulk-download button, open a confirmation
 * dialog with the selected count, and drive the in-progress badge.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import app.util.MessageDialog
import app.util.ToastUtils
import app.util.TrackUtils

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.databinding.LayoutCourseDownloadingBinding
import com.zenvetia.course.ui.vip.newcoursedownload.mydownload.MyDownloadNewActivity

import app.ids.ColorRes
import app.ids.ViewIds
import app.ids.LayoutIds

import java.util.Timer
import java.util.TimerTask

/**
 * Registered with ARouter under this path so other modules can open the screen by route string
 * instead of a class reference.
 */
@Route(path = "/course/CourseDownloadingActivity")
class CourseDownloadingActivity : BaseActivity() {
    private lateinit var binding: LayoutCourseDownloadingBinding
    private lateinit var viewModel: CourseDownloadingViewModel
    /**
     * Built at field initialisation from supportFragmentManager; setupViewPager later fills it
     * with the five fragments.
     */
    private val pagerAdapter = CourseDownloadPagerAdapter(supportFragmentManager)
    private val fragments = arrayListOf<Fragment>()
    /**
     * Kept so onDestroy can cancel the repeating ticks started in startRefreshTimer.
     */
    private var refreshTimer: Timer? = null
    /**
     * Stays false until getIsSeriesFiltered emits true, and until then timer ticks skip
     * checkPending.
     */
    private var dataLoaded = false
    /**
     * Tab index 0 to 4, shared by the tab listener, the bulk-download button, the dialog message
     * choice and the timer.
     */
    private var currentTab = 0
    /**
     * Counts low-memory toasts so the warning is shown at most once per activity instance.
     */
    private var lowMemoryWarnings = 0

    // Intent extras
    private var orderDetailId = 0
    private var subjectId = 0
    private var beginDate = ""
    private var endDate = ""
    private var subjectName = ""
    private var packageId = 0

    /**
     * readIntentExtras must run before requestDownloadList because loadLessons sends those fields,
     * and initViewModel must precede initViews because observeViewModel reads the lateinit
     * viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LayoutCourseDownloadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        readIntentExtras()
        initViewModel()
        initViews()
        setupListeners()
        requestDownloadList()
        startRefreshTimer()
    }

    /**
     * Cancelling stops the background ticks from calling into the view model after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
    }

    override fun onCustomActionBarInflated(actionBarView: View?) {
        actionBarView?.findViewById<TextView>(ViewIds.actionbarTitle)?.text = "资料下载"
    }

    /**
     * Missing extras fall back to 0 or an empty string and are passed unchanged to loadLessons.
     */
    private fun readIntentExtras() {
        val intent = getIntent()
        orderDetailId = intent.getIntExtra("orderDetailId", 0)
        subjectId = intent.getIntExtra("subjectId", 0)
        beginDate = intent.getStringExtra("beginDate") ?: ""
        endDate = intent.getStringExtra("endDate") ?: ""
        subjectName = intent.getStringExtra("subjectName") ?: ""
        packageId = intent.getIntExtra("packageId", 0)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(CourseDownloadingViewModel::class.java)
    }

    private fun initViews() {
        setupViewPager()
        setupTabLayout()
        setupTabs()
        observeViewModel()
    }

    /**
     * Creates five fragments whose "position" argument 0 to 4 matches the tab labels set in
     * setupTabs and the currentTab cases.
     */
    private fun setupViewPager() {
        binding.vpCourseDownload?.adapter = pagerAdapter
        for (i in 0 until 5) {
            val bundle = Bundle()
            bundle.putInt("position", i)
            val downloadCourseFragment = DownloadCourseFragment()
            downloadCourseFragment.arguments = bundle
            fragments.add(downloadCourseFragment)
        }
        pagerAdapter.setFragments(fragments)
    }

    private fun setupTabLayout() {
        // Creates one tab per adapter page, so it must run after setFragments for getTabAt in
        // setupTabs to find all five tabs.
        binding.tablayoutCourseDownload.setupWithViewPager(binding.vpCourseDownload)
    }

    /**
     * Gives every tab the custom layout and label, then styles tab 0 as selected to match the
     * pager's first page.
     */
    private fun setupTabs() {
        val count = pagerAdapter.count
        for (i in 0 until count) {
            val tabAt = binding.tablayoutCourseDownload.getTabAt(i)
            tabAt?.setCustomView(LayoutIds.layout_tab_download_course)
            tabAt?.customView?.findViewById<TextView>(ViewIds.tv_tab_download_course)?.apply {
                when (i) {
                    0 -> text = "全部"
                    1 -> text = "视频"
                    2 -> text = "音频"
                    3 -> text = "课件"
                    4 -> text = "其他"
                }
            }
            if (i == 0) {
                selectTabStyle(tabAt)
            } else {
                deselectTabStyle(tabAt)
            }
        }
    }

    private fun setupListeners() {
        binding.tvDownloading?.setOnClickListener {
            // Empty click listener
        }

        // Restyles every tab on each selection; a null tab moves the pager to page 0, but then no
        // tab gets the selected style.
        binding.tablayoutCourseDownload.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                binding.vpCourseDownload.setCurrentItem(position, false)
                currentTab = position

                val tabCount = fragments.size
                for (i in 0 until tabCount) {
                    val tabAt = binding.tablayoutCourseDownload.getTabAt(i)
                    if (tab != null && i == tab.position) {
                        selectTabStyle(tabAt)
                    } else {
                        deselectTabStyle(tabAt)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Passes the current tab index so the view model acts only on that category.
        binding.tvAllDownload.setOnClickListener {
            TrackUtils.trackEvent(this, "click_alldownload_button", "filelist_page")
            viewModel.resetCountByType(currentTab)
        }

        binding.tvGotoMyDownload.setOnClickListener {
            TrackUtils.trackEvent(this, "click_look_mydownload_button", "filelist_page")
            MyDownloadNewActivity.start(this@CourseDownloadingActivity)
        }
    }

    private fun observeViewModel() {
        // When loading is true the overlay is shown and hidden after 3000 ms, even if no data has
        // arrived.
        viewModel.getIsDownload().observe(this, Observer { isLoading ->
            if (isLoading) {
                showLoading()
                Handler().postDelayed({ hideLoading() }, 3000)
            }
        })

        // Marks data as loaded, runs an immediate checkPending for the visible tab and removes the
        // overlay shown by requestDownloadList.
        viewModel.getIsSeriesFiltered().observe(this, Observer { filtered ->
            if (filtered) {
                dataLoaded = true
                viewModel.checkPending(currentTab)
                hideLoading()
            }
        })

        // Greys out and disables the bulk-download button when false; restores the dark colour and
        // clickability when true.
        viewModel.getHasAnyUnlock().observe(this, Observer { hasPending ->
            if (hasPending) {
                binding.tvAllDownload.setTextColor(Color.parseColor("#323232"))
                binding.tvAllDownload.isClickable = true
            } else {
                binding.tvAllDownload.setTextColor(Color.parseColor("#CCCCCC"))
                binding.tvAllDownload.isClickable = false
            }
        })

        // A count of 0 shows nothing; for example count 3 on tab 1 builds the video message with 3
        // and, of the two buttons, only the negative one has a listener, which calls
        // startDelayedRetry.
        viewModel.getSelectedCount().observe(this, Observer { count ->
            if (count != 0) {
                val builder = MessageDialog.Builder(this@CourseDownloadingActivity)
                    .setCancelable(true)
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveText("取消")
                    .setNegativeText("全部下载")
                    .setNegativeTextColor(ColorRes.color_value_ff6c5f)
                    .setNegativeListener {
                        viewModel.startDelayedRetry(currentTab)
                    }

                when (currentTab) {
                    0 -> builder.setMessage("确认要下载${count}个课程资料么？")
                    1 -> builder.setMessage("确认要下载${count}个视频么？")
                    2 -> builder.setMessage("确认要下载${count}个音频么？")
                    3 -> builder.setMessage("确认要下载${count}个课件么？")
                    4 -> builder.setMessage("确认要下载${count}个资料包么？")
                }
                builder.create().show()
            }
        })

        // Counts of zero or below hide the badge; a count of 2 shows "2".
        viewModel.getUnLoadingCount().observe(this, Observer { count ->
            if (count <= 0) {
                binding.tvCourseDownloadingNum.visibility = View.GONE
            } else {
                binding.tvCourseDownloadingNum.visibility = View.VISIBLE
                binding.tvCourseDownloadingNum.text = count.toString()
            }
        })
    }

    /**
     * The overlay shown here is removed when getIsSeriesFiltered emits true.
     */
    private fun requestDownloadList() {
        showLoading()
        viewModel.loadLessons(orderDetailId, subjectId, beginDate, endDate, subjectName, packageId)
    }

    /**
     * First tick after 500 ms, then every 500 ms on the Timer's own background thread, so
     * checkPending and the memory check run off the UI thread.
     */
    private fun startRefreshTimer() {
        val timer = Timer()
        refreshTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (isDataLoaded()) {
                    viewModel.checkPending(currentTab)
                }
                checkAvailableMemory()
            }
        }, 500, 500)
    }

    /**
     * The memory string is read on the timer thread and the toast is posted to the UI thread; it
     * appears only when the string equals "100MB" and no warning was shown before.
     */
    private fun checkAvailableMemory() {
        val memory = DensityUtils.getAvailableMemory(this)
        runOnUiThread {
            if (lowMemoryWarnings == 0 && memory == "100MB") {
                ToastUtils.showText(this@CourseDownloadingActivity, "手机内存不足")
                lowMemoryWarnings++
            }
        }
    }

    /**
     * Read by each timer tick to decide whether to call checkPending.
     */
    fun isDataLoaded(): Boolean = dataLoaded

    /**
     * Selected style is 18sp dark text with the tab's indicator image visible.
     */
    private fun selectTabStyle(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(ViewIds.tv_tab_download_course)?.apply {
            setTextSize(18.0f)
            setTextColor(Color.parseColor("#323232"))
        }
        tab?.customView?.findViewById<ImageView>(ViewIds.iv_tab_download_course)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Unselected style is 16sp grey text with the indicator image hidden.
     */
    private fun deselectTabStyle(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(ViewIds.tv_tab_download_course)?.apply {
            setTextSize(16.0f)
            setTextColor(Color.parseColor("#888888"))
        }
        tab?.customView?.findViewById<ImageView>(ViewIds.iv_tab_download_course)?.apply {
            visibility = View.GONE
        }
    }

    companion object
}
