package com.zenvetia.calligraphy.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Bitmap sizing for WeChat shares: a thumbnail within a byte budget, and JPEG bytes within one.
 */
object AppInfo {

    /** The bitmap scaled down (keeping its aspect) until its pixels take at most maxBytes. */
    @JvmStatic
    fun createThumbnail(bitmap: Bitmap, maxBytes: Int): Bitmap {
        var width = bitmap.width
        var height = bitmap.height
        while (width > 1 && height > 1 && width.toLong() * height * 4 > maxBytes) {
            width = width * 3 / 4
            height = height * 3 / 4
        }
        return if (width == bitmap.width) bitmap else Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** JPEG bytes of the bitmap, at the highest quality (from 100 down by 10) that fits maxBytes. */
    @JvmStatic
    fun compressToBytes(bitmap: Bitmap, maxBytes: Int): ByteArray {
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > maxBytes && quality > 0)
        return bytes
    }
}
