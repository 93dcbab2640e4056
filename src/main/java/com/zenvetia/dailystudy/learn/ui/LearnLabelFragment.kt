/*
 * Shows one tab of a course package as a vertical list of live-class entries, read by the tab's
 * course type code from a CoursePackageViewModel shared through the parent fragment. The list is
 * loaded when the fragment resumes and reloaded whenever the view model's courseWrap emits, while
 * two broadcast receivers patch single rows when a video's status or download status changes. Row
 * clicks are routed by the clicked view's tag to course files, homework, a download, or the learn
 * flow. The learn flow uses server time and live room status to choose the before-class page, the
 * after-class page, the live room or a toast. Setup and receiver registration happen in
 * onViewCreated only when the tab argument is present, and the receivers are unregistered in
 * onDestroyView.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentViewBindingDelegate
import app.ids.LayoutIds
import app.ids.StringResources
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.util.AccountUtils
import app.util.AppInfo
import app.util.DateUtils
import app.util.ToastUtils
import uistate.StateCodes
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
import com.zenvetia.dailystudy.LiveDownloadHelper
import com.zenvetia.dailystudy.learn.adapter.LearnLiveCourseRvAdapter
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalCourseBean
import com.zenvetia.dailystudy.learn.entity.LivePlay
import com.zenvetia.dailystudy.learn.vm.CoursePackageViewModel
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The layout id goes to the BaseFragment constructor, and onCreateView hands back the binding
 * root.
 */
class LearnLabelFragment : BaseFragment(LayoutIds.learn_label_fragment) {

    companion object {

        /**
         * 创建LearnLabelFragment fragment
         * @param item CourseTypeBean 当前课程包tab页
         * @param ext Int? 存入 bundleDataExt1，为空时为 -1
         */
        fun newInstance(item: CourseTypeBean, ext: Int?): LearnLabelFragment {
            val fragment = LearnLabelFragment()
            val bundle = Bundle()
            bundle.putParcelable("bundleData", item)
            // -1 matches the fallback extInt uses, so a null ext reads the same as a missing
            // argument.
            bundle.putInt("bundleDataExt1", ext ?: -1)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mViewBinding by FragmentViewBindingDelegate(LearnLabelFragmentBinding::class.java, this)

    /**
     * Assigned only in initRecyclerView, so receiver callbacks or reloads that run earlier do
     * nothing through the safe calls.
     */
    var adapter: LearnLiveCourseRvAdapter? = null
        private set

    /**
     * Scoped to the activity, so it is one instance for every fragment of that activity; here it
     * supplies server time and the two time checks in startLearn.
     */
    val learnViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnViewModel::class.java)
    }

