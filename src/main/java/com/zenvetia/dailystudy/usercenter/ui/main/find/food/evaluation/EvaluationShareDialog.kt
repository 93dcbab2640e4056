/*
 * Shows a centred share card for an evaluation, filled with the title and cover passed to
 * newInstance plus the cached user avatar and app QR code. A long press on the card passes the
 * Bitmap from captureView on to saving. The view binding is valid only between onViewCreated and
 * onDestroyView, and every view method goes through it. The storage-permission flow uses two
 * message dialogs. One lets the user continue a pending PermissionRequest, and the other offers
 * this app's system settings page after a denial. saveBitmapToGallery stores the image, shares it
 * to a WeChat session, then closes the dialog.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ids.DrawableRes
import app.ids.LayoutIds
import app.ids.StringResources
import app.ids.StyleIds
import app.storage.AppCache
import app.storage.UserInfoCache
import util.captureView
import app.util.WeChatShare
import com.zenvetia.appblogic.databinding.DialogEvaluationShareBinding
import com.zenvetia.calligraphy.utils.AppVersionUtil
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.ImageUtils
import permissions.dispatcher.PermissionRequest

class EvaluationShareDialog : DialogFragment(LayoutIds.dialog_evaluation_share) {
    companion object {
        /**
         * type defaults to 1. Only the value 2 changes the header, background and triangle in
         * populateViews, and any other value keeps the layout's own images and text.
         */
        fun newInstance(title: String, coverUrl: String, type: Int = 1): EvaluationShareDialog {
            val dialog = EvaluationShareDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("coverUrl", coverUrl)
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Read lazily on first access, so arguments set by newInstance are already there; the value is
     * null if the key is missing.
     */
    private val title by lazy { arguments?.getString("title") }
    private val coverUrl by lazy { arguments?.getString("coverUrl") }
    /**
     * getInt returns 1 when the key is absent, and the elvis operator covers a null arguments
     * bundle, so type is never null.
     */
    private val type by lazy { arguments?.getInt("type", 1) ?: 1 }

    private var _binding: DialogEvaluationShareBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme only takes effect if setStyle runs here, before the dialog is created.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    private fun setupWindow() {
        // Returns without changes when there is no dialog window.
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        window.setGravity(Gravity.CENTER)
        // With WRAP_CONTENT in both directions, the card's own layout decides the window size.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    private fun populateViews() {
        if (type == 2) {
            binding.tvHeader.setText(getString(StringResources.mind_evaluation_title))
            binding.ivBg.setImageResource(DrawableRes.mind_evaluation_share_bg)
            binding.ivTriangle.setImageResource(DrawableRes.evaluation_share_blue_triangle)
        }
        // Title and cover are set for every type; a null title or coverUrl is passed through
        // unchanged.
        binding.tvTitle.text = title
        binding.ivCover.setImageURI(coverUrl)

        // Avatar and QR code are read from the caches each time the view is created.
        binding.ivAvatar.setImageURI(UserInfoCache.avatar.get())
        binding.ivQrcode.setImageURI(AppCache.appQrCode.get())
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.content.setOnLongClickListener {
            val screenshot = binding.content.captureView()
            saveScreenshot(screenshot)
            // Returning true consumes the long press.
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument overload with the request code and grant results.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun saveScreenshot(screenshot: Bitmap) {
        saveBitmap(screenshot)
    }

    private fun openAppSettings(view: View) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI points the settings screen at this app's own details page.
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivityForResult(intent, 1001)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupWindow uses only the dialog window, so it can run before the binding exists.
        setupWindow()
        // Binds to the view already inflated from the layout id given to the constructor; this
        // must come before populateViews and setListeners, which both read binding.
        _binding = DialogEvaluationShareBinding.bind(view)
        populateViews()
        setListeners()
    }

    override fun onDestroyView() {
        // Cleared so the fragment stops holding views after they are destroyed; binding throws
        // from here on.
        _binding = null
        super.onDestroyView()
    }

    fun saveBitmapToGallery(bitmap: Bitmap) {
        ImageUtils.saveToGallery(requireContext(), bitmap)

        WeChatShare.shareImageToSession(requireContext(), bitmap)

        // Dismisses only after both the gallery save and the share call have returned.
        dismiss()
    }

    fun requestStoragePermission(request: PermissionRequest) {
        // The negative button has no listener, so choosing it only closes the dialog and leaves
        // the request pending.
        MessageDialog.Builder(requireContext())
            .setTitle("请允许获取手机存储权限")
            .setMessage("我们需要获取存储空间，为您存储图片信息")
            .setMessageGravity(Gravity.START)
            .setPositiveText("确定")
            .setPositiveListener { proceedRequest(request, it) }
            .setNegativeText("取消")
            .create()
            .show()
    }

    private fun proceedRequest(request: PermissionRequest, view: View) {
        // Continues the pending permission request.
        request.proceed()
    }

    fun showStoragePermissionDenied() {
        // The message embeds the app name from AppVersionUtil; the positive button opens the app
        // details settings page.
        MessageDialog.Builder(requireContext())
            .setTitle("请允许获取手机存储权限")
            .setMessage("由于" + AppVersionUtil.getAppName(requireContext()) + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
            .setMessageGravity(Gravity.START)
            .setPositiveText("确定")
            .setPositiveListener { openAppSettings(it) }
            .setNegativeText("取消")
            .create()
            .show()
    }
}
