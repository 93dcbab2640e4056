/*
 * Downloads an image URL into a file through HttpRequest and a FileCallback, asks the media
 * scanner to index it and reports the outcome with the target file. saveToGallery decodes a local
 * file and hands the bitmap to ImageUtils.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import app.router.R
import callback.FileCallback
import com.zenvetia.calligraphy.utils.ImageUtils
import http.HttpRequest
import java.io.File
import okhttp3.Call

/**
 * Image download helper.
 */
object ImageDownloader {

    @JvmStatic
    fun downloadImage(context: Context?, url: String?, file: File?, callback: ((Boolean, File?) -> Unit)?) {
        // An empty or null URL returns without calling back.
        if (TextUtils.isEmpty(url)) return
        var targetFile = file
        if (targetFile == null) {
            // Without a file, a timestamp-named .jpg is placed in a folder under the external
            // cache, named by a string resource.
            val storageDir = File(context?.externalCacheDir, AppInfo.getInstance().getStringResource(R.string.core_zenvetia))
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            targetFile = File(storageDir, "${System.currentTimeMillis()}.jpg")
        }
        HttpRequest.getInstance()
                .url(url)
                .build()
                .execute(object : FileCallback(targetFile.parentFile.absolutePath, targetFile.name) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        callback?.invoke(false, targetFile)
                    }

                    override fun onResponse(response: File, id: Int) {
                        if (context != null) {
                            val uri = Uri.fromFile(response)
                            // The scan broadcast is skipped when context is null; the callback
                            // runs either way.
                            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        }
                        // Reports targetFile rather than the response file.
                        callback?.invoke(true, targetFile)
                    }
                })
    }

    /** Copies the picture file into the gallery; false when it can't be read or stored. */
    @JvmStatic
    fun saveToGallery(context: Context, path: String): Boolean =
        ImageUtils.saveToGallery(context, BitmapFactory.decodeFile(path))
}
