/*
 * Shows a logged-in user's trial-course classes and their lessons, using a LearnViewModel shared
 * at activity scope through LiveData. Control runs in a chain: loadData asks the view model for
 * all classes, and the class-list observer switches between the empty and content layouts before
 * choosing a default class. Changing the current class makes its observer load that class's
 * courses, and the task-result observer fills the adapter and resizes the ad view at header index
 * 0. Lesson clicks from the list or the today-live header go through clickUnlockVideo. That path
 * fetches fresh room status and server time, then opens a before-class screen, an after-class
 * screen, a reservation with a calendar reminder, or the live room.
 */
package com.zenvetia.dailystudy.learn.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.FragmentViewBindingDelegate as ViewBindingDelegate
import calendar.CalendarEventWriter
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.appblogic.databinding.LearnTrailCourseFragmentBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.BaseNeedLoginFragment
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassHomeWorkActivity
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkEntityObject
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.adapter.LearnTodayLiveHeader
import com.zenvetia.dailystudy.learn.adapter.TrailCourseAdapter
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.VideoEntity
import com.zenvetia.dailystudy.learn.manager.WrapContentLinearLayoutManager
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter
import home.HomeTab
import app.ids.LayoutIds
import app.ids.ViewIds
import kotlinx.coroutines.launch
import live.ClassInfo
import org.json.JSONObject
import app.router.ConnectionState
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.storage.CacheInfoStore
import uistate.BooleanStateHolder
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.DateUtils
import app.util.IntentUtil
import app.util.StatisticsHelper
import app.util.ToastUtils

/**
 * 体验课的课程 fragment
 */
class TrailCourseFragment : BaseNeedLoginFragment(LayoutIds.learn_trail_course_fragment) {

    /**
     * The binding is read only inside view-lifecycle observers and listeners set up from
     * onViewCreated, so every access happens while the view exists.
     */
    private val mViewBinding by ViewBindingDelegate(LearnTrailCourseFragmentBinding::class.java, this)
    /**
     * Scoped to the host activity rather than this fragment, so class lists and selections are
     * shared with other fragments of that activity. It is created lazily because requireActivity
     * only works once the fragment is attached.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(requireActivity())[LearnViewModel::class.java]
    }

    /**
     * Created with the fragment instance rather than the view, so course data and headers set on
     * it outlive a recreated view.
     */
    private val adapter = TrailCourseAdapter()
    /**
     * Used only by openAppSettings; checkPermissions receives its own code, 42, from
     * addCalendarReminder.
     */
    private val requestCode = 1001

    companion object {
        fun newInstance(): TrailCourseFragment {
            return TrailCourseFragment()
        }
    }

