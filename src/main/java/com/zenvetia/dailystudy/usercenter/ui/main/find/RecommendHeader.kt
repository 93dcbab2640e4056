/*
 * A header view for a discovery page: it shows a tool grid and up to two free live courses, and
 * handles the taps on them. Three ViewModels scoped to the hosting activity supply the data
 * through LiveData observers registered in init. The getData, refreshLoginState and refreshTools
 * methods start new fetches, and those observers redraw the lists when the results arrive. A tap
 * on a course first checks login, then, by live status, enters the live room or reserves the
 * course and writes a calendar reminder.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvetia.appblogic.databinding.HeaderRecommendBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.net.ApiHost
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.BannerViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.LiveCourseViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.recommend.ToolAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.recommend.ToolServiceActivity
import com.zenvetia.dailystudy.usercenter.ui.main.recommend.ToolServiceViewModel
import home.HomeTab
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.router.ConnectionState
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.DateUtils
import app.util.ToastUtils
import calendar.CalendarEventWriter
import live.ClassInfo
import kotlinx.coroutines.launch

/**
 * The context is cast to AppCompatActivity throughout, so this view must be created with such an
 * activity or the first cast throws ClassCastException.
 */
class RecommendHeader(context: Context, tabData: SortTabDataObject?, toolsResult: ActivityResultLauncher<Intent>) : FrameLayout(context) {
    private val binding by lazy {
        // Inflated with attachToParent false and added to this FrameLayout in init, so the root
        // gets its layout params from this frame.
        HeaderRecommendBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val freeCourseAdapter by lazy {
        FreeCourseAdapter()
    }

    /**
     * Assigned in init from the constructor argument and handed to ToolServiceActivity.launch when
     * a tool is tapped.
     */
    lateinit var toolsResult: ActivityResultLauncher<Intent>

    // 使用activity 的ViewModel
    private val bannerViewModel by lazy {
        // Getting the ViewModel from the activity's provider shares one instance with anything
        // else in that activity and keeps it alive past this view.
        ViewModelProvider(context as AppCompatActivity).get(BannerViewModel::class.java)
    }

    private val liveCourseViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(LiveCourseViewModel::class.java)
    }

