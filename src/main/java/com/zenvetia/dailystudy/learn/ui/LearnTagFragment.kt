/*
 * Fragment that shows one study tab for the sku config passed in its arguments. Depending on the
 * loaded trial data, it shows a course list with an optional class switcher, a public course list,
 * or an ad. Course taps are gated on login, then query the room status through the view model. The
 * status decides whether the course is subscribed, a live room is opened, or a calendar reminder
 * is written once calendar permission is granted. onViewCreated sets up the header, adapter,
 * listeners and observers before calling loadSku, and the chosen class package is cached in
 * DeviceCacheStore across launches.
 */
package com.zenvetia.dailystudy.learn.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.FragmentViewBindingDelegate
import app.storage.DeviceCacheStore
import calendar.CalendarEventWriter
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.LearnLabelFragmentBinding
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassHomeWorkActivity
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkEntityObject
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.learn.adapter.LearnTodayLiveHeader
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.SignUpTrialPackageBean
import com.zenvetia.dailystudy.learn.entity.TrialCourseAllBean
import com.zenvetia.dailystudy.learn.entity.VideoEntity
import com.zenvetia.dailystudy.learn.manager.WrapContentLinearLayoutManager
import com.zenvetia.dailystudy.learn.vm.TrialLearnTagViewModel
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter
import app.util.AccountUtils
import app.util.ActionSheetDialog
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.DateUtils
import app.util.IntentUtil
import app.util.JsonUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import live.ClassInfo
import kotlinx.coroutines.launch
import app.router.ConnectionState
import app.router.LoginNavigator
import app.router.openLiveRoom
import org.json.JSONObject
import uistate.BooleanStateHolder

