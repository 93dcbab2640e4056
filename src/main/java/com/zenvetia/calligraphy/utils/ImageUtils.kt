package com.zenvetia.calligraphy.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Picture helpers of the community screens: gallery saving, picture addresses, sizes.
 */
object ImageUtils {

    /** Puts the bitmap into the gallery; false when there is none or the store refuses it. */
    @JvmStatic
    fun saveToGallery(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        val uri = MediaStore.Images.Media.insertImage(
            context.contentResolver, bitmap, "IMG_${System.currentTimeMillis()}", null
        )
        return uri != null
    }

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?): Boolean = saveToGallery(context, bitmap)

    /**
     * A copy of the bitmap whose JPEG form fits in maxBytes, at falling quality (the bitmap itself
     * when it already fits).
     */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxBytes: Int): Bitmap {
        val out = java.io.ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        if (out.size() <= maxBytes) return bitmap
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: bitmap
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** The first address of a comma-separated picture list ("" when there is none). */
    @JvmStatic
    fun imageUrl(urls: String?): String = urls?.split(",")?.firstOrNull { it.isNotBlank() }?.trim() ?: ""

    @JvmStatic
    fun getImageUrl(urls: String?): String = imageUrl(urls)

    @JvmStatic
    fun toUri(urls: String?): Uri = Uri.parse(imageUrl(urls))

    /** True when the picture at the path is wider or taller than maxPixel. */
    @JvmStatic
    fun needCompress(path: String, maxPixel: Int): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > maxPixel || options.outHeight > maxPixel
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(context: Context, view: View) = hideSoftInput(context, view)
}
