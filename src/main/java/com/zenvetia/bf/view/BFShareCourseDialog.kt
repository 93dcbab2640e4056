/*
 * Shows a share sheet at the bottom of the screen over a BFFreeCourseVideoActivity, offering a
 * WeChat mini-program share and a course poster. Once the host activity exists, it lays out the
 * window, asks the view model to fetch share info and a share image for the course's class, video
 * and task-detail ids, then wires the buttons. The WeChat button reads the fetched weChatInfo,
 * loads its HD image and shares with or without that bitmap. The poster button hands shareImgUrl
 * back to the activity, and each action that gets past its checks closes the dialog.
 */
package com.zenvetia.bf.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.ActionStatistics
import app.util.ImageLoadUtils
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.WeChatShare
import app.util.WeChatUtils
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogShareCourseBinding
import com.zenvetia.bf.vm.BFHomeViewModel
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import res.R
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

class BFShareCourseDialog : DialogFragment() {
    lateinit var mViewBinding: BfDialogShareCourseBinding
    /**
     * Each dialog instance builds its own BFHomeViewModel on first access, by calling the
     * constructor with the application rather than going through a provider.
     */
    val viewModel: BFHomeViewModel by lazy {
        BFHomeViewModel(requireActivity().application)
    }
    /**
     * Set in bindCourseData and left null when the host is some other activity; in that case the
     * share click returns at once.
     */
    private var videoActivity: BFFreeCourseVideoActivity? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mViewBinding = BfDialogShareCourseBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    /**
     * The order matters: the window is laid out first, then the activity is cast and the loads
     * start, and the buttons are wired last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWindowLayout()
        bindCourseData()
        setClickListeners()
    }

    private fun bindCourseData() {
        // A safe cast, so any other host leaves this null, and both loads below then receive null
        // ids.
        videoActivity = activity as? BFFreeCourseVideoActivity
        viewModel.loadShareInfo(
                classId = videoActivity?.courseEntity?.classId,
                videoId = videoActivity?.courseEntity?.videoId,
                taskDetailId = videoActivity?.courseEntity?.taskDetailId
        )

        viewModel.loadShareImage(
                classId = videoActivity?.courseEntity?.classId,
                videoId = videoActivity?.courseEntity?.videoId,
                taskDetailId = videoActivity?.courseEntity?.taskDetailId
        )
    }

    private fun setWindowLayout() {
        // Pinning the window to the bottom at full width and content height makes it act like a
        // bottom sheet; this needs the dialog window, which exists once onActivityCreated runs.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = attr
        }
    }

    private fun setClickListeners() {
        mViewBinding.btnShareWechat.visibility = View.VISIBLE
        mViewBinding.btnClose.setOnClickListener(::onCloseClick)
        mViewBinding.btnShareWechat.setOnClickListener(::shareToWeChat)
        mViewBinding.btnGeneratePoster.setOnClickListener(::generatePoster)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 分享给微信好友点击事件
     */
    private fun shareToWeChat(view: View) {
        // Without a host video activity there is no course or share data, so the click does
        // nothing.
        var activity = videoActivity ?: return

        val className = activity.pageName
        val classId = activity.courseEntity?.classId
        // A missing page name or class id is recorded as an empty string or as "-1".
        StatisticsHelper.recordAction("click_give_free_course_to_wechat_friends_btn", className ?: "", classId ?: "-1")

        val context = activity.applicationContext
        if (!WeChatUtils.isWeChatInstalled(context)) {
            ToastUtils.showText(activity, "微信未安装，请安装后重试。")
            return
        }
        // Share info arrives asynchronously from loadShareInfo; until it has arrived the click is
        // ignored and the dialog stays open.
        if (viewModel.weChatInfo.value == null) return

        // The values are copied into locals so that the image callbacks below share what was
        // present at click time.
        val webpageUrl = viewModel.weChatInfo.value?.webpageUrl
        val userName = viewModel.weChatInfo.value?.userName
        val path = viewModel.weChatInfo.value?.path
        val messageTitle = viewModel.weChatInfo.value?.messageTitle
        val messageDescription = viewModel.weChatInfo.value?.messageDescription
        val miniprogramType = viewModel.weChatInfo.value?.miniprogramType
        // Both outcomes still share: a failed load sends a null thumbnail, and a success sends the
        // decoded bitmap.
        ImageLoadUtils.loadUrl(viewModel.weChatInfo.value?.hdImageDataUrl,
                object : BaseBitmapDataSubscriber() {
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        videoActivity?.let { WeChatShare.shareMiniProgram(it, webpageUrl, userName, path,
                                messageTitle, messageDescription, null, miniprogramType?.toString()) }
                    }

                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        videoActivity?.let { WeChatShare.shareMiniProgram(it, webpageUrl, userName, path, messageTitle,
                                messageDescription, bitmap, miniprogramType?.toString()) }
                    }
                }
        )
        // The dialog closes at once, without waiting for the image; the callbacks reach the
        // activity through the videoActivity field.
        dismissAllowingStateLoss()
    }


    /**
     * 生成海报点击事件
     */
    private fun generatePoster(view: View) {
        val className = videoActivity?.pageName
        val classId = videoActivity?.courseEntity?.classId
        StatisticsHelper.recordAction("click_generate_free_course_poster_btn", className ?: "", classId ?: "-1")
        // The click is recorded even when no poster URL has loaded yet, but nothing more happens
        // in that case.
        val shareImgUrl = viewModel.shareImgUrl.value ?: return
        // The playing flag picks the event: true logs playWebcastId as replaypage, anything else
        // logs courseOnShowId as livepage.
        if (videoActivity!!.fragmentVideoModel.getPlayingFlag().value == true) {
            val eventId = videoActivity?.courseEntity?.playWebcastId
            ActionStatistics.recordWithValue("creatCodeImage", "replaypage", eventId)
        } else {
            val eventId = videoActivity?.courseEntity?.courseOnShowId
            ActionStatistics.recordWithValue("creatCodeImage", "livepage", eventId)
        }
        videoActivity?.showShareCreateImgDialog(shareImgUrl)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so that the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.videoDialogPortraitTheme)
    }
}
