/*
 * Shows a centered dialog on leaving BFFreeCourseVideoActivity, stating how long the user watched,
 * with the number in a highlight color. newInstance stores the duration in the arguments,
 * onCreateView reads it, and onActivityCreated sizes the window, builds the text, logs the show
 * event and wires the buttons. Close logs, dismisses the dialog and closes the host activity.
 * Continue logs and only dismisses. This dialog does not change isCancelable, so it keeps the
 * DialogFragment default.
 */
package com.zenvetia.bf.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.ActionStatistics
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogFreeVideoExitBinding
import app.ids.StringResources
import app.ids.StyleIds

class BFFreeVideoExitDialog : DialogFragment() {
    lateinit var mViewBinding: BfDialogFreeVideoExitBinding

    private var watchDuration: Int = 0
    private var activity: BFFreeCourseVideoActivity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = BfDialogFreeVideoExitBinding.inflate(LayoutInflater.from(context), container, false)
        loadWatchDuration()
        return mViewBinding.root
    }

    private fun loadWatchDuration() {
        // getInt gives 0 for a missing key, and a null arguments bundle also gives 0.
        watchDuration = arguments?.getInt("watchDuration") ?: 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupWindow()
        setupTipsText()
        setClickListeners()
    }

    private fun setupWindow() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    private fun setupTipsText() {
        // Assigned here so that trackEvent below and the button listeners can reach the host.
        activity = getActivity() as? BFFreeCourseVideoActivity

        val prefix = getString(StringResources.bf_free_video_exit_dialog_tips_prefix)
        val suffix = getString(StringResources.bf_free_video_exit_dialog_tips_suffix)

        val sb = SpannableStringBuilder()
        sb.append(prefix)
        sb.append(watchDuration.toString())
        sb.append(suffix)

        // The span covers only the digits, from prefix.length to prefix.length plus the digit
        // count. For example, a prefix of length 6 and a duration of 15 color characters 6 to 8. A
        // negative value such as -3 includes its minus sign in the span.
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#FF7767")), prefix.length, prefix.length + watchDuration.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mViewBinding.tvTips.text = sb

        trackEvent("restrain_popup_show")
    }

    private fun trackEvent(name: String) {
        // Skipped when the host is not BFFreeCourseVideoActivity. Unlike the add-WeChat dialog, no
        // type entry is set.
        val liveRoom = activity?.logParams ?: return
        ActionStatistics.recordParams(
            name,
            "public_livepage_restrain",
            liveRoom
        )
    }

    private fun setClickListeners() {
        // 关闭弹窗
        mViewBinding.btnClose.setOnClickListener {
            trackEvent("restrain_popup_close")

            dismissAllowingStateLoss()
            // Dismisses the dialog first, then closes the host activity.
            activity?.closeActivity()
        }

        // 继续学习
        mViewBinding.btnContinueLearn.setOnClickListener {
            trackEvent("click_continue_learn")

            // Only the dialog goes away, and the host activity stays open.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(watchDuration: Int): BFFreeVideoExitDialog {
            val dialogFragment = BFFreeVideoExitDialog()
            dialogFragment.arguments = bundleOf("watchDuration" to watchDuration)
            return dialogFragment
        }
    }
}
