/*
 * Builds the tab area under the portrait player and decides when to offer a teacher evaluation.
 * Once the view exists it reads the course from the host activity. It then fills a pager with
 * notes, Q&A and either a chat tab or, for special class types, the teacher info block, and
 * subscribes to the shared activity view model and the player control's view model. Watched
 * seconds start from the stored total and grow with each position update; passing the fetched
 * limit reveals the evaluation entry. On destroy, the time since the last playing-state emission
 * is added to the stored total.
 */
package com.zenvetia.bf.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfFragVideoPortraitBottomBinding
import com.zenvetia.bf.entity.CourseFieldEntity
import com.zenvetia.bf.view.BfEvaluationTeacherDialoggFragment
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.control.LiveVideoController
import com.zenvetia.course.ui.video.fragvideo.control.VideoControl
import com.zenvetia.course.ui.video.newVideo.KnowledgeOrImPagerAdapter
import app.callback.Callback2
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.addDialogFragment
import app.util.isLiveCourse
import app.util.isSpecialClassType

/**
 * 竖屏播放页底部区域（聊天、笔记、问答）
 * */
class BFVideoPortraitBottomFragment : BaseLazyLoadFragment() , Callback2 {

    /**
     * Pages are child fragments, so they live and die with this fragment rather than with the
     * activity.
     */
    private val pagerAdapter by lazy {
        KnowledgeOrImPagerAdapter(childFragmentManager)
    }

    /**
     * This is lazy and reads courseEntity, so it must first be touched after onViewCreated has set
     * it. The free rooms show the free chat; any other room the chat of the base room.
     */
    private val chatFragment by lazy {
        (if (activity is BFFreeCourseVideoActivity) BFFreeVideoPortraitChatFragment() else BFVideoPortraitChatFragment()).apply {
            // "bundleData" is true only for non-live courses, and the share button flag needs both
            // a positive taskDetailId and classType 1.
            arguments = Bundle().apply {
                putBoolean("bundleData", !courseEntity.isLiveCourse())
                putInt("bundleDataExt", 3)
                putBoolean(
                    "isShowShareCourseBtn",
                    courseEntity.taskDetailId > 0 && courseEntity.classType == 1
                )
            }
        }
    }

    private val notesFragment by lazy {
        ClassRoomNotesFragment()
    }

    private val qaFragment by lazy {
        ClassRoomQaFragment()
    }

    private lateinit var mViewBinding: BfFragVideoPortraitBottomBinding

    private lateinit var control: VideoControl

    private lateinit var courseEntity: CourseEntity

