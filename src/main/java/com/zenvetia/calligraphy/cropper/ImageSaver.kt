package com.zenvetia.calligraphy.cropper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Writes bitmaps out to a given file or content uri.
 */
object ImageSaver {

    /** Compresses the bitmap into the uri; false when there is no bitmap or the write fails. */
    @JvmStatic
    fun saveBitmap(context: Context?, bitmap: Bitmap?, uri: Uri, format: Bitmap.CompressFormat, quality: Int): Boolean {
        if (context == null || bitmap == null) return false
        return try {
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, quality, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
