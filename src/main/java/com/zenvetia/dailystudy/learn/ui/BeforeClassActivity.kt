/*
 * Shows a pre-class waiting page for the BeforeClassEntity passed in the intent. It loads course
 * info through LearnViewModel, adds a sku-specific detail fragment, and runs a countdown to the
 * start time. When the countdown ends, startLive picks the formal or trial path by courseClassify.
 * Each path queries the live room status and only opens the room, through enterLiveRoom, for
 * status 3 or 4; opening the room also finishes this page. The countdown is rebuilt in every
 * onResume and torn down in onStop.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ViewBindingProperty
import home.HomeTab
import app.ids.ViewIds
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.util.DateUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityBeforeClassBinding
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.SkuType
import com.zenvetia.dailystudy.learn.view.BeforeClassCountDownView
import com.zenvetia.dailystudy.learn.vm.CoursePackageViewModel
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 上课前页面
 */
@Route(path = "/learn/BeforeClassActivity")
class BeforeClassActivity : BaseActivity() {
    /** 视图绑定，避免直接使用 findViewById */
    val mViewBinding by ViewBindingProperty(ActivityBeforeClassBinding::class.java, this)

    /** 上课前数据 */
    val beforeClassEntity by lazy {
        // When the extra is missing, an empty entity is used, so every nullable field below falls
        // back to its default (-1, 0 or "").
        intent?.extras?.getParcelable<BeforeClassEntity>("bundleData") ?: BeforeClassEntity()
    }

    /** 课程 ViewModel，用于查询直播状态和学习打卡 */
    private val coursePackageViewModel by lazy {
        // Scoped to this activity, so the same instance is returned again after a configuration
        // change.
        ViewModelProvider(this).get(CoursePackageViewModel::class.java)
    }
    /** 学习 ViewModel，用于查询课前信息和课节状态 */
    private val learnVm by lazy { ViewModelProvider(this).get(LearnViewModel::class.java) }

    /** 倒计时任务 */
    private var countdownJob: Job? = null

