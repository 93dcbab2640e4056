package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the view as it is now into a new bitmap of its size (1x1 when it has no size yet).
 */
fun View.captureView(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
