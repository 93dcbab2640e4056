/*
 * Shows a learner's formal course package and routes taps on its lessons. When the activity-scoped
 * LearnViewModel delivers a package with valid orders, the fragment switches to the learning
 * layout, takes the first order as validOrder, and fills the package header and due-reminder
 * banner. It also asks the fragment-scoped CoursePackageViewModel for the course list and label
 * config, whose LiveData results fill today's live list, the label tabs and pager, and the no-data
 * view. A recommend-list emission instead switches to the empty state with recommended courses.
 * Scroll positions of the recommend list and app bar feed BooleanStateHolder, which switches
 * pull-to-refresh on and off.
 */
package com.zenvetia.dailystudy.learn.ui

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.StringResources
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.storage.DeviceCacheStore
import app.util.AccountUtils
import app.util.AppInfo
import app.util.DateUtils
import app.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.appblogic.databinding.FormalCourseFragmentBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.customtab.CourseTabHelper
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.learn.adapter.LearnLabelVpAdapter
import com.zenvetia.dailystudy.learn.adapter.LearnTodayLiveRvAdapter
import com.zenvetia.dailystudy.learn.adapter.LearnUnRegisteredRvAdapter
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.LearnRemindType
import com.zenvetia.dailystudy.learn.entity.LivePlay
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity
import com.zenvetia.dailystudy.learn.vm.CoursePackageViewModel
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter
import app.binding.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import live.ClassInfo
import uistate.BooleanStateHolder

class FormalCourseFragment : BaseFragment(LayoutIds.formal_course_fragment) {

    companion object {
        fun newInstance() = FormalCourseFragment()
    }
    /**
     * Prefix of the DeviceCacheStore key that records a closed banner; the key appends the basic
     * remind type and the classId, e.g. prefix + WILLDUE.type + "12" for class 12, so each class
     * and paused state has its own flag.
     */
    private val remindKey = "userCloseDueRemindKey"

    //快捷使用 binding
    val mViewBinding: FormalCourseFragmentBinding by FragmentViewBindingDelegate(FormalCourseFragmentBinding::class.java, this)

    /**
     * Scoped to the activity, so the course package and recommend list survive recreation of this
     * fragment and are shared with anything else using the activity's provider.
     */
    val learnViewModel: LearnViewModel by lazy {
        ViewModelProvider(requireActivity())[LearnViewModel::class.java]
    }

