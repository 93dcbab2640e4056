package com.zenvetia.bf.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.util.isLiveCourse
import cb.CacheManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bf.databinding.BfActivityVideoRoomBinding
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.VideoBaseActivity
import com.zenvetia.course.ui.video.fragvideo.control.LiveVideoController
import com.zenvetia.course.ui.video.fragvideo.control.VideoControl

/**
 * The video room of a course (live or replay): the player on top, the portrait bottom area
 * (chat, notes, Q&A) below. The course comes through CacheManager under [COURSE_KEY] (or the
 * intent extra "courseEntity"); without one the room closes. Subclasses add the selling
 * (free course), a free-time limit (member video) or a trial limit through the hooks
 * initVideoEntity / initViews.
 */
@Route(path = "/bf/BFFragmentVideoLandActivity")
open class BFFragmentVideoLandActivity : VideoBaseActivity() {

    lateinit var courseEntity: CourseEntity

    lateinit var control: VideoControl

    val fragmentVideoModel: BFFragmentVideoViewModel by lazy {
        ViewModelProvider(this).get(BFFragmentVideoViewModel::class.java)
    }

    lateinit var viewBinding: BfActivityVideoRoomBinding

    /** Page keys of this room's statistics: the room itself and its goods list. */
    val pageId: String get() = if (courseEntity.isLiveCourse()) "liveplay_page" else "replay_page"
    val pageName: String get() = pageId
    val commodityListPage: String = "commodity_list_page"
    val addWechatPage: String = "add_wechat_page"

    /** The course's keys sent with each statistics event (class and video); screens add their own keys to it. */
    val logParams: LinkedHashMap<String, String> by lazy {
        linkedMapOf(
            "classid" to (courseEntity.classId ?: ""),
            "videoid" to courseEntity.videoId.toString()
        )
    }

    /** When watching started (elapsed realtime, ms); 0 before the room shows. */
    var watchStartTime: Long = 0L
        private set

    /** The last frame of the video for shares and notes: what the player area shows now; null before it is laid out. */
    val renderBitmap: Bitmap?
        get() = viewBinding.videoContainer.takeIf { it.width > 0 && it.height > 0 }?.let { player ->
            Bitmap.createBitmap(player.width, player.height, Bitmap.Config.ARGB_8888).also { player.draw(Canvas(it)) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val course = CacheManager.getInstance().get(COURSE_KEY) as? CourseEntity
            ?: intent.getParcelableExtra<CourseEntity>("courseEntity") as CourseEntity?
        if (course == null) {
            finish()
            return
        }
        courseEntity = course
        viewBinding = BfActivityVideoRoomBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        control = LiveVideoController()
        initOrientationState()
        initVideoEntity()
        initViews()
        watchStartTime = SystemClock.elapsedRealtime()
    }

    fun getCourseEntityIfSet(): CourseEntity? = if (this::courseEntity.isInitialized) courseEntity else null

    /** Loads what the room shows about the course: its detail, the join record and the saved position. */
    open fun initVideoEntity() {
        fragmentVideoModel.getPlayingState().value = !courseEntity.isLiveCourse()
        fragmentVideoModel.isLiveMode.value = courseEntity.isLiveCourse()
        fragmentVideoModel.queryPublicCourseDetail(courseEntity)
        fragmentVideoModel.reportJoinRecord(courseEntity.videoId, 1)
        fragmentVideoModel.loadProgress(courseEntity.videoId)
        // The room is loading until the player has prepared the video (the pop-ups of the free room wait for it).
        control.viewModel.isPlaying().observe(this) { fragmentVideoModel.getLoadingState().value = it != true }
    }

    /** Puts the player's view on top and the bottom area (chat, notes, Q&A) below. */
    open fun initViews() {
        control.getRenderView()?.let { render ->
            (render.parent as? ViewGroup)?.removeView(render)
            viewBinding.videoContainer.addView(render)
        }
        if (supportFragmentManager.findFragmentById(ViewIds.bottom_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.bottom_container, BFVideoPortraitBottomFragment())
                .commitNow()
        }
    }

    open fun initOrientationState() {
        fragmentVideoModel.isLandscape.value = isHorizontalScreen()
    }

    open fun restoreLandscapeOnResume() {
        if (fragmentVideoModel.isLandscape.value == true && !isHorizontalScreen()) {
            changeScreenOrientation(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::courseEntity.isInitialized) restoreLandscapeOnResume()
    }

    fun isHorizontalScreen(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Turns the room to landscape full screen (true) or back to portrait (false). */
    fun changeScreenOrientation(landscape: Boolean) {
        requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fragmentVideoModel.isLandscape.value = landscape
        fragmentVideoModel.isFullScreen.value = landscape
        fragmentVideoModel.portraitState.value = !landscape
        viewBinding.bottomContainer.visibility = if (landscape) View.GONE else View.VISIBLE
    }

    /** After the clock-in share the video goes on. */
    open fun onClockInDismissed() {
        control.start()
    }

    /** The gift button: loads the room's gift list and the user's gold for the gift panel. */
    fun onGiftClick() {
        fragmentVideoModel.queryLiveGiftList()
        fragmentVideoModel.queryGoldAmount(app.util.AccountUtils.getUserId(this).toString())
    }

    fun toggleInputKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    override fun showLoading() {
        viewBinding.loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.loadingView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::control.isInitialized) control.release()
        if (this::courseEntity.isInitialized) {
            fragmentVideoModel.getPlayProgressLiveData().value?.let {
                fragmentVideoModel.saveProgress(it, courseEntity.videoId)
            }
        }
    }

    /** Told when the all-free-courses dialog closes. */
    interface FreeCourseCallback {
        fun onDismissed()
    }

    companion object {
        private const val ACTION_LOGIN = "com.zenvetia.bf.ACTION_LOGIN"

        /** The CacheManager key the room reads its course from. */
        const val COURSE_KEY = "BFFragmentVideoLandActivity.courseEntity"

        @JvmStatic
        fun loginAction(): String = ACTION_LOGIN
    }
}
