/*
 * Shows a more-options menu over the video player, in a portrait or landscape layout, with rows
 * for the course quiz, teacher evaluation, feedback, playback speed and, in landscape only, the
 * small video window toggle. onCreateView reads the arguments, gets a fragment-scoped VideoMoreVM
 * and an activity-scoped VideoEvaluationViewModel, wires the views and then starts loading. A
 * group id passed in requests the quiz papers directly. Otherwise one is fetched by teach unit and
 * arrives through learnRateLiveData, which restyles the quiz row and then requests the papers.
 * quizzesPaperLiveData then sets the unfinished-count badge, and the evaluation row follows
 * evaluationResult through a property callback removed in onDestroyView.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.core.net.ApiHost
import com.zenvetia.course.entity.QuizzesPaperEntity
import course.BFVideoInterface
import app.ids.ColorRes as Colors
import app.ids.DrawableRes as Drawables
import app.ids.ViewIds
import app.ids.LayoutIds as Layouts
import app.util.AccountUtils
import app.util.ActionStatistics
import org.apache.commons.lang3.StringUtils
import app.util.ToastUtils

/**
 * Open so subclasses can reuse the menu; courseTestLayout is likewise open for them.
 */
open class VideoMoreDialog : VideoBaseDialog() {

    /**
     * Created per dialog and holds the quiz group id and paper list for this menu only.
     */
    private lateinit var moreViewModel: VideoMoreVM
    /**
     * Scoped to the host activity, so the evaluation state outlives this dialog.
     */
    private lateinit var evaluationViewModel: VideoEvaluationViewModel


