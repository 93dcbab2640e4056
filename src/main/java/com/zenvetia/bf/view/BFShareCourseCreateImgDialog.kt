/*
 * Shows a vertically centred dialog with an image loaded from the URI passed to the constructor,
 * and saves that image to the gallery once storage permission is held. The save button captures
 * the image view as a bitmap and then calls saveImage, which hands off to
 * requestStoragePermission. The permissions-dispatcher annotations route the outcome to
 * saveQrCodeImage, showPermissionRationale or showStoragePermissionDenied. Coming back from the
 * app settings screen asks again, and permission results are forwarded to the dispatcher overload.
 */
package com.zenvetia.bf.view

import android.Manifest
import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.ActionStatistics
import app.util.BitmapUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import app.util.MessageDialog
import app.util.IntentUtil
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDialogShareCourseCreateImgBinding
import com.zenvetia.core.utils.DensityUtils
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.ids.StyleIds

@RuntimePermissions
class BFShareCourseCreateImgDialog(private var imageUri: String? = null) : DialogFragment() {
    private var bitmap: Bitmap? = null
    /**
     * Tags the app-settings launch so onActivityResult can tell its return apart from other
     * results.
     */
    private val requestCode: Int = 1001
    /**
     * Set in bindImage; it stays null when the host is another activity, and then the save button
     * does nothing.
     */
    private var activity: BFFreeCourseVideoActivity? = null

    lateinit var mViewBinding: BfDialogShareCourseCreateImgBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = BfDialogShareCourseCreateImgBinding.inflate(LayoutInflater.from(context),container,false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWindowLayout()
        bindImage()
        setClickListeners()
    }

    private fun bindImage() {
        activity = getActivity() as? BFFreeCourseVideoActivity
        mViewBinding.codeImage.setImageURI(imageUri)
    }

    private fun setWindowLayout() {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER_VERTICAL)
            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.attributes = params
        }
    }

    private fun setClickListeners() {
        mViewBinding.closeView.setOnClickListener(::handleCloseClick)
        mViewBinding.saveView.setOnClickListener(::handleSaveClick)
    }

    private fun handleCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun handleSaveClick(view: View) {
        activity?.let {
            // The bitmap is captured before the permission request, so the image saved later is
            // the one shown at the time of the click.
            this.bitmap = BitmapUtils.viewToBitmap(mViewBinding.codeImage)
            saveImage()
        }
    }

    private fun handlePermissionConfirm(view: View) {
        // Opens this app's settings page; returning from it arrives in onActivityResult with code
        // 1001.
        val intent = IntentUtil.createAppSettingsIntent(activity)
        startActivityForResult(intent, requestCode)
    }

    private fun handleRetryPermission(request: PermissionRequest, view: View) {
        // proceed asks the system permission prompt again, after the user has seen the rationale.
        request.proceed()
    }

    // Saves the image once the storage permission has been granted
    fun saveImage() {
        requestStoragePermission()
    }


    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun saveQrCodeImage() {

        val liveActivity = activity!!
        // Replay mode records playWebcastId as the value, and any other state records
        // courseOnShowId.
        val isReplayMode = liveActivity.fragmentVideoModel.getPlayingFlag().value == true

        if (isReplayMode) {
            ActionStatistics.recordWithValue(
                "saveCodeImage", "replaypage", activity?.courseEntity?.playWebcastId
            )
        } else {
            ActionStatistics.recordWithValue(
                "saveCodeImage", "livepage", activity?.courseEntity?.courseOnShowId
            )
        }
        // Runs only after both storage permissions are granted, because of the annotation above.
        ImageUtils.saveToGallery(requireContext(), bitmap)
        dismissAllowingStateLoss()
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showPermissionRationale(request: PermissionRequest) {
        // The negative button, labelled as the confirm action, retries the request; the positive
        // button, labelled cancel, has no listener and only closes this message.
        MessageDialog.Builder(activity)
            .setTitle("请允许获取手机存储权限")
            .setMessage("我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用示例学院")
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定").setNegativeListener { handleRetryPermission(request, it) }
            .setPositiveText("取消").create()
            .show()
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showStoragePermissionDenied() {
        MessageDialog.Builder(activity)
            .setTitle("请允许获取手机存储权限")
            .setMessage("由于示例学院无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。设置路径：系统设置->示例学院->权限")
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定")
            .setNegativeListener(::handlePermissionConfirm)
            .setPositiveText("取消")
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, since the settings screen gives no useful one; saveImage
        // checks the permission again instead.
        if (requestCode == this.requestCode) {
            saveImage()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permission dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

}