    /**
     * Reloads the class list once a login finishes, since nothing was fetched for a logged-out
     * user.
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        loadData()
    }

    private val viewModel: LearnViewModel
        get() = viewModelLazy

    /**
     * The order matters: initRecyclerView adds the ad view that the task-result observer reaches
     * as header 0. LiveData delivers only once the view lifecycle is started, so every init step
     * has finished before any observer runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
        initRecyclerView()
        initTodayLiveHeader()
        loadData()
    }

    /**
     * Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
     * mid-request. Status is requested for a single item: the id defaults to 0, and videoType 7 is
     * sent as 7 while any other type is sent as 1 (type 3 becomes 1).
     */
    private fun clickUnlockVideo(item: ClassInfo) {
        lifecycleScope.launch {
            val courseStatusList = viewModel.getLiveRoomStatus(arrayListOf(JSONObject().apply {
                put("id", item.mId ?: 0)
                put("videoType", if (item.mVideoType == 7) 7 else 1)
            }))
            // The request holds one element, so the first status in the reply belongs to this
            // item.
            val latestCourseStatus: CourseStatusBean? = courseStatusList?.get(0)
            val subscribeTime = viewModel.getSystemTime()
            val startTimeSpace = DateUtils.parseDateTime(item.mLiveStartTime)
            val itemVideoType = item.mVideoType
            // Both checks combine the parsed start time, the item's type (-1 when missing) and the
            // server time rather than the device clock. When both are true, the before-class
            // branch wins because it is tested first.
            val isBeforeClass =
                viewModel.isTodayLiveStarted(startTimeSpace, itemVideoType ?: -1, subscribeTime)
            val isAfterClass = viewModel.isLiveCourseNow(
                startTimeSpace, itemVideoType ?: -1, latestCourseStatus?.roomStatus ?: -1, subscribeTime
            )

            // Copies the item into a BeforeClassEntity with courseClassify fixed at 1, and locked
            // taken from the item's isUnlock flag.
            if (isBeforeClass) {
                //上课前
                val beforeClassEntity = BeforeClassEntity()
                beforeClassEntity.skuId = item.mSkuId
                beforeClassEntity.taskDetailId = item.mTaskDetailId
                beforeClassEntity.classId = item.mClassId.toString()
                beforeClassEntity.courseClassify = 1
                beforeClassEntity.titleName = item.className
                beforeClassEntity.startTime = item.mLiveStartTime
                beforeClassEntity.id = item.mId
                beforeClassEntity.videoType = item.mVideoType
                beforeClassEntity.liveId = item.mLiveId
                beforeClassEntity.teacherWxId = item.mTeacherWxId
                beforeClassEntity.brandId = item.mBrandId
                beforeClassEntity.locked = item.isUnlock
                BeforeClassActivity.start(requireContext(), beforeClassEntity)
            } else if (isAfterClass) {
                //下课后
                AfterClassActivity.start(
                    requireContext(),
                    item.mSkuId,
                    item.mTaskDetailId,
                    item.mClassId,
                    item.className,
                    1,
                    item.mIsWork == true
                )
            } else {
                //正常playLive
                trackClickEvent(latestCourseStatus, item)
                // This is null when the status list or its first entry is null, and null matches
                // none of the branches below, so only the click tracking runs.
                val roomStatus = latestCourseStatus?.roomStatus

                // Statuses 1 and 2 show a not-started toast, log a subscribe action and submit a
                // reminder. The list redraw and the calendar event happen only when the submit
                // succeeds.
                if (roomStatus == 1 || roomStatus == 2) {
                    ToastUtils.showText(requireContext(), "课程未开始")
                    //直接提交预约
                    StatisticsHelper.recordActions(
                        "click_subscribe_btn",
                        "bfcourse_studypage",
                        arrayOf(item.mClassId.toString())
                    )
                    val userKey = AccountUtils.getUserKey(requireContext())

                    // Missing ids fall back to 0, the item number to "0" and the teacher id to an
                    // empty string, so the call always receives non-null arguments.
                    val isSuccess = viewModel.remindLiveCourse(
                        userKey,
                        item.mClassId ?: 0,
                        item.mSkuId ?: 0, item.mItemNo ?: "0",
                        item.mTeacherWxId ?: "",
                        item.mGroupMemberTeacherId ?: 0,
                        item.mGroupId ?: 0
                    )
                    if (isSuccess) {
                        // Redraws every row because the adapter is not told which position
                        // changed.
                        adapter.notifyDataSetChanged()
                        val courseName = item.mCourseName
                        val roomId = item.mLiveId
                        val classId = item.mClassId
                        val videoId = item.mId
                        val roundDetailId = item.mTaskDetailId
                        val itemNo = item.mItemNo
                        val skuId = item.mSkuId
                        // roomId carries mLiveId and videoId the item's own id. courseLiveStatus
                        // is fixed at 3 and wxId is left empty.
                        val param =
                            "courseName=${Uri.encode(courseName)}&roomId=$roomId&classId=$classId&videoId=$videoId&courseLiveStatus=3&taskDetailId=$roundDetailId&isBF=1&itemNo=$itemNo&skuId=$skuId&wxId=&fromSource=subscribeLiveCourse"
                        // Only courseName is URI-encoded; the other values go into the query as
                        // their plain string form.
                        val htmlUrl = ApiHost.getBaseUrl() + "/appStudyPunchCard?" + param
                        val appName = AppNameProvider.getAppName(requireContext())
                        // The event starts at the lesson's parsed start time. The title wraps the
                        // app name in brackets, and the body names the course and carries the link
                        // built above.
                        addCalendarReminder(
                            DateUtils.parseDateTime(item.mLiveStartTime),
                            "【" + appName + "上课提醒】",
                            "您报名的【" + item.mCourseName + "】开课了，点击链接立即进入直播间：" + htmlUrl
                        )
                    }

                } else if (roomStatus == 3) {
                    //进房
                    val userKey = AccountUtils.getUserKey(requireContext())
                    // Status 3 submits the same reminder request and uses its result as the gate
                    // for entering the room; on failure a toast is shown instead.
                    val isEnter =
                        viewModel.remindLiveCourse(
                            userKey,
                            item.mClassId ?: 0,
                            item.mSkuId ?: 0, item.mItemNo ?: "0",
                            item.mTeacherWxId ?: "", item.mGroupMemberTeacherId ?: 0,
                            item.mGroupId ?: 0
                        )
                    if (isEnter) {
                        //进入回放或者直播
                        openCourseDetail(item, latestCourseStatus?.roomStatus!!)
                    } else {
                        ToastUtils.showText(requireContext(), "进入直播间失败")
                    }
                } else if (roomStatus == 4) {
                    // Status 4 opens the room directly, without the reminder request; the !! holds
                    // for the same reason as above.
                    openCourseDetail(item, latestCourseStatus?.roomStatus!!)
                } else if (roomStatus == 5) {
                    // Status 5 only shows a toast, and any other status does nothing.
                    ToastUtils.showText(requireContext(), "重播未生成")
                }
            }
        }
    }