    /**
     * Scoped to this fragment's own store; the factory ignores modelClass and always builds
     * CoursePackageViewModel from the application, so it may only be used for this class.
     */
    private val packageViewModel: CoursePackageViewModel by lazy {
        ViewModelProvider(
            this.viewModelStore,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CoursePackageViewModel(AppInfo.getInstance().application) as T
                }
            },
        )[CoursePackageViewModel::class.java]
    }

    /**
     * Currently selected order, null until a package arrives; set from the first valid order on
     * each package emission or from the package dialog, and every later call falls back to
     * defaults when it is null.
     */
    var validOrder: ValidOrderEntity? = null

    /**
     * Created in initViews; the observers reach it through ?., so data arriving before creation is
     * dropped silently.
     */
    private var todayLiveAdapter: LearnTodayLiveRvAdapter? = null

    private var labelVpAdapter: LearnLabelVpAdapter? = null
    private var unRegisteredAdapter: LearnUnRegisteredRvAdapter? = null

    /**
     * Writes the header, then the remind banner, then starts the course-list and label-config
     * loads whose results return through the courseWrap, liveRooms and mergedCourseTypes
     * observers. The count is HTML with the total in doubly small text: current 3 and total 20
     * render as "3" followed by a smaller "/20".
     */
    private fun refreshPackageInfo() {
        mViewBinding.packageLayout.classNameText.text = validOrder?.className ?: ""
        mViewBinding.packageLayout.courseCountText.text = Html.fromHtml(
            "${
                validOrder?.currentCoursesCount
            }<small><small>/${validOrder?.totalCoursesCount}</small></small>"
        )
        updateRemindView(validOrder)
        packageViewModel.getCourseList(
            validOrder?.paused?:false,
            validOrder?.countDown?:0,
            validOrder?.freezingDate,
            validOrder?.freezingOperationDate,
            validOrder?.taskId,
            validOrder?.className
        )
        packageViewModel.getLabelConfig(validOrder?.taskId ?:0)
    }

    //基础剩余类型
    private fun getBasicRemindType(entity: ValidOrderEntity?):Int{
        return if (entity?.paused == true) {
            LearnRemindType.PAUSED.type
        } else {
            LearnRemindType.WILLDUE.type
        }
    }

    //获得剩余文案类型
    private fun getRemindType(entity: ValidOrderEntity?): Int {
        // Branches are tried in order and the first match wins. A null countDown counts as 0, so
        // it is OVERDUE. Overdue, freeze and paused are decided before the stored close flag, so
        // closing cannot hide them. With the flag unset, an end 30 days away gives WILLDUE and one
        // 60 days away gives NORMAL.
        return when {
            //倒计时结束
            entity?.countDown?:0 <=0 -> LearnRemindType.OVERDUE.type
            //冻结
            entity?.freezingDate == null && entity?.freezingOperationDate != null -> {
                LearnRemindType.FREEZE.type
            }
            //暂停中
            entity?.paused == true -> LearnRemindType.PAUSED.type
            //用户关闭提示
            DeviceCacheStore.getBoolean(remindKey + getBasicRemindType(validOrder) + (entity?.classId ?: 0), false) -> LearnRemindType.USERCLOSE.type
            //服务时间小于45天
            DateUtils.daysUntil(entity?.servicesEndTime) <= 45 -> {
                "服务期还差 ： ${DateUtils.daysUntil(entity?.servicesEndTime)}天"
                LearnRemindType.WILLDUE.type
            }
            //正常状态
            else -> LearnRemindType.NORMAL.type
        }
    }

    /**
     * Passes the lesson's and order's fields positionally, turning nulls into "" or 0; with no
     * selected order the class id is sent as "-1". hasSign is the study-punch result from
     * startLearn.
     */
    private fun openLiveRoom(
        play: LivePlay,
        bean: CourseStatusBean,
        hasSign: Boolean
    ) {
        LoginNavigator.openLiveRoom(
            requireContext(),
            play.courseName ?: "",
            bean.roomId ?: "",
            bean.roomStatus ?: 0,
            (validOrder?.classId ?: -1).toString(),
            null,
            play.liveId ?: 0,
            play.id ?: 0,
            0,
            "",
            play.brandId ?: 0,
            0,
            hasSign,
            (play.id ?: 0).toString(),
            null,
            true,
            0,
            (play.liveType?:0),
            0
        )
    }

    private fun observeViewModels() {
        // Only used to stop the pull-to-refresh spinner; the emitted value is ignored.
        learnViewModel.getFormalFlag().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.finishRefresh()
        }
        learnViewModel.getCoursePackage().observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // The learning layout is shown even for an empty order list; a non-empty list
                // always replaces validOrder with its first entry, discarding a choice made in the
                // dialog.
                showLearnContent()
                it?.validOrderList?.let { list ->
                    if (list.isNotEmpty()) {
                        validOrder = list[0]
                        refreshPackageInfo()
                    }
                }
            }
        }
        // A null course list counts as empty and shows the no-data view; the switch dialog clears
        // courseWrap, which routes through this same check.
        packageViewModel.courseWrap.observe(viewLifecycleOwner) { cpe ->
            if ((packageViewModel.getCourseListFrom(cpe)?.size ?: 0) > 0) {
                mViewBinding.noData.visibility = View.GONE
            } else {
                mViewBinding.noData.visibility = View.VISIBLE
            }
        }
        // The list is handed to the adapter as is, null included.
        packageViewModel.liveRooms.observe(viewLifecycleOwner) {
            "今日直播列表长度：${it?.size}"
            todayLiveAdapter?.setItems(it)
        }
        packageViewModel.mergedCourseTypes.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Null or empty types hide the tabs. Otherwise the adapter gets the new tabs
                // before the pager is reset to page 0 and the helper binds tabs to pages, so tabs
                // match the updated pages.
                if (it.isNullOrEmpty()) {
                    mViewBinding.labelTab.visibility = View.GONE
                } else {
                    mViewBinding.labelTab.visibility = View.VISIBLE
                    labelVpAdapter?.updateTabs(it, validOrder?.classId)
                    mViewBinding.labelVp.currentItem = 0
                    CourseTabHelper.setupTabs(
                        requireContext(),
                        mViewBinding.labelTab,
                        mViewBinding.labelVp,
                        it
                    )
                }
            }
        }
        learnViewModel.getRecommendList().observe(viewLifecycleOwner) {
            // Switches to the empty-state layout before filling the recommend list; whichever of
            // this and the package observer runs last decides which layout is visible.
            showEmptyState()
            unRegisteredAdapter?.setItems(it)
        }
    }

    private fun initViews() {
        //推荐课列表
        mViewBinding.recommendCourseList.layoutManager =
            LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        unRegisteredAdapter = LearnUnRegisteredRvAdapter(requireContext())
        mViewBinding.recommendCourseList.adapter = unRegisteredAdapter
        // canScrollVertically(-1) is false only when the list is at its top, which is the one
        // position that allows refresh.
        mViewBinding.recommendCourseList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!mViewBinding.recommendCourseList.canScrollVertically(-1)) {
                    BooleanStateHolder.setState(true)
                } else {
                    BooleanStateHolder.setState(false)
                }
            }
        })
        //今日直播列表
        mViewBinding.todayLiveRecycler.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
        todayLiveAdapter = LearnTodayLiveRvAdapter(requireContext())
        mViewBinding.todayLiveRecycler.adapter = todayLiveAdapter
        // Logged-out taps open login instead of starting the lesson; long clicks do nothing.
        todayLiveAdapter?.listener = object : FreeCourseAdapter.ItemClickListener {
            override fun onItemClick(entity: ClassInfo) {
                if (!AccountUtils.isLoggedIn(requireContext())) {
                    LoginNavigator.openLogin(requireContext())
                    return
                }
                startLearn(entity)
            }

            override fun onItemLongClick(entity: ClassInfo) {

            }
        }
        //ViewPager 初始化
        labelVpAdapter = LearnLabelVpAdapter(childFragmentManager)
        mViewBinding.labelVp.adapter = labelVpAdapter
        // Keeps three pages on each side alive, so neighbouring tab pages are not rebuilt on every
        // swipe.
        mViewBinding.labelVp.offscreenPageLimit = 3
        //appBarLayout 布局滑动
        mViewBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset >= 0) {
                BooleanStateHolder.setState(true)
            } else {
                BooleanStateHolder.setState(false)
            }
        })
        BooleanStateHolder.getState().observe(viewLifecycleOwner) {
            mViewBinding.refreshLayout.setEnableRefresh(it)
        }
        //刷新
        mViewBinding.refreshLayout.setOnRefreshListener {
            learnViewModel.getCoursePackageList()
            if (BrandProvider.isBrandEnabled()){
                learnViewModel.loadSubscribeStatus()
            }
        }
        //选择套餐
        mViewBinding.packageLayout.switchPackageButton.setOnClickListener {
            if ((learnViewModel.getCoursePackage().value?.validOrderList?.size ?: 0) > 0) {
                val dialog = CoursePackageSelectedDialog.newInstance(
                    learnViewModel.getCoursePackage().value?.validOrderList,
                    validOrder
                )
                dialog.show(childFragmentManager, "")
                dialog.setCallbacks({
                    validOrder = it
                    packageViewModel.mutableCourseWrap.value = null
                    refreshPackageInfo()
                    dialog.dismissAllowingStateLoss()
                })
            }
        }
        //课程套餐剩余提醒关闭
        mViewBinding.dueRemindLayout.closeButton.setOnClickListener {
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }
            mViewBinding.dueRemindLayout.root.visibility = View.GONE
            DeviceCacheStore.putBoolean(remindKey + getBasicRemindType(validOrder) + (validOrder?.classId ?: 0), true)
        }

        //学习日历
        mViewBinding.calenderIv.setOnClickListener {
            // Tracked before the login check, so taps from logged-out users are counted too; the
            // calendar opens only once a course list has been delivered.
            StatisticsHelper.track("click_calendar_btn", "round_studypage")
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }
            if (packageViewModel.courseWrap.value == null) {
                return@setOnClickListener
            }
            LearnCourseCalendarActivity.launch(
                requireContext(),
                validOrder,
                packageViewModel.courseTypeList.value
            )
        }
    }

    /**
     * 处理课程卡片点击事件
     * 1. 过期：展示过期提示
     * 2. 冻结：展示冻结提示
     * 3. 暂停：展示暂停提示
     * 4. 课前：进入课前页
     * 5. 未开课：展示未开课提示
     * 6. 可观看：进入直播间
     * 7. 未生成：展示未生成提示
     */
    private fun startLearn(
        entity: ClassInfo,
    ) {
        // Runs in a coroutine on the fragment's lifecycle scope; each early return ends only this
        // coroutine.
        lifecycleScope.launch {
            // The adapter's items must be LivePlay instances, or this cast throws.
            val play = entity as LivePlay
            // The order of checks sets which toast wins: overdue before freezing before paused,
            // each stopping the flow.
            if (play.overDue == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_over_due_tips))
                return@launch
            }
            if (play.freezing == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_freezing_tips))
                return@launch
            }

            if (play.paused == true) {
                ToastUtils.showText(requireContext(), resources.getString(StringResources.course_package_paused_tips))
                return@launch
            }

            // Status is fetched for this one liveId and the first entry is used; a null result
            // leaves bean null, which later makes every room-status branch miss.
            val statusList = packageViewModel.getLiveRoomStatus(arrayListOf(play.liveId ?: 0))
            val bean: CourseStatusBean? = statusList?.get(0)

            // One timestamp is shared by both time checks so they judge the same moment.
            val now = learnViewModel.getSystemTime()
            // When this check returns true, the lesson opens the before-class page with fields
            // copied from the item and the selected order; courseClassify is always 2 here.
            if (learnViewModel.isTodayLiveStarted(
                    DateUtils.parseDateTime(play.mLiveStartTime),
                    play.liveType ?: -1,
                    now
                )
            ) {
                val beforeEntity = BeforeClassEntity()
                beforeEntity.skuId = validOrder?.skuId
                beforeEntity.taskDetailId = play.id
                beforeEntity.classId = play.classId
                beforeEntity.courseClassify = 2
                beforeEntity.titleName = play.courseName
                beforeEntity.startTime = play.mLiveStartTime
                beforeEntity.id = play.liveId
                beforeEntity.videoType = play.liveType ?: -1
                beforeEntity.brandId = play.brandId
                beforeEntity.locked = play.isLock
                beforeEntity.taskId = play.taskId
                beforeEntity.liveId = play.liveId
                BeforeClassActivity.start(
                    requireContext(),
                    beforeEntity
                )
                return@launch
            }

            // Checked only when the before-class case did not apply; a match opens the after-class
            // page, whose last argument is true when taskType is null or nonzero.
            if (learnViewModel.isLiveCourseNow(
                    DateUtils.parseDateTime(play.mLiveStartTime),
                    play.liveType ?: -1,
                    bean?.roomStatus ?: -1,
                    now
                )
            ) {
                AfterClassActivity.Launcher.start(
                     requireContext(),
                     validOrder?.skuId,
                     play.id,
                     validOrder?.classId,
                     play.className,
                     0,
                     play.taskType == null || play.taskType != 0
                )
                return@launch
            }

            val taskId = play.taskId?:0
            // The punch result is fetched before the lock check and is passed on as hasSign.
            val isPunched = packageViewModel.checkStudyPunch(taskId)
            if (play.locked == true) {
                ToastUtils.showText(requireContext(), "课程未开始")
                return@launch
            }
            // Statuses 1 and 2 show the not-started toast, 3 and 4 open the room, 5 shows the
            // replay-not-generated toast; null or any other value does nothing.
            when (bean?.roomStatus) {
                // 未开课
                1, 2 -> {
                    ToastUtils.showText(requireContext(), "课程未开始")
                }
                3, 4 -> {
                    // The last study is recorded before the room opens; bean is non-null here
                    // because the branch matched its status.
                    lifecycleScope.launch {
                        packageViewModel.recordLastStudy(play.taskId,play.id)
                        bean?.let { openLiveRoom(play, bean, isPunched) }
                    }
                }
                // 未生成
                5 -> {
                    ToastUtils.showText(requireContext(), "重播未生成")
                }
            }
        }
    }

    /**
     * Leaves noData alone and hides the recommend list.
     */
    private fun showLearnContent() {
        mViewBinding.formalClassRegisterHeader.visibility = View.VISIBLE
        mViewBinding.recommendCourseList.visibility = View.GONE
        mViewBinding.packageLayout.root.visibility = View.VISIBLE
        mViewBinding.dueRemindLayout.root.visibility = View.VISIBLE
        mViewBinding.myCourseText.visibility = View.VISIBLE
        mViewBinding.calenderIv.visibility = View.VISIBLE
        mViewBinding.todayLiveRecycler.visibility = View.VISIBLE
        mViewBinding.labelTab.visibility = View.VISIBLE
        mViewBinding.labelVp.visibility = View.VISIBLE
    }

    /**
     * The register header is left as it was and noData is not touched.
     */
    private fun showEmptyState() {
        mViewBinding.recommendCourseList.visibility = View.VISIBLE
        mViewBinding.packageLayout.root.visibility = View.GONE
        mViewBinding.dueRemindLayout.root.visibility = View.GONE
        mViewBinding.myCourseText.visibility = View.GONE
        mViewBinding.calenderIv.visibility = View.GONE
        mViewBinding.todayLiveRecycler.visibility = View.GONE
        mViewBinding.labelTab.visibility = View.GONE
        mViewBinding.labelVp.visibility = View.GONE
    }

    private fun updateRemindView(entity: ValidOrderEntity?) {
        val remindType: Int = getRemindType(entity)
        //不允许关闭
        when (remindType) {
            LearnRemindType.OVERDUE.type -> {
                mViewBinding.dueRemindLayout.closeButton.visibility = View.GONE
                mViewBinding.dueRemindLayout.root.visibility = View.VISIBLE
            }
            LearnRemindType.FREEZE.type -> {
                mViewBinding.dueRemindLayout.closeButton.visibility = View.GONE
                mViewBinding.dueRemindLayout.root.visibility = View.VISIBLE
            }
            LearnRemindType.USERCLOSE.type -> {
                mViewBinding.dueRemindLayout.root.visibility = View.GONE
            }
            LearnRemindType.PAUSED.type -> {
                mViewBinding.dueRemindLayout.closeButton.visibility = View.VISIBLE
                mViewBinding.dueRemindLayout.root.visibility = View.VISIBLE
            }
            LearnRemindType.WILLDUE.type -> {
                mViewBinding.dueRemindLayout.closeButton.visibility = View.VISIBLE
                mViewBinding.dueRemindLayout.root.visibility = View.VISIBLE
            }
            else -> {
                mViewBinding.dueRemindLayout.root.visibility = View.GONE
            }
        }

        // Recomputes the type from validOrder; for any type other than overdue, freeze or paused,
        // the text shows the service period as formatted start and end dates.
        mViewBinding.dueRemindLayout.remindText.text = when (getRemindType(validOrder)) {
            //倒计时结束
            LearnRemindType.OVERDUE.type -> {
                resources.getString(StringResources.course_package_due_countdown_remind)
            }
            //冻结
            LearnRemindType.FREEZE.type -> {
                resources.getString(StringResources.course_package_due_freezing_remind)
            }
            //暂停中
            LearnRemindType.PAUSED.type -> {
                resources.getString(StringResources.course_package_paused_remind)
            }
            else -> {
                val start = DateUtils.formatSlashDate(entity?.servicesStartTime)
                val end = DateUtils.formatSlashDate(entity?.servicesEndTime)
                resources.getString(StringResources.course_package_due_remind, start, end)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page view whenever the formal flag is false or not yet set.
        if (learnViewModel.getFormalFlag().value != true) {
            StatisticsHelper.track("normal_courselistpage", "normalcourse_listpage")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before observers attach, so LiveData replaying its latest
        // value finds the adapters ready.
        initViews()
        observeViewModels()
    }
}
