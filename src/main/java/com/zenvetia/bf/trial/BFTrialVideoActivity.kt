/*
 * Plays a course as a time-limited trial on top of BFFreeCourseVideoActivity. For live courses the
 * limit is a playback position. For other courses, watched time is read from and added to
 * per-course storage, so it carries over between visits. Past the limit, finishDialog appears;
 * saving its QR code goes through a storage-permission check, writes the image to the gallery and
 * then swaps to addWxDialog. The second callback of each dialog closes the activity.
 */
package com.zenvetia.bf.trial

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.MessageDialog
import app.util.ImageLoadUtils
import app.util.IntentUtil
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.ToastUtils
import app.util.WeChatUtils
import app.util.isLiveCourse
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.calligraphy.utils.show
import com.zenvetia.core.utils.DensityUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import app.ids.DrawableRes
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.zenvetia.calligraphy.utils.ImageUtils
import permissions.dispatcher.PermissionRequest

@Route(path = "/bf/BFTrialVideoActivity")
class BFTrialVideoActivity : BFFreeCourseVideoActivity() {
    private val pickImageRequestCode = 1001
    private var watchedMillis: Long = 0L
    private var resumeTimeMillis = 0L
    /**
     * Default only; initViews replaces it with limitedTime * 1000, e.g. 300 gives 300000.
     */
    private var trialLimitMillis = 600000
    /**
     * Lazy, so courseEntity.teacherWx is read on first access, which is in setupTrialDialogs.
     */
    val finishDialog: TrialFinishDialog by lazy {
        TrialFinishDialog().apply {
            arguments = bundleOf("bundleData" to this@BFTrialVideoActivity.courseEntity.teacherWx)
        }
    }
    private val addWxDialog: TrialAddWxDialog = TrialAddWxDialog()