    /**
     * The item must be a VideoEntity when isUnlock is true and a LiveCourseEntity otherwise,
     * because each branch casts to that type. The two branches map different field names onto the
     * same openLiveRoom parameters.
     */
    private fun openCourseDetail(item: ClassInfo, roomStatus: Int) {
        if (item.isUnlock == true) {
            val unlockItem = item as VideoEntity
            //进房
            LoginNavigator.openLiveRoom(
                requireContext(),
                unlockItem.courseName ?: "",
                (unlockItem.liveId ?: 0).toString(),
                roomStatus,
                (unlockItem.classId ?: 0).toString(),
                unlockItem.teacherWxId,
                unlockItem.id ?: 0,
                unlockItem.taskDetailId ?: 0,
                1, "", unlockItem.brandId ?: 0, unlockItem.skuId ?: 0,
                false,
                "",
                "",
                item.isUnlock ?: false,
                0,
                unlockItem.videoType ?: 1,
                0
            )
        } else {
            // This branch also passes the item number, QR url and isLock. It passes playDuration
            // multiplied by 60, with a default of 10, so a missing value gives 600.
            val unlockItem = item as LiveCourseEntity
            //进房
            LoginNavigator.openLiveRoom(
                requireContext(),
                unlockItem.courseName ?: "",
                (unlockItem.liveId ?: 0).toString(),
                roomStatus,
                (unlockItem.classId ?: 0).toString(),
                unlockItem.teacherWxId ?: "",
                unlockItem.videoId ?: 0,
                unlockItem.taskdetailId ?: 0,
                1, unlockItem.itemNo ?: "", unlockItem.brandId ?: 0, unlockItem.skuId ?: 0,
                false,
                "",
                unlockItem.teacherWxQrUrl ?: "",
                unlockItem.isLock ?: false,
                (unlockItem.playDuration ?: 10) * 60,
                unlockItem.videoType ?: 1,
                0
            )
        }
    }

    /**
     * Chooses the class whose id matches the one saved under user_selected_classid (default 0), or
     * else the first class. For example, with a saved id of 12 and classes [5, 8], class 5 is
     * chosen.
     */
    private fun selectDefaultClass() {

        val userSelectClassId = CacheInfoStore.getInt("user_selected_classid", 0)
        val curSelectedItem =
            viewModel.getTrailClassList().value?.firstOrNull { it.classId == userSelectClassId }
        val classBean = curSelectedItem ?: run {
            val trailClassList = viewModel.getTrailClassList().value
            if (trailClassList != null && trailClassList.size > 0) {
                trailClassList.get(0)
            } else {
                // The run block is inline, so this return leaves selectDefaultClass itself: a null
                // or empty list changes nothing.
                return
            }
        }
        // Setting the current class fires the current-class observer, which loads that class's
        // courses.
        viewModel.changeCurClass(classBean)
    }

