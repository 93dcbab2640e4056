/*
 * Shows one course-type tab's scheduled live lessons in a vertical list, fed from an
 * activity-scoped CourseCalendarViewModel keyed by the tab's code. Each row click is routed by the
 * clicked view's tag to course materials, homework, a video download or lesson entry, and every
 * action except download first requires login. A download click starts the download and broadcasts
 * a waiting status; the receiver registered in onViewCreated and unregistered in onDestroyView
 * catches such statuses and refreshes the matching row. setCourseType swaps the list when the host
 * changes tabs, and startLearn picks a screen or a toast from room status and server time.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.appblogic.databinding.LearnLabelFragmentBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassHomeWorkActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.bean.DownloadStatus
import com.zenvetia.core.bean.VideoDownloadStatusBean
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.gallery.ImageGalleryActivity
import com.zenvetia.core.utils.FreeStudyBroadcastReceiver
import com.zenvetia.dailystudy.learn.adapter.CourseCalendarRvAdapter
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.LivePlay
import com.zenvetia.dailystudy.learn.vm.CourseCalendarViewModel
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import com.zenvetia.dailystudy.LiveDownloadHelper
import app.ids.LayoutIds
import app.ids.StringResources
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.util.AccountUtils
import app.util.DateUtils
import app.util.ToastUtils
import app.binding.FragmentViewBindingDelegate
import uistate.StateCodes
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.launch

class CourseCalendarLabelFragment : BaseFragment(LayoutIds.learn_label_fragment) {
    private val mViewBinding by FragmentViewBindingDelegate(LearnLabelFragmentBinding::class.java, this)
    /**
     * Null until setupRecyclerView runs, which is why every use goes through a safe call.
     */
    private var courseAdapter: CourseCalendarRvAdapter? = null
    /**
     * Scoped to the host activity, so this fragment, its sibling tabs and the activity share one
     * instance and the same play lists.
     */
    private val calendarViewModel: CourseCalendarViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseCalendarViewModel::class.java)
    }
    val learnViewModel: LearnViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnViewModel::class.java)
    }

    /**
     * Read lazily from the arguments written by newInstance; later code dereferences it with !!,
     * so the fragment must be created with a non-null bean.
     */
    val courseTypeBean: CourseTypeBean? by lazy {
        arguments?.getParcelable("bundleData")
    }

    /**
     * Holds the orderId given to newInstance, or -1 when none was stored; it is only passed on, as
     * a string, to the live room.
     */
    val extraId: Int by lazy { arguments?.getInt("bundleDataExt1") ?: -1 }

    /**
     * Listens for download status broadcasts, maps the status uuid to a row in this tab's list and
     * updates only that row.
     */
    private val freeStudyReceiver =
        FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnVideoDownloadStatusListener {
            override fun onVideoDownloadStatus(bean: VideoDownloadStatusBean?) {
                if (bean == null) {
                    return
                }
                val position = calendarViewModel.findUpdateItemPos(courseTypeBean!!.code, bean.uuid ?: "")
                // A negative position, or one outside the adapter's current item count, is skipped
                // rather than indexed.
                if (position >= 0 && (courseAdapter?.itemCount ?: 0) > 0 && (courseAdapter?.itemCount
                        ?: 0) > position
                ) {
                    // The row object is changed in place, then only that row is rebound.
                    courseAdapter?.getItem(position)?.apply {
                        videoDownloadStatus = bean.status
                    }
                    courseAdapter?.notifyItemChanged(position)
                }
            }
        })

    private fun setupRecyclerView() {
        courseAdapter = CourseCalendarRvAdapter()
        mViewBinding.courseRv.apply {
            layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = courseAdapter
        }
        // 设置初始数据
        calendarViewModel.getPlayListForRound(courseTypeBean!!.code).let {
            if (it.isNotEmpty()) {
                setEmptyState(false)
                courseAdapter?.setData(it)
                courseAdapter?.notifyDataSetChanged()
            } else {
                setEmptyState(true)
            }
        }


        courseAdapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The row is taken from the list for the code in the course-type LiveData, with 0
                // used when the LiveData has no value.
                val currentList = calendarViewModel.getPlayListForRound(
                    calendarViewModel.getCourseTypeLiveData().value?.code ?: 0
                )
                val curItem = currentList[position]
                // The clicked child view's tag selects the action; any tag not matched falls
                // through to starting the lesson.
                when (view.tag) {
                    StateCodes.courseDataClicked -> {
                        StatisticsHelper.trackEvent("click_data", "round_studypage", curItem.id?.toString())
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        openCourseData(curItem)
                    }
                    StateCodes.courseTaskClicked -> {
                        StatisticsHelper.trackEvent("click_task", "round_studypage", curItem.id?.toString())
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        handleHomeworkClick(curItem)
                    }
                    StateCodes.downloadClicked -> {
                        LiveDownloadHelper.startLiveDownload(requireContext(), curItem)
                        // Kotlin templates concatenate the three ids with no separator and render
                        // null as "null", so taskId 12, id 3 and liveId 45 give "12345", while a
                        // null taskId gives "null345".
                        val bundle = JSONObject()
                        try {
                            bundle.put("type", "video")
                            bundle.put("uuid", "${curItem.taskId}${curItem?.id}${curItem.liveId}")
                            bundle.put("status", DownloadStatus.WAIT_DOWN.ordinal)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Uses the same action that registerDownloadReceiver filters on, so this
                        // row is marked as waiting through freeStudyReceiver.
                        val intent = Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS").apply {
                            putExtra("bundleData", bundle.toString())
                        }
                        requireContext().sendBroadcast(intent)


                    }
                    else -> {
                        StatisticsHelper.trackEvent("click_play_btn", "round_studypage", curItem.id?.toString())
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        startLearn(curItem)
                    }
                }
            }
        })
    }

    private fun handleHomeworkClick(curItem: LivePlay?) {
        // taskType 2 opens the task detail URL in a web page; any other value, null included,
        // opens the homework activity with id and taskId defaulting to 0.
        if (curItem?.taskType == 2) {
            ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                .withString("url", curItem.taskDetail.orEmpty())
                .withString("title", "课后作业")
                .navigation()
        } else {
            val intent = ClassHomeWorkActivity.createPaidIntent(
                requireActivity(),
                curItem?.id ?: 0,
                curItem?.taskId ?: 0
            )
            requireActivity().startActivity(intent)
        }
    }

    /**
     * A null item does nothing; the overdue, frozen and paused flags are checked in that order and
     * the first true one shows its toast and stops.
     */
    private fun startLearn(curItem: LivePlay?) {
        if (curItem != null) {
            // 检查课程包是否过期
            if (curItem.overDue == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_over_due_tips))
                return
            }
            
            // 检查课程包是否冰冻
            if (curItem.freezing == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_freezing_tips))
                return
            }
            
            // 检查课程包是否暂停
            if (curItem.paused == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_paused_tips))
                return
            }
            
            lifecycleScope.launch {
                val statusList = calendarViewModel.fetchLiveRoomStatuses(arrayListOf(curItem.liveId ?: 0))
                // Only one liveId was requested, so only the first status is read.
                val status = statusList?.get(0)
                val systemTime = learnViewModel.getSystemTime()
                // The cast throws if the host is not LearnCourseCalendarActivity, so this fragment
                // only works inside that activity.
                val validOrder = (requireActivity() as LearnCourseCalendarActivity).validOrder
                // The order of checks matters: the before-class screen wins whenever
                // isTodayLiveStarted is true, and only otherwise is isLiveCourseNow tried with the
                // room status, -1 when missing.
                if (learnViewModel.isTodayLiveStarted(
                        DateUtils.parseDateTime(curItem.mLiveStartTime), curItem.liveType ?: -1, systemTime)
                ) {
                    val bean = BeforeClassEntity().apply {
                        skuId = validOrder?.skuId
                        taskDetailId = curItem.id
                        classId = curItem.classId
                        // Fixed value for every row opened from this list.
                        courseClassify = 2
                        titleName = curItem.courseName
                        startTime = curItem.mLiveStartTime
                        id = curItem.liveId
                        videoType = curItem.liveType ?: -1
                        brandId = curItem.brandId
                        locked = curItem.isLock
                        taskId = curItem.taskId
                        liveId = curItem.liveId
                    }
                    BeforeClassActivity.start(requireContext(), bean)
                } else if (learnViewModel.isLiveCourseNow(
                        DateUtils.parseDateTime(curItem.mLiveStartTime),curItem.liveType?:-1, status?.roomStatus ?: -1,systemTime)) {
                    // The last argument is true whenever taskType is not 0, including when it is
                    // null.
                    AfterClassActivity.start(requireContext(),validOrder?.skuId,curItem.id,validOrder?.classId,curItem.className, 0,
                        curItem.taskType!=0)
                } else {
                    // The remaining cases go by room status: a locked row, or status 1 or 2, shows
                    // the same "课程未开始" toast; 3 or 4 opens the room; 5 shows "重播未生成"; any other
                    // value or a missing status does nothing.
                    val taskStatus = calendarViewModel.checkStudyPunch(curItem.taskId?:0)
                    if (curItem.locked == true) {
                        ToastUtils.showText(requireContext(), "课程未开始")
                    } else if (status?.roomStatus == 1 || status?.roomStatus == 2) {
                        ToastUtils.showText(requireContext(), "课程未开始")
                    } else if (status?.roomStatus == 3 || status?.roomStatus == 4) {
                        // The last studied task and item are recorded first, then the room opens
                        // with the punch state fetched above.
                        lifecycleScope.launch {
                            calendarViewModel.recordLastStudy(curItem.taskId,curItem.id)
                            launchLiveRoom(curItem, status, taskStatus)
                        }
                    } else if (status?.roomStatus == 5) {
                        ToastUtils.showText(requireContext(), "重播未生成")
                    }
                }
            }
        }
    }

    private fun launchLiveRoom(
        curItem: LivePlay,
        status: CourseStatusBean?,
        taskStatus: Boolean
    ) {
        // Positional arguments: null ids fall back to 0 and null strings to "", and extraId goes
        // as its string form, "-1" when no order was given.
        LoginNavigator.openLiveRoom(
            requireContext(), (curItem.courseName ?: ""), (status?.roomId ?: ""), status?.roomStatus ?: 0,
            extraId.toString(), null, curItem?.liveId ?: 0, curItem.id ?: 0, 0,
            "", curItem.brandId ?: 0, 0, taskStatus,
            (curItem.id ?: 0).toString(), null,true,0, curItem?.liveType?:0,0
        )
    }

    /**
     * A null or empty file list does nothing; more than one file opens CourseDataDialog with the
     * list and the row id.
     */
    private fun openCourseData(curItem: LivePlay?) {
        lifecycleScope.launch {
            val courseDataList = calendarViewModel.findRoundCourseFile(curItem?.id ?: 0)
            if (courseDataList.isNullOrEmpty()) {
                return@launch
            }
            if (courseDataList.size > 1) {
                val fragment = CourseDataDialog()
                fragment.arguments = Bundle().apply {
                    putParcelableArrayList("bundleData", ArrayList(courseDataList))
                    putInt("bundleDataExt", curItem?.id ?: 0)
                }
                fragment.show(childFragmentManager, "")
            } else {
                val firstData = courseDataList[0]
                // A single file of type 0 opens in the image gallery; every other type is wrapped
                // in a ChatMessageToUserEntity for the chat file download screen.
                when (firstData.fileType) {
                    0 -> {
                        val intent =
                            ImageGalleryActivity.newIntent(requireActivity(), arrayListOf(firstData.filePath), 0)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireActivity().startActivity(intent)
                    }
                    else -> {
                        val chatMsgEntity = ChatMessageToUserEntity().apply {
                            messageId = firstData.id ?: 0
                            fileName = firstData.fileName
                            fileSize = firstData.fileSize ?: 0
                            fileUrl = firstData.filePath
                        }

                        ARouter.getInstance().build("/message/ChatFileDownloadActivity")
                            .withParcelable("chatMsgEntity", chatMsgEntity)
                            .navigation()
                    }
                }
            }
        }
    }


    /**
     * Keeps exactly one of the empty view and the content layout visible.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            mViewBinding.emptyView.visibility = View.VISIBLE
            mViewBinding.contentLayout.visibility = View.GONE
        } else {
            mViewBinding.emptyView.visibility = View.GONE
            mViewBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Stores the bean and orderId under the keys the lazy properties read; a null orderId is
         * stored as -1, matching extraId's default.
         */
        fun newInstance(
            courseTypeBean: CourseTypeBean?,
            orderId: Int?
        ): CourseCalendarLabelFragment {
            val fragment = CourseCalendarLabelFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("bundleData", courseTypeBean)
                putInt("bundleDataExt1", orderId ?: -1)
            }
            return fragment
        }
    }

    private fun registerDownloadReceiver() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        requireContext().registerReceiver(freeStudyReceiver, IntentFilter("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS"), Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Requires a non-null bean, reloads the list for the new code and refreshes the whole adapter,
     * or shows the empty view when nothing matches.
     */
    fun setCourseType(curContent: CourseTypeBean?) {
        val curTabName = curContent!!.name
        // 当前标签名（拼接后未输出）
        StringBuilder().append("当前标签：").append(curTabName)

        // 更新课程列表
        val updatedList = calendarViewModel.getPlayListForRound(curContent.code)

        if (updatedList.isNotEmpty()) {
            setEmptyState(false)
            courseAdapter?.setData(updatedList)
            courseAdapter?.notifyDataSetChanged()
        } else {
            setEmptyState(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // runCatching swallows the exception unregisterReceiver throws when the receiver is not
        // registered.
        requireContext().runCatching {
            unregisterReceiver(freeStudyReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before the receiver is registered, so status broadcasts find an
        // adapter in place.
        setupRecyclerView()
        registerDownloadReceiver()
        mViewBinding.notice.visibility = View.GONE
    }
}
