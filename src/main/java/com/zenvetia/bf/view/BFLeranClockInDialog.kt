/*
 * Shows a full-width dialog pinned to the bottom of the screen that shares a course page to
 * WeChat, either to a chat or to Moments. The course comes from the fragment arguments, and the
 * optional thumbnail comes from a field that newInstance sets. shareUrl builds the link that both
 * share paths send. Each path records a statistics action, labelled by whether the host video
 * activity's playing flag is true, then runs the optional callback and dismisses. All setup runs
 * in onActivityCreated, after the binding exists.
 */
package com.zenvetia.bf.view

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.AccountUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.WeChatShare
import app.util.WeChatUtils
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogLearnClockInBinding
import com.zenvetia.bf.vm.BFHomeViewModel
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.net.ApiHost
import app.ids.StyleIds

class BFLeranClockInDialog : DialogFragment() {

    companion object {
        // The course goes in the arguments so the system can build the dialog again. The frame is
        // too big for them: a rebuilt dialog takes the room's current one.
        fun newInstance(i: Int, courseEntity: CourseEntity, bitmap: Bitmap?) =
            BFLeranClockInDialog().apply {
                arguments = bundleOf("courseEntity" to courseEntity)
                this.bitmap = bitmap
            }
    }

    /**
     * Read lazily on first use; requireArguments and the !! fail if the dialog was not built
     * through newInstance.
     */
    private val courseEntity: CourseEntity by lazy {
        requireArguments().getParcelable<CourseEntity>("courseEntity")!!
    }
    /**
     * Only the chat share reads this; when it is null, that share falls back to the activity's
     * renderBitmap.
     */
    private var bitmap: Bitmap? = null

    private val homeViewModel by lazy {
        BFHomeViewModel(requireActivity().application)
    }
    /**
     * Left unset unless setShareCallBackListener is called, so both share paths check
     * isInitialized before invoking it.
     */
    lateinit var shareCallBack: () -> Unit

    lateinit var mViewBinding: BfDialogLearnClockInBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(
            STYLE_NORMAL,
            StyleIds.videoDialogPortraitTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        mViewBinding = BfDialogLearnClockInBinding.inflate(LayoutInflater.from(context),container,false)
        return mViewBinding.root
    }

    /**
     * The dialog window exists by this point, which setWindowLayout needs, and setClickListeners
     * needs the binding from onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWindowLayout()
        initData()
        setClickListeners()
    }

    private fun setWindowLayout() {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Assigning the attributes back is what makes the window apply the new width and
            // height.
            window.attributes = params
        }
    }

    private fun initData() {

    }



    fun setShareCallBackListener(method: () -> Unit) {
        this.shareCallBack = method
    }

    private fun setClickListeners() {
        mViewBinding.closeView.setOnClickListener(::handleCloseClick)
        val activity=requireActivity()
        // Null when the host is any other activity; the Moments path handles that through safe
        // calls.
        val liveActivity = if (activity is BFFreeCourseVideoActivity) activity else null
        mViewBinding.shareFriendView.setOnClickListener { view ->
            shareToWeChatFriend(liveActivity, view)
        }

        mViewBinding.shareMomentsView.setOnClickListener { view ->
            shareToMoments(liveActivity, view)
        }
    }

    private fun handleCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The string template turns null into the text "null" before encoding; a name like "a&b c"
     * becomes "a%26b%20c", so it cannot break the query string.
     */
    private fun encodeParam(value: Any?): String = Uri.encode("$value")

    /** The page both shares send, chat and Moments alike; its values go in URL-encoded. */
    private fun shareUrl(): String = ApiHost.getBaseUrl() + BrandProvider.getBrandPath() +
            "&courseName=${encodeParam(courseEntity.courseName)}" +
            "&roomId=${encodeParam(courseEntity.playWebcastId)}" +
            "&classId=${encodeParam(courseEntity.classId)}" +
            "&wxId=${encodeParam(courseEntity.teacherWeChatNumber)}" +
            "&videoId=${encodeParam(courseEntity.videoId)}" +
            "&courseLiveStatus=${encodeParam(courseEntity.courseLiveStatus)}" +
            "&taskDetailId=${encodeParam(courseEntity.taskDetailId)}" +
            "&normalCourseRoundId=${encodeParam(courseEntity.normalCourseRoundId)}"

    private fun shareToWeChatFriend(liveActivity: BFFreeCourseVideoActivity?, view: View) {
        // Shows a toast and returns before anything is recorded or dismissed when WeChat is
        // missing.
        if (!WeChatUtils.isWeChatInstalled(requireContext())) {
            ToastUtils.showText(requireContext(), "微信未安装，请安装后重试。")
            return
        }
        val mContext = this.context
        val title = "${AccountUtils.getDeviceToken(context)}学习打卡"
        val description = courseEntity.courseName
        val url = shareUrl()
        // The fragment's own bitmap is used first; the activity's current frame is used only when
        // that is null.
        WeChatShare.shareWebpageToSession(requireContext(),title,description,url,bitmap ?: liveActivity?.renderBitmap)

        // Only an explicit true selects the replay_page label; false or a null value falls to
        // liveplay_page.
        val isReplayMode = liveActivity!!.fragmentVideoModel.getPlayingFlag().value == true

        if (isReplayMode) {
            StatisticsHelper.recordActions(
                "click_clockin_share_friend", "replay_page", arrayOf("${liveActivity.courseEntity?.classId}"))
        } else {
            StatisticsHelper.recordActions(
                "click_clockin_share_friend", "liveplay_page", arrayOf("${liveActivity.courseEntity?.classId}"))
        }
        if (::shareCallBack.isInitialized) {
            shareCallBack.invoke()
        }
        // The state-loss variant lets dismissal go ahead even if the activity has already saved
        // its state.
        dismissAllowingStateLoss()
    }

    private fun shareToMoments(liveActivity: BFFreeCourseVideoActivity?, view: View) {

        // With a null host or null flag the result is false, so the share is recorded as live.
        val isReplayMode = liveActivity?.fragmentVideoModel?.getPlayingFlag()?.value == true

        if (isReplayMode) {
            StatisticsHelper.recordActions(
                "click_clockin_share_friendcircle", "replay_page", arrayOf("${liveActivity?.courseEntity?.classId}"))
        } else {
            // This live branch sends one string through recordAction, while the replay branch
            // sends an array through recordActions.
            StatisticsHelper.recordAction(
                "click_clockin_share_friendcircle", "liveplay_page", "${liveActivity?.courseEntity?.classId}"
            )
        }

        val mContext = this.requireContext()
        val title =
            "【${AccountUtils.getDeviceToken(requireContext())}学习打卡】 ${courseEntity.courseName}"
        val description = courseEntity.courseName
        val url = shareUrl()
        // No thumbnail is passed here, unlike the chat share, which sends the room's frame.
        WeChatShare.shareWebpageToTimeline(requireContext(),title,description,url,null)
        if (::shareCallBack.isInitialized) {
            shareCallBack.invoke()
        }
        dismissAllowingStateLoss()
    }

}
