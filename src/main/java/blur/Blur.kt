/*
 * Shrinks a bitmap by a factor of eight, blurs it with a two-pass averaging window and, when a
 * tint is set, tints it, then shows or returns the small result. Blur holds the radius and tint
 * set through its chained calls. from() wraps a bitmap in an inner Composer that reads those
 * settings only when blurred() runs, so a setting changed later still reaches a Composer made
 * earlier. The companion's boxBlur runs pass horizontally into a scratch array, then vertically
 * back into the pixel array.
 */
package blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView

/**
 * Blurs a picture into an image view: Blur.with(context).radius(r).color(tint).from(bitmap).into(view).
 * The picture is scaled down, box-blurred with the radius (in pixels of the small copy) and, when a
 * colour is given, tinted with it.
 */
class Blur private constructor(private val context: Context) {

    private var radius = DEFAULT_RADIUS
    private var color = 0

    /**
     * Radii below 1 are raised to 1, so the window is always at least three pixels wide.
     */
    fun radius(radius: Int): Blur = apply { this.radius = radius.coerceAtLeast(1) }

    fun color(color: Int): Blur = apply { this.color = color }

    fun from(bitmap: Bitmap): Composer = Composer(bitmap)

    inner class Composer(private val source: Bitmap) {

        fun into(target: ImageView) {
            target.setImageBitmap(blurred())
        }

        fun blurred(): Bitmap {
            // Each side is divided by SAMPLING and kept at least 1: an 800×600 source becomes
            // 100×75, and a 5×5 source becomes 1×1.
            val width = (source.width / SAMPLING).coerceAtLeast(1)
            val height = (source.height / SAMPLING).coerceAtLeast(1)
            // copy gives a mutable ARGB_8888 bitmap, which setPixels and the Canvas below require.
            val small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
            val pixels = IntArray(width * height)
            small.getPixels(pixels, 0, width, 0, 0, width, height)
            boxBlur(pixels, width, height, radius)
            small.setPixels(pixels, 0, width, 0, 0, width, height)
            if (color != 0) {
                Canvas(small).drawBitmap(small, 0f, 0f, Paint().apply {
                    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                })
            }
            return small
        }
    }

    companion object {
        private const val DEFAULT_RADIUS = 25
        private const val SAMPLING = 8

        @JvmStatic
        fun with(context: Context): Blur = Blur(context)

        /** One horizontal and one vertical pass of a running-sum box blur, per colour channel. */
        private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int) {
            // The horizontal pass writes into out, so each average reads only unblurred
            // neighbours. The vertical pass then writes back into pixels, which blurred() copies
            // into the bitmap.
            val out = IntArray(pixels.size)
            pass(pixels, out, width, height, radius, true)
            pass(out, pixels, width, height, radius, false)
        }

        private fun pass(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
            val lines = if (horizontal) height else width
            val length = if (horizontal) width else height
            for (line in 0 until lines) {
                for (i in 0 until length) {
                    var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                    // The window is clamped to the line, so pixels near an edge average fewer
                    // samples: with radius 25, i = 0 sums k = 0..25, so n = 26.
                    for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                        val p = if (horizontal) src[line * width + k] else src[k * width + line]
                        // ushr keeps alpha unsigned (0..255). The other channels are masked after
                        // a signed shift.
                        a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                    }
                    val index = if (horizontal) line * width + i else i * width + line
                    dst[index] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
        }
    }
}
