/*
 * Shows a centered exit dialog over BFFreeCourseVideoActivity that offers the teacher's WeChat id,
 * and the dialog cannot be dismissed by back press or outside taps. newInstance puts the id in the
 * arguments, onCreateView reads it back, and onActivityCreated then sizes the window, fills the
 * text, logs the show event and wires both buttons. Close logs an event, stores the course classId
 * through AccountUtils, dismisses the dialog and closes the host activity. Add logs an event and
 * uploads action 5. If an id is present and WeChat is installed, it also copies the id, launches
 * WeChat, stores the classId and dismisses the dialog, leaving the host open.
 */
package com.zenvetia.bf.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.WeChatUtils
import app.util.isLiveCourse
import cn.finalteam.galleryfinal.utils.DeviceUtils
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogFreeVideoExitAddWxBinding
import com.zenvetia.bf.sell.BFActionInfoViewModel
import app.ids.StringResources
import app.ids.StyleIds

class BFFreeVideoExitAddWxDialog: DialogFragment() {
    lateinit var mViewBinding: BfDialogFreeVideoExitAddWxBinding

    /**
     * Stays empty until onCreateView reads the argument. While it is empty, the add button only
     * logs and uploads, and the dialog stays open.
     */
    private var teacherWechat: String = ""
    /**
     * Assigned in setupContent. It is null when the host is another activity, and then tracking
     * and closeActivity are skipped.
     */
    private var activity: BFFreeCourseVideoActivity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = BfDialogFreeVideoExitAddWxBinding.inflate(LayoutInflater.from(context), container, false)
        loadTeacherWechat()
        return mViewBinding.root
    }

    private fun loadTeacherWechat() {
        // A missing arguments bundle and a missing key both give "", so this field is never null.
        teacherWechat = arguments?.getString("teacherWechat", "") ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupContent must run before setClickListeners and any trackEvent call, because it
        // assigns activity.
        setupWindow()
        setupContent()
        setClickListeners()
    }

    private fun setupWindow() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // With cancel off, only the two buttons can dismiss the dialog.
        isCancelable = false
    }

    private fun setupContent() {
        activity = getActivity() as? BFFreeCourseVideoActivity
        // The id is appended right after the label with no separator, giving label + "abc123".
        mViewBinding.tvTeacherWechat.text = getString(StringResources.video_add_teacher_wechat) + teacherWechat

        trackEvent("addwechat_popup_show")
    }

    private fun trackEvent(name: String) {
        // Sets type to "3" on the map from logParams before recording. Without a matching host,
        // nothing is recorded.
        val liveRoom = activity?.logParams ?: return
        liveRoom["type"] = "3"
        ActionStatistics.recordParams(
            name,
            "public_livepage_addwechat_restrain",
            liveRoom
        )
    }

    private fun setClickListeners() {
        // 关闭弹窗
        mViewBinding.btnClose.setOnClickListener { view ->
            trackEvent("addwechat_popup_close")
            AccountUtils.setUserScopedString(context, activity?.courseEntity?.classId)
            // dismissAllowingStateLoss still dismisses the dialog after the host has saved its
            // state.
            this.dismissAllowingStateLoss()
            activity?.closeActivity()
        }

        mViewBinding.btnAddWechat.setOnClickListener { view ->
            trackEvent("click_addwechat")
            // Live courses send playWebcastId and other courses send courseOnShowId. Each falls
            // back to "0" when the value or the host is null.
            BFActionInfoViewModel.uploadUserAction(
                requireContext(),
                5,
                if (activity?.courseEntity?.isLiveCourse() == true) activity?.courseEntity?.playWebcastId ?: "0" else activity?.courseEntity?.courseOnShowId ?: "0"
            )

            if (teacherWechat.isNotEmpty()) {
                if (!WeChatUtils.isWeChatInstalled(requireContext())) {
                    ToastUtils.showText(context, getString(StringResources.wx_app_not_installed_tips))
                    // Returns before copying, so the dialog stays open for another try.
                    return@setOnClickListener
                }

                DeviceUtils.copyToClipBoard(context, teacherWechat)
                ToastUtils.showText(context, getString(StringResources.video_add_teacher_copy_wechat))
                WeChatUtils.launchWeChat(context)

                // Unlike close, this path leaves the host activity running.
                AccountUtils.setUserScopedString(context, activity?.courseEntity?.classId)
                this.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The id travels in the arguments, so it is still there when the fragment is recreated.
         */
        fun newInstance(teacherWechat: String): BFFreeVideoExitAddWxDialog {
            val dialogFragment = BFFreeVideoExitAddWxDialog()
            dialogFragment.arguments = bundleOf("teacherWechat" to teacherWechat)
            return dialogFragment
        }
    }
}
