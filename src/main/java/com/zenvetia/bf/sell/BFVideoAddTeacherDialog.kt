/*
 * Shows a bottom-anchored, full-width dialog with the teacher's WeChat ID and an add button. The
 * ID comes from the "teacherWechat" argument and is read in onCreateView. onActivityCreated then
 * sizes the window, calls updateWechatText and only after that wires the clicks. updateWechatText
 * also caches the host activity, which the add button later uses to find the course.
 */
package com.zenvetia.bf.sell

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.WeChatUtils
import app.util.isLiveCourse
import cn.finalteam.galleryfinal.utils.DeviceUtils
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogVideoAddTeacherBinding
import app.ids.StringResources
import app.ids.StyleIds

@Suppress("DEPRECATION")
open class BFVideoAddTeacherDialog : DialogFragment() {
    lateinit var binding: BfDialogVideoAddTeacherBinding
    private var teacherWechat = ""
    /**
     * Filled in updateWechatText, so it stays null when the host is another activity or an
     * override skips super; the add button then sends "0" as the course id.
     */
    private var activity: BFFreeCourseVideoActivity? = null

    private fun onBindViewDelegate() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
            reportEvent("addwechat_popup_close")
        }
        binding.btnAddWechat.setOnClickListener {
            // Sends action 5 with playWebcastId for a live course and courseOnShowId otherwise, or
            // "0" when the activity, course or chosen id is null.
            BFActionInfoViewModel.uploadUserAction(
                requireContext(),
                5,
                activity?.courseEntity?.let { data -> if (data.isLiveCourse()) data.playWebcastId else data.courseOnShowId } ?: "0"
            )
            if (teacherWechat.isNotEmpty()) {
                // An empty ID skips this block but the click is still reported below; without
                // WeChat only the not-installed toast shows, otherwise the ID is copied and
                // toasted before WeChat is launched.
                if (WeChatUtils.isWeChatInstalled(requireContext())) {
                    DeviceUtils.copyToClipBoard(context, teacherWechat)
                    ToastUtils.showText(context, getString(StringResources.video_add_teacher_copy_wechat))
                    WeChatUtils.launchWeChat(context)
                } else {
                    ToastUtils.showText(context, getString(StringResources.wx_app_not_installed_tips))
                }
            }
            reportEvent("click_addwechat")
        }
    }

    /**
     * Records nothing when the host is not BFFreeCourseVideoActivity or its logParams is null;
     * otherwise sets "type" to "2" in that map and records the event under the activity's
     * addWechatPage.
     */
    private fun reportEvent(eventId: String) {
        val videoActivity = requireActivity() as? BFFreeCourseVideoActivity
        videoActivity?.logParams?.let {
            it["type"] = "2"
            ActionStatistics.recordParams(eventId,
                videoActivity.addWechatPage, it)
        }
    }

    open fun updateWechatText() {
        activity = (getActivity() as? BFFreeCourseVideoActivity)
        // An empty ID leaves the text view as laid out, though the activity has already been
        // cached above.
        if (teacherWechat.isEmpty()) {
            return
        }
        val wechatLabel = getString(StringResources.video_add_teacher_wechat)
        val builder = SpannableStringBuilder()
        builder.append(wechatLabel)
        builder.append(teacherWechat)
        // Colours only the ID: the span runs from the end of the label to the end of the text,
        // e.g. a 4-character label plus "abc123" gives 4 to 10.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF7767")),
            wechatLabel.length,
            builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvTeacherWechat.text = builder
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        updateWechatText()
        onBindViewDelegate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BfDialogVideoAddTeacherBinding.inflate(LayoutInflater.from(context), container, false)
        teacherWechat = arguments?.getString("teacherWechat", "") ?: ""
        return binding.root
    }

    companion object {
        fun newInstance(teacherWechat: String): BFVideoAddTeacherDialog {
            val dialog = BFVideoAddTeacherDialog()
            dialog.arguments = bundleOf("teacherWechat" to teacherWechat)
            return dialog
        }
    }
}
