/*
 * Shows a picture wrapped in a frame built from eight border pieces. setFrame splits the frame's
 * comma-separated url list and fills frameBitmaps from cached PNG files or Glide downloads,
 * counting a latch down for each piece. A worker thread waits on the latch, stretches the four
 * straight edges to fit the picture and draws everything onto a white bitmap. It then posts the
 * result to the view on the main thread. The worker reads sourceBitmap, so setPictureUri must run
 * before loading finishes.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.cropper.ImageSaver
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 自定义一个 ImageView —— AddFrameImageView，用于展示“图片 + 画框”的效果。
 * 它能够合成图片和 8 张边框的组合图，并显示合成后的最终 Bitmap。
 */
class AddFrameImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatImageView(context!!, attrs) {
    private var sourceBitmap // 要添加边框的图片
            : Bitmap? = null
    private var frame // 画框模板
            : PicBeanList? = null
    /**
     * Slots go clockwise from the top-left: 0 top-left, 1 top, 2 top-right, 3 right, 4
     * bottom-right, 5 bottom, 6 bottom-left and 7 left, as drawn below.
     */
    private var frameBitmaps = arrayOfNulls<Bitmap>(8) // 保存8个方向的边框 Bitmap

    private var loadLatch // 用于异步等待加载完，最后再 compose
            : CountDownLatch? = null
    private var composedBitmap // 最终生成的图片
            : Bitmap? = null


    /**
     * 合成每一张边框图 + 主图片
     *
     * 通过 drawBitmap 绘制 8 张边框和原图的组合
     * 最终生成一个合成后的 Bitmap composedBitmap
     */
    private fun composeFrames() {
        // Returns early only when the frame, the picture and every piece are all missing; past
        // this point all eight slots and sourceBitmap are dereferenced.
        if (frame == null && sourceBitmap == null && frameBitmaps.filterNotNull().isEmpty()) {
            return
        }
        // 计算最终合成后的 Bitmap 宽度和高度
        val composeWidth = (frameBitmaps[0]?.width ?: 0) + (frameBitmaps[1]?.width ?: 0) +
                (frameBitmaps[2]?.width ?: 0)
        // Width spans the top row and height the left column; for example, 30-pixel corners around
        // a top edge stretched to 380 give 440.
        val composeHeight = (frameBitmaps[0]?.height ?: 0) + (frameBitmaps[7]?.height ?: 0) +
                (frameBitmaps[6]?.height ?: 0)

        // 创建一个空的 Bitmap 并设置画布
        val bitmap = Bitmap.createBitmap(composeWidth, composeHeight, Bitmap.Config.ARGB_8888)
        composedBitmap = bitmap
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawColor(Color.WHITE)

        // 绘制边框部分
        // 左上角
        canvas.drawBitmap(frameBitmaps[0]!!, 0f, 0f, paint)
        // 上边框
        canvas.drawBitmap(frameBitmaps[1]!!, ((frameBitmaps[0]?.width ?: 0).toFloat()), 0f, paint)
        // 右上角
        canvas.drawBitmap(frameBitmaps[2]!!, (frameBitmaps[0]?.width ?: 0).toFloat() + (frameBitmaps[1]?.width ?: 0), 0f, paint)
        // 右边框
        canvas.drawBitmap(
            frameBitmaps[3]!!,
            composeWidth.toFloat() - (frameBitmaps[3]?.width ?: 0),
            (frameBitmaps[2]?.height ?: 0).toFloat(),
            paint
        )
        // 右下角
        canvas.drawBitmap(frameBitmaps[4]!!, (frameBitmaps[0]?.width ?: 0).toFloat() + (frameBitmaps[1]?.width ?: 0), (frameBitmaps[2]?.height ?: 0).toFloat() + (frameBitmaps[3]?.height ?: 0), paint)
        // 底部边框
        canvas.drawBitmap(frameBitmaps[5]!!, (frameBitmaps[6]?.width ?: 0).toFloat(), composeHeight.toFloat() - (frameBitmaps[5]?.height ?: 0), paint)
        // 左下角
        canvas.drawBitmap(frameBitmaps[6]!!, 0f, (frameBitmaps[0]?.height ?: 0).toFloat() + (frameBitmaps[7]?.height ?: 0), paint)
        // 左边框
        canvas.drawBitmap(frameBitmaps[7]!!, 0f, (frameBitmaps[0]?.height ?: 0).toFloat(), paint)
        // 中间图片
        canvas.drawBitmap(
            sourceBitmap!!,
            ((frameBitmaps[0]?.width ?: 0).toFloat()) - (frameBitmaps[7]?.width ?: 0),
            (frameBitmaps[0]?.height ?: 0).toFloat() - (frameBitmaps[1]?.height ?: 0),
            paint
        )
    }

