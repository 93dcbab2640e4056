/*
 * Lets the user place a picture inside a scene image and merges the two into one bitmap. setScene
 * loads the scene into the crop view, from a cached PNG in the app's external pictures directory
 * or else downloaded with Glide and saved there, and applies the scene's stored crop rect.
 * setPictureUri decodes the picture and locks the crop window to its aspect ratio. The crop
 * listeners size and move ivPicture to the crop window so the picture previews inside it.
 * exportImage then draws the picture into the crop rect with the scene drawn over it.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.cropper.ImageSaver
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.AddSceneImageviewBinding
import java.io.File
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AddSceneImageView : FrameLayout {
    constructor(context: Context, set: AttributeSet?) : super(context, set)

    /**
     * Set by loadScene from the file or the download; while it is null, exportImage returns the
     * picture alone.
     */
    private var sceneImage: Bitmap? = null
    private var pictureBitmap: Bitmap? = null
    private var scene: PicBeanList? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated without attaching, then added once in init.
     */
    private val binding = AddSceneImageviewBinding.inflate(inflater, this, false)

    init {
        addView(binding.root)
        binding.cropImageView.maxZoom = 1
        binding.cropImageView.setAutoZoomEnabled(false)
        // Gravity is cleared so the translation counts from the top-left, and the picture preview
        // takes the crop window's size and position.
        binding.cropImageView.setOnCropWindowChangedListener {
            val cropWindowRect = binding.cropImageView.cropWindowRect
            val layoutParams = binding.ivPicture.layoutParams as LayoutParams
            layoutParams.gravity = Gravity.NO_GRAVITY
            layoutParams.width = cropWindowRect!!.width().toInt()
            layoutParams.height = cropWindowRect.height().toInt()
            binding.ivPicture.translationX = cropWindowRect.left
            binding.ivPicture.translationY = cropWindowRect.top
            binding.ivPicture.layoutParams = layoutParams
        }
        // Same tracking while the overlay moves, but the existing gravity is kept.
        binding.cropImageView.setOnSetCropOverlayMovedListener {
            val cropWindowRect = binding.cropImageView.cropWindowRect
            val layoutParams = binding.ivPicture.layoutParams
            layoutParams.width = cropWindowRect.width().toInt()
            layoutParams.height = cropWindowRect.height().toInt()
            binding.ivPicture.translationX = cropWindowRect.left
            binding.ivPicture.translationY = cropWindowRect.top
            binding.ivPicture.layoutParams = layoutParams
        }
    }

    private fun loadScene(f: PicBeanList) {
        // The cache file is keyed by scene id, e.g. sceneId 7 gives scene_7.png.
        val s = "scene_${f.sceneId}.png"
        val e = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), s)
        if (e.exists()) {
            val bitmap = BitmapFactory.decodeFile(e.path)
            sceneImage = bitmap
            binding.cropImageView.setImageBitmap(bitmap)
            val leftTopCoordinate = f.leftTopCoordinate
            // Read as "left,top,right,bottom", e.g. "10,20,110,220" gives Rect(10, 20, 110, 220);
            // any other count of parts leaves the crop rect as it is, and toInt throws on a part
            // that is not an integer.
            leftTopCoordinate?.split(",")?.map {
                it.toInt()
            }?.let { list ->
                if (list.size == 4) {
                    binding.cropImageView.setCropRect(
                        Rect(
                            list[0],
                            list[1],
                            list[2],
                            list[3]
                        )
                    )
                }
            }
        } else {
            // Downloads the scene image and caches it as a local file
            Glide.with(binding.cropImageView)
                .asBitmap()
                .load(f.originImageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        sceneImage = resource
                        binding.cropImageView.setImageBitmap(sceneImage)
                        // PNG at quality 100 to the cache file, so the next load of this scene
                        // reads it from disk.
                        ImageSaver.saveBitmap(
                            context,
                            resource,
                            Uri.fromFile(e),
                            Bitmap.CompressFormat.PNG,
                            100
                        )
                        // Applied after setImageBitmap, so the rect is set on the newly loaded
                        // scene.
                        val leftTopCoordinate = f.leftTopCoordinate
                        leftTopCoordinate?.split(",")?.map {
                            it.toInt()
                        }?.let { list ->
                            if (list.size == 4) {
                                binding.cropImageView.setCropRect(
                                    Rect(
                                        list[0],
                                        list[1],
                                        list[2],
                                        list[3]
                                    )
                                )
                            }
                        }

                    }

                })
        }
    }

    /**
     * Draws the picture into the crop rect under the scene image and returns the result,
     * the scene id and whether the scene needs VIP.
     */
    fun exportImage(): Triple<Bitmap?, Int?, Boolean> {
        if (pictureBitmap == null) return Triple(null, null, false)
        // Without a scene or crop rect the picture is returned unchanged, with no scene id and the
        // VIP flag false.
        if (sceneImage == null || binding.cropImageView.cropRect == null) return Triple(
            pictureBitmap,
            null,
            false
        )
        // The output has the scene's size, so the crop rect is used in scene pixel coordinates.
        val _bitmap = Bitmap.createBitmap(
            sceneImage!!.width,
            sceneImage!!.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(_bitmap)
        // White shows wherever neither image covers.
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        // The whole picture is scaled into the crop rect, e.g. an 800x600 picture into Rect(100,
        // 50, 500, 350) is drawn at half size.
        canvas.drawBitmap(pictureBitmap!!,Rect(0,0,pictureBitmap!!.width,pictureBitmap!!.height), binding.cropImageView.cropRect, paint)
        // Drawn last, so the picture shows only through the scene's transparent pixels.
        canvas.drawBitmap(sceneImage!!, 0f, 0f, paint)
        return Triple(
            _bitmap,
            scene?.sceneId,
            scene?.useVipStatus == 1
        )
    }

    fun setPictureUri(path: Uri) {
        // Null when the stream cannot be opened or decoding fails, and then nothing else changes.
        pictureBitmap =
            context.contentResolver.openInputStream(path)?.use { BitmapFactory.decodeStream(it) }
        pictureBitmap?.let { b ->
            binding.ivPicture.setImageBitmap(b)
            // Locking the ratio keeps the picture undistorted when export scales it into the crop
            // rect.
            binding.cropImageView.setFixedAspectRatio(true)
            binding.cropImageView.setAspectRatio(pictureBitmap!!.width, pictureBitmap!!.height)
            // Posted so the width is measured; a preview narrower than the screen width minus 60dp
            // is shifted right by half the gap, e.g. 1000 available and 800 wide gives
            // translationX 100.
            binding.ivPicture.post {
                val width = binding.ivPicture.width
                val i = DisplayUtils.getScreenWidth(context) - (DisplayUtils.dpUnitValue * 60).toInt()
                if (width < i) {
                    val layoutParams = binding.ivPicture.layoutParams
                    binding.ivPicture.translationX = (i - width) / 2f
                    binding.ivPicture.layoutParams = layoutParams
                }
            }
        }
    }

    fun setScene(e: PicBeanList?) {
        // A new object with the same scene id does not reload.
        if (this.scene != e && this.scene?.sceneId != e?.sceneId) {
            this.scene = e
            // Only a positive id with a non-empty URL loads; otherwise the scene is stored but the
            // previous scene image stays.
            if (e?.sceneId ?: 0 > 0 && !TextUtils.isEmpty(e?.originImageUrl))
                loadScene(e!!)
        }
    }
}