    /**
     * Scoped to the parent fragment, so all sibling tabs share one instance and its course data;
     * requireParentFragment throws if this fragment is not nested. The factory builds the model
     * with the application from AppInfo.
     */
    private val packageViewModel by lazy {
        ViewModelProvider(requireParentFragment(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CoursePackageViewModel(AppInfo.getInstance().getApplication()) as T
            }
        }).get(CoursePackageViewModel::class.java)
    }

    /**
     * Null when no arguments were set; onViewCreated checks this, and the later code paths use it
     * with !!.
     */
    val courseType by lazy {
        arguments?.getParcelable<CourseTypeBean>("bundleData")
    }

    val extInt by lazy {
        arguments?.getInt("bundleDataExt1") ?: -1
    }

    /**
     * Looks up the play whose id equals courseId (elvis binds tighter than ==, so a null courseId
     * compares against 0) and refreshes its row with the play as payload; e.g. courseId 12 found
     * at position 3 gives notifyItemChanged(3, play).
     */
    val statusReceiver = FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnVideoChangeStatusListener {
        override fun onVideoChangeStatus(courseId: Int?) {
            val plays = packageViewModel.getLivePlaysByType(courseType!!.code)
            val play = plays.firstOrNull { it.id != null && it.id == courseId ?: 0 }
            val index = plays.indexOfFirst { it == play }
            adapter?.notifyItemChanged(index, play)
        }
    })

    /**
     * Asks the view model for the row position of the bean's uuid, writes the new download status
     * straight into the adapter's item and redraws that row; a null bean is ignored.
     */
    val downloadReceiver = FreeStudyBroadcastReceiver(object : FreeStudyBroadcastReceiver.OnVideoDownloadStatusListener {
        override fun onVideoDownloadStatus(bean: VideoDownloadStatusBean?) {
            bean ?: return
            val index = packageViewModel.getUpdateItemPos(courseType!!.code, bean.uuid ?: "")
            if (index >= 0) {
                // Elvis binds tighter than >, so each side reads (itemCount ?: 0); with 5 rows,
                // index 4 is updated and index 5 is skipped.
                if (adapter?.itemCount ?: 0 > 0 && adapter?.itemCount ?: 0 > index) {
                    val item: LivePlay? = adapter?.getItem(index)
                    item?.videoDownloadStatus = bean.status
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    })

    /**
     * The bean is not used: the list is re-read from the view model by course type, and
     * launchWhenResumed holds the work until the fragment is resumed, so emissions while paused
     * apply on return.
     */
    private fun reloadCourses(bean: FormalCourseBean?) {
        lifecycleScope.launchWhenResumed {
            val currentList = packageViewModel.getLivePlaysByType(courseType!!.code)
            adapter?.setData(currentList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * With several files for the course, opens CourseDataDialog with the list and the course id.
     * With exactly one file, a fileType of 0 opens the image gallery, and any other type routes to
     * the chat file download page. A null or empty list does nothing.
     */
    private fun openCourseData(clickEntity: LivePlay?) {
        lifecycleScope.launch {
            val list = packageViewModel.findRoundCourseFile(clickEntity?.id ?: 0)
            if (list != null && list.isNotEmpty()) {
                if (list.size > 1) {
                    val fragment = CourseDataDialog()
                    val bundle = Bundle()
                    val listArray = ArrayList<CourseDataEntity>()
                    listArray.addAll(list)
                    bundle.putParcelableArrayList("bundleData", listArray)
                    bundle.putInt("bundleDataExt", clickEntity?.id ?: 0)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager, "")
                } else {
                    val data = list[0]
                    val fileType = data.fileType
                    if (fileType != null && fileType == 0) {
                        val intent =
                                ImageGalleryActivity.newIntent(
                                        requireActivity(), arrayListOf(data.filePath), 0
                                )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireActivity().startActivity(intent)
                    } else {
                        // The file's id, name, size and path are copied into a chat message entity
                        // because that is the parcel the download route reads; null id and size
                        // become 0.
                        val entity = ChatMessageToUserEntity()
                        entity.messageId = data.id ?: 0
                        entity.fileName = data.fileName
                        entity.fileSize = data.fileSize ?: 0
                        entity.fileUrl = data.filePath
                        ARouter.getInstance().build("/message/ChatFileDownloadActivity")
                                .withParcelable("chatMsgEntity", entity).navigation()
                    }
                }
            }
        }
    }

    /**
     * taskType 2 opens the task detail URL in the web page route, with an empty URL when there is
     * none. Every other case, including a null play, opens ClassHomeWorkActivity with ids
     * defaulting to 0.
     */
    private fun openAssignment(play: LivePlay?) {
        if (play != null && play.taskType == 2) {
            val detailUrl = play.taskDetail ?: ""
            ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                    .withString("url", detailUrl)
                    .withString("title", "课后作业")
                    .navigation(requireActivity())
        } else {
            requireActivity().startActivity(
                    ClassHomeWorkActivity.createPaidIntent(
                            requireActivity(), play?.id ?: 0, play?.taskId ?: 0
                    )
            )
        }
    }

    /**
     * The overdue, frozen and paused checks run in that order, and the first that holds shows its
     * tip and stops. Only after these does the coroutine fetch room status and server time.
     */
    private fun startLearn(courseEntity: LivePlay?) {
        if (courseEntity == null) return
        if (courseEntity.overDue == true) {
            ToastUtils.showText(
                    requireContext(),
                    resources.getString(StringResources.course_package_over_due_tips)
            )
            return
        }
        if (courseEntity.freezing == true) {
            ToastUtils.showText(
                    requireContext(),
                    resources.getString(StringResources.course_package_freezing_tips)
            )
            return
        }
        if (courseEntity.paused == true) {
            ToastUtils.showText(
                    requireContext(),
                    resources.getString(StringResources.course_package_paused_tips)
            )
            return
        }

        lifecycleScope.launch {
            // Room status is requested for this single live id, and only the first returned entry
            // is used.
            val list = packageViewModel.getLiveRoomStatus(arrayListOf(courseEntity.liveId ?: 0))
            val statusBean = list?.get(0)
            val systemTime = learnViewModel.getSystemTime()
            // The parent must be a FormalCourseFragment, or this cast throws; its validOrder
            // supplies the skuId and classId used below.
            val fragment =  parentFragment as FormalCourseFragment
            val order = fragment.validOrder

            val startTime = DateUtils.parseDateTime(courseEntity.mLiveStartTime)
            val liveType = courseEntity.liveType ?: -1
            // When the view model's check on start time, live type and server time holds, the
            // before-class page opens, and none of the checks below run.
            if (learnViewModel.isTodayLiveStarted(startTime, liveType, systemTime)) {
                // 课前
                val beforeClassEntity = BeforeClassEntity()
                beforeClassEntity.skuId = order?.skuId
                beforeClassEntity.taskDetailId = courseEntity.id
                beforeClassEntity.classId = courseEntity.classId
                beforeClassEntity.courseClassify = 2
                beforeClassEntity.titleName = courseEntity.courseName
                beforeClassEntity.startTime = courseEntity.mLiveStartTime
                beforeClassEntity.id = courseEntity.liveId
                beforeClassEntity.videoType = liveType
                beforeClassEntity.brandId = courseEntity.brandId
                beforeClassEntity.locked = courseEntity.isLock
                beforeClassEntity.taskId = courseEntity.taskId
                beforeClassEntity.liveId = courseEntity.liveId
                BeforeClassActivity.start(requireContext(), beforeClassEntity)
                return@launch
            }

            // -1 stands in when no status entry came back, so the after-class check still gets a
            // number.
            val roomStatus = statusBean?.roomStatus ?: -1
            if (learnViewModel.isLiveCourseNow(startTime, liveType, roomStatus, systemTime)) {
                // 课后
                AfterClassActivity.start(
                    requireContext(), order?.skuId, courseEntity.id, order?.classId, courseEntity.className, 0,
                    courseEntity.taskType != 0
                )
                return@launch
            }

            // This is fetched before the lock check, so it runs even for locked courses; its
            // result only reaches startLiveRoom.
            val isStudyPunch = packageViewModel.checkStudyPunch(courseEntity.taskId ?: 0)
            if (courseEntity.locked == true) {
                // 课程未解锁
                ToastUtils.showText(requireContext(), "课程未开始")
                return@launch
            }
            // Statuses 1 and 2 show the not-started toast, 5 shows the replay tip, and 3 and 4
            // record the last study and then open the room. A null or any other status does
            // nothing.
            when (statusBean?.roomStatus) {
                1 -> {
                    // 直播未开始
                    // 课程待开始
                    ToastUtils.showText(requireContext(), "课程未开始")
                }
                3 -> {
                    // 直播进行中
                    lifecycleScope.launch {
                        packageViewModel.recordLastStudy(courseEntity.taskId, courseEntity.id)
                        // statusBean is non-null here because its roomStatus matched 3. The
                        // last-study record is made before the room opens.
                        startLiveRoom(courseEntity, statusBean!!, isStudyPunch)
                    }
                }
                5 -> {
                    // 课程回放未生成
                    ToastUtils.showText(requireContext(), "重播未生成")
                }
                2 -> {
                    ToastUtils.showText(requireContext(), "课程未开始")
                }
                4 -> {
                    lifecycleScope.launch {
                        packageViewModel.recordLastStudy(courseEntity.taskId, courseEntity.id)
                        startLiveRoom(courseEntity, statusBean!!, isStudyPunch)
                    }
                }
            }
        }
    }

    /**
     * Null names and ids become "" or 0. extInt goes as text, and the play id is passed both as an
     * int and as a string.
     */
    private fun startLiveRoom(play: LivePlay, bean: CourseStatusBean, isStudyPunch: Boolean) {
        LoginNavigator.openLiveRoom(
            requireContext(),
            play.courseName ?: "",
            bean.roomId ?: "",
            bean.roomStatus ?: 0,
            extInt.toString(),
            null,
            play.liveId ?: 0,
            play.id ?: 0,
            0,
            "",
            play.brandId ?: 0,
            0,
            isStudyPunch,
            "${play.id ?: 0}",
            null,
            true,
            0,
            play.liveType ?: 0,
            0
        )
    }

    /**
     * Both receivers are registered not exported, so only broadcasts from this app reach them. The
     * download click below sends on the same status action, which makes its own row update through
     * downloadReceiver.
     */
    private fun registerStatusReceivers() {
        val filter = IntentFilter("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS")
        requireContext().registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        val statusFilter = IntentFilter("com.freestudy.app.ACTION_VIDEO_CHANGE_STATUS")
        requireContext().registerReceiver(statusReceiver, statusFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mViewBinding.recyclerView.layoutManager = layoutManager
        adapter = LearnLiveCourseRvAdapter()
        mViewBinding.recyclerView.adapter = adapter
        // Performs the first load; later loads come from the courseWrap observer through
        // reloadCourses.
        lifecycleScope.launchWhenResumed {
            val currentList = packageViewModel.getLivePlaysByType(courseType!!.code)
            adapter?.setData(currentList)
            adapter?.notifyDataSetChanged()
        }
        packageViewModel.courseWrap
            .observe(viewLifecycleOwner, Observer { bean ->
                reloadCourses(bean)
            })
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The clicked item is taken from the view model's list by position, not from the
                // adapter.
                val item = packageViewModel.getLivePlaysByType(courseType!!.code)[position]
                // The clicked view's tag picks the action, and any tag not listed, including none,
                // starts learning. Course data, homework and play ask for login first, but
                // download does not.
                when (view.tag) {
                    StateCodes.courseDataClicked -> {
                        StatisticsHelper.trackClick(
                                "click_data", "round_studypage",
                                item.id?.toString()
                        )
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        openCourseData(item)
                    }
                    StateCodes.courseTaskClicked -> {
                        // 点击作业按钮
                        StatisticsHelper.trackClick(
                                "click_task", "round_studypage",
                                item.id?.toString()
                        )
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        openAssignment(item)
                    }
                    StateCodes.downloadClicked -> {
                        // 点击缓存按钮
                        LiveDownloadHelper.startLiveDownload(requireContext(), item)
                        // Builds the status message that downloadReceiver parses. The uuid
                        // concatenates taskId, id and liveId, so 7, 12 and 30 give "71230", and a
                        // null part appears as "null". The row update depends on getUpdateItemPos
                        // recognising this string.
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("type", "video")
                            jsonObject.put(
                                    "uuid",
                                    "${item.taskId}${item.id}${item.liveId}"
                            )
                            jsonObject.put("status", DownloadStatus.WAIT_DOWN.ordinal)
                        } catch (e: JSONException) {
                            // On a JSON error the broadcast is still sent with whatever fields
                            // were put before the failure.
                            e.printStackTrace()
                        }
                        val statusIntent = Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS")
                        statusIntent.putExtra("bundleData", jsonObject.toString())
                        requireContext().sendBroadcast(statusIntent)
                    }
                    else -> {
                        StatisticsHelper.trackClick(
                                "click_play_btn", "round_studypage",
                                item.id?.toString()
                        )
                        if (!AccountUtils.isLoggedIn(requireContext())) {
                            LoginNavigator.openLogin(requireContext())
                            return
                        }
                        startLearn(item)
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return mViewBinding.root
    }

    /**
     * runCatching absorbs the exception unregisterReceiver throws when a receiver was never
     * registered, as happens when courseType was null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().run {
            runCatching {
                unregisterReceiver(statusReceiver)
                unregisterReceiver(downloadReceiver)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the tab argument nothing is set up: there is no list, no observer and no
        // receivers, and the empty view keeps its layout visibility.
        if (courseType != null) {
            mViewBinding.emptyView.visibility = View.GONE
            initRecyclerView()
            registerStatusReceivers()
        }
    }
}
