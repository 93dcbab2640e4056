package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Pictures of views. */
object BitmapUtils {
    /** The view as it draws now, in a bitmap of its size (1x1 before it is laid out). */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
