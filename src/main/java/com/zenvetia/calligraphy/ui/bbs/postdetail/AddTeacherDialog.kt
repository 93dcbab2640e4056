/*
 * Shows a dialog with a number string and a QR code image, both taken from the fragment arguments.
 * onViewCreated reads the arguments, loads the QR code from its URL with Glide into qrBitmap, and
 * wires three buttons: copy puts the number on the clipboard, save writes qrBitmap to the gallery
 * and logs a statistics event, and close dismisses the dialog.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogAddTeacherBinding
import app.ids.StyleIds as AppStyles

class AddTeacherDialog : DialogFragment() {

    private lateinit var binding: DialogAddTeacherBinding
    /**
     * Holds the QR bitmap once Glide delivers it. It stays null until then, so saving does nothing
     * before the image has loaded.
     */
    private var qrBitmap: Bitmap? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so that the theme applies to it.
        setStyle(STYLE_NORMAL, AppStyles.commonDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddTeacherBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give a null number and a null URL, while the two tracking values fall
        // back to an empty string.
        val wechatNumber = arguments?.getString("bundleDataExt")
        val qrCodeUrl = arguments?.getString("bundleDataExt1")
        val courseType = arguments?.getString("bundleDataExt2") ?: ""
        val formatType = arguments?.getString("bundleDataExt3") ?: ""

        binding.wechatNumberText.text = wechatNumber

        Glide.with(binding.qrCodeImage)
            .asBitmap()
            .load(qrCodeUrl)
            .into(object : SimpleTarget<Bitmap>() {
                // Storing the bitmap here is what lets saveQrCode use it later.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    qrBitmap = resource
                    binding.qrCodeImage.setImageBitmap(resource)
                }
            })

        binding.copyButton.setOnClickListener { copyWeChatNumber(wechatNumber, it) }
        binding.saveButton.setOnClickListener { saveQrCode(courseType, formatType, it) }
        binding.closeButton.setOnClickListener { closeDialog(it) }
    }

    private fun copyWeChatNumber(wechatNumber: String?, view: View) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The number serves as both the clip label and the clip text.
        val clip = ClipData.newPlainText(wechatNumber, wechatNumber)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(requireContext(), "已复制微信号至剪贴板")
    }

    private fun saveQrCode(courseType: String, formatType: String, view: View) {
        // Returns without saving or tracking if the QR code has not loaded yet.
        val bitmap = qrBitmap ?: return
        ImageUtils.saveToGallery(requireContext(), bitmap)
        StatisticsHelper.trackEvent(
            "shequ_detail_cunma_click",
            "shequ_detail",
            courseType,
            formatType
        )
    }

    private fun closeDialog(view: View) {
        // Unlike dismiss(), this does not throw if the fragment state has already been saved.
        dismissAllowingStateLoss()
    }
}