    /**
     * 统计
     */
    fun trackClickEvent(latestCourseStatus: CourseStatusBean?, item: ClassInfo) {
        if (item.isUnlock == true) {
            // This standalone cast smart-casts item to VideoEntity for the rest of the block, so
            // classId below reads VideoEntity's property.
            item as VideoEntity
            if (latestCourseStatus?.roomStatus == 3) {
                StatisticsHelper.recordActions(
                    "click_play_btn",
                    "bfcourse_studypage",
                    arrayOf(item.classId.toString())
                )
            } else if (latestCourseStatus?.roomStatus == 4
                || latestCourseStatus?.roomStatus == 5
            ) {
                StatisticsHelper.recordActions(
                    "click_replay_btn",
                    "bfcourse_studypage",
                    arrayOf(item.classId.toString())
                )
            }
            if (item.isUnlock == true) {
                StatisticsHelper.recordActions(
                    "click_bfcourse_lock_btn",
                    "bfcourse_studypage",
                    arrayOf(item.classId.toString())
                )
            }
        } else {
            if (item is VideoEntity && item.isUnlock == true) {
                StatisticsHelper.recordActions(
                    "click_bfcourse_lock_btn",
                    "bfcourse_studypage",
                    arrayOf(item.classId.toString())
                )
            }
        }

    }

    /**
     * Results are not returned here; they arrive through the trail-class-list observer in
     * initListener.
     */
    private fun loadData() {
        viewModel.loadAllTrailClasses()
    }

