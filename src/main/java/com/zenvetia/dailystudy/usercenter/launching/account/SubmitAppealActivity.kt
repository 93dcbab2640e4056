/*
 * Collects two photos, a front and a back, and submits them with the mobile number passed in by
 * createIntent. Each side is filled either from the camera or from a GalleryFinal picker. A camera
 * shot is written to a timestamped file under external storage and mapped back to its side by
 * request code in onActivityResult. A gallery pick is mapped back by firstPickCode or
 * secondPickCode in galleryCallback. Both paths go through compressAndShow and showPhotoPreview,
 * which record the file path and enable submit once both sides are set. AppealSubmitter then
 * reports back through the AppealListener callbacks.
 */
package com.zenvetia.dailystudy.usercenter.launching.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import account.appeal.AppealSubmitter
import account.appeal.onRequestPermissionsResult
import account.appeal.requestCameraPermission
import app.binding.ViewBindingProperty
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivitySubmitAppealBinding
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.FrescoImageLoader
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import app.util.ActionSheetDialog
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.IntentUtil
import app.util.ThemeHolder
import app.util.ToastUtils
import compress.NormalCompress
import java.io.File
import permissions.dispatcher.PermissionRequest

/**
 * 功能描述：申诉页
 */
class SubmitAppealActivity : BaseActivity(), View.OnClickListener,
    AppealSubmitter.AppealListener {

    /**
     * Request code for camera shots of the front image. Back-image shots use albumRequestCode
     * instead (see startCamera).
     */
    private var cameraRequestCode = 0
    /**
     * Name of the pending capture file under the external storage root. It is set by startCamera,
     * survives recreation through onSaveInstanceState, and is read by compressCameraPhoto.
     */
    private var cameraPhotoName: String? = null
    private var activityContext: Context? = null
    private var presenter: AppealSubmitter? = null
    /**
     * The two flags are set only in showPhotoPreview and are never cleared. Submit is enabled once
     * both are true.
     */
    private var frontUploaded = false
    private var backUploaded = false
    /**
     * Paths of the shown files, which are the compressed copies when compression ran. These are
     * what submitAppeal uploads.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null
    private var cardId: String? = null

    /**
     * Side (true means front) for the next camera shot. It is stored before the permission request
     * because takePhoto later reads it instead of taking an argument.
     */
    private var useCamera = false
    private val albumRequestCode = 1
    /**
     * Passed to GalleryFinal so the shared galleryCallback can tell which side a pick belongs to.
     */
    private val firstPickCode = 2
    private val secondPickCode = 3
    /**
     * The picker is capped at one photo. galleryCallback ignores any result list whose size is not
     * exactly one.
     */
    private val maxSelectSize = 1
    /**
     * Replaced in initData by the intent extra, which may be null. submitAppeal sends "" in that
     * case.
     */
    private var oldMobile: String? = ""

    val mViewBinding: ActivitySubmitAppealBinding
            by ViewBindingProperty(ActivitySubmitAppealBinding::class.java, this)

    /**
     * Returning from the app settings screen with this code makes onActivityResult ask for camera
     * permission again.
     */
    private val settingsRequestCode = 1001

    fun onPermissionsReady() {}

    /**
     * The sheet's item 0 is the camera and every other index is the gallery. isFirst carries the
     * side through either path.
     */
    private fun showPickDialog(isFirst: Boolean) {
        ActionSheetDialog.Builder(this)
            .setTitle(getString(R.string.register_dialog_cancel))
            .setItems(
                getString(R.string.dialog_menu_camera), getString(R.string.dialog_menu_gallery)
            )
            .setListener(object : ActionSheetDialog.ActionSheetListener {
                override fun onItemClick(which: Int) {
                    if (which == 0) { // 拍照
                        useCamera = isFirst
                        requestCameraPermission()
                    } else { // 相册
                        openGallery(isFirst)
                    }
                }

                override fun onDismiss() {}
            })
            .build().show()
    }

    /**
     * Starts the capture for the side stored in useCamera by showPickDialog.
     */
    fun takePhoto() {
        startCamera(useCamera)
    }

    /**
     * Files over 2 MiB (2,097,152 bytes) go through NormalCompress with that size as the cap. For
     * example, a 3 MB shot is compressed, while a 1.5 MB one is shown unchanged.
     */
    private fun compressAndShow(isFirst: Boolean, photoPath: String) {
        var sourceImg = File(photoPath)
        val beforeSize = sourceImg.length();
        "压缩图片之前大小：" + beforeSize
        if (sourceImg.length() > 1024 * 1024 * 2) { //文件大于2M需要压缩
            // The compressed file replaces sourceImg, so the preview and the later upload both use
            // it.
            sourceImg =
                NormalCompress.Builder(sourceImg).setMaxSize(1024 * 1024 * 2.toLong()).setQuality(100).build().compress()
        }
        val afterSize = sourceImg.length();
        "压缩图片之后大小：" + afterSize
        showPhotoPreview(
            isFirst,
            sourceImg
        )
    }

    /**
     * Builds the same path that startCamera handed to the camera as File(root, cameraPhotoName).
     */
    private fun compressCameraPhoto(isFirst: Boolean) {
        compressAndShow(
            isFirst, android.os.Environment.getExternalStorageDirectory().toString() + "/" + cameraPhotoName
        )
    }

    private fun processPickedPhoto(isFirst: Boolean, photoPath: String?) {
        // A null path is dropped silently, leaving that side unchanged. This happens when the
        // gallery returned no photo or more than one.
        if (photoPath == null) return
        compressAndShow(isFirst, photoPath)
    }

    private val galleryCallback: GalleryFinal.OnHanlderResultCallback =
        object : GalleryFinal.OnHanlderResultCallback {
            // Any request code other than firstPickCode is treated as the back side.
            override fun onHanlderSuccess(
                reqeustCode: Int, resultList: List<PhotoInfo>?, hasNaviBar: Boolean
            ) {
                var photoPath: String? = null
                if (resultList != null && resultList.size == 1) {
                    photoPath = resultList[0].photoPath
                }
                if (reqeustCode == firstPickCode) {
                    processPickedPhoto(true, photoPath)
                } else {
                    processPickedPhoto(false, photoPath)
                }
            }

            override fun onHanlderFailure(
                requestCode: Int,
                errorMsg: String
            ) {
                // The picker's error text is shown as is. The side's state does not change.
                ToastUtils.showText(activityContext, errorMsg)
            }
        }

    /**
     * GalleryFinal is re-initialised with a fresh config on every open. Rotation in the picker
     * overwrites the source file, and the picker offers its own camera entry.
     */
    private fun openGallery(isFirst: Boolean) {
        val imageLoader = FrescoImageLoader(this)
        val fb: FunctionConfig.Builder = FunctionConfig.Builder()
        fb.setMutiSelectMaxSize(maxSelectSize)
        fb.setEnableRotate(true)
        fb.setRotateReplaceSource(true)
        fb.setEnableCamera(true)
        val functionConfig = fb.build()
        val theme = ThemeHolder.getTheme()
        val config = CoreConfig.Builder(this, imageLoader, theme)
            .setFunctionConfig(functionConfig)
            .setPauseOnScrollListener(null)
            .setNoAnimcation(true)
            .setCanSelectOriginPic(false)
            .build()
        GalleryFinal.init(config)
        if (isFirst) {
            GalleryFinal.openGalleryMuti(firstPickCode, functionConfig, galleryCallback)
        } else {
            GalleryFinal.openGalleryMuti(secondPickCode, functionConfig, galleryCallback)
        }
    }

    /**
     * Code 0 means a front shot and albumRequestCode means a back shot. Results other than
     * RESULT_OK are ignored, so a cancelled capture leaves the side unchanged. The settings code
     * re-requests permission whatever the result was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                compressCameraPhoto(true)
            }
        } else if (requestCode == albumRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                compressCameraPhoto(false)
            }
        } else if (requestCode == settingsRequestCode) {
            requestCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the code and grant results to the imported permission helper, which decides what
        // happens next.
        onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    /**
     * The millisecond timestamp gives each capture its own file name. The file URI goes in
     * EXTRA_OUTPUT, so the camera writes there and onActivityResult needs no intent data.
     */
    private fun startCamera(useCamera: Boolean) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraPhotoName = "IMG_CAMERA_PHOTO" + System.currentTimeMillis() + ".jpg"
        val captureUri = IntentUtil.getFileUri(
            this,
            File(android.os.Environment.getExternalStorageDirectory(), cameraPhotoName)
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        // IntentUtil.grantUriPermissions prepares the intent before launch. The same intent is
        // then sent with the request code that matches the side.
        val finalIntent: Intent = IntentUtil.grantUriPermissions(this, intent)
        if (useCamera) startActivityForResult(finalIntent, cameraRequestCode) else startActivityForResult(
            finalIntent,
            albumRequestCode
        )
    }

    private fun initData() {
        setActionBarTitle("提交申诉材料")
        cardId = intent.getStringExtra("cardId")
        oldMobile = intent.getStringExtra("oldMobile")
        // Shows the masked value from maskCardId, which is empty when cardId is missing or too
        // short.
        mViewBinding.tvCardNum.text = maskCardId(cardId)
    }

    /**
     * Returns "" for null, empty or ids under 15 characters. Otherwise it keeps the first and last
     * three characters around a fixed run of twelve asterisks, so "ABCDEFGHIJKLMNO" becomes
     * "ABC************MNO" inside the submit_appeal_message string.
     */
    private fun maskCardId(id: String?): String {
        return if (id.isNullOrEmpty() || id.length < 15) {
            ""
        } else getString(
            R.string.submit_appeal_message, id.substring(
                0, 3
            ) + "************" + id.substring(id.length - 3)
        )
    }

    private fun initPresenter() {
        presenter = AppealSubmitter(this)
    }

    private fun bindClickListeners() {
        mViewBinding.tvAddPositive.setOnClickListener(this)
        mViewBinding.tvAddNegative.setOnClickListener(this)
        mViewBinding.btnUploadAgainPositive.setOnClickListener(this)
        mViewBinding.btnUploadAgainNegative.setOnClickListener(this)
        mViewBinding.btnSubmit.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding delegate is read before super.onCreate, so it initialises ahead of
        // everything BaseActivity does.
        mViewBinding
        super.onCreate(savedInstanceState)
        this.activityContext = this
        // Restores the capture file name so a shot still finds its file if the activity was
        // recreated while the camera was in front.
        cameraPhotoName = savedInstanceState?.getString("cameraPhotoName") ?: cameraPhotoName
        initData()
        bindClickListeners()
        initPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cameraPhotoName", cameraPhotoName)
    }

    /**
     * Returns the largest power of two that keeps the image's longer side at or above the screen's
     * longer side. For example, with a 2340 px screen, a 6000 px side gives 2 (6000/2 = 3000 ≥
     * 2340, but 6000/4 = 1500 < 2340).
     */
    private fun sampleSizeFor(width: Int, height: Int): Int {
        val metrics = resources.displayMetrics
        val target = maxOf(metrics.widthPixels, metrics.heightPixels)
        var size = 1
        while (maxOf(width, height) / (size * 2) >= target) size *= 2
        return size
    }

    private fun showPhotoPreview(isFirst: Boolean, sourceImg: File) {
        val path = sourceImg.path
        val degree: Int = DensityUtils.readPictureDegree(path)
        "这个图片的旋转度数为：" + degree
        //先得到图片转化后的bitmap
        val options = BitmapFactory.Options()
        // The first decode reads only the dimensions, which the sample size needs before the real,
        // downsampled decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = sampleSizeFor(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(path, options)
        // The bitmap is turned by the degree read from the file so the preview shows upright. The
        // file itself is stored unrotated.
        bitmap = DensityUtils.rotateBitmap(degree, bitmap)
        val pictureDraw = BitmapDrawable(null, bitmap)
        if (isFirst) {
            mViewBinding.rlPositive.setBackgroundResource(R.drawable.submit_appeal_bg)
            mViewBinding.imgPositive.setImageDrawable(pictureDraw)
            mViewBinding.tvAddPositive.visibility = View.GONE
            mViewBinding.btnUploadAgainPositive.visibility = View.VISIBLE
            frontImagePath = sourceImg.toString()
            frontUploaded = true
        } else {
            mViewBinding.rlNegative.setBackgroundResource(R.drawable.submit_appeal_bg)
            mViewBinding.imgNegative.setImageDrawable(pictureDraw)
            mViewBinding.tvAddNegative.visibility = View.GONE
            mViewBinding.btnUploadAgainNegative.visibility = View.VISIBLE
            backImagePath = sourceImg.toString()
            backUploaded = true
        }
        // Submit is only ever enabled here. Replacing a photo keeps it enabled.
        if (frontUploaded && backUploaded) {
            mViewBinding.btnSubmit.isEnabled = true
        }
    }

    /**
     * Add and re-upload buttons share one path per side. Unknown ids and a null view do nothing.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id == R.id.tv_add_positive || id == R.id.btn_upload_again_positive) {
            showPickDialog(true)
        } else if (id == R.id.tv_add_negative || id == R.id.btn_upload_again_negative) {
            showPickDialog(false)
        } else if (id == R.id.btn_submit) {
            submitAppeal()
        }
    }

    private fun submitAppeal() {
        // Returns early when either side is still missing, even though the button is normally
        // disabled until then.
        if (frontImagePath == null || backImagePath == null) return
        //读取图片
        val front = File(frontImagePath)
        val negative = File(backImagePath)
        // A missing oldMobile is sent as "". The presenter answers through onUploadFailed,
        // onAppealSucceeded or onAppealFailed.
        presenter?.uploadPictures(oldMobile.orEmpty(), front, negative)
    }

    override fun onUploadFailed() {
        // Upload failure and appeal failure show the same toast, and both photos stay as chosen
        // for another try.
        ToastUtils.showText(this, "服务异常，请重新上传")
    }

    override fun onAppealSucceeded() {
        // The dialog cannot be dismissed by touching outside. Its only listener opens the login
        // screen with type 3.
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.upload_message_succeed))
            .setNegativeText(getString(R.string.upload_back))
            .setNegativeListener { v ->
                startActivity(ActivityNavigator.createLoginIntent(this, type = 3))
            }.setCanceledOnTouchOutside(false)
            .create().show()
    }

    override fun onAppealFailed() {
        ToastUtils.showText(this, "服务异常，请重新上传")
    }

    // 权限被拒绝且不再询问时，引导用户去设置页开启
    fun showPermissionNeverAskAgain() {
        // The app name appears three times in the message. The settings screen is opened for a
        // result so onActivityResult can re-request permission on return.
        val appName = AppNameProvider.getAppName(this)
        MessageDialog.Builder(this)
            .setTitle("请允许获取相册及拍照权限")
            .setMessage(
                "由于" + appName
                        + "无法获取相册及拍照的权限，不能正常运行，请开启权限后再使用"
                        + appName + "。<br>设置路径：系统设置->" + appName + "->权限 "
            )
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定")
            .setNegativeListener { v ->
                startActivityForResult(IntentUtil.createAppSettingsIntent(this), settingsRequestCode)
            }
            .setPositiveText("取消")
            .create().show()
    }

    // 申请权限前向用户说明用途
    fun showPermissionRationale(request: PermissionRequest) {
        // The "确定" button, set as the negative button, lets the pending permission request go
        // ahead. "取消", set as the positive button, cancels it.
        MessageDialog.Builder(this)
            .setTitle("请允许获取相册及拍照权限")
            .setMessage(
                "我们需要获取相册及拍照的权限，为您拍摄照片及显示图片；否则您将无法正常使用"
                        + AppNameProvider.getAppName(this)
            )
            .setMessageGravity(Gravity.START)
            .setNegativeText("确定")
            .setNegativeListener { v -> request.proceed() }
            .setPositiveText("取消")
            .setPositiveListener { v -> request.cancel() }
            .create().show()
    }

    companion object Launcher {

        /**
         * The extra keys "cardId" and "oldMobile" must match those read in initData. Null values
         * are stored as extras and read back as null.
         */
        fun createIntent(
            context: Context,
            cardId: String?,
            oldMobile: String?): Intent {
            val intent = Intent()
            intent.setClass(context, SubmitAppealActivity::class.java)
            intent.putExtra("cardId", cardId)
            intent.putExtra("oldMobile", oldMobile)
            return intent
        }
    }
}