    /**
     * 初始化浮层对话框
     */
    private fun setupTrialDialogs() {
        finishDialog.setActionListeners({
            StatisticsHelper.trackEvent("click_add_wechat_window_save_qrcode_btn", pageName, courseEntity.classId)
            // Loads the QR image from teacherWx; a null bitmap is ignored, and a failed load falls
            // back to the bundled bf_default_qrcode drawable, so a failure still leads to saving.
            ImageLoadUtils.loadUrl(courseEntity.teacherWx,
            object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    setQrCodeBitmap(bitmap ?: return)
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    val bitmap = BitmapFactory.decodeResource(resources, DrawableRes.bf_default_qrcode)
                    setQrCodeBitmap(bitmap)
                }
            })
        }) {
            closeActivity()
        }
        addWxDialog.setListeners(onConfirm = {
            StatisticsHelper
                .trackEvent("click_add_wechat_window_open_wechat_app_btn", pageName, courseEntity.classId)
            if (WeChatUtils.isWeChatInstalled(this)) {
                WeChatUtils.launchWeChat(this)
            } else {
                ToastUtils.showText(this, "尚未安装微信")
            }
        }) {
            closeActivity()
        }
    }

    /**
     * 保存图片后展示添加微信弹窗
     */
    private fun saveBitmap(bitmap: Bitmap) {
        ImageUtils.saveToGallery(this, bitmap)
        // runOnUiThread puts the dialog swap on the main thread whichever thread the save ran on.
        runOnUiThread { showFinishDialog(this@BFTrialVideoActivity) }
    }

    /**
     * 检查存储权限后保存二维码图片
     */
    fun setQrCodeBitmap(bitmap: Bitmap) {
        // TopicClickListener does the storage permission check; its results arrive through
        // onRequestPermissionsResult below.
        TopicClickListener.saveBitmapWithPermissionCheck(this, bitmap)
    }

    /**
     * 已获得存储权限时保存二维码图片
     */
    fun saveScreenshot(bitmap: Bitmap) {
        saveBitmap(bitmap)
    }

    /**
     * 展示无存储权限弹窗
     */
    fun showStoragePermissionDeniedAsync() {
        runOnUiThread { showStoragePermissionDenied(this@BFTrialVideoActivity) }
    }

    /**
     * 向用户请求存储权限
     */
    fun requestStoragePermission(request: PermissionRequest) {
        runOnUiThread { showStoragePermissionRationale(this@BFTrialVideoActivity, request) }
    }

    /**
     * 展示获取存储权限的对话框
     */
    private fun showStoragePermissionRationale(
        activity: BFTrialVideoActivity,
        request: PermissionRequest
    ) {
        MessageDialog.Builder(activity)
            .setTitle("请允许获取手机存储权限")
            .setMessage("我们需要获取存储空间，为您存储图片信息")
            .setMessageGravity(GravityCompat.START)
            .setNegativeText("确定")
            .setNegativeListener {
                // Only the confirm button continues the pending permission request.
                request.proceed()
            }
            .setPositiveText("取消")
            .create()
            .show()
    }

    private fun showTrialFinish() {
        // Does nothing while either dialog is on screen, so repeated calls from the position
        // observer do not show it again.
        if (finishDialog.isVisible || addWxDialog.isVisible) {
            return
        }
        if (fragmentVideoModel.isLandscape.value == true) {
            changeScreenOrientation(false)
        }
        // The delay is chosen after changeScreenOrientation(false) has run, so it is 300 ms only
        // if isLandscape still reads true at that moment, otherwise 0.
        Handler(Looper.getMainLooper()).postDelayed({
            showFinishDialogNow(activity = this)
        }, if (fragmentVideoModel.isLandscape.value == true) 300L else 0L)
    }

    private fun showFinishDialogNow(activity: BFTrialVideoActivity) {
        activity.finishDialog.show(activity.supportFragmentManager)
    }

    /**
     * Dismisses finishDialog and shows addWxDialog unless it is already visible.
     */
    private fun showFinishDialog(activity: BFTrialVideoActivity) {
        activity.finishDialog.dismissAllowingStateLoss()
        if (!addWxDialog.isVisible) {
            addWxDialog.show(activity.supportFragmentManager)
        }
    }

    override fun initVideoEntity() {
        // Live courses always start; others start while watchedMillis is at most the limit, e.g.
        // 600000 of 600000 starts but 601000 shows the finish dialog instead.
        if (courseEntity.isLiveCourse() || watchedMillis <= trialLimitMillis) {
            super.initVideoEntity()
        } else {
            showTrialFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val currentTime = System.currentTimeMillis()
        // resumeTimeMillis is reset on every isPlaying emission, playing or paused, so this adds
        // the time since the last one, e.g. 1000 then 91000 adds 90000; if isPlaying never emitted
        // it stays 0 and nothing is added.
        if (!courseEntity.isLiveCourse() && resumeTimeMillis > 0 && currentTime - resumeTimeMillis > 0) {
            AccountUtils.addTrialVideoTime(this, courseEntity.courseOnShowId,
                currentTime - resumeTimeMillis)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        TopicClickListener.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun initViews() {
        setupTrialDialogs()
        // The limit and stored watched time are loaded before super.initViews() runs;
        // setupTrialDialogs comes first and makes the first access to finishDialog.
        trialLimitMillis = (courseEntity.limitedTime * 1000).toInt()
        watchedMillis = AccountUtils.getTrialVideoSeconds(this, courseEntity.courseOnShowId)
        super.initViews()
        control.viewModel.isPlaying().observe(this) {
            resumeTimeMillis = System.currentTimeMillis()
        }
        control.viewModel.currentPosition().observe(this) {
            if (finishDialog.isVisible || addWxDialog.isVisible) {
                return@observe
            }
            if (courseEntity.isLiveCourse()) {
                // Passing the limit seeks back to exactly trialLimitMillis, pauses and shows the
                // finish dialog.
                if (it != null && it > trialLimitMillis) {
                    control.seekToVideo(trialLimitMillis)
                    control.pause()
                    showTrialFinish()
                }
            } else {
                // Adds 1000 ms per position update, e.g. a stored 299000 with limit 300000 reaches
                // 300000 (no dialog), then 301000 (dialog).
                watchedMillis += 1000L
                if (watchedMillis > trialLimitMillis) {
                    showTrialFinish()
                }
            }
        }
    }

    /**
     * 向用户展示无存储权限提示对话框
     */
    private fun showStoragePermissionDenied(activity: BFTrialVideoActivity) {
        MessageDialog.Builder(activity)
            .setTitle("请允许获取手机存储权限")
            .setMessage(
                "由于" + AppNameProvider.getAppName(activity) + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。"
            )
            .setMessageGravity(GravityCompat.START)
            .setNegativeText("确定")
            .setNegativeListener {
                // Confirm opens this app's settings screen with request code 1001 so storage can
                // be granted there.
                activity.startActivityForResult(
                    IntentUtil.createAppSettingsIntent(activity),
                    pickImageRequestCode
                )
            }
            .setPositiveText("取消")
            .create()
            .show()
    }
}