    private fun initListener() {
        // Every delivery ends the pull-to-refresh spinner. An empty result hides the class header
        // and course layout and shows the empty layout and the fixed ad view, and a non-empty
        // result does the reverse.
        viewModel.getTrailClassList().observe(viewLifecycleOwner) { classesMutableList ->
            lifecycleScope.launch {
                mViewBinding.refreshLayout.finishRefresh()
                "initListener = ${classesMutableList.size}"
                if (classesMutableList.isNullOrEmpty()) {
                    //结果为空
                    mViewBinding.classHeader.root.isVisible = false
                    mViewBinding.courseLayout.isVisible = false
                    mViewBinding.emptyLayout.root.isVisible = true
                    mViewBinding.adView.isVisible = true
                } else {
                    mViewBinding.classHeader.root.isVisible = true
                    mViewBinding.emptyLayout.root.isVisible = false
                    mViewBinding.courseLayout.isVisible = true
                    mViewBinding.adView.isVisible = false
                }
                // Runs even for an empty list, where it returns without changing the current
                // class.
                selectDefaultClass()
            }
        }

        // Shows the class name and clears the description, then loads courses for the class and
        // task ids, each defaulting to 0.
        viewModel.getCurrentTrailClass().observe(viewLifecycleOwner) { classBean ->
            // 更新课程显示信息
            "回调当前班级信息 ： $classBean"
            mViewBinding.classHeader.className.text = classBean?.className ?: ""
            mViewBinding.classHeader.classDesc.text = ""
            viewModel.loadTrailCourse(classBean.classId ?: 0, classBean.taskId ?: 0)
        }

        // The ad view at header 0 is reset to 134dp and hidden before the new courses are set.
        // This means each load starts from the same height before updateFooterHeight measures it
        // again.
        viewModel.getTaskResult().observe(viewLifecycleOwner) { data ->
            lifecycleScope.launch {
                adapter.getHeaderViews()[0].layoutParams.height =
                    DensityUtils.dpToPx(requireContext(), 134f)
                adapter.getHeaderViews()?.get(0)?.isVisible = false
                adapter.setCourses(data.videoList)
                val context = requireContext()
                // Posting waits until the RecyclerView has laid out the new rows, so the height
                // and top read in updateFooterHeight are real. The context is captured before
                // posting.
                mViewBinding.recyclerView.post {
                    updateFooterHeight(context)
                }
            }
        }

        // Opens a dialog showing every class with the current one marked. Choosing a class saves
        // its id (0 when null), switches the current class and dismisses the dialog.
        mViewBinding.classHeader.selectClass.setOnClickListener {
            // 显示课程班级选择弹窗
            val dialog = TrailClassSelectedDialog.newInstance(
                viewModel.getTrailClassList().value,
                viewModel.getCurrentTrailClass().value
            )
            dialog.show(childFragmentManager, "")
            dialog.setOnItemSelected({ classBean ->
                "UI选择体验课默认选择的班级 : ${classBean.classId}"
                CacheInfoStore.putInt("user_selected_classid", classBean.classId ?: 0)
                viewModel.changeCurClass(classBean)
                // Allowing state loss keeps the dismiss from throwing if the fragment state was
                // already saved.
                dialog.dismissAllowingStateLoss()
            })
        }

        // Both handlers send a logged-out user to login and stop there. A selected lesson goes to
        // clickUnlockVideo, and the action button opens the homework screen.
        adapter.setItemClickListener(object : TrailCourseAdapter.OnItemClickListener {
            override fun onCourseSelected(item: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }
                lifecycleScope.launch {
                    clickUnlockVideo(item)
                }
            }

            override fun onCourseAction(item: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }

                // Builds the homework entity from the item, using 0 or an empty string for missing
                // values. The class id is used as the entity id, classTime is parsed as the start
                // date, and taskDetail is left null.
                val classWorkEntity = ClassWorkEntityObject()
                classWorkEntity.brandId = item.mBrandId ?: 0
                classWorkEntity.id = item.mClassId ?: 0
                classWorkEntity.courseName = item.className ?: ""
                classWorkEntity.lecturerName = item.tName ?: ""
                classWorkEntity.courseStartDate = DateUtils.parseDateTime(item.classTime)
                classWorkEntity.roundId = item.mTaskId ?: 0
                classWorkEntity.skuId = item.mSkuId ?: 0
                classWorkEntity.taskDetail = null
                classWorkEntity.roundDetailId = item.mTaskDetailId


                val intent = ClassHomeWorkActivity.createBfClassIntent(
                    requireActivity(),
                    item.mClassId ?: 0,
                    classWorkEntity
                )
                requireActivity().startActivity(intent)
            }
        })
    }

    private fun initRecyclerView() {
        // A vertical layout manager; change animations are turned off so that notifyDataSetChanged
        // rebinds rows without a cross-fade.
        val layoutManager = WrapContentLinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        mViewBinding.recyclerView.layoutManager = layoutManager
        (mViewBinding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The ad view is inflated against the RecyclerView's parent only to get layout params;
        // passing false leaves it unattached until the adapter places it.
        val adView = LayoutInflater.from(requireContext())
            .inflate(
                LayoutIds.learn_trail_course_adview,
                mViewBinding.recyclerView.parent as ViewGroup,
                false
            )
        adView?.findViewById<ADView>(ViewIds.ad_view)
            ?.requestAd(AdAppPlacement.AD_APP_INDEX_BOTTOM_BANNER, "", lifecycleScope)
        // Added as a header, this view is the one that the task-result observer and
        // updateFooterHeight reach at index 0.
        adapter.addHeaderView(adView)
        mViewBinding.recyclerView.adapter = adapter
    }

    private fun initTodayLiveHeader() {
        // One header instance is reused across deliveries. An empty or null list removes it and
        // hides the today-live title, and any other list refills it.
        val header = LearnTodayLiveHeader(requireContext())
        viewModel.getVideoList().observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) {
                adapter.setHeaderView(null)
                mViewBinding.todayLiveTitle.isGone = true
            } else {
                mViewBinding.todayLiveTitle.isVisible = true
                header.setItems(items)
                adapter.setHeaderView(header)
            }
        }
        header.setListener(object : FreeCourseAdapter.ItemClickListener {
            // Uses the same login check and clickUnlockVideo routing as list clicks; long clicks
            // are ignored.
            override fun onItemClick(live: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }
                clickUnlockVideo(live)
            }

            override fun onItemLongClick(live: ClassInfo) {

            }

        })
    }

    private fun updateFooterHeight(context: Context) {
        // Computes a pixel line of screen height minus 50dp minus 532. For example, a 2340px
        // screen at density 3 gives 2340 - 150 - 532 = 1658.
        val bottomLine = (DensityUtils.getScreenHeight(context) -
                DensityUtils.dpToPx(context, 50f) - 532)
        val footViewHeight = adapter.getHeaderViews()[0].height
        val rvHeight = mViewBinding.recyclerView.height
        val footViewTop = adapter.getHeaderViews()[0].top

        "bottomLine: $bottomLine rvHeight: $rvHeight  footerTop: $footViewTop:  footerHeight: $footViewHeight"

        // The ad view is stretched only when the list is no taller than that line and the adapter
        // has at most 3 items. With a top of 900 it becomes 1658 - 900 = 758px tall; otherwise it
        // keeps the 134dp set earlier.
        if (rvHeight <= bottomLine && adapter.itemCount <= 3) {
            adapter.getHeaderViews()[0].layoutParams.height = bottomLine - footViewTop
            "====== ${bottomLine - footViewTop}"
        }
        // The ad view is shown only after its height is settled, and the full redraw applies the
        // new layout params.
        adapter.getHeaderViews()?.get(0)?.isVisible = true
        adapter.notifyDataSetChanged()
    }

    private fun initViews() {
        (mViewBinding.classHeader.indicator.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = DensityUtils.dpToPx(requireContext(), 111f)
        }.apply {
            mViewBinding.classHeader.indicator.layoutParams = this
        }
        // Pull-to-refresh is enabled or disabled by the shared BooleanStateHolder state.
        BooleanStateHolder.getState().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.setEnableRefresh(it)
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            // When BrandProvider reports the brand as enabled, a refresh also reloads subscribe
            // status before reloading classes.
            if (BrandProvider.isBrandEnabled()) {
                viewModel.loadSubscribeStatus()
            }
            loadData()
        }

        mViewBinding.emptyLayout.goCourse.setOnClickListener {
            val intent = Intent(requireContext(), HomeActivity::class.java)
            // Opens HomeActivity with extras that ask it to switch to the QUALITY_COURSE tab by
            // its ordinal.
            intent.putExtras(bundleOf("isSwitchTab" to true, "targetIndex" to HomeTab.QUALITY_COURSE.ordinal))
            startActivity(intent)
        }
        mViewBinding.adView.requestAd(
            AdAppPlacement.AD_APP_INDEX_BOTTOM_BANNER,
            "",
            lifecycleScope
        )
    }

    /**
     * 日历要加事件
     */
    fun addCalendarReminder(startTime: Long, title: String, content: String) {
        val isGranted = checkPermissions(
            requireActivity(), 42,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        if (!isGranted) {
            // In that case the write waits for ConnectionState's boolean to become true. The
            // callback removes itself first so it runs once, and it skips the write if the
            // fragment has been detached.
            ConnectionState.getState().addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val isConnected = (sender as ObservableBoolean).get()
                    if (isConnected) {
                        ConnectionState.getState().removeOnPropertyChangedCallback(this)
                        val host = activity ?: return
                        CalendarEventWriter.insertEvent(
                            host.contentResolver, startTime,
                            startTime + 10 * 60 * 1000, title, content
                        )
                    }
                }
            })
        } else {
            CalendarEventWriter.insertEvent(
                requireActivity().contentResolver, startTime,
                startTime + 10 * 60 * 1000, title, content
            )
        }
    }

    /**
     * Posts to the UI thread and shows a dialog asking for storage permission, where the positive
     * button opens the app's settings page.
     */
    fun requestStoragePermission() {
        requireActivity().runOnUiThread {
            val builder = MessageDialog.Builder(requireContext())
                .setTitle("请允许获取手机存储权限")
                .setMessage("由于" + AppNameProvider.getAppName(requireContext()) + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
                .setMessageGravity(Gravity.START)
                .setPositiveText("确定")
                .setPositiveListener { openAppSettings() }
                .setNegativeText("取消")
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Returns false for a null activity. At the first permission not granted, it requests all the
     * given permissions together and returns false. It returns true only when each permission is
     * granted, which also covers an empty list.
     */
    private fun checkPermissions(
        activity: Activity?, requestCode: Int,
        vararg permissions: String
    ): Boolean {
        if (activity == null) {
            return false
        }
        for (permission in permissions) {
            val permissionGranted = ContextCompat.checkSelfPermission(
                activity, permission
            ) == PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) {
                // The fragment's requestPermissions is used, so the answer arrives in this
                // fragment's onRequestPermissionsResult.
                requestPermissions(
                    permissions,
                    requestCode
                )
                return false
            }
        }
        return true
    }

    private fun openAppSettings() {
        // The settings screen is started for a result under requestCode 1001.
        startActivityForResult(IntentUtil.createAppSettingsIntent(this.requireContext()), requestCode)
    }

    /**
     * Saves the id, then reselects; if no class has that id, the first class becomes current.
     */
    fun saveSelectedClass(classId: Int) {
        "设置并保存体验课默认选择的班级 : $classId"
        CacheInfoStore.putInt("user_selected_classid", classId)
        selectDefaultClass()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
        // After the base handling, the request code and results are passed on to
        // TrailCoursePermissionHelper along with this fragment.
        TrailCoursePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }
}
