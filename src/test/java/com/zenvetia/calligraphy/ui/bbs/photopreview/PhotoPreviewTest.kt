/*
 * Checks that after the first of three photos is deleted in the viewer, saving fetches the photo
 * now shown rather than the deleted one. A MockWebServer answers every request with the same PNG
 * bytes, so the only thing that tells the photos apart is the path requested. Each photo also has
 * a local copy of those bytes in the cache directory.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

/** The photo viewer (PhotoPreviewActivity), opened as the post editor opens it on its pictures. */
@RunWith(RobolectricTestRunner::class)
class PhotoPreviewTest {

    @Test
    fun afterADeleteSaveStoresThePhotoShown() {
        val app = RuntimeEnvironment.getApplication()
        // Both storage permissions are granted up front, so the save can run without asking for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val pictures = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // The body is the same for every path, so the assertion further down can only tell
                // which photo was saved from the request path.
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(png))
            }
            start()
        }
        try {
            // each photo shows from its file and is saved from its address
            val photos = listOf("first", "second", "third").map {
                val file = File(app.cacheDir, "$it.png").apply { writeBytes(png) }
                // Each photo's address differs only by its name, for example "/second.png" for the
                // second one.
                ImageBean(url = pictures.url("/$it.png").toString(), path = file.path)
            }
            val page = Robolectric.buildActivity(PhotoPreviewActivity::class.java,
                PhotoPreviewActivity.newIntent(app, photos, 0, canDelete = true)).setup().get()

            // delete the first photo: the second one shows
            page.binding.ivDelete.performClick()
            val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
            // The sheet's rows exist only after a measure and layout; its first row is the choice
            // clicked, and the index check that follows shows that it removed the photo.
            sheet.getRecyclerView().run { measure(0, 0); layout(0, 0, 1080, 400); getChildAt(0).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            // The index is one-based over what is left: deleting photo one of three leaves the old
            // second photo at position 0 of 2, shown as "1/2".
            assertEquals("1/2", page.binding.tvIndex.text.toString())

            page.binding.ivSave.performClick()
            // takeRequest returns null if no request arrives within 10 seconds, and the assertion
            // then fails on null.
            assertEquals("/second.png", pictures.takeRequest(10, TimeUnit.SECONDS)?.path)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Stopped in finally, so the server is shut down even when an assertion fails.
            pictures.shutdown()
        }
    }
}