    /**
     * start writes the entity under "bundleData", the same key the lazy beforeClassEntity reads
     * back.
     */
    companion object {
        /**
         * 启动上课前页面
         * @param context 上下文
         * @param beforeClassEntity 上课前数据
         */
        fun start(context: Context, beforeClassEntity: BeforeClassEntity) {
            val intent = Intent(context, BeforeClassActivity::class.java)
            intent.putExtra("bundleData", beforeClassEntity)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated page gets its restored fragments back with the sku that showCourseFragment gave them.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any other class name falls through to the default reflective instantiation, which
            // needs a no-argument constructor.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                PaintingBeforeClassFragment::class.java.name -> PaintingBeforeClassFragment(beforeClassEntity.skuId ?: -1)
                ZhouYiBeforeNAfterClassFragment::class.java.name -> ZhouYiBeforeNAfterClassFragment(beforeClassEntity.skuId ?: -1)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory has to be assigned before this call, because FragmentManager restores saved
        // fragments inside super.onCreate; assigning it afterwards would make restoration bypass
        // it.
        super.onCreate(savedInstanceState)
        // 首次访问以初始化视图绑定
        mViewBinding
        initView()
        // 加载课程信息
        fetchCourseInfo()
        // 展示课程详情
        if (savedInstanceState == null) {
            // Only on first creation: on recreation FragmentManager restores the previous
            // fragment, and adding another would stack a duplicate in the same container.
            showCourseFragment()
        }

        // A null skuId is logged as the text "null".
        StatisticsHelper.recordAction(
            "before_class_preview_page",
            "before_class_preview_page",
            beforeClassEntity.skuId.toString()
        )
    }

    private fun initView() {
        mViewBinding.apply {
            // 设置课程标题
            tvTitle.text = beforeClassEntity.titleName
            beforeClassLayout.tv1v1Time.text = DateUtils.formatMonthDayTime(beforeClassEntity.startTime)
            // 观察课前信息
            learnVm.getBeforeClassInfo().observe(this@BeforeClassActivity) {
                // 获取资源内容的图片
                icOne.setImageURI(it.coursePreviewPic ?: it.defaultCoursePreviewPic)
                // 设置预约人数
                beforeClassLayout.formalClassTime.text = "${it.subscribeNum} 人已预约"
            }
            // 返回上一页
            tvBack.setOnClickListener {
                finish()
            }
            // 社群|大众导航
            llGuide.setOnClickListener {
                // The bundle asks HomeActivity to switch to the FIND tab for this sku, and finish
                // drops this page from the back stack.
                StatisticsHelper.recordAction(
                    "click_community_popular_navigation",
                    "community_publicity_page", beforeClassEntity.skuId.toString()
                )
                val intent = Intent(this@BeforeClassActivity, HomeActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "isSwitchTab" to true,
                        "targetIndex" to HomeTab.FIND.ordinal,
                        "skuId" to beforeClassEntity.skuId
                    )
                )
                startActivity(intent)
                finish()
            }
            // 点击预览图，没有预览图时跳转到首页发现页
            icOne.setOnClickListener {
                StatisticsHelper.recordAction(
                    "click_preview_pic_before_class",
                    "before_class_preview_page", beforeClassEntity.skuId.toString()
                )
                // Reads the LiveData value at click time. A null value, before the info has
                // loaded, also counts as empty and navigates. When a preview picture exists, the
                // click only records the statistic.
                if (learnVm.getBeforeClassInfo().value?.coursePreviewPic.isNullOrEmpty()) {
                    val intent = Intent(this@BeforeClassActivity, HomeActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "isSwitchTab" to true,
                            "targetIndex" to HomeTab.FIND.ordinal,
                            "skuId" to beforeClassEntity.skuId
                        )
                    )
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    // 查询内容详情
    private fun fetchCourseInfo() {
        // Missing ids are sent as -1 (classId as ""); this call has no return value and is not
        // awaited here.
        learnVm.getCourseBeforeInfo(
            beforeClassEntity.skuId ?: -1,
            beforeClassEntity.taskDetailId ?: -1,
            beforeClassEntity.classId ?: "",
            beforeClassEntity.courseClassify ?: -1
        )
    }

    // 按 sku 展示课程详情
    private fun showCourseFragment() {
        // If learnVm does not report the sku, no fragment is added and the container stays empty.
        val isContainsSku = learnVm.hasSku(beforeClassEntity.skuId ?: -1)
        if (!isContainsSku) return
        // A null skuId, or a sku that hasSku accepts but neither branch names, also adds nothing.
        when (beforeClassEntity.skuId) {
            //查询国画详情
            SkuType.TYPE_PAINTING.value -> {
                val fragment = PaintingBeforeClassFragment(
                    beforeClassEntity.skuId ?: -1
                )
                supportFragmentManager.beginTransaction().apply {
                    add(ViewIds.fragment_layout,fragment)
                }.commit()
            }
            //查询周易内容
            SkuType.TYPE_ZHOUYI.value -> {
                val detailFragment = ZhouYiBeforeNAfterClassFragment(
                    beforeClassEntity.skuId ?: -1
                    )
                supportFragmentManager.beginTransaction().apply {
                    add(ViewIds.fragment_layout,detailFragment)
                }.commit()
            }
        }
    }

    /**
     *  点击进入直播间
     */
    private fun startLive() {
        // Only 2 and 1 are handled; any other or null classify makes the finished countdown do
        // nothing.
        when (beforeClassEntity.courseClassify) {
            //正式直播
            2 -> {
                startFormalLive()
            }
            //试听直播
            1 -> {
                startTrailLive()
            }
        }
    }

    /**
     * 进入正课直播间
     */
    private fun startFormalLive() {
        lifecycleScope.launch {
            // A null liveId is sent as 0. Only one id is sent, so only index 0 of the result is
            // read.
            val liveIds = arrayListOf(beforeClassEntity.liveId ?: 0)
            val classStatusBeanList = coursePackageViewModel.getLiveRoomStatus(liveIds)
            val statusBean = classStatusBeanList?.get(0)

            // The punch check is made before the room status is looked at, even when the room
            // turns out not to be open.
            val isStudyPunch =
                 coursePackageViewModel.checkStudyPunch(beforeClassEntity.taskId ?: 0)
            // Status 1 or 2 and status 5 only show a toast; null or any other status does nothing.
            when (statusBean?.roomStatus) {
                1, 2 -> {
                    ToastUtils.showText(
                        this@BeforeClassActivity,
                        "课程未开始"
                    )
                }
                3, 4 -> {
                    //记录学习打卡
                    lifecycleScope.launch {
                        coursePackageViewModel.recordLastStudy(
                            beforeClassEntity.taskId,
                            beforeClassEntity.id
                        )
                        //跳转到直播间
                        enterLiveRoom(
                            statusBean.roomStatus ?: 0,
                            statusBean, isStudyPunch
                        )
                    }
                }
                5 -> {
                    ToastUtils.showText(
                        this@BeforeClassActivity,
                        "重播未生成"
                    )
                }
            }
        }
    }

    /**
     * 校验试听直播间状态
     */
    private fun startTrailLive() {
        lifecycleScope.launch {
            // The request carries the entity id and a videoType reduced to 7 or 1. For example, a
            // videoType of 7 stays 7, while null or 3 becomes 1.
            val videoType: JSONObject =
                JSONObject().put("id", beforeClassEntity.id ?: 0).put(
                    "videoType",
                    if (beforeClassEntity.videoType == 7) {
                        7
                    } else {
                        1
                    }
                )
            val filterListNumber = arrayListOf(videoType)
            val courseStatusBeanList = learnVm.getLiveRoomStatus(filterListNumber)
            val statusBean = courseStatusBeanList?.get(0)
            when (statusBean?.roomStatus) {
                1, 2 -> {
                    ToastUtils.showText(
                        this@BeforeClassActivity,
                        "课程未开始"
                    )
                }
                3, 4 -> {
                    // This branch only matches a roomStatus of 3 or 4, so the value is non-null
                    // here. The trial path passes no status bean and no punch flag, so hasSign
                    // ends up false.
                    enterLiveRoom(statusBean.roomStatus!!)
                }
                5 -> {
                    ToastUtils.showText(
                        this@BeforeClassActivity,
                        "重播未生成"
                    )
                }
            }
        }
    }

    /** 进入直播间 */
    private fun enterLiveRoom(
        state: Int,
        courseStatusBean: CourseStatusBean? = null,
        isPunch: Boolean = false
    ) {
        val skuName = beforeClassEntity.titleName ?: ""
        // For formal classes the subject is the roomId from the status query. Otherwise it is the
        // liveId as text, so a null liveId gives "0".
        val subject: String? =
            if (beforeClassEntity.courseClassify == 2) {
                courseStatusBean?.roomId
            } else {
                (beforeClassEntity.liveId ?: 0).toString()
            }
        val classId = beforeClassEntity.classId ?: "0"
        val wxId = beforeClassEntity.teacherWxId
        val id = beforeClassEntity.id ?: 0
        val taskId = beforeClassEntity.taskDetailId ?: 0
        // True whenever courseClassify is not 2, so the trial path passes 1 at the flag argument
        // below and the formal path passes 0.
        val isFormalClass = beforeClassEntity.courseClassify != 2
        val brandId = beforeClassEntity.brandId ?: 0
        val skuId = beforeClassEntity.skuId ?: 0
        // Only a formal class (classify 2) whose punch check returned true is sent as signed.
        val hasSign =
            (beforeClassEntity.courseClassify == 2) && isPunch
        val isLocked = beforeClassEntity.locked ?: false
        val video = beforeClassEntity.videoType ?: 1
        LoginNavigator.openLiveRoom(
            this@BeforeClassActivity,
            skuName,
            subject,
            state,
            classId,
            wxId,
            id,
            taskId,
            if (isFormalClass) {
                1
            } else {
                0
            },
            "",
            brandId,
            skuId,
            hasSign,
            "",
            "",
            isLocked,
            roomChannelId = 0,
            video,
            0
        )
        // Finishing removes the waiting page, so leaving the live room does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        //开启倒计时
        countdownJob?.cancel()
        // Cancelling the old job first keeps two coroutines from each starting a countdown on the
        // same view when the page resumes repeatedly.
        countdownJob = lifecycleScope.launch {
            val countdownView = mViewBinding.beforeClassLayout.tvCountdown
            val endTime = DateUtils.parseDateTime(beforeClassEntity.startTime)
            // The remaining span is endTime minus the value from getSystemTime, so both must be on
            // the same scale. A start already passed gives a negative span, which is handed to
            // startCountdown unchanged.
            val nowTime = learnVm.getSystemTime()
            // If onStop cancelled the job while the time was being fetched, this throws
            // CancellationException and the countdown is never started on a stopped page.
            ensureActive()
            countdownView.startCountdown(
                endTime - nowTime,
                listener = object : BeforeClassCountDownView.OnFinishListener {
                    override fun onFinish() {
                        //进入课程直播间
                        startLive()
                    }
                })
        }
    }

    /**
     * Both the job and the view's countdown are stopped, so onFinish, and with it startLive,
     * cannot fire while the page is hidden. onResume starts a fresh countdown from a newly fetched
     * time.
     */
    override fun onStop() {
        // 停止倒计时
        countdownJob?.cancel()
        countdownJob = null
        mViewBinding.beforeClassLayout.tvCountdown.stopCountdown()
        super.onStop()
    }

}
