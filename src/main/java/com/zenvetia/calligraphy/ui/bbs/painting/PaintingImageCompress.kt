package com.zenvetia.calligraphy.ui.bbs.painting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picture file so that its longer edge is at most maxPixel, writing a JPEG (quality 90)
 * to the target file. Used by the painting detail (student copy upload) and the picture maker.
 */
object PaintingImageCompress {

    /** True when the picture's longer edge is over maxPixel (false when it cannot be read). */
    @JvmStatic
    fun needCompress(path: String, maxPixel: Int): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return false
        return maxOf(options.outWidth, options.outHeight) > maxPixel
    }

    /** Writes the smaller copy; false when the source cannot be decoded or the target written. */
    @JvmStatic
    fun compress(source: File, target: File, maxPixel: Int): Boolean {
        return runCatching {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(source.path, bounds)
            val longEdge = maxOf(bounds.outWidth, bounds.outHeight)
            if (longEdge <= 0) return false
            var sample = 1
            while (longEdge / (sample * 2) >= maxPixel) sample *= 2
            val decoded = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return false
            val decodedLong = maxOf(decoded.width, decoded.height)
            val bitmap = if (decodedLong > maxPixel) {
                val scale = maxPixel.toFloat() / decodedLong
                Bitmap.createScaledBitmap(
                    decoded,
                    (decoded.width * scale).toInt().coerceAtLeast(1),
                    (decoded.height * scale).toInt().coerceAtLeast(1),
                    true
                )
            } else decoded
            target.parentFile?.mkdirs()
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.getOrDefault(false)
    }
}