    private val viewModel by activityViewModels<BFFragmentVideoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = BfFragVideoPortraitBottomBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        // The hard cast throws if the host is not a BFFragmentVideoLandActivity. onViewCreated
        // uses a safe cast, but it runs after this line.
        control = (this.activity as BFFragmentVideoLandActivity).control
        return mViewBinding.root
    }

    /**
     * Seeded in observeViewModels from the stored milliseconds divided by 1000, so 125400 ms
     * becomes 125 s by integer division.
     */
    private var watchedSeconds = 0L
    /**
     * -1 means no limit has arrived yet; it fails the 0 <= check in updateWatchTime, so the
     * evaluation entry stays hidden until the view model answers.
     */
    private var timeLimitSeconds = -1
    /**
     * 0 means no playing-state emission has been seen, and onDestroy then records nothing.
     */
    private var lastResumeTimeMillis = 0L
    override fun onDestroy() {
        super.onDestroy()
        if (this::control.isInitialized) {
            val resumeTimeMillis = System.currentTimeMillis()
            // This field is only set by an observer registered after courseEntity is assigned, so
            // a positive value also guarantees courseEntity is initialized below. Example: last
            // emission at 10000 ms and destroy at 70000 ms adds 60000 ms.
            if (lastResumeTimeMillis > 0) {
                val duration = resumeTimeMillis - lastResumeTimeMillis
                if (duration > 0) {
                    AccountUtils.addWatchVideoTime(
                        requireContext(),
                        if (!courseEntity.isLiveCourse()) courseEntity.courseOnShowId else courseEntity.playWebcastId,
                        resumeTimeMillis - lastResumeTimeMillis
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is another type or has no course yet, setup stops here, leaving the
        // pager empty and no observers registered.
        courseEntity = (requireActivity() as? BFFragmentVideoLandActivity)?.getCourseEntityIfSet() ?: return
        initViewPager()
        observeViewModels()
    }

    private fun initViewPager() {
        // Special class types get the teacher info block instead of a chat tab, so the pager ends
        // up with two tabs instead of three.
        if (courseEntity.isSpecialClassType()) {
            setupTeacherInfo()
        } else {
            pagerAdapter.addFragment(chatFragment, "聊天")
        }
        pagerAdapter.addFragment(notesFragment, "笔记")
        pagerAdapter.addFragment(qaFragment, "问答")
        // The adapter is attached only after every page is added, and the tab layout is bound
        // after that so it picks up all titles.
        mViewBinding.vpVideoFragment.adapter = pagerAdapter
        mViewBinding.portraitLiveTabLayout.setupWithViewPager(mViewBinding.vpVideoFragment)
        mViewBinding.portraitLiveTabLayout.tabMode = TabLayout.MODE_FIXED
        // Keeping every page offscreen means switching tabs never destroys the chat, notes or Q&A
        // views.
        mViewBinding.vpVideoFragment.offscreenPageLimit = pagerAdapter.count
    }

    override fun onResult(result: String) {}

    /**
     * Clears whatever fragment occupies the promote container, then swaps the add-class block for
     * the teacher info.
     */
    override fun onComplete() {
        // 移除推广区域中的子 Fragment
        childFragmentManager.findFragmentById(ViewIds.promote_view_layout)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        mViewBinding.portraitAddClassInfoLayout.visibility = View.GONE
        mViewBinding.teacherInfo.root.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun setupTeacherInfo() {
        if (!courseEntity.courseTeacherName.isNullOrEmpty()) {
            mViewBinding.teacherInfo.tvVideoFragTeacher.text =
                "讲师：${courseEntity.courseTeacherName}"
        }
        // Class type 3 gets an extra 15 dp start margin, converted to pixels for the current
        // density.
        if (courseEntity.classType == 3) {
            mViewBinding.teacherInfo.root.run {
                layoutParams = (mViewBinding.teacherInfo.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = DensityUtils.dpToPx(requireContext(), 15f)
                }
            }
        }
        viewModel.getCourseFieldData().observe(viewLifecycleOwner){
            onCourseFieldChanged(it)
        }
    }

    /**
     * The emitted field value is not read; each emission just rewrites the class name and teacher
     * label from courseEntity.
     */
    private fun onCourseFieldChanged(field: CourseFieldEntity?) {
        mViewBinding.teacherInfo.tvVideoFragClassName.text = courseEntity.courseName
        if (!courseEntity.courseTeacherName.isNullOrEmpty()) {
            mViewBinding.teacherInfo.tvVideoFragTeacher.text =
                "讲师：${courseEntity.courseTeacherName}"
        }
    }

    private fun observeViewModels() {
        watchedSeconds = AccountUtils.getWatchVideoSeconds(
            requireContext(),
            if (!courseEntity.isLiveCourse()) courseEntity.courseOnShowId else courseEntity.playWebcastId
        ) / 1000

        // The request starts before its LiveData is observed, so the result must be retained by
        // the LiveData to reach onTimeLimitChanged.
        viewModel.queryEvaluatePopTime()

        viewModel.getEvaluatePopTimeLiveData().observe(viewLifecycleOwner,::onTimeLimitChanged)

        // These use the view lifecycle as owner, so they are removed with this fragment's view.
        control.viewModel.isPlaying().observe(viewLifecycleOwner,::onPlayStarted)

        control.viewModel.currentPosition().observe(viewLifecycleOwner,::updateWatchTime)

        mViewBinding.layoutEvaluationTeacher.root.setOnClickListener {
            onEvaluateClick(it)
        }
        viewModel.getEvaluateTeacherResult().observe(viewLifecycleOwner,::onEvaluationStatusChanged)
    }

    private fun onEvaluationStatusChanged(hasEvaluated: Boolean?) {
        // Both null and false count as not yet evaluated and open the dialog; only true shows the
        // toast.
        if (hasEvaluated != true) {
            BfEvaluationTeacherDialoggFragment.newInstance(courseEntity).addDialogFragment(
                childFragmentManager,
                ""
            )
        } else {
            ToastUtils.showText(requireContext(), "同学已评价过了，下节课再来评价")
        }
    }

    private fun onEvaluateClick(view: View) {
        // Video type 1 is tagged as the live page and types 2 and 7 as the replay page; any other
        // value, or null, sends an empty tag.
        val type = when (courseEntity.videoType ?: 0) {
            1 -> "liveplay_page"
            2, 7 -> "replay_page"
            else -> ""
        }
        // The click is recorded before the fast-click check, so rapid repeat taps are still
        // counted even though they send no request.
        StatisticsHelper.recordAction(
            "click_evaluate_btn",
            type,
            courseEntity.taskDetailId.toString()
        )
        if (DensityUtils.isFastClick()) return
        // The answer arrives later through getEvaluateTeacherResult and is handled by
        // onEvaluationStatusChanged.
        viewModel.isEvaluateTeacher(
            courseEntity.taskDetailId,
            courseEntity.classType
        )
    }

    private fun onPlayStarted(started: Boolean?) {
        // The emitted value is ignored, so any playing-state change, including a pause, resets the
        // start of the interval that onDestroy measures.
        lastResumeTimeMillis = System.currentTimeMillis()
    }

    private fun onTimeLimitChanged(seconds: Int?) {
        // A null limit becomes 0, which makes the entry appear on the next position update.
        timeLimitSeconds = seconds ?: 0
    }

    /**
     * Each emission adds one second whatever the position value is, so the count tracks how many
     * updates arrived, not how far playback moved.
     */
    private fun updateWatchTime(position: Long?) {
        if (!courseEntity.isSpecialClassType()) {
            // Once shown, the entry stays visible: later updates return early and stop counting.
            if (mViewBinding.layoutEvaluationTeacher.root.visibility == View.VISIBLE) {
                return
            }
            watchedSeconds += 1
            // 观看时长超过接口返回的限制后显示评价入口
            if (0 <= timeLimitSeconds && timeLimitSeconds < watchedSeconds) {
                // Example: with a limit of 600, a count of 600 keeps the entry hidden, and 601
                // shows it.
                mViewBinding.layoutEvaluationTeacher.root.visibility = View.VISIBLE
            } else {
                mViewBinding.layoutEvaluationTeacher.root.visibility = View.GONE
            }
        }
    }
}
