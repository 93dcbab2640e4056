package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import app.util.ImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Saves a painting's picture into the phone's gallery. The picture is a local file path or an
 * http(s) address; an address is first downloaded into the app's cache folder.
 */
object PaintingAlbumSaver {

    /** True when the picture was stored in the gallery. Runs on the IO dispatcher. */
    @JvmStatic
    suspend fun saveToAlbum(context: Context, pathOrUrl: String?): Boolean = withContext(Dispatchers.IO) {
        if (pathOrUrl.isNullOrBlank()) return@withContext false
        val local = File(pathOrUrl)
        val file = if (local.exists()) local else download(context, pathOrUrl) ?: return@withContext false
        runCatching { ImageDownloader.saveToGallery(context.applicationContext, file.path) }.getOrDefault(false)
    }

    /** Downloads the address into cacheDir/painting_save; null on any failure. */
    @JvmStatic
    fun download(context: Context, url: String): File? = runCatching {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        val dir = File(context.cacheDir, "painting_save").apply { mkdirs() }
        val target = File(dir, "p_${System.currentTimeMillis()}_${url.hashCode().toUInt()}.jpg")
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        try {
            if (connection.responseCode !in 200..299) return null
            connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        target.takeIf { it.length() > 0 }
    }.getOrNull()
}
