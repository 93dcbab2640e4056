/*
 * A Robolectric test calls VideoDownloadService.onHandleIntent itself with an entity whose
 * download fails, and checks two stages: right after the call the store holds the record with
 * status 1; after the main looper is idled the record is gone and a status broadcast reports
 * DOWN_ERROR in the JSON of its bundleData extra.
 */
package com.zenvetia.course.service

import android.content.Intent
import android.os.Looper
import app.download.VodDownloadRepository
import com.zenvetia.core.bean.DownloadStatus
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A lesson's video download, which the live SDK's offline core can't run here. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadServiceTest {

    @Test
    fun downloadThatCannotRunIsReportedAndForgotten() {
        val app = RuntimeEnvironment.getApplication()
        val entity = VodDownLoadMyEntity().apply {
            downLoadId = "4711"; courseId = "12"; subjectId = 3; liveProvider = "melsanor"
        }
        // The download button opens the store (LiveDownloadHelper.handleDownloadClick) before it starts the service.
        val repository = VodDownloadRepository(app)
        val intent = Intent(app, VideoDownloadService::class.java).putExtra("VodDownLoadMyEntity", entity)
        // create() only runs onCreate, so the intent is handled by the explicit call below, on
        // this thread.
        val service = Robolectric.buildIntentService(VideoDownloadService::class.java, intent).create().get()

        service.onHandleIntent(intent)
        assertEquals(1, repository.getByDownloadId("4711")?.nStatus)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(repository.getByDownloadId("4711"))
        val sent = shadowOf(app).broadcastIntents.last { it.action == "com.freestudy.app.ACTION_VIDEO_DOWN_STATUS" }
        val data = JSONObject(sent.getStringExtra("bundleData")!!)
        // The expected uuid matches the subject, course and download ids written end to end: 3, 12
        // and 4711 give 3124711.
        assertEquals("3124711", data.getString("uuid"))
        assertEquals(DownloadStatus.DOWN_ERROR.ordinal, data.getInt("status"))
    }
}
