package compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Re-encodes a picture as JPEG, lowering the quality step by step until it fits maxSize bytes (or
 * the quality reaches its floor). The result is a new file beside the source.
 */
class NormalCompress private constructor(
    private val source: File,
    private val maxSize: Long,
    private val quality: Int
) {
    fun compress(): File {
        val bitmap = BitmapFactory.decodeFile(source.path) ?: return source
        var q = quality.coerceIn(MIN_QUALITY, 100)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out)
        while (out.size() > maxSize && q > MIN_QUALITY) {
            q = (q - QUALITY_STEP).coerceAtLeast(MIN_QUALITY)
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out)
        }
        val target = File(source.parentFile, "compressed_" + source.nameWithoutExtension + ".jpg")
        target.writeBytes(out.toByteArray())
        return target
    }

    class Builder(private val source: File) {
        private var maxSize = Long.MAX_VALUE
        private var quality = 100

        fun setMaxSize(maxSize: Long) = apply { this.maxSize = maxSize }

        fun setQuality(quality: Int) = apply { this.quality = quality }

        fun build() = NormalCompress(source, maxSize, quality)
    }

    private companion object {
        const val MIN_QUALITY = 10
        const val QUALITY_STEP = 10
    }
}
