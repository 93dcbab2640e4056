/*
 * A Robolectric test creates the network-change service, saves one video download with status 3,
 * and then switches the shadow connectivity manager between Wi-Fi, mobile data and no network,
 * broadcasting CONNECTIVITY_ACTION after each switch. Wi-Fi must start no service; each of the
 * other two must start VideoDownloadService with downStatus stopAll. The saved download is removed
 * in finally, even when an assertion fails.
 */
package com.zenvetia.course.service

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.download.VodDownloadRepository
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** While videos download, leaving Wi-Fi (mobile data or no network) pauses them; Wi-Fi leaves them running. */
@RunWith(RobolectricTestRunner::class)
class DownLoadingChangeNetServiceTest {

    @Test
    fun leavingWifiPausesTheRunningVideoDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val repository = VodDownloadRepository(app)
        val running = VodDownLoadMyEntity().apply { downLoadId = "7311"; courseId = "8301"; subjectId = 11; nStatus = 3 }
        repository.saveOrUpdate(running)
        try {
            Robolectric.buildService(DownLoadingChangeNetService::class.java).create()
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            // A null type clears the active network; nextStartedService removes the start it
            // returns, so each call sees only what its own broadcast caused.
            fun networkBecomes(type: Int?): Intent? {
                connectivity.setActiveNetworkInfo(type?.let {
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
                })
                app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                // Idling the main looper delivers the broadcast to the service before the started
                // services are read.
                shadowOf(Looper.getMainLooper()).idle()
                return shadowOf(app).nextStartedService
            }

            assertNull(networkBecomes(ConnectivityManager.TYPE_WIFI))
            for (type in listOf(ConnectivityManager.TYPE_MOBILE, null)) {
                val paused = networkBecomes(type)!!
                assertEquals(VideoDownloadService::class.java.name, paused.component?.className)
                assertEquals("stopAll", paused.getStringExtra("downStatus"))
            }
        } finally {
            repository.removeDownload(running)
        }
    }
}
