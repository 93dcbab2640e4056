/*
 * Shows the trial-ended dialog that offers to open WeChat, with an auto-turning banner and
 * indicator. Back presses and outside taps do not close it. The close button dismisses and then
 * calls the cancel callback, while the open button only calls the confirm callback and leaves the
 * dialog up.
 */
package com.zenvetia.bf.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.bf.databinding.BfTrialAddwxDialogBinding
import app.ids.StyleIds

/**
 * 试看结束时，展示添加微信的对话框
 */
class TrialAddWxDialog : DialogFragment() {
    private lateinit var binding: BfTrialAddwxDialogBinding
    private val teacherWechat: String? by lazy {
        arguments?.getString("bundleData")
    }
    /**
     * Held only in fields, so setListeners must be called on the instance being shown; with none
     * set, the buttons skip their callback.
     */
    private var onOpenWechatListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    private fun onViewCreatedDelegate() {
        binding.bfTrialClose.setOnClickListener {
            dismissAllowingStateLoss()
            onCancelListener?.invoke()
        }
        binding.bfTrialOpenWechat.setOnClickListener {
            onOpenWechatListener?.invoke()
        }

        binding.bfTrialBanner.apply {
            // Binds the indicator, sets TrialBannerAdapter and starts auto-turning each time the
            // view is created.
            setIndicator(binding.bfTrialIndicator, false)
            setAdapter(TrialBannerAdapter())
            startTurning()
        }
    }

    fun setListeners(onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
        onOpenWechatListener = onConfirm
        onCancelListener = onCancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.DialogActivity)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BfTrialAddwxDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedDelegate()
    }
}
