/*
 * Shows a course's WeChat contact as a dialog. It reads a parcelled sign record and an action type
 * from its arguments and binds the record to the layout. It then loads the record's QR code
 * through Glide as a bitmap and wires three buttons: close, copy the WeChat id, and save the QR
 * code then open WeChat. The companion show builds the argument bundle, attaches an optional
 * dismiss callback and displays the dialog through DialogUtils, and onDismiss forwards to that
 * callback. When actionType is "1", both opening the dialog and pressing save log a statistics
 * event carrying the sign's orderNo.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import app.util.WeChatUtils
import com.zenvetia.module.bbs.databinding.DialogAdvertiseAddTeacherWxBinding
import core.R

class AdvertiseAddTeacherWXDialog : DialogFragment() {

    /**
     * 访问 copyWechatChatBtn， closeBtnImg， saveBtn
     */
    private lateinit var binding: DialogAdvertiseAddTeacherWxBinding

    /**
     * 保存二维码
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Read lazily from the arguments, so it is null if no bundle was set; "1" is the only value
     * the code checks, and it turns on event tracking.
     */
    val actionType: String? by lazy { arguments?.getString(ARG_ACTION_TYPE) }

    /**
     * Set only through setDismissCallback; it is kept on the instance, not in the argument bundle.
     */
    private var onDismissCallback: ((DialogFragment) -> Unit)? = null


    /**
     * Every read of this record goes through a safe call, so a missing argument leaves empty text
     * and no QR code rather than a crash.
     */
    private val sign: SignExperienceCourseDataObject? by lazy {
        arguments?.getParcelable(ARG_SIGN)
    }

    /**
     * Called at the end of onViewCreated, after binding is assigned, since each listener reaches
     * views through it.
     */
    private fun setupClickListeners() {
        // 关闭弹窗
        binding.closeBtnImg.setOnClickListener {
            onCloseClick(it)
        }

        // 复制微信号
        binding.copyWechatChatBtn.setOnClickListener {
            onCopyWxChatClick(it)
        }

        // 保存二维码
        binding.saveBtn.setOnClickListener {
            onSaveClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCopyWxChatClick(view: View) {
        val clipBoardManager: ClipboardManager = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With no sign or no id, an empty string is copied and the success toast still shows.
        val label = sign?.wxChatId ?: ""
        val text = sign?.wxChatId ?: ""
        val clip = ClipData.newPlainText(label, text)
        clipBoardManager.setPrimaryClip(clip)

        ToastUtils.showToast(requireContext(), "复制成功")
    }

    private fun onSaveClick(view: View) {
        if (this.actionType == "1") {
            StatisticsHelper.trackEvent(
                "click_save_btn",
                "BFcourse_detail_page",
                this.sign?.orderNo
            )
        }

        // qrBitmap is filled only by the Glide callback in onViewCreated; until it arrives, or
        // when the sign had no QR code, the click stops here with no save, toast or WeChat launch.
        if (qrBitmap == null) return

        ImageUtils.saveBitmap(requireContext(), qrBitmap)

        // The save runs before this check, so the image is stored even when WeChat is missing and
        // only the toast follows.
        if (WeChatUtils.isWeChatInstalled(requireContext())) {
            WeChatUtils.launchWeChat(requireContext())
        } else {
            ToastUtils.showToast(requireContext(), "未检测到微信，请确定是否有安装")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.commonDialogTheme)

        if (this.actionType == "1") {
            StatisticsHelper.trackEvent(
                "add_wechat_popup_screen",
                "BFcourse_detail_page",
                sign?.orderNo
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAdvertiseAddTeacherWxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal and receives this dialog.
        onDismissCallback?.invoke(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sign = sign

        // 加载二维码
        if ((sign?.wxChatCode ?: "").isNotEmpty()) {
            Glide.with(binding.wxChatCodeImg)
                .asBitmap()
                .load(sign!!.wxChatCode)
                .placeholder(R.drawable.icon_placeholder)
                .into(object : SimpleTarget<Bitmap>() {
                    // A custom target does not fill the view by itself, so the bitmap is set on
                    // the image view here as well as kept for saving.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        qrBitmap = resource
                        binding.wxChatCodeImg.setImageBitmap(resource)
                    }
                })
        }

        setupClickListeners()
    }

    fun setDismissCallback(cb: (DialogFragment) -> Unit) {
        onDismissCallback = cb
    }

    companion object {

        private const val ARG_SIGN = "sign"
        private const val ARG_ACTION_TYPE = "actionType"

        fun show(
            fm: FragmentManager,
            sign: SignExperienceCourseDataObject,
            actionType: String = "",
            onDismissCallback: ((DialogFragment) -> Unit)? = null
        ): AdvertiseAddTeacherWXDialog {
            val args = Bundle()
            args.putParcelable(ARG_SIGN, sign)
            args.putString(ARG_ACTION_TYPE, actionType)

            // The callback is attached before the dialog is shown, so any later dismissal reaches
            // it.
            val dialog = AdvertiseAddTeacherWXDialog().apply {
                onDismissCallback?.let {
                    setDismissCallback(it)
                }
                arguments = args
            }
            // The fixed tag names this dialog inside the fragment manager.
            DialogUtils.showDialog(dialog, fm, "AdvertiseAddTeacherWXDialog")
            return dialog
        }
    }


}