    //数据区
    private var isPoint: Boolean = false
    /**
     * Either this flag or isSplitFragment hides the course quiz row.
     */
    private var isMissedPoint: Boolean = false
    private var isSplitFragment: Boolean = false
    /**
     * Group id supplied by the caller; when non-empty it replaces the fetch by teach unit and is
     * preferred when opening quizzes.
     */
    private var outQuizzesGroupId: String? = null
    open var courseTestLayout: LinearLayout? = null
    /**
     * Gate for the quiz, evaluation, speed and small-window actions; while false those clicks do
     * nothing.
     */
    private var isVideoSucceedOpen: Boolean = false
    /**
     * Stays -1 when the dialog has no arguments or no teachUnitId key.
     */
    private var teachUnitId = -1L
    private var speedNum = -1
    /**
     * True until a landscape setup reads the host's state, and flipped by each small-window click.
     */
    private var videoEnabled = true
    /**
     * Kept so the same callback can be unregistered when the view goes away.
     */
    private var evaluationCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is chosen once at inflation, so every later isPortrait() branch assumes the
        // matching view ids exist.
        val rootView = inflater.inflate(if (isPortrait()) Layouts.video_more_dialog_vertical else Layouts.video_more_dialog_land, container, false)
        // Must run before the factory below, which reads teachUnitId.
        readArguments()
        moreViewModel = ViewModelProvider(this).get(VideoMoreVM::class.java)
        // The factory only runs when the activity has no VideoEvaluationViewModel yet, so the
        // teach unit of the first dialog that creates it is the one it keeps.
        evaluationViewModel = ViewModelProvider(context as FragmentActivity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return VideoEvaluationViewModel(context!!, teachUnitId) as T
            }
        }).get(VideoEvaluationViewModel::class.java)
        // Observers and the evaluation callback are registered here, before loadData triggers any
        // fetch.
        initView(rootView)
        loadData()
        return rootView
    }

    override fun onDestroyView() {
        // The activity-scoped model outlives this view, and the callback captures rootView, so it
        // is detached here.
        evaluationCallback?.let { evaluationViewModel.evaluationResult.removeOnPropertyChangedCallback(it) }
        evaluationCallback = null
        super.onDestroyView()
    }

    private fun loadData() {
        // Without an outside group id, the id is fetched by teach unit; the result reaches
        // updateCourseTestView, which then loads the papers.
        if (outQuizzesGroupId.isNullOrEmpty()) {
            moreViewModel.fetchQuizzesGroupId("$teachUnitId")
        } else {
            fetchGroupQuizzes(outQuizzesGroupId!!)
        }
    }

    private fun readArguments() {
        teachUnitId = arguments?.getLong("teachUnitId", -1L) ?: -1L
        isPoint = arguments?.getBoolean("isPoint", false) ?: false
        isMissedPoint = arguments?.getBoolean("isMissedPoint", false) ?: false
        isSplitFragment = arguments?.getBoolean("isSplitFragment", false) ?: false
        outQuizzesGroupId = arguments?.getString("outQuizzesGroupId")
        // getBoolean without a default already yields false for a missing key; the elvis covers
        // missing arguments.
        isVideoSucceedOpen = arguments?.getBoolean("isVideoSucceedOpen") ?: false
        // A missing key yields 0, which shows as "1.0X", so after this call speedNum is never -1.
        speedNum = arguments?.getInt("speedNum") ?: 0
    }

    /**
     * Maps the speed index to a label, for example 2 to "1.5X"; any index outside 0 to 3 shows the
     * generic speed label.
     */
    private fun getSpeedText(speedNum: Int): String {
        return when (speedNum) {
            0 -> "1.0X"
            1 -> "1.25X"
            2 -> "1.5X"
            3 -> "2.0X"
            else -> "倍速"
        }
    }

    private fun fetchGroupQuizzes(quizzesGroupId: String) {
        // An empty id sends no request, so quizzesPaperLiveData keeps its previous value.
        if (StringUtils.isNotEmpty(quizzesGroupId)) {
            moreViewModel.loadHomeworkQuizPapers("$teachUnitId", quizzesGroupId)
        }
    }


    private fun initView(rootView: View) {
        courseTestLayout = rootView.findViewById(ViewIds.ll_course_test)
        val courseTestIv = rootView.findViewById<ImageView>(ViewIds.iv_course_test)
        val courseTestTv = rootView.findViewById<TextView>(ViewIds.tv_course_test)
        val unCompleteCourseTestTv = rootView.findViewById<TextView>(ViewIds.tv_un_complete_test)

        // Only the portrait layout has a speed label; landscape shows no current speed here.
        if (isPortrait()) {
            val speedTv = rootView.findViewById<TextView>(ViewIds.tv_speed)
            speedTv.text = getSpeedText(speedNum)
        }


        courseTestLayout?.setOnClickListener {
            onCourseTestClick(it)
        }

        rootView.findViewById<LinearLayout>(ViewIds.ll_evaluate_teacher).setOnClickListener {
            onEvaluateTeacherClick(it)
        }

        rootView.findViewById<LinearLayout>(ViewIds.ll_feed_back).setOnClickListener {
            onFeedbackClick(it)
        }

        if (isPortrait()) {
            // The speed row is portrait only and stays visible only for point playback.
            rootView.findViewById<LinearLayout>(ViewIds.ll_speed).apply {
                this?.setOnClickListener {
                    onSpeedClick(it)
                }
                if (!isPoint) {
                    this?.visibility = View.GONE
                }
            }
        }


        if (!isPortrait()) {
            val smallWindowIv = rootView.findViewById<ImageView>(ViewIds.iv_small_window)
            // If the host is not a BFVideoInterface, videoEnabled keeps its default of true and
            // the icon shows open.
            if (activity is BFVideoInterface) {
                videoEnabled = (activity as BFVideoInterface).getVideoVisibility() == 0
            }
            smallWindowIv?.setImageResource(if (videoEnabled) Drawables.exam_setting_open else Drawables.exam_setting_close)
            smallWindowIv?.setOnClickListener {
                onSmallWindowClick(smallWindowIv, it)
            }
        }

        // Runs after the click listener is set, so a hidden row keeps its listener but cannot be
        // tapped.
        hideCourseTestLayoutIfNeeded()

        val evaluateTeacherIv = rootView.findViewById<ImageView>(ViewIds.iv_evaluate_teacher)
        val evaluateTv = rootView.findViewById<TextView>(ViewIds.tv_evaluate_teacher)
        val evaluateRes = if (isPortrait()) {
            Drawables.video_evaluate_teacher_in
        } else {
            Drawables.video_evalute_teacher_in_land
        }
        val unevaluatedRes = if (isPortrait()) {
            Drawables.video_evaluate_teacher_un
        } else {
            Drawables.video_evalute_teacher_un_land
        }
        // Sets the initial state from any result the shared model already holds; a non-null result
        // means the teacher was already evaluated.
        val dto = evaluationViewModel.evaluationResult.get()
        if (dto != null) {
            evaluateTeacherIv.setImageResource(evaluateRes)
            evaluateTv.text = "已评"
        } else {
            evaluateTeacherIv.setImageResource(unevaluatedRes)
            evaluateTv.text = "评价老师"
        }

        // Repeats the initial styling whenever evaluationResult changes, looking the views up
        // again from rootView.
        evaluationCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val iv = rootView.findViewById<ImageView>(ViewIds.iv_evaluate_teacher)
                val tv = rootView.findViewById<TextView>(ViewIds.tv_evaluate_teacher)
                val evaluateRes = if (isPortrait()) {
                    Drawables.video_evaluate_teacher_in
                } else {
                    Drawables.video_evalute_teacher_in_land
                }
                val unevaluatedRes = if (isPortrait()) {
                    Drawables.video_evaluate_teacher_un
                } else {
                    Drawables.video_evalute_teacher_un_land
                }
                val dto = evaluationViewModel.evaluationResult.get()
                if (dto != null) {
                    iv.setImageResource(evaluateRes)
                    tv.text = "已评"
                } else {
                    iv.setImageResource(unevaluatedRes)
                    tv.text = "评价老师"
                }
            }

        }
        evaluationViewModel.evaluationResult.addOnPropertyChangedCallback(evaluationCallback!!)

        // The group id drives the quiz row's look and starts the paper request.
        moreViewModel.learnRateLiveData.observe(this, Observer {
            updateCourseTestView(courseTestIv, courseTestTv, unCompleteCourseTestTv, it)
        })

        // Each paper list that arrives recomputes the unfinished badge.
        moreViewModel.quizzesPaperLiveData.observe(this, Observer {
            updateUnfinishedCount(unCompleteCourseTestTv, it)
        })
    }

    private fun hideCourseTestLayoutIfNeeded() {
        if (isMissedPoint || isSplitFragment) {
            courseTestLayout?.visibility = View.GONE
        }
    }

    /**
     * A null group id greys out the row and shows a "0" badge. A non-null id styles the row as
     * active and requests its papers, and the badge text is left for updateUnfinishedCount.
     */
    private fun updateCourseTestView(courseTestIv: ImageView?, courseTestTv: TextView?, unCompleteCourseTestTv: TextView?, groupId: String?) {
        if (groupId == null) {
            val iv = if (isPortrait()) {
                Drawables.video_course_test_un
            } else {
                Drawables.video_course_test_un_land
            }
            val tvColor = if (isPortrait()) {
                Colors.color_value_d9d9d9
            } else {
                Colors.color_value_73757f
            }
            val tvbg = if (isPortrait()) {
                Drawables.d9d9d9_circle
            } else {
                Drawables.circle_73747f
            }
            courseTestIv?.setImageResource(iv)
            courseTestTv?.setTextColor(resources.getColor(tvColor))
            unCompleteCourseTestTv?.setTextColor(resources.getColor(Colors.white))
            unCompleteCourseTestTv?.background = resources.getDrawable(tvbg)
            unCompleteCourseTestTv?.text = "0"
            unCompleteCourseTestTv?.visibility = View.VISIBLE
        } else {
            val iv = if (isPortrait()) {
                Drawables.video_course_test_has
            } else {
                Drawables.video_course_test_has_land
            }
            val tvColor = if (isPortrait()) {
                Colors.color_value_666666
            } else {
                Colors.white
            }
            val tvbg = if (isPortrait()) {
                Drawables.ff7767_circle
            } else {
                Drawables.circle_73747f
            }
            courseTestIv?.setImageResource(iv)
            courseTestTv?.setTextColor(resources.getColor(tvColor))
            unCompleteCourseTestTv?.setTextColor(resources.getColor(tvColor))
            unCompleteCourseTestTv?.background = resources.getDrawable(tvbg)
            fetchGroupQuizzes(groupId)
        }
    }


    /**
     * Counts papers whose status is neither COMPLETE nor MARKING. For example, statuses COMPLETE,
     * MARKING and any other value give a badge of "1". A null or empty list, or no unfinished
     * paper, hides the badge, including a "0" set earlier.
     */
    private fun updateUnfinishedCount(unCompleteCourseTestTv: TextView?, quizzesList: kotlin.collections.List<QuizzesPaperEntity>?) {
        if (quizzesList.isNullOrEmpty()) {
            unCompleteCourseTestTv?.visibility = View.GONE
        } else {
            val noFinishList = mutableListOf<QuizzesPaperEntity>()
            for (it in quizzesList) {
                if (it.quizzesPaperStatusCode != "COMPLETE" && it.quizzesPaperStatusCode != "MARKING") {
                    noFinishList.add(it)
                }
            }
            if (noFinishList.isNullOrEmpty()) {
                unCompleteCourseTestTv?.visibility = View.GONE
            } else {
                unCompleteCourseTestTv?.visibility = View.VISIBLE
                unCompleteCourseTestTv?.text = noFinishList.size.toString()
            }
        }
    }

    private fun onCourseTestClick(view: View) {
        if (!isVideoSucceedOpen) {
            return
        }
        // With no group id from either source, a toast is shown and the menu stays open.
        if (outQuizzesGroupId.isNullOrEmpty() && moreViewModel.learnRateLiveData.value.isNullOrEmpty()) {
            ToastUtils.showText(context, "暂无随堂考")
            return
        }
        // Loaded papers open the native quiz dialog; the cast requires the LiveData to hold an
        // ArrayList.
        val quizzeList = moreViewModel.quizzesPaperLiveData.value
        if (!quizzeList.isNullOrEmpty()) {
            // The passed-in group id wins over the fetched one.
            val groupIdNi = if (StringUtils.isNotEmpty(outQuizzesGroupId)) {
                outQuizzesGroupId
            } else {
                moreViewModel.learnRateLiveData.value
            }
            VideoQuizzNewDialog.newInstance(
                    teachUnitId.toInt(),
                    groupIdNi,
                    !isPoint,
                    (quizzeList as java.util.ArrayList<QuizzesPaperEntity>),
                    moreViewModel.loaded
            ).show(requireActivity().supportFragmentManager, "VideoQuizzNewDialog")
        } else {
            // Papers are not loaded yet.
            val groupId = if (outQuizzesGroupId.isNullOrEmpty()) {
                moreViewModel.learnRateLiveData.value
            } else {
                outQuizzesGroupId
            }
            // A known group id means its papers are still loading, so the click only shows a toast
            // and keeps the menu open.
            if (StringUtils.isNotEmpty(groupId)) {
                ToastUtils.showText(context, "正在获取中")
                return
            } else {
                val quizzesUrl = ApiHost.getBaseUrl() +
                        "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" +
                        teachUnitId + "&groupId=" +
                        groupId +
                        "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber=" +
                        AccountUtils.getUserKey(context)
                VideoQuizzNewHtmlDialog.newInstance(quizzesUrl)
                    .show(requireActivity().supportFragmentManager, "VideoQuizzNewHtmlDialog")
            }
        }
        // Reached only after another dialog was shown; the early returns leave this menu open.
        dismissAllowingStateLoss()
    }

    private fun onEvaluateTeacherClick(view: View) {
        // The click is recorded before the isVideoSucceedOpen gate, so blocked clicks are counted
        // too.
        if (activity is BFVideoInterface) {
            ActionStatistics.recordWithCount("choose_commenttable",
                    "short_replay_page", (activity as BFVideoInterface).getCourseEntiy().courseId.toInt())
        }
        if (!isVideoSucceedOpen) {
            return
        }
        // Status -1 and 0 each end with a toast; any other value opens the evaluation dialog.
        if (evaluationViewModel.evaluationStatus.get() == -1) {
            ToastUtils.showText(context, "获取接口失败")
            return
        } else if (evaluationViewModel.evaluationStatus.get() == 0) {
            ToastUtils.showText(context, "暂无随堂考")
            return
        }
        VideoEvaluationDialog(requireContext(), teachUnitId)
            .show(requireActivity().supportFragmentManager, "VideoEvaluationDialog")
        dismissAllowingStateLoss()
    }

    /**
     * Unlike the other rows, feedback ignores isVideoSucceedOpen.
     */
    private fun onFeedbackClick(view: View) {
        if (activity is BFVideoInterface) {
            ActionStatistics.recordWithCount("choose_feedback",
                    "short_replay_page", (activity as BFVideoInterface).getCourseEntiy().courseId.toInt())
        }
        val feedbackDialog = VideoFeedbackNewDialog.newInstance(123L, true, true)
        // The inherited videoListener must be non-null here or this line throws.
        feedbackDialog.videoListener = videoListener!!
        feedbackDialog.show(requireActivity().supportFragmentManager, "VideoFeedbackNewDialog")
        dismissAllowingStateLoss()
    }

    private fun onSpeedClick(view: View) {
        if (!isVideoSucceedOpen) {
            return
        }
        // Falls back to index 0 when speedNum is -1.
        val num = if (speedNum == -1) 0 else speedNum
        val dialog = VideoSpeedPlayNewDialog.newInstance(num)
        dialog.videoListener = videoListener
        dialog.show(requireActivity().supportFragmentManager, "VideoSpeedPlayNewDialog")
        dismissAllowingStateLoss()
    }

    /**
     * The host is told to change visibility only if it is a BFVideoInterface, but the local flag,
     * the toast and the icon change in every case.
     */
    private fun onSmallWindowClick(smallWindowIv: ImageView, view: View) {
        if (!isVideoSucceedOpen) {
            return
        }
        if (videoEnabled) {
            if (activity is BFVideoInterface) {
                (activity as BFVideoInterface).setVideoVisibility(8)
                ActionStatistics.recordWithCount("closevideo",
                        "short_replay_page", (activity as BFVideoInterface).getCourseEntiy().courseId.toInt())
            }
            ToastUtils.showText(context, "已关闭")
        } else {
            if (activity is BFVideoInterface) {
                (activity as BFVideoInterface).setVideoVisibility(0)
                ActionStatistics.recordWithCount("enablevideo",
                        "short_replay_page", (activity as BFVideoInterface).getCourseEntiy().courseId.toInt())
            }
            ToastUtils.showText(context, "已打开")
        }
        // Flipped after the branch so the branch acts on the state before the click.
        videoEnabled = !videoEnabled
        smallWindowIv.setImageResource(if (videoEnabled) Drawables.exam_setting_open else Drawables.exam_setting_close)
    }

}
