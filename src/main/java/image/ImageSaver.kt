package image

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Keeps a picture (a video frame) as a JPEG file in the app's cache, for upload. */
object ImageSaver {
    /** The file's path, or null for no bitmap or a failed write. */
    @JvmStatic
    fun saveImage(context: Context, bitmap: Bitmap?): String? {
        bitmap ?: return null
        val file = File(context.cacheDir, "note_" + System.currentTimeMillis() + ".jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