    /**
     * 加载画框图
     *
     *
     * 使用 Glide 异步加载每一张边框的 Bitmap，并保存到 frameBitmaps。
     * 使用 CountDownLatch 等待所有图片加载完成。
     */
    private fun loadFrameBitmaps(frame: PicBeanList) {
        //首先分割画框图
        val strings = frame.originImageUrl?.split(",")
        // Needs one count-down per piece, from disk or from Glide, loaded or failed, before the
        // waiting thread moves on.
        loadLatch = CountDownLatch(strings?.size ?: 0) // 每张边框一个加载任务
        // A piece's slot is its position in the url list, so the list order must match the slot
        // order.
        strings?.forEachIndexed { index, s ->
            //生成本地文件名
            val fileName = "frame_${frame.frameId}_$index.png"
            // Pieces are cached in the app's external pictures directory, keyed by frame id and
            // index, so a downloaded frame is later decoded from disk.
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                fileName,
            )
            //判断文件是否存在
            if(file.exists()) {
                //存在时直接使用
                frameBitmaps[index] = BitmapFactory.decodeFile(file.path)
                loadLatch?.countDown()
            } else {
                // Glide delivers these callbacks on the main thread after setFrame has returned.
                Glide.with(context)
                    .asBitmap()
                    .load(s)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            frameBitmaps[index] = resource
                            // The latch is counted down before the PNG is written, so the worker
                            // may start composing while the file is still being saved.
                            loadLatch?.countDown()  // 加载成功后倒计时
                            //将图片保存到本地文件
                            ImageSaver.saveBitmap(
                                context,
                                resource,
                                file.toUri(),
                                Bitmap.CompressFormat.PNG,
                                100
                            )
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed piece still counts down so the wait ends, but its slot
                            // stays null.
                            loadLatch?.countDown()
                        }
                    })
            }
        }

        // 启动子线程等待所有加载完成后开始合成
        val executor = Executors.newSingleThreadExecutor()
        // The wait runs off the main thread, because that is where the Glide callbacks that
        // release it are delivered.
        executor.submit {
            loadLatch?.await() // 阻塞直到 8 张图加载完成
            scaleFrameBitmaps()
            composeFrames() // 合成图片
            // setImageBitmap touches the view, so it is posted back to the main looper.
            Handler(Looper.getMainLooper()).post {
                setImageBitmap(composedBitmap) // 主线程显示合成图
            }
        }
        executor.shutdown()
    }

    /**
     * 缩放画框边框尺寸适应图片
     */
    private fun scaleBitmap(bitmap: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap {
        val height = bitmap.height
        val width = bitmap.width
        val matrix = Matrix()
        // Scales from the origin, so the new bitmap is width*scaleWidth by height*scaleHeight, and
        // it is drawn unfiltered because the last argument is false.
        matrix.postScale(scaleWidth,scaleHeight) //长和宽放大比例
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    /**
     * 缩放四条边框以适应图片尺寸
     */
    private fun scaleFrameBitmaps() {
        val b = sourceBitmap ?: return
        // Sets the length of the top and bottom edges; for example, a picture 400 wide with
        // 30-pixel corners and 20-pixel side edges gives 400-30-30+20+20 = 380.
        val minWidth = b.width - (frameBitmaps[0]?.width ?: 0) - (frameBitmaps[2]?.width ?: 0) +
                (frameBitmaps[7]?.width ?: 0) + (frameBitmaps[3]?.width ?: 0)
        // Dividing the target by the current width makes the strip exactly minWidth long, while a
        // factor of 1 keeps its thickness.
        frameBitmaps[1] = scaleBitmap(frameBitmaps[1]!!, minWidth.toFloat() / (frameBitmaps[1]?.width ?: 1), 1f)
        // Applies the same rule vertically; slot 1 is already rescaled here, but its height is
        // unchanged.
        val minHeight = b.height - (frameBitmaps[2]?.height ?: 0) - (frameBitmaps[4]?.height ?: 0) +
                (frameBitmaps[1]?.height ?: 0) + (frameBitmaps[5]?.height ?: 0)
        frameBitmaps[3] = scaleBitmap(frameBitmaps[3]!!, 1f, minHeight.toFloat() / (frameBitmaps[3]?.height ?: 1))
        frameBitmaps[5] = scaleBitmap(frameBitmaps[5]!!, minWidth.toFloat() / (frameBitmaps[5]?.width ?: 1), 1f)
        frameBitmaps[7] = scaleBitmap(frameBitmaps[7]!!, 1f, minHeight.toFloat() / (frameBitmaps[7]?.height ?: 1))
    }

    /**
     * 获取生成的图片
     */
    fun getCreatedBitmap(): Triple<Bitmap?, Int?, Boolean> {
        // The third value is true only when useVipStatus is 1; the frame id is null until setFrame
        // runs.
        return Triple(composedBitmap, frame?.frameId, frame?.useVipStatus == 1)
    }

    fun setFrame(frame: PicBeanList) {
        this.frame = frame
        // 加载画框的8张边框图片
        loadFrameBitmaps(frame)
    }

    fun setPictureUri(path: Uri) {
        // The picture is decoded at full size on the calling thread, and a null stream leaves
        // bitmap null.
        val bitmap =
            context.contentResolver.openInputStream(path)?.use { BitmapFactory.decodeStream(it) }
        sourceBitmap = bitmap
        // With no frame, the plain picture is the result; with a frame, the last composed bitmap
        // is shown until the worker posts a new one.
        if (frame == null) {
            composedBitmap = bitmap
        }
        setImageBitmap(composedBitmap)
    }
}
