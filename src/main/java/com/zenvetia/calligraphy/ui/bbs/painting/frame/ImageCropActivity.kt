/*
 * Hosts the crop screen. It loads the image Uri from the launching Intent into a CropImageView and
 * shows a crop tab and a rotate tab, whose fragments call back into onFeatureSelected. The next
 * button writes the cropped area as a PNG to app-private picture storage and keeps its Uri in
 * savedUri. When the save completes, the completion listener opens AddPictureFrameActivity with
 * that file and the optional width and height extras from buildIntent. The listener is registered
 * only between onStart and onStop.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.cropper.CropImageView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActImageCropBinding
import java.io.File

class ImageCropActivity : BaseActivity(), FrameFeatureListener, CropImageView.OnCropImageCompleteListener, CropImageView.OnCropImageFailedListener {

    private var savedUri: Uri? = null
    /**
     * Upper bound in pixels on the longer side of the saved image; the next button handler scales
     * the output down to it.
     */
    private val maxCropSize: Float = 3000f

    lateinit var binding: ActImageCropBinding

    companion object Launcher {
        /**
         * Width and height are put only when non-null. This lets onCropImageComplete use hasExtra
         * to tell an omitted size apart from a size of 0.
         */
        fun buildIntent(context: Context, path: Uri, width: Int? = null, height: Int? = null): Intent {
            val intent = Intent()
            intent.setClass(context, ImageCropActivity::class.java)
            intent.putExtra("bundleDataExt", path)
            width?.let { intent.putExtra("bundleDataExt1", it) }
            height?.let { intent.putExtra("bundleDataExt2", it) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        loadImageFromIntent()
    }

    private fun loadImageFromIntent() {

        val imageUri = intent.getParcelableExtra<Uri>("bundleDataExt")


        // A null or empty Uri leaves the crop view without an image, and nothing else signals it.
        if (imageUri != null && imageUri != Uri.EMPTY) {
            binding.cropImageView.setImageUriAsync(imageUri)
        }


    }

    private fun setupViews() {
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.titleText.text = "加画框"

        // 配置裁剪视图
        binding.cropImageView.apply {
            setMaxZoom(1);
            setShowProgressBar(false);
        }

        // 配置 ViewPager2
        val adapter = ImageCropTabAdapter(this)
        binding.viewPager.adapter = adapter

        // 连接 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }.attach()

        binding.nextButton.setOnClickListener {
            // The name is the current time in milliseconds, so each tap normally writes a new PNG
            // rather than overwriting an earlier one.
            val fileName = System.currentTimeMillis().toString() + ".png"

            val uri = Uri.fromFile(
                File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),  fileName),
            )

            // Stored before the asynchronous save starts so that onCropImageComplete can forward
            // the same file.
            savedUri = uri

            // 获取裁剪框的 Rect
            val cropRect = binding.cropImageView.cropRect

            // 计算输出区域的宽高（保持裁剪框比例）
            var outputWidth = cropRect.width().toFloat()
            var outputHeight = cropRect.height().toFloat()

            // 如果输出尺寸超过最大限制，按比例缩小
            if (outputWidth > outputHeight) {
                if (outputWidth > maxCropSize) {
                    outputHeight = outputHeight * maxCropSize / outputWidth
                    outputWidth = maxCropSize
                }
            } else {
                if (outputHeight > maxCropSize) {
                    outputWidth = outputWidth * maxCropSize / outputHeight
                    outputHeight = maxCropSize
                }
            }

            binding.cropImageView.saveCroppedImageAsync(
                uri,
                Bitmap.CompressFormat.PNG,
                90, // 压缩质量
                outputWidth.toInt(),
                outputHeight.toInt()
            )

            // Logged as soon as the save is started, before its outcome is known.
            StatisticsHelper.trackEvent("click_next_button", "tailor_pic_page")
        }
    }


    /**
     * Only itemFeature decides the action. Shape options set the crop shape and either fix a 1:1
     * ratio or clear it, while rotate and flip options change the image relative to its current
     * state.
     */
    override fun onFeatureSelected(imageFeature: ImageTabType, itemFeature: ImageFeatureType) {
        when (itemFeature) {
            ImageFeatureType.ORIGIN -> {
                binding.cropImageView.apply {
                    resetCropRect()
                    setCropShape(CropImageView.CropShape.RECTANGLE) // 恢复为方形
                    clearAspectRatio() // 恢复为自由比例
                    // Each flip is toggled only when it is currently set, so ORIGIN clears flips
                    // without introducing new ones.
                    if (this.isFlippedHorizontally()) {
                        flipHorizontally()
                    }

                    if (this.isFlippedVertically) {
                        flipVertically()
                    }

                    // The oversized rectangle from 0,0 to Int.MAX_VALUE is applied while auto-zoom
                    // is off, and auto-zoom is turned back on right after.
                    setAutoZoomEnabled(false);

                    setCropRect(Rect(0, 0, Int.MAX_VALUE, Int.MAX_VALUE))

                    setAutoZoomEnabled(true);
                }
            }
            ImageFeatureType.SQUARE -> {
                binding.cropImageView.apply {
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    setAspectRatio(1, 1)  // 固定1:1比例
                }
            }
            ImageFeatureType.RECTANGLE -> {
                binding.cropImageView.apply {
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    clearAspectRatio()  // 自由比例
                }
            }
            ImageFeatureType.OVAL -> {
                binding.cropImageView.apply {
                    setCropShape(CropImageView.CropShape.OVAL)
                    clearAspectRatio()  // 自由比例
                }
            }
            ImageFeatureType.CIRCLE -> {
                binding.cropImageView.apply {
                    setCropShape(CropImageView.CropShape.OVAL)
                    setAspectRatio(1, 1)  // 1:1比例
                }
            }
            ImageFeatureType.ROTATE_LEFT90 -> {
                // Relative change, so repeated taps add up in 90 degree steps, e.g. two left taps
                // give -180 from the current angle.
                binding.cropImageView.rotatedDegrees -= 90
            }
            ImageFeatureType.ROTATE_RIGHT90 -> {
                binding.cropImageView.rotatedDegrees += 90
            }
            ImageFeatureType.ROTATE_HORIZONTAL -> {
                binding.cropImageView.flipHorizontally()
            }
            ImageFeatureType.ROTATE_VERTICAL -> {
                binding.cropImageView.flipVertically()
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop. A save that finishes while the activity is stopped finds no listener
        // and does not open the next screen.
        binding.cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        savedUri?.let {
            // hasExtra turns an omitted extra into null instead of the default 0, matching what
            // buildIntent left out.
            val width = if (intent.hasExtra("bundleDataExt1")) intent.getIntExtra("bundleDataExt1", 0) else null
            val height = if (intent.hasExtra("bundleDataExt2")) intent.getIntExtra("bundleDataExt2", 0) else null
            AddPictureFrameActivity.Launcher.start(this, it, width, height)
        }
    }

    override fun onCropImageFailed(view: CropImageView?, imageUri: Uri?, error: Exception?) {
    }
}
