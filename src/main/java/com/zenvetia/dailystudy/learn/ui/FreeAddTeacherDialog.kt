/*
 * Shows a QR image and a WeChat id, both taken from the arguments, in a dialog that cannot be
 * cancelled. Save loads the image URL and passes the result, or a bundled drawable if loading
 * fails, to FreeAddTeacherPermissionHelper. The rationale and settings prompts and the permission
 * results connect back to that same helper. onQrBitmapReady writes the bitmap to a temporary file
 * and copies it into the gallery on a lifecycle coroutine. It also copies the id to the clipboard
 * and opens WeChat when it is installed. The dialog closes through the close button or after a
 * successful gallery save.
 */
package com.zenvetia.dailystudy.learn.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.ImageLoadUtils
import app.util.IntentUtil
import app.util.ToastUtils
import app.util.WeChatUtils
import cn.finalteam.galleryfinal.utils.DeviceUtils
import com.zenvetia.appblogic.databinding.DialogFreeAddTeacherWechatBinding
import com.zenvetia.calligraphy.cropper.ImageSaver
import app.util.ImageDownloader
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import permissions.dispatcher.PermissionRequest
import java.io.File

class FreeAddTeacherDialog : DialogFragment() {

    private lateinit var binding: DialogFreeAddTeacherWechatBinding
    private val imageUrl: String? by lazy { arguments?.getString("bundleDataExt") }
    private val wechatId: String? by lazy { arguments?.getString("bundleData") }

    private var onSaveCallback: (() -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog and its view are created, for the
        // style to take effect.
        setStyle(STYLE_NO_TITLE, com.zenvetia.calligraphy.R.style.DialogActivity)
        // With this set, back and outside touches do not dismiss the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFreeAddTeacherWechatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // imageUrl may be null when no "bundleDataExt" argument was given.
        binding.ivQrCode.setImageURI(imageUrl)
        binding.btnSave.setOnClickListener(::onSaveClick)
        binding.btnClose.setOnClickListener(::onCloseClick)
    }

    private fun onSaveClick(v: View) {
        // Both callbacks end in the permission helper. onFailureImpl saves the bundled free_course_qr
        // drawable, and onNewResultImpl saves the bitmap it receives.
        ImageLoadUtils.loadUrl(imageUrl, object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                val local = BitmapFactory.decodeResource(resources, com.zenvetia.core.R.drawable.free_course_qr)
                checkAndSaveBitmap(local)
            }

            override fun onNewResultImpl(bitmap: Bitmap?) {
                checkAndSaveBitmap(bitmap)
            }
        })
        // This runs as soon as loadUrl returns, without waiting for the bitmap to be saved.
        onSaveCallback?.invoke()
    }

    private fun onCloseClick(v: View) {
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved. The
        // callback runs after the dismiss is requested.
        dismissAllowingStateLoss()
        onCloseCallback?.invoke()
    }

    private fun onRationaleConfirmClick(request: PermissionRequest, v: View) {
        // proceed continues the pending permission request that the rationale interrupted.
        request.proceed()
    }

    private fun onOpenSettingsClick(v: View) {
        startActivityForResult(IntentUtil.createAppSettingsIntent(requireContext()), 1001)
    }

    fun onQrBitmapReady(qrBitmap: Bitmap?) {
        // saveQrCode only launches a coroutine, so the clipboard copy, the toasts and the WeChat
        // launch below can happen before the save result toast.
        saveQrCode(qrBitmap)
        if (WeChatUtils.isWeChatInstalled(requireContext())) {
            DeviceUtils.copyToClipBoard(requireContext(), wechatId)
            ToastUtils.showText(requireContext(), getString(com.zenvetia.core.R.string.free_add_teacher_copy_wechat_success))
            WeChatUtils.launchWeChat(requireContext())
        } else {
            ToastUtils.showText(requireContext(), getString(com.zenvetia.core.R.string.wx_app_not_installed_tips))
        }
    }

    fun checkAndSaveBitmap(bitmap: Bitmap?) {
        FreeAddTeacherPermissionHelper.checkAndSaveBitmap(this, bitmap)
    }

    fun showPermissionRationale(request: PermissionRequest) {
        // The negative button carries the confirm label and proceeds with the request; the
        // positive button carries the cancel label and has no listener set here.
        MessageDialog.Builder(requireContext())
            .setTitle("请允许获取手机存储权限")
            .setMessage("我们需要获取存储空间，为您存储图片信息")
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定")
            .setNegativeListener { v -> onRationaleConfirmClick(request, v) }
            .setPositiveText("取消")
            .create()
            .show()
    }

    fun showOpenSettingsDialog() {
        MessageDialog.Builder(requireContext())
            .setTitle("请允许获取手机存储权限")
            .setMessage("由于" + AppNameProvider.getAppName(requireContext()) + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。")
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定")
            .setNegativeListener { onOpenSettingsClick(it) }
            .setPositiveText("取消")
            .create()
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grant results go to the helper, which handles the outcome.
        FreeAddTeacherPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    private fun saveQrCode(bitmap: Bitmap?) {
        // The millisecond timestamp prefix gives each save a distinct file name.
        val fileName = System.currentTimeMillis().toString() + "qr.jpg"
        val path = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        val filePath = path.path
        "======path1 ==$filePath"
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED. The
        // bitmap is written as a quality-100 JPEG and then copied into the gallery.
        lifecycleScope.launchWhenCreated {
            val uri = Uri.fromFile(path)
            ImageSaver.saveBitmap(context, bitmap, uri, Bitmap.CompressFormat.JPEG, 100)
            val filePath2 = path.path
            "======path2 ==$filePath2"
            val saved = ImageDownloader.saveToGallery(requireContext(), path.path)
            if (saved) {
                ToastUtils.showText(requireContext(), "保存成功")
                // The temporary file is deleted only after a successful gallery copy; on failure
                // it stays and the dialog remains open.
                path.delete()
                dismissAllowingStateLoss()
            } else {
                ToastUtils.showText(requireContext(), "保存失败")
            }
        }
    }
}
