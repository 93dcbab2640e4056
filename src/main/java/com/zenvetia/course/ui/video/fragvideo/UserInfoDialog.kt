/*
 * Bottom dialog showing the user's avatar, account id, total learning time and gold. The caller
 * supplies totalTime and totalGold as doubles in the fragment arguments. onViewCreated reads them
 * first and only then binds the views, because bindViews formats those fields. Each time the
 * dialog starts, onStart reshapes the window to full width and content height, pins it to the
 * bottom, and gives it a transparent background with no dimming.
 */
package com.zenvetia.course.ui.video.fragvideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.course.databinding.DialogUserInfoBinding
import format.NumberFormatUtils
import app.ids.StyleIds
import app.ids.StringResources
import app.util.AccountUtils

/**
 * 展示用户头像、昵称、累计学习时长与金币的底部弹窗
 */
class UserInfoDialog : DialogFragment(){
    private var totalTime = 0.0
    private var totalGold = 0.0
    lateinit var binding: DialogUserInfoBinding

    private fun readArguments() {
        val args = arguments
        // Missing arguments or missing keys fall back to 0.0, which leaves both totals at zero.
        totalTime = args?.getDouble("totalTime", 0.0) ?: 0.0
        totalGold = args?.getDouble("totalGold", 0.0) ?: 0.0
        "初始 mTotalTime =  $totalTime"
        "初始 mTotalGold =  $totalGold"
    }

    private fun bindViews() {
        val url = AccountUtils.buildUserUrl(AccountUtils.getUserKey(context))

        binding.userIcon.setImageURI(url)
        // A null account id shows an empty name instead.
        binding.userName.text = AccountUtils.getAccountId(activity) ?: ""
        // Truncates before scaling, so 12.7 becomes 12 and 720 is passed to formatDuration.
        binding.userTotalTime.setText(resources.getString(StringResources.user_info_learn_total_time, NumberFormatUtils.instance.formatDuration(totalTime.toInt() * 60)))
        binding.userTotalGold.text = NumberFormatUtils.instance.format(totalGold.toInt())

        binding.close.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.videoGiftTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates against the container without attaching to it, because the fragment attaches
        // the returned root itself.
        binding = DialogUserInfoBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window   = dialog?.window
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are edited in place and then assigned back to the window, so the window
        // applies them.
        val layoutParams = window?.attributes
        layoutParams?.dimAmount = 0.0f
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindViews()
    }
}
