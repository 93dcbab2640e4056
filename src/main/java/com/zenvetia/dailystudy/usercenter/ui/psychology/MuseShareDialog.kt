/*
 * Shows a full-screen share card for a meditation item and lets the user send it to WeChat or save
 * it to the gallery. newInstance packs an image URI, a title and a content string into the
 * arguments, and the lazy properties read them back when bindViews fills the card in
 * onViewCreated. The two WeChat buttons and the save button each capture flImgContainer as a
 * bitmap at the moment of the click. Saving is tied to the write-storage permission through
 * PermissionsDispatcher: saveBitmap carries @NeedsPermission, and the rationale and denial
 * handlers show message dialogs. After a save the dialog closes.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import com.zenvetia.calligraphy.utils.ImageUtils
import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.storage.AppCache
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogMuseShareBinding
import com.zenvetia.core.utils.DensityUtils
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.IntentUtil
import util.captureView
import app.util.WeChatShare

@RuntimePermissions
class MuseShareDialog : DialogFragment() {
    private lateinit var binding: DialogMuseShareBinding

    private val imgLazy = lazy {
        // A missing arguments bundle or a missing key yields an empty string, so the views never
        // receive null.
        arguments?.getString("bundleData").orEmpty()
    }
    private val img by imgLazy

    private val titleLazy = lazy {
        arguments?.getString("bundleDataExt").orEmpty()
    }
    private val title by titleLazy
    private val contentLazy = lazy {
        // An empty content string hides tvContent in bindViews.
        arguments?.getString("bundleDataExt1").orEmpty()
    }
    private val content by contentLazy
    /**
     * Request code passed with the app-settings screen that the denial dialog opens.
     */
    private val requestCode: Int = 1001

    companion object {
        /**
         * These keys must match the ones the lazy properties read: the title is stored under the
         * Ext key and the content under Ext1.
         */
        fun newInstance(img: String, title: String, content: String) = MuseShareDialog().apply {
            arguments = Bundle().apply {
                putString("bundleData", img)
                putString("bundleDataExt", title)
                putString("bundleDataExt1", content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        // It applies the full-screen style with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMuseShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun bindViews() {
        binding.apply {
            tvTitle.text = title
            tvContent.text = content
            sdImgContent.setImageURI(img)
            tvContent.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
            // The subtitle says the user is practising meditation in the app, using the name from
            // AppNameProvider.
            tvSubTitle.text = "我在${AppNameProvider.getAppName(requireContext())}app练习冥想"
            // dismissAllowingStateLoss avoids the exception that dismiss() throws once the
            // fragment state has been saved.
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            ivCode.setImageURI(AppCache.appQrCode.get())
            // Each click captures flImgContainer afresh, so the bitmap shows the card as it is
            // currently drawn, including the QR code from AppCache.
            shareCircle.setOnClickListener {
                WeChatShare.shareImageToSession(requireContext(), flImgContainer.captureView())
            }
            shareTimeline.setOnClickListener {
                WeChatShare.shareImageToTimeline(requireContext(), flImgContainer.captureView())
            }
            saveGallery.setOnClickListener {
                shareBitmap(flImgContainer.captureView())
            }
        }
    }

    /**
     * The annotation lets PermissionsDispatcher generate the permission-checking wrapper. The body
     * itself only saves.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun saveBitmap(bitmap: Bitmap?) {
        saveToGallery(bitmap)
    }

    private fun saveToGallery(bitmap: Bitmap?) {
        ImageUtils.saveToGallery(requireContext(), bitmap)

        // runOnUiThread keeps the dismissal on the main thread whichever thread calls this method.
        // If the call is already on the main thread, the block runs at once, after the save has
        // returned.
        requireActivity().runOnUiThread {
            dismissAllowingStateLoss()
        }
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showPermissionRationale(request: PermissionRequest) {
        requireActivity().runOnUiThread {
            MessageDialog.Builder(requireContext())
                    .setTitle("请允许获取手机存储权限")
                    .setMessage("我们需要获取存储空间，为您存储图片信息")
                    .setMessageGravity(Gravity.START)
                    .setNegativeText("确定")
                    .setNegativeListener{
                        // The button labelled "确定" (confirm) resumes the pending system permission
                        // request.
                        request.proceed()
                    }
                    .setPositiveText("取消")
                    .create()
                    .show()
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showPermissionDeniedDialog() {
        requireActivity().runOnUiThread {
            MessageDialog.Builder(requireContext())
                    .setTitle("请允许获取手机存储权限")
                    .setMessage("由于${AppNameProvider.getAppName(requireContext())}无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
                    .setMessageGravity(Gravity.START)
                    .setNegativeText("确定")
                    .setNegativeListener{
                        // Confirming opens this app's system settings page so the user can grant
                        // storage there by hand.
                        startActivityForResult(
                                IntentUtil.createAppSettingsIntent(requireContext()),
                                requestCode
                        )
                    }
                    .setPositiveText("取消")
                    .create()
                    .show()
        }
    }

    fun shareBitmap(bitmap: Bitmap?) {
        shareWithPermission(bitmap)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument overload hands the grant result to PermissionsDispatcher's handling for
        // this fragment. It calls saveBitmap when the permission is granted or
        // showPermissionDeniedDialog when it is refused.
        onRequestPermissionsResult(requestCode, grantResults)
    }

}
