/*
 * Presents a full-width bottom sheet with buttons to share to a WeChat friend or to Moments
 * through BFHomeViewModel.shareToWeChat. The two buttons differ only in the last argument, 0 or 1.
 * onActivityCreated sizes the window first and then wires the buttons. Each share click checks
 * that WeChat is installed: if it is not, a toast appears and the sheet stays open; otherwise it
 * shares and dismisses.
 */
package com.zenvetia.bf.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.zenvetia.bf.databinding.BfDialogFreeUnlockBinding
import com.zenvetia.bf.vm.BFHomeViewModel
import app.ids.StyleIds
import app.util.ToastUtils
import app.util.WeChatUtils

/**
 * Share sheet anchored to the bottom at full width. itemNo, skuId and title are null while no
 * one sets them; shareToWeChat then shares its default title and link.
 */
class BFFreeUnlockDialog : DialogFragment() {
    lateinit var viewBinding: BfDialogFreeUnlockBinding
    /**
     * This is a BFHomeViewModel instance built directly with the application on first access, so
     * it belongs to this dialog instance alone and is created on the first share click.
     */
    private val viewModel by lazy { BFHomeViewModel(requireActivity().application) }
    private var itemNo: String? = null
    private var skuId: String? = null
    private var title: String? = null
    /**
     * This value is passed to shareToWeChat together with itemNo, title and skuId.
     */
    private var qrBitmap: Bitmap? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BfDialogFreeUnlockBinding.inflate(LayoutInflater.from(context), container, false)
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adjustWindow()
        initViews()
        bindClickListeners()
    }


    // 调整窗口布局
    private fun adjustWindow() {
        // Without a dialog window, no resizing happens.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)

        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    private fun initViews() {
    }

    private fun bindClickListeners() {
        viewBinding.btnClose.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception when the click arrives after
            // state has been saved.
            dismissAllowingStateLoss()
        }

        viewBinding.btnShareFriend.setOnClickListener {
            // The install check comes first, so a missing WeChat never reaches the view model, and
            // the sheet stays open for a retry.
            if (!WeChatUtils.isWeChatInstalled(requireContext())){
                ToastUtils.showText(requireContext(), "微信未安装，请安装后重试。")
                return@setOnClickListener
            }
            viewModel.shareToWeChat(itemNo, title, skuId, qrBitmap,0)
            // The sheet dismisses right after the share call; nothing here waits for the share
            // result.
            dismissAllowingStateLoss()
        }

        viewBinding.btnShareMoments.setOnClickListener {
            if (!WeChatUtils.isWeChatInstalled(requireContext())){
                ToastUtils.showText(requireContext(), "微信未安装，请安装后重试。")
                return@setOnClickListener
            }
            // Identical to the friend button except for the final argument, 1.
            viewModel.shareToWeChat(itemNo, title, skuId, qrBitmap,1)
            dismissAllowingStateLoss()
        }
    }
}
