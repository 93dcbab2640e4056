/*
 * Shows a finished painting image passed in by file path. From there the user can save it to the
 * system album, share it as homework or as a community topic post, or return to the picture-making
 * screen. The path and two ids arrive as intent extras built by newIntent and are each read lazily
 * once. Saving and both send paths first run compressImage, which shrinks the image on the IO
 * dispatcher, then hand the file to the album saver or to SendPostViewModel. One non-cancelable
 * loading dialog is shared by all of them: sends rely on the view model's failure and taskId
 * observers to dismiss it, while saving dismisses it itself.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.storage.AppCache
import app.storage.UserInfoCache
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDialog
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingImageCompress
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingAlbumSaver
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.util.DateUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.isDialogShowing
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.calligraphy.utils.showDialogFragment
import com.zenvetia.module.bbs.databinding.ActImageSaveShareBinding
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSaveShareActivity : BaseActivity() {

    private val shareViewModel: ImageSaveShareViewModel by viewModels()
    val sendPostViewModel: SendPostViewModel by viewModels()

    lateinit var binding: ActImageSaveShareBinding
    /**
     * The hd callback saves with a 2000-pixel limit. The fhd callback saves with a 3500-pixel
     * limit only when UserInfoCache.hasActiveVip(15) is true; otherwise it opens the VIP purchase
     * route, passing 15 under bundleData. imagePath!! holds because the save button listener is
     * attached only after initView has confirmed the path is non-null.
     */
    private val saveDialog: ImageSaveDialog by lazy {
        ImageSaveDialog().apply {
            setCallbacks(hd = {
                lifecycleScope.launch(KotlinExt.launchContext()) {
                    saveImageToGallery(imagePath!!, 2000)
                }
            }, fhd = {
                //跳转购买VIP
                if (UserInfoCache.hasActiveVip(15)) {
                    lifecycleScope.launch(KotlinExt.launchContext()) {
                        saveImageToGallery(imagePath!!, 3500)
                    }
                } else {
                    ARouter.getInstance()
                        .build("/app/BuyVipActivity")
                        .withInt("bundleData", 15)
                        .navigation(context)
                }

            })
        }
    }
    private val shareWorkNoClassDialog by lazy {
        ImageShareWorkNoClassDialog()
    }
    private val shareWorkDialog by lazy {
        ImageShareWorkDialog()
    }
    private val shareTopicDialog by lazy {
        ImageShareTopicDialog()
    }
    /**
     * Read once from the extra written by newIntent; it is null when the extra is missing.
     */
    private val imagePath: String? by lazy {
        intent.getStringExtra("bundleData")
    }

    private val frameId: Int by lazy {
        intent.getIntExtra("bundleDataExt", 0)
    }

    private val sceneId: Int by lazy {
        intent.getIntExtra("bundleDataExt1", 0)
    }

    companion object {
        /**
         * A null id is stored as a null extra and is read back as 0 by getIntExtra.
         */
        fun newIntent(context: Context, filePath: String, frameId: Int?, sceneId: Int?): Intent {
            // These keys must match the lazy readers: bundleData for the path, bundleDataExt for
            // frameId and bundleDataExt1 for sceneId.
            return Intent(context, ImageSaveShareActivity::class.java).apply {
                putExtra("bundleData", filePath)
                putExtra("bundleDataExt", frameId)
                putExtra("bundleDataExt1", sceneId)
            }
        }
    }

    /**
     * Shared by saving and both send paths. The isDialogShowing checks in the send methods use it
     * as a guard, so a second tap while it is up starts no second upload.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActImageSaveShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.titleBar.backButton.setOnClickListener { onBackClicked(it) }
        // Simple mode hides both share buttons, leaving only save and new-one.
        if (AppConfig.isSimpleMode()) {
            binding.shareHomeworkButton.isVisible = false
            binding.shareCommunityButton.isVisible = false
            binding.titleBar.titleText.text = "保存图片"
        } else {
            binding.titleBar.titleText.text = "保存分享"
        }
        // With no path, the image load, all four button listeners and the view model observers are
        // skipped, so the buttons do nothing.
        if (imagePath == null) return
        Glide.with(this).load(imagePath).fitCenter().into(binding.imageView)

        binding.saveButton.setOnClickListener { onSaveAlbumClicked(it) }
        binding.shareHomeworkButton.setOnClickListener { onShareHomeworkClicked(it) }
        binding.shareCommunityButton.setOnClickListener { onShareCommunityClicked(it) }
        binding.newOneButton.setOnClickListener { onNewOneClicked(it) }

        // Sends never dismiss the loading dialog themselves. Any emission of failure or taskId
        // closes it, whatever its value, and the observers do nothing else.
        sendPostViewModel.failure.observe(this) { onSavingFinished(it) }
        sendPostViewModel.taskId.observe(this) { onLoadingFinished(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveAlbumClicked(view: View) {
        StatisticsHelper.trackWithParams("click_savealbum_button", "savepic_page", arrayOf(frameId.toString()))
        AppVersionUtil.ClickGuard.preventDoubleClick(view)
        // The event is tracked before this check, so repeated taps are still counted, but they
        // open no second copy of the dialog.
        if (!saveDialog.isDialogShowing()) {
            saveDialog.showDialog(supportFragmentManager)
        }
    }

    private fun onShareHomeworkClicked(view: View) {
        AppVersionUtil.ClickGuard.preventDoubleClick(view)
        StatisticsHelper.trackWithParams(
            "click_share_homework",
            "savepic_page",
            arrayOf(frameId.toString())
        )
        // getShareCourseList suspends. A null or empty list opens the no-class dialog and a
        // non-empty one opens the course dialog. Any exception is printed and reported with a
        // toast instead of crashing the click.
        lifecycleScope.launch {
            try {
                val courseList = shareViewModel.getShareCourseList()
                if (!courseList.isNullOrEmpty()) {
                    shareWorkDialog.showDialogFragment(supportFragmentManager)
                } else {
                    shareWorkNoClassDialog.showDialogFragment(supportFragmentManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showMessage("接口请求异常")
            }
        }

    }

    private fun onShareCommunityClicked(view: View) {
        AppVersionUtil.ClickGuard.preventDoubleClick(view)
        StatisticsHelper.trackWithParams(
            "click_share_community",
            "savepic_page",
            arrayOf(frameId.toString())
        )
        // The listener is replaced on every click. Cancelling reopens the same topic dialog, and
        // confirming passes the text and chosen SkuBean to sendTopicPost.
        shareTopicDialog.listener = object : ImageShareListener {
            override fun onShare(content: String, cate: SkuBean) {
                sendTopicPost(content, cate)
            }

            override fun onCancel() {
                shareTopicDialog.showDialogFragment(supportFragmentManager)
            }
        }
        shareTopicDialog.showDialogFragment(supportFragmentManager)
    }

    private fun onNewOneClicked(view: View) {
        AppVersionUtil.ClickGuard.preventDoubleClick(view)
        StatisticsHelper.trackWithParams("click_new_one", "savepic_page", arrayOf(frameId.toString()))
        MaterialDialog(this).apply {
            title(text = "是否确认返回首页？")
            negativeButton(text = "取消") {}
            // Starts MakePicMainActivity without finishing this activity, so it stays on the back
            // stack.
            positiveButton(text = "确认") {
                val nextIntent = Intent(this@ImageSaveShareActivity, MakePicMainActivity::class.java)
                startActivity(nextIntent)
            }
        }.show()
    }

    private fun onSavingFinished(success: Boolean?) {
        loadingDialog.dismissAllowingStateLoss()
    }

    /**
     * 将图片压缩后保存到系统相册
     * @param path 图片本地路径
     */
    private fun saveImageToGallery(path: String, maxPixel: Int) {
        // A null or non-existent file and a false return from saveToAlbum both end in the failure
        // toast. In simple mode, success closes the save dialog and shows the gift course dialog
        // with 15 and two statistics page names. The loading dialog is dismissed after every
        // branch.
        lifecycleScope.launch(KotlinExt.launchContext()) {
            loadingDialog.showDialog(supportFragmentManager)
            val file = compressImage(path, maxPixel)
            if (file == null || !file.exists()) {
                ToastUtils.showToast(this@ImageSaveShareActivity, "保存失败")
            } else if (PaintingAlbumSaver.saveToAlbum(this@ImageSaveShareActivity, file.path)) {
                if (AppConfig.isSimpleMode()) {
                    saveDialog.dismissAllowingStateLoss()
                    PaintingGiftCourseDialog.show(
                        supportFragmentManager,
                        this@ImageSaveShareActivity,
                        "保存成功！",
                        15,
                        "savepic_pop_page",
                        "savepic_pop_show_page",
                        null
                    )
                } else {
                    ToastUtils.showToast(this@ImageSaveShareActivity, "保存成功")
                }
            } else {
                ToastUtils.showToast(this@ImageSaveShareActivity, "保存失败")
            }
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    private fun sendTopicPost(content: String, bean: SkuBean) {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
            lifecycleScope.launch(KotlinExt.launchContext()) {
                // If compression fails, compressImage returns null and the upload falls back to
                // the original path. If no compression is needed, it returns the original file
                // itself.
                val file = compressImage(imagePath!!, 2000)
                val path = file?.path ?: imagePath!!
                val images = arrayListOf(
                    ImageBean(path = path)
                )

                val postBean = SendCacheBean(
                    content = content,
                    imgList = images,
                    skuBean = bean
                )
                sendPostViewModel.sendTopic(postBean, frameId, sceneId)
            }
        }
    }

    private fun onLoadingFinished(skuId: Int?) {
        loadingDialog.dismissAllowingStateLoss()
    }

    /**
     * Opens the course dialog directly, without the course-list check that onShareHomeworkClicked
     * performs.
     */
    fun showShareWorkDialog() {
        shareWorkDialog.showDialogFragment(supportFragmentManager)
    }

    /**
     * Returns the original file when needCompress reports that it fits within maxPixel. Otherwise
     * it writes a new file in the same directory, named img_c followed by the current millisecond
     * time and the jpgsl extension. It returns that file only if compress reported success and
     * null otherwise, so callers must handle null.
     */
    suspend fun compressImage(imagePath: String, maxPixel: Int): File? =
        withContext(Dispatchers.IO) {
            val imageFile = File(imagePath)
            if (!PaintingImageCompress.needCompress(imagePath, maxPixel)) {
                return@withContext imageFile
            }
            val compressedFile =
                File(imageFile.parentFile, "img_c${System.currentTimeMillis()}.jpgsl")
            val result = PaintingImageCompress.compress(imageFile, compressedFile, maxPixel)
            return@withContext compressedFile.takeIf { result }
        }

    fun sendWorkPost(content: String, courseItem: ShareCourseInfoBean) {
        if (!loadingDialog.isDialogShowing()) {
            // Returns silently, before the loading dialog is shown, when the trail class LiveData
            // has no value yet.
            val trailClass = shareViewModel.getTrailClassLiveData().value ?: return
            loadingDialog.showDialog(supportFragmentManager)
            val skuId = trailClass.skuId.toString()
            // A null liveStartTime is formatted as epoch 0, and a null format result becomes an
            // empty string.
            val startTime = DateUtils.formatWithPattern(courseItem.liveStartTime ?: 0L, "yyyy-MM-dd HH:mm") ?: ""
            val lecturerName = courseItem.lecturerName
            val courseName = courseItem.courseName
            val taskDetailId = courseItem.taskDetailId
            // taskDetailId fills both courseId, which becomes 0 when it is null, and
            // roundDetailId, which stays null. courseType is always FREE, and skuType is the trail
            // class skuId as a string.
            val postBean = SendPostSkipBean(
                courseId = courseItem.taskDetailId ?: 0,
                courseTime = startTime,
                courseType = "FREE",
                teacherName = lecturerName,
                courseName = courseName,
                skuType = skuId,
                roundDetailId = taskDetailId
            )
            lifecycleScope.launch(KotlinExt.launchContext()) {
                // Uses the same fallback as sendTopicPost: if compression fails, the original
                // imagePath is uploaded.
                val file = compressImage(imagePath!!, 2000)
                val path = file?.path ?: imagePath!!
                val images = arrayListOf(
                    ImageBean(path = path)
                )
                sendPostViewModel.submitWork(postBean, content, images, false, frameId, sceneId)
            }
        }
    }
}
