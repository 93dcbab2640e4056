/*
 * Bottom sheet for users who have no class yet: it offers a close button and a button that reports
 * a statistics event and routes to the home activity, asking it to switch to the quality-course
 * tab.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ClickTracker
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.DialogImageShareworkNoclassBinding
import home.HomeTab
import com.alibaba.android.arouter.launcher.ARouter
import app.ids.StyleIds as AppStyles

/**
 * 图片保存页面弹窗：分享作业时尚未请课弹窗
 */
class ImageShareWorkNoClassDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogImageShareworkNoclassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom sheet theme; it is set in onCreate so it is in place before the
        // dialog is built.
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogImageShareworkNoclassBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.shareworkClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.shareworkGetClass.setOnClickListener {
            ClickTracker.trackClick(it)
            StatisticsHelper.report("click_free_class_button", "share_homework_page")
            // The home activity receives a tab-switch flag and a tab index taken from the HomeTab
            // enum ordinal, so reordering that enum changes which tab opens.
            ARouter.getInstance()
                .build("/app/HomeActivity")
                .withBoolean("isSwitchTab", true)
                .withInt("targetIndex", HomeTab.QUALITY_COURSE.ordinal)
                .navigation(context)
        }
    }
}