class LearnTagFragment : BaseFragment(R.layout.learn_label_fragment) {
    /**
     * Key under which the chosen sign-up package is stored as JSON; showClassPicker writes it and
     * changeTypeLabel reads it back to restore the selection.
     */
    private val tabSelectKey = "learnFragTabSelectKey"
    private val mViewBinding by FragmentViewBindingDelegate(LearnLabelFragmentBinding::class.java, this)
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, so
     * every observer and click handler here shares one instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TrialLearnTagViewModel::class.java) }
    /**
     * Request code for the app settings screen opened from the storage dialog; the calendar
     * permission request uses its own code in addCalendarReminder.
     */
    private val requestCode = 1001

    /**
     * Read from the "bundleData" argument that newInstance sets; when it is null, onViewCreated
     * registers no data observers and loads nothing.
     */
    val skuConfig: QualitySkuConfigEntity? by lazy {
        arguments?.getParcelable<QualitySkuConfigEntity>("bundleData")
    }

    /**
     * Assigned in initRecyclerView; initListener and every list refresh use it, so they must not
     * run before that.
     */
    lateinit var tagRvAdapter: FreeCourseAdapter

    /**
     * Looks up the room status of one course and branches on it: 1 or 2 books a reminder, 3
     * subscribes and enters, 4 enters directly, 5 only shows a toast.
     */
    private fun clickUnlockVideo(entity: ClassInfo) {
        lifecycleScope.launch {
            // Sends a one-entry request; a null id becomes 0, and videoType stays 7 only when it
            // is 7, so a type of 3 or null is sent as 1.
            val statusList = viewModel.getCourseStatus(arrayListOf(JSONObject().apply {
                put("id", entity.mId ?: 0)
                put("videoType", if (entity.mVideoType == 7) 7 else 1)
            }))
            // Only the first status is read, matching the single entry sent.
            val bean = statusList?.get(0)
            // The click is tracked before branching, even when no status came back.
            trackCourseClick(bean, entity)
            // A null bean or a status outside 1 to 5 matches no branch, so the tap silently does
            // nothing.
            when (bean?.roomStatus) {
                1, 2 -> {
                    ToastUtils.showText(requireContext(), "课程未开始")
                    StatisticsHelper.recordActions(
                        "click_subscribe_btn",
                        "bfcourse_studypage",
                        arrayOf(entity.mClassId.toString())
                    )
                    // Null ids are sent as 0, a null item number as "0" and a null teacher id as
                    // an empty string; the call suspends until the server answers.
                    val subscribed = viewModel.subscribeCourse(
                        AccountUtils.getUserId(requireContext()),
                        entity.mClassId ?: 0,
                        entity.mSkuId ?: 0,
                        entity.mItemNo ?: "0",
                        entity.mTeacherWxId ?: "",
                        entity.mGroupMemberTeacherId ?: 0,
                        entity.mGroupId ?: 0
                    )
                    // Only a successful subscription refreshes the list and adds the reminder; a
                    // failure in this branch shows nothing.
                    if (subscribed) {
                        tagRvAdapter.notifyDataSetChanged()
                        // Only the course name is URI-encoded because it may hold spaces or
                        // non-ASCII text; the other values are inserted as they are, so a null one
                        // appears as the text "null".
                        val params = "courseName=${Uri.encode(entity.mCourseName)}&roomId=${entity.mLiveId}" +
                            "&classId=${entity.mClassId}&videoId=${entity.mId}" +
                            "&courseLiveStatus=3&taskDetailId=${entity.mTaskDetailId}" +
                            "&isBF=1&itemNo=${entity.mItemNo}&skuId=${entity.mSkuId}" +
                            "&wxId=&fromSource=subscribeLiveCourse"
                        // The reminder starts at the parsed live start time; addCalendarReminder
                        // may write it later if calendar permission still has to be granted.
                        addCalendarReminder(
                            DateUtils.parseDateTime(entity.mLiveStartTime),
                            "【${AppNameProvider.getAppName(requireContext())}上课提醒】",
                            "您报名的【${entity.mCourseName}】开课了，点击链接立即进入直播间：" +
                                ApiHost.getWebHost() + "/appStudyPunchCard?" + params
                        )
                    }
                }

                // The room is opened only after the subscription succeeds; otherwise a failure
                // toast is shown and nothing is opened.
                3 -> {
                    val subscribed = viewModel.subscribeCourse(
                        AccountUtils.getUserId(requireContext()),
                        entity.mClassId ?: 0,
                        entity.mSkuId ?: 0,
                        entity.mItemNo ?: "0",
                        entity.mTeacherWxId ?: "",
                        entity.mGroupMemberTeacherId ?: 0,
                        entity.mGroupId ?: 0
                    )
                    if (subscribed) {
                        // bean cannot be null here because the when matched status 3 on it.
                        openCourseRoom(entity, bean!!.roomStatus!!)
                    } else {
                        ToastUtils.showText(requireContext(), "进入直播间失败")
                    }
                }

                // Status 4 opens the room without subscribing first.
                4 -> openCourseRoom(entity, bean!!.roomStatus!!)

                5 -> ToastUtils.showText(requireContext(), "重播未生成")
            }
        }
    }

    /**
     * Courses with liveStatus of 3 or more follow the status-driven path; the rest can only be
     * booked, which records a subscription and a calendar reminder.
     */
    private fun clickLockVideo(entity: ClassInfo) {
        lifecycleScope.launch {
            // Any liveStatus below 3 skips the status query and goes straight to the booking path
            // below.
            if (entity.liveStatus >= 3) {
                val statusList = viewModel.getCourseStatus(arrayListOf(JSONObject().apply {
                    put("id", entity.mId)
                    put("videoType", if (entity.mVideoType == 7) 7 else 1)
                }))
                val bean = statusList?.get(0)
                trackCourseClick(bean, entity)
                when (bean?.roomStatus) {
                    1, 2 -> ToastUtils.showText(requireContext(), "课程未开始")

                    3 -> {
                        // An already reminded course enters the room without a second subscribe
                        // call.
                        if (entity.isRemind == true) {
                            openCourseRoom(entity, bean!!.roomStatus!!)
                            return@launch
                        }
                        val subscribed = viewModel.subscribeCourse(
                            AccountUtils.getUserId(requireContext()),
                            entity.mClassId ?: 0,
                            entity.mSkuId ?: 0,
                            entity.mItemNo ?: "0",
                            entity.mTeacherWxId ?: "",
                            entity.mGroupMemberTeacherId ?: 0,
                            entity.mGroupId ?: 0
                        )
                        if (subscribed) {
                            openCourseRoom(entity, bean!!.roomStatus!!)
                        } else {
                            ToastUtils.showText(requireContext(), "进入直播间失败")
                        }
                    }

                    4 -> openCourseRoom(entity, bean!!.roomStatus!!)

                    5 -> ToastUtils.showText(requireContext(), "重播未生成")
                }
                // Ends the coroutine so a status-driven tap never falls through into the booking
                // path.
                return@launch
            }
            // Booking a course that is already reminded only shows a toast and sends no request.
            if (entity.isRemind == true) {
                ToastUtils.showText(requireContext(), "课程已预约")
                return@launch
            }
            StatisticsHelper.recordActions(
                "click_subscribe_btn",
                "bfcourse_studypage",
                arrayOf(entity.mClassId.toString())
            )
            val subscribed = viewModel.subscribeCourse(
                AccountUtils.getUserId(requireContext()),
                entity.mClassId ?: 0,
                entity.mSkuId ?: 0,
                entity.mItemNo ?: "0",
                entity.mTeacherWxId ?: "",
                entity.mGroupMemberTeacherId ?: 0,
                entity.mGroupId ?: 0
            )
            if (subscribed) {
                ToastUtils.showText(requireContext(), "预约成功")
                // Marking the entity locally lets the next tap hit the already-booked branch
                // without a server round trip; notifyDataSetChanged redraws the row.
                entity.isRemind = true
                tagRvAdapter.notifyDataSetChanged()
                val params = "courseName=${Uri.encode(entity.mCourseName)}&roomId=${entity.mLiveId}" +
                    "&classId=${entity.mClassId}&videoId=${entity.mId}" +
                    "&courseLiveStatus=3&taskDetailId=${entity.mTaskDetailId}" +
                    "&isBF=1&itemNo=${entity.mItemNo}&skuId=${entity.mSkuId}" +
                    "&wxId=&fromSource=subscribeLiveCourse"
                addCalendarReminder(
                    DateUtils.parseDateTime(entity.mLiveStartTime),
                    "【${AppNameProvider.getAppName(requireContext())}上课提醒】",
                    "您报名的【${entity.mCourseName}】开课了，点击链接立即进入直播间：" +
                        ApiHost.getWebHost() + "/appStudyPunchCard?" + params
                )
            } else {
                ToastUtils.showText(requireContext(), "预约失败，请稍后重试~")
            }
        }
    }

    /**
     * 需要打开直播课间或者公共课回播
     */
    private fun openCourseRoom(entity: ClassInfo, roomStatus: Int) {
        // isUnlock decides the concrete type: a true value must come with a VideoEntity, anything
        // else must be a LiveCourseEntity, or the cast throws ClassCastException.
        if (entity.isUnlock == true) {
            val video = entity as VideoEntity
            // The video branch passes an empty item number and QR url and 0 as the play limit, and
            // forwards its own unlock flag.
            LoginNavigator.openLiveRoom(
                requireContext(),
                video.courseName ?: "",
                (video.liveId ?: 0).toString(),
                roomStatus,
                (video.classId ?: 0).toString(),
                video.teacherWxId,
                video.id ?: 0,
                video.taskDetailId ?: 0,
                1,
                "",
                video.brandId ?: 0,
                video.skuId ?: 0,
                false,
                "",
                "",
                entity.isUnlock ?: false,
                0,
                video.videoType ?: 1,
                0
            )
        } else {
            val live = entity as LiveCourseEntity
            // The live branch passes its lock flag and converts playDuration from minutes to
            // seconds, defaulting to 10 minutes, so 5 becomes 300 and null becomes 600.
            LoginNavigator.openLiveRoom(
                requireContext(),
                live.courseName ?: "",
                (live.liveId ?: 0).toString(),
                roomStatus,
                (live.classId ?: 0).toString(),
                live.teacherWxId ?: "",
                live.videoId ?: 0,
                live.taskdetailId ?: 0,
                1,
                live.itemNo ?: "",
                live.brandId ?: 0,
                live.skuId ?: 0,
                false,
                "",
                live.teacherWxQrUrl ?: "",
                live.isLock ?: false,
                (live.playDuration ?: 10) * 60,
                live.videoType ?: 1,
                0
            )
        }
    }

    /**
     * Records analytics for a course tap, keyed by class id; which events fire depends on the
     * entity type and the room status.
     */
    private fun trackCourseClick(bean: CourseStatusBean?, entity: ClassInfo) {
        if (entity.isUnlock == true) {
            val video = entity as VideoEntity
            // For videos, status 3 records a play click and 4 or 5 a replay click; other statuses
            // record no status event.
            when (bean?.roomStatus) {
                3 -> StatisticsHelper.recordActions(
                    "click_play_btn",
                    "bfcourse_studypage",
                    arrayOf(video.classId.toString())
                )

                4, 5 -> StatisticsHelper.recordActions(
                    "click_replay_btn",
                    "bfcourse_studypage",
                    arrayOf(video.classId.toString())
                )
            }
            if (entity.isUnlock == true) {
                StatisticsHelper.recordActions(
                    "click_bfcourse_lock_btn",
                    "bfcourse_studypage",
                    arrayOf(video.classId.toString())
                )
            }
        } else {
            // For live courses, only the lock-button event can be recorded; the room status is not
            // used.
            val live = entity as LiveCourseEntity
            if (entity.isUnlock == true) {
                StatisticsHelper.recordActions(
                    "click_bfcourse_lock_btn",
                    "bfcourse_studypage",
                    arrayOf(live.classId.toString())
                )
            }
        }
    }

    private fun initListener() {
        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list cannot scroll further up, so
                // the shared state is true exactly while the list sits at its top.
                BooleanStateHolder.setState(!mViewBinding.recyclerView.canScrollVertically(-1))
            }
        })

        tagRvAdapter.setItemClickListener(object : FreeCourseAdapter.ItemClickListener {
            override fun onItemClick(entity: ClassInfo) {
                // Logged-out users are sent to login and the tap is dropped; they have to tap
                // again afterwards.
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }

                // A coroutine is needed because checkCourseLock suspends before the branch is
                // chosen.
                lifecycleScope.launch {
                    if (entity.isUnlock == true) {
                        clickUnlockVideo(entity)
                        return@launch
                    }
                    val live = entity as LiveCourseEntity
                    // The server's lock result is stored on the entity so openCourseRoom later
                    // passes it on; locked courses take the status path, unlocked ones the booking
                    // path.
                    val locked = viewModel.checkCourseLock(live.classId, live.skuId)
                    entity.isLock = locked
                    if (locked) {
                        clickUnlockVideo(entity)
                    } else {
                        clickLockVideo(entity)
                    }
                }
            }

            // A long press opens the homework screen for the class, built from the entity with
            // null fields replaced by 0 or an empty string.
            override fun onItemLongClick(entity: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }

                val classWork = ClassWorkEntityObject()
                classWork.brandId = entity.mBrandId ?: 0
                classWork.id = entity.mClassId ?: 0
                classWork.courseName = entity.className ?: ""
                classWork.lecturerName = entity.tName ?: ""
                classWork.courseStartDate = DateUtils.parseDateTime(
                    entity.classTime
                )
                classWork.roundId = entity.mTaskId ?: 0
                classWork.skuId = entity.mSkuId ?: 0
                // The task detail is left null and the round detail id is passed through even when
                // it is null.
                classWork.taskDetail = null
                classWork.roundDetailId = entity.mTaskDetailId
                val intent =
                    ClassHomeWorkActivity.createBfClassIntent(
                        requireActivity(),
                        entity.mClassId ?: 0,
                        classWork
                    )
                requireActivity().startActivity(intent)
            }
        })
    }

    /**
     * The header is created once; its items are replaced on every emission, and it shares the
     * status and subscribe logic with the list.
     */
    private fun initTodayLiveHeader() {
        val header = LearnTodayLiveHeader(requireContext())
        // Bound to viewLifecycleOwner, so updates stop with the view; the callback uses
        // tagRvAdapter, which initRecyclerView assigns right after this call.
        viewModel.getCourses().observe(viewLifecycleOwner) { items ->
            header.setItems(items)
            tagRvAdapter.setHeaderView(header)
        }
        header.setListener(object : FreeCourseAdapter.ItemClickListener {
            override fun onItemClick(entity: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }

                // Header taps skip the lock check and always take the status-driven path.
                clickUnlockVideo(entity)
            }

            override fun onItemLongClick(entity: ClassInfo) {

            }

        })
    }

    private fun initRecyclerView() {
        tagRvAdapter = FreeCourseAdapter()
        // WrapContentLinearLayoutManager is used in place of the plain LinearLayoutManager; the
        // vertical orientation is set explicitly below.
        val rvLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(requireContext()) //创建线性布局
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mViewBinding.recyclerView.layoutManager = rvLayoutManager //设定布局管理器
        (mViewBinding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        mViewBinding.recyclerView.adapter = tagRvAdapter //设置Adapter
    }

    /**
     * Posts to the UI thread so callers outside the main thread can trigger the dialog.
     */
    fun showStorageRationale() {
        requireActivity().runOnUiThread {
            showStoragePermissionDialog()
        }
    }

    private fun showStoragePermissionDialog() {
        MessageDialog.Builder(requireContext())
            .setTitle("请允许获取手机存储权限")
            .setMessage("由于${AppNameProvider.getAppName(requireContext())}" + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
            .setMessageGravity(Gravity.START)
            .setPositiveText("确定")
            .setPositiveListener {
                // The positive button opens the app's system settings under request code 1001.
                startActivityForResult(IntentUtil.createAppSettingsIntent(requireContext()), requestCode)
            }
            .setNegativeText("取消")
            .create()
            .show()
    }

    /**
     * 创建广告
     */
    private fun loadAdView() {
        // The placement is fixed; skuId.toString() passes the text "null" when there is no sku
        // config.
        mViewBinding.adView.requestAd(AdAppPlacement.AD_APP_EC_DEFAULT, skuConfig?.skuId.toString(), lifecycleScope)
    }

    private fun showClassPicker() {
        val listener = object : ActionSheetDialog.ActionSheetListener {
            override fun onItemClick(i: Int) {
                // The position maps into the same package list that built the sheet items;
                // getOrNull gives null instead of throwing when the list changed or is missing.
                val pkg = viewModel.getSignUpPackages()?.getOrNull(i)
                // The choice is persisted before the index is updated, so a later changeTypeLabel
                // restores it.
                DeviceCacheStore.putString(tabSelectKey, JsonUtils.objToJson(pkg))
                mViewBinding.tvChange.text = pkg?.className
                viewModel.setSelectedIndex(i)
            }

            override fun onDismiss() {}
        }
        ActionSheetDialog.Builder(requireContext()).setTitle(getString(R.string.cancel))
            .setItemsArray(viewModel.getSignUpPackages()?.map { it.className }?.toTypedArray())
            .setListener(listener).build().show()
    }

    /**
     * 修改标签视图
     */
    private fun changeTypeLabel(data: TrialCourseAllBean?) {
        // Only the three known types change the views; a null bean or any other type leaves the
        // layout as it was.
        when (data?.type) {
            "MINI_COURSE" -> {
//                    多个课程，设置显示切换按钮
                mViewBinding.tvChange.visibility =
                    if ((data.validOrderList?.size ?: 0) > 1) View.VISIBLE else View.GONE
                mViewBinding.tvChange.setOnClickListener {
                    // The click is tracked before the login check, so it is counted for logged-out
                    // users too.
                    StatisticsHelper.recordActions(
                        "click_change_class_btn",
                        "bfcourse_studypage",
                        arrayOf(skuConfig?.skuId.toString())
                    )
                    if (!AccountUtils.isLoggedIn(requireContext())) {
                        LoginNavigator.openLogin(requireContext())
                        return@setOnClickListener
                    }
                    showClassPicker()
                }
                // Restores the last chosen package from the cache; an empty cached string is the
                // default when nothing was chosen.
                val pkg = JsonUtils.fromJson(
                    DeviceCacheStore.getString(tabSelectKey, ""),
                    SignUpTrialPackageBean::class.java
                )
                // Selects the cached package's position by equals, or 0 when it is missing or the
                // list is null; with list [A, B] and cached B this gives 1, and with cached C it
                // gives 0.
                viewModel.setSelectedIndex(if (viewModel.getSignUpPackages()?.indexOf(pkg) != -1 && viewModel.getSignUpPackages() != null) viewModel.getSignUpPackages()!!.indexOf(pkg) else 0)
                // The label prefers the cached package when it is in the current list and falls
                // back to the first valid order.
                mViewBinding.tvChange.text = (pkg?.takeIf { viewModel.getSignUpPackages()?.contains(it) == true } ?: data.validOrderList?.get(0))?.className
                mViewBinding.recyclerView.visibility = View.VISIBLE
                mViewBinding.adView.visibility = View.GONE
            }

            "PUBLIC_COURSE" -> {
                mViewBinding.tvChange.visibility = View.GONE
                mViewBinding.recyclerView.visibility = View.VISIBLE
                mViewBinding.adView.visibility = View.GONE
                // The public course list goes straight to the adapter without a package selection.
                tagRvAdapter.setCourses(data.publicCourse)
            }

            "AD" -> {
                mViewBinding.tvChange.visibility = View.GONE
                mViewBinding.recyclerView.visibility = View.GONE
                mViewBinding.adView.visibility = View.VISIBLE
                // The ad is requested only after the ad view is made visible and the list is
                // hidden.
                loadAdView()
            }
        }
    }

    private fun initAdActions() {
        // Both ad click handlers record the banner click with the ad id and return false.
        mViewBinding.adView.actionH5 = action@{
            StatisticsHelper.recordActions(
                "click_default_adv_banner",
                "bfcourse_studypage",
                arrayOf(it.id.toString())
            )
            return@action false
        }
        mViewBinding.adView.actionNative = action@{
            StatisticsHelper.recordActions(
                "click_default_adv_banner",
                "bfcourse_studypage",
                arrayOf(it.id.toString())
            )
            return@action false
        }
        mViewBinding.adView.actionNative = action@{
            StatisticsHelper.recordActions(
                "click_default_adv_banner",
                "bfcourse_studypage",
                arrayOf(it.id.toString())
            )
            return@action false
        }
    }

    companion object {

        /**
         * Packs the sku config under "bundleData", where the skuConfig property reads it; this is
         * the shown way to give the fragment its data.
         */
        fun newInstance(type: QualitySkuConfigEntity): LearnTagFragment {
            val fragment = LearnTagFragment()
            val bundle = Bundle()
            bundle.putParcelable("bundleData", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Requests the permissions when any is missing; returns true only if all were already granted.
     */
    private fun checkPermissions(activity: Activity?, requestCode: Int, vararg permissions: String): Boolean {
        // With no activity it reports not granted and requests nothing.
        if (activity == null) {
            return false
        }
        var granted = true
        // granted stays true only if every permission is held; once one is missing, && skips the
        // remaining checks.
        for (permission in permissions) {
            granted = granted &&
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            // Requests the whole list, not just the missing entries, and reports false so the
            // caller waits for the result.
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            return false
        }
        return true
    }

    fun addCalendarReminder(time: Long, title: String, desc: String) {
        // Used as the request code for the calendar permission prompt; the result reaches
        // onRequestPermissionsResult, which hands it to LearnTagPermissionHelper.
        val REGISTER_USER_ID = 42
        val calendarPermissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        if (!checkPermissions(
                requireActivity(),
                REGISTER_USER_ID,
                *calendarPermissions
            )
        ) {
            // The event is written once the observed state reports the permission as granted
            val resolver = requireContext().applicationContext.contentResolver
            ConnectionState.getObservable().addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                // This fires on changes of the observed state until the event is written, which
                // happens only when the new value is true.
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if ((sender as ObservableBoolean).get()) {
                        // Unregisters before writing, so this callback writes the event at most
                        // once.
                        sender.removeOnPropertyChangedCallback(this)
                        CalendarEventWriter.write(
                            resolver, time, time + 10 * 60 * 1000,
                            title, desc
                        )
                    }
                }
            }
            )
        } else {
            // With permission already granted the event is written at once, spanning 10 * 60 *
            // 1000 = 600000 ms, ten minutes from the start time.
            CalendarEventWriter.write(
                requireActivity().contentResolver, time, time + 10 * 60 * 1000,
                title, desc
            )
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards every result with this fragment so LearnTagPermissionHelper can act on the
        // request codes used here.
        LearnTagPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Records a page view on every resume; the id is "null" when there is no sku config.
        StatisticsHelper.recordActions("bfcourse_studypage", "bfcourse_studypage", arrayOf(skuConfig?.skuId.toString()))
        // Refreshes the at-top state because the list may have moved, or another screen may have
        // changed the state, while this one was hidden.
        BooleanStateHolder.setState(!mViewBinding.recyclerView.canScrollVertically(-1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTodayLiveHeader()
        // initRecyclerView must run before initListener, which registers the click listener on
        // tagRvAdapter directly.
        initRecyclerView()
        initListener()
        initAdActions()
        // Without a sku config no observers are registered and nothing is loaded.
        skuConfig?.let {
            viewModel.getTrialCourses().observe(viewLifecycleOwner) { data ->
                changeTypeLabel(data)
            }

            // Each emitted package is handed back to the view model, which keeps it for the class
            // switcher.
            viewModel.getSignUpPackage().observe(viewLifecycleOwner) { signUpTrialPackageBean ->
                viewModel.setSignUpPackage(signUpTrialPackageBean)
            }

            // 任务校验
            viewModel.getTaskResult().observe(viewLifecycleOwner) { taskResult ->
                if (taskResult == null) {
                    return@observe
                }
                lifecycleScope.launch {
                    // The result is first stored in the view model; then each video is stamped
                    // with this tab's skuId before the list replaces the adapter's contents.
                    viewModel.updateTaskResult(taskResult)
                    taskResult.videoList.forEach { video ->
                        video.skuId = skuConfig?.skuId
                    }
                    tagRvAdapter.setCourses(taskResult.videoList)
                }
            }
            // Loading starts last, after every observer is registered, so the results it produces
            // all have an observer waiting for them.
            viewModel.loadSku(it)
        }
    }
}