    private val toolViewModel: ToolServiceViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity).get(ToolServiceViewModel::class.java)
    }

    /**
     * The adapters are attached before observers and fetches are set up. The tool observer is
     * registered after getData, which is fine because LiveData delivers its latest value when
     * observation starts.
     */
    init {
        this.toolsResult = toolsResult
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        setupCourseList()
        observeLiveCourses()
        setupClickListeners()
        getData()
        setupToolList()
        // Records the login state that refreshLoginState compares against. If loadingState is
        // null, nothing is stored.
        toolViewModel.loadingState?.value = AccountUtils.isLoggedIn(context)
    }

    private fun setupToolList() {
        val toolAdapter = ToolAdapter(true)
        binding.toolRecyclerView.adapter =toolAdapter
        toolAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                ToolServiceActivity.launch(context,  toolsResult)
            }
        })
        // Observation is tied to the activity lifecycle, not this view's, so updates stop only
        // when the activity is destroyed.
        toolViewModel.toolServicesLiveData.observe(context as AppCompatActivity) { myToolList: List<ToolServiceEntity>? ->
            val toolList = myToolList?.find { it.tabId == 0 }?.tabList?.toMutableList()
            toolList?.add(ToolEntity())
            toolAdapter.setData(toolList)
            toolAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true only when every listed permission is granted. If any is missing, all the listed
     * ones are requested again, and the result of that request is not handled here. For example,
     * READ granted and WRITE denied returns false and requests both. A null activity returns false
     * without asking.
     */
    private fun checkOrRequestPermissions(activity: Activity?, requestCode: Int, vararg permissions: String): Boolean {
        if (activity == null) return false
        var allPermissionsGranted = true
        for (permission in permissions) {
            allPermissionsGranted = allPermissionsGranted && (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
        }
        if (!allPermissionsGranted) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
        return allPermissionsGranted
    }

    /**
     * 添加日历提醒
     * @param dateTime 事件开始时间
     */
    fun addCalendarReminder(dateTime: Long, title: String, description: String) {
        val permissionsGranted = checkOrRequestPermissions(context as AppCompatActivity, 42, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        if (permissionsGranted) {
                // 权限已授予，可以执行需要权限的操作

            CalendarEventWriter.writeEvent(context.contentResolver, dateTime, dateTime + 10 * 60 * 1000, title, description)
        } else {
            // Without the permission, the write waits until the connection state observable
            // reports true; the callback removes itself then, so the event is written once.
            ConnectionState.connectedState().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Assumes the sender is the ObservableBoolean returned by connectedState().
                    val observableBoolean = sender as ObservableBoolean
                    if (observableBoolean.get()) {
                        ConnectionState.connectedState().removeOnPropertyChangedCallback(this)
                        CalendarEventWriter.writeEvent(context.contentResolver, dateTime, dateTime + 10 * 60 * 1000, title, description)
                    }
                }
            })
        }
    }

    // 直播间启动封装方法
    private fun startLiveRoom(entity: LiveCourseEntity, liveStatus: Int?) {
        // Missing fields fall back to defaults: "0" for the room and class ids, "" for strings, 0
        // for numeric ids, false for isLock.
        val courseName = entity.courseName ?: ""
        val roomId = entity.liveId?.toString() ?: "0"
        // Throws NullPointerException if liveStatus is null. The callers here pass
        // response.roomStatus!!.
        val courseLiveStatus = liveStatus!!
        val classId = entity.classId?.toString() ?: "0"
        val wxId = entity.teacherWxId ?: ""
        val videoId = entity.videoId ?: 0
        val taskDetailId = entity.taskdetailId ?: 0
        val isBf = 1
        val itemNo = entity.itemNo ?: ""
        val brandId = entity.brandId ?: 0
        val skuId = entity.skuId ?: 0
        val teacherWxQrUrl = entity.teacherWxQrUrl ?: ""
        val isLock = entity.isLock ?: false
        // The duration is multiplied by 60, and a null value defaults to 10, giving 10 * 60 = 600.
        val playDuration = (entity.playDuration ?: 10) * 60
        val videoType = entity.videoType ?: 1
        val groupId = 0
        // Arguments are positional, so their order must match openLiveRoom's parameters. The false
        // and "" values are fixed for every call from here.
        LoginNavigator.openLiveRoom(context,
            courseName,
            roomId,
            courseLiveStatus,
            classId,
            wxId,
            videoId,
            taskDetailId,
            isBf,
            itemNo,
            brandId,
            skuId,
            false,
            "",
            teacherWxQrUrl,
            isLock,
            playDuration,
            videoType,
            groupId)

    }

    // 直播列表设置
    private fun setupCourseList() {
        binding.courseRecyclerView.layoutManager = LinearLayoutManager(context)
        (binding.courseRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.courseRecyclerView.adapter = freeCourseAdapter
    }

    // 数据监听
    private fun observeLiveCourses() {
        liveCourseViewModel.courseList.observe(context as AppCompatActivity) { list ->
            if (list.isNullOrEmpty()) return@observe
            binding.courseLayout.visibility = View.VISIBLE
            // Only the first two courses are shown. For example, five items give subList(0, 2),
            // which is indexes 0 and 1.
            val listTop = if (list.size > 2) list.subList(0, 2) else list
            freeCourseAdapter.setCourses(listTop)
        }
    }

    // 事件绑定
    private fun setupClickListeners() {
        binding.moreButton.setOnClickListener {
           onMoreClick(it)
        }

        freeCourseAdapter.setItemClickListener(object : FreeCourseAdapter.ItemClickListener {
            override fun onItemClick(entity: ClassInfo) {
                // Logged-out users are sent to login and the tap is otherwise ignored.
                if (!AccountUtils.isLoggedIn(context)) {
                    LoginNavigator.openLogin(context)
                    return
                }
                // Throws ClassCastException if the adapter passes a ClassInfo that is not a
                // LiveCourseEntity.
                val liveCourseEntity = entity as LiveCourseEntity
                val activity = context as AppCompatActivity
                // The suspend calls run in the activity's lifecycleScope, so they are cancelled if
                // the activity is destroyed.
                activity.lifecycleScope.launch {

                    // 已开课按直播间状态处理（1、2=未开始 3=进入直播 4=重播 5=重播未生成），否则预约

                    if (entity.liveStatus >= 3) {
                        // The second argument is true only when videoType equals 7. A null
                        // response ends the tap silently.
                        val response = liveCourseViewModel.getLiveRoomStatus(liveCourseEntity.videoId ?: 0, liveCourseEntity.videoType == 7)
                            ?: return@launch
                        // A roomStatus outside 1 to 5, including null, falls through with no
                        // action.
                        when (response.roomStatus) {
                            1, 2 -> {
                                ToastUtils.showText(context, "课程未开始")
                            }
                            3 -> {
                                StatisticsHelper.trackClick("click_play_btn", "discovery_homepage", liveCourseEntity.classId?.toString() ?: "0")
                                // Users already signed up for a preview enter directly. Others are
                                // registered through remindLiveCourse first and enter only if that
                                // succeeds.
                                if (liveCourseEntity.preListenSignUp == true) {
                                    startLiveRoom(liveCourseEntity, response.roomStatus!!)
                                } else {
                                    val isSuccess = liveCourseViewModel.remindLiveCourse(AccountUtils.getUserId(context).toString(),
                                        liveCourseEntity.classId ?: 0, liveCourseEntity.skuId ?: 0, liveCourseEntity.itemNo ?: "0",  liveCourseEntity.teacherWxId ?: "", liveCourseEntity.groupMemberTeacherId ?: 0, liveCourseEntity.groupId ?: 0)
                                    if (isSuccess) {
                                        startLiveRoom(liveCourseEntity, response.roomStatus!!)
                                    } else {
                                        ToastUtils.showText(context, "进入直播间失败")
                                    }
                                }
                            }
                            4 -> {
                                StatisticsHelper.trackClick("click_replay_btn", "discovery_homepage", liveCourseEntity.classId?.toString() ?: "0")
                                startLiveRoom(liveCourseEntity, response.roomStatus!!)
                            }
                            5 -> {
                                ToastUtils.showText(context, "重播未生成")
                            }
                        }
                    } else {
                        // The click is tracked before the already-reserved check, so repeat taps
                        // on a reserved course are tracked too.
                        StatisticsHelper.trackClick("click_subscribe_btn", "discovery_homepage", liveCourseEntity.classId?.toString() ?: "0")
                        if (entity.isRemind == true) {
                            ToastUtils.showText(context, "课程已预约")
                            return@launch
                        }
                        val isSuccess = liveCourseViewModel.remindLiveCourse(AccountUtils.getUserId(context).toString(),
                            liveCourseEntity.classId ?: 0, liveCourseEntity.skuId ?: 0, liveCourseEntity.itemNo ?: "0",  liveCourseEntity.teacherWxId ?: "", liveCourseEntity.groupMemberTeacherId ?: 0, liveCourseEntity.groupId ?: 0)
                        if (isSuccess) {
                            ToastUtils.showText(context, "预约成功")
                            // The entity is changed in place and the whole adapter is redrawn so
                            // the row shows its reserved state.
                            liveCourseEntity.isRemind = true
                            freeCourseAdapter.notifyDataSetChanged()
                            // Only courseName is URL-encoded. The other fields are interpolated as
                            // they are, so a null field becomes the text "null". wxId is left
                            // empty and courseLiveStatus is fixed at 3.
                            val param = "courseName=${Uri.encode(liveCourseEntity.courseName)}&roomId=${liveCourseEntity.liveId}&classId=${liveCourseEntity.classId}&videoId=${liveCourseEntity.videoId}&courseLiveStatus=3&taskDetailId=${liveCourseEntity.taskdetailId}&isBF=1&itemNo=${liveCourseEntity.itemNo}&skuId=${liveCourseEntity.skuId}&wxId=&fromSource=subscribeLiveCourse"
                            // The reminder starts at the parsed course start time. Its description
                            // carries a link built from ApiHost's base URL and the query above.
                            addCalendarReminder(
                                DateUtils.parseDateTime(liveCourseEntity.coursesStartTime),
                                "【${
                                    AppNameProvider.getAppName(context)

                                }上课提醒】",
                                "您报名的【${liveCourseEntity.courseName}】开课了，点击链接立即进入直播间：${ApiHost.getBaseUrl()}/appStudyPunchCard?$param"
                            )
                        } else {
                            ToastUtils.showText(context, "预约失败，请稍后重试~")
                        }
                    }
                }
            }

            // Long presses on course items do nothing.
            override fun onItemLongClick(entity: ClassInfo) {

            }
        })
    }

    private fun onMoreClick(view: View) {
        // Logged-out users are sent to login before the click is tracked.
        if (!AccountUtils.isLoggedIn(context)) {
            LoginNavigator.openLogin(context)
            return
        }
        StatisticsHelper.trackClick("click_more_btn", "discovery_homepage")
        // 跳转到学习tab
        val homeActivity = context as? HomeActivity
        // The tab switch happens only when the context is a HomeActivity. Otherwise the click is
        // tracked and nothing else happens.
        homeActivity?.selectTab(HomeTab.LEARN, 1)
    }

    /**
     * 获取热门推荐列表数据
     */
    fun getData() {
        // 调用工具列表
        toolViewModel.fetchAllTools()
        // Both requests only start loading, and the observers set up in init render the results.
        // Calling this again refetches both lists.
        liveCourseViewModel.getRecommendCourseList(AccountUtils.getUserId(context).toString())
    }

    // login or not刷新
    fun refreshLoginState() {
        val isLogined = AccountUtils.isLoggedIn(context)
        // For example, a stored false and a now logged-in user give true != false, so the state is
        // updated and the tools are refetched. When loadingState is null, the new state cannot be
        // stored, so every call refetches.
        val needRefresh = (toolViewModel.loadingState == null || isLogined != toolViewModel.loadingState?.value)
        if (needRefresh) {
            toolViewModel.loadingState?.value = AccountUtils.isLoggedIn(context)
            toolViewModel.fetchAllTools()
        }
    }
    // 更新我的工具列表
    fun refreshTools() {
        // The reloaded services reach the toolServicesLiveData observer, which rebuilds the tool
        // grid.
        toolViewModel.loadToolServices()
    }

}
