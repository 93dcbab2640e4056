/*
 * Robolectric tests cover the course download screen, the view model that turns a lesson into
 * download rows, and DownloadCoursewareService fetching a file. Before each test an account is
 * signed in, both download tables are emptied and the last tap time is zeroed. The screen test
 * loads a subject's lessons from the shared server, taps a handout row, runs the courseware
 * service that tap started until the file is whole, then taps a video row. The last test puts a
 * local HTTP server behind the service to show that two starts fetch the file once.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.utils.TapClock
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.sun.net.httpserver.HttpServer
import com.zenvetia.core.greendao.entity.LessonAttachmentEntity
import com.zenvetia.core.greendao.entity.LessonEntity
import com.zenvetia.course.service.DownloadCoursewareService
import com.zenvetia.course.service.VideoDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The course download screen (route /course/CourseDownloadingActivity): a subject's lessons, downloading a lesson's file and starting its video. */
@RunWith(RobolectricTestRunner::class)
class CourseDownloadTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInWithNoDownloads() {
        TestAccount.signIn(1001)
        DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.deleteAll()
        DaoUtil.getDaoSession(app).vodDownLoadMyEntityDao.deleteAll()
        TapClock.forgetLastTap()
    }

    /**
     * Measures at exactly 1080 by 4000 and lays out so the rows that fit are attached, then reads
     * each attached row's name; a row below 4000 px would not be read.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_course_name_download).text.toString() }
    }

    @Test
    fun subjectLessonsListAndAFileDownloadStarts() {
        val intent = Intent(app, CourseDownloadingActivity::class.java)
            .putExtra("subjectId", 11).putExtra("subjectName", "Calligraphy")
        val activity = Robolectric.buildActivity(CourseDownloadingActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        // Polls for up to ten seconds, idling the main looper each round, since the lessons load
        // asynchronously; if nothing loads, list can stay null and the !! below fails.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(ViewIds.rv_download_course)
            if (list != null && (list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        // Lessons whose replay is ready (8101, 8102) give a video and an audio each, lesson 8101's handout a file; 8103 is not over.
        val shown = names(list!!)
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(shown.toString(), shown.contains("第1节: 第一课讲义.pdf"))

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tv_course_name_download).text == "第1节: 第一课讲义.pdf" }
        // Moves the main looper's clock a second forward before the tap; isFastClick compares
        // against that clock, and the last tap was zeroed in @Before.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val saved = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.loadAll()
        // The record stores the file's URL on the server in filePath and takes subject 11 from the
        // intent.
        assertEquals(listOf(server.baseUrl() + "/files/lesson8101.pdf"), saved.map { it.filePath })
        assertEquals(11, saved[0].subjectId)
        // nextStartedService removes what it returns, so the video check later sees only the video
        // start.
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadCoursewareService::class.java.name, started.component?.className)

        // The service fetches the file from the server: it ends downloaded, whole.
        Robolectric.buildService(DownloadCoursewareService::class.java, started).create().startCommand(0, 1)
        val dao = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao
        val finish = System.currentTimeMillis() + 10_000
        while (dao.loadAll().single().status != 4 && System.currentTimeMillis() < finish) Thread.sleep(20)
        assertEquals(4, dao.loadAll().single().status)
        // 20480 bytes is the full file, so a cut-short download fails here even with status 4.
        assertEquals(20480L, File(dao.loadAll().single().dir).length())

        // A lesson's video starts its download in the video service.
        val video = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tv_course_name_download).text.endsWith("_视频") }
        video.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val videoStarted = shadowOf(app).nextStartedService
        assertEquals(VideoDownloadService::class.java.name, videoStarted.component?.className)
        // The entity travels as a Serializable extra and already has status 1 when the service
        // starts.
        assertEquals(1, (videoStarted.getSerializableExtra("VodDownLoadMyEntity") as VodDownLoadMyEntity).nStatus)
    }

    @Test
    fun aLessonFileNamedWithoutADotIsListed() {
        val handout = LessonAttachmentEntity().apply { coursePdfId = "9"; coursePdfName = "handout" }
        val lesson = LessonEntity().apply { order = 3; attachmentList = listOf(handout) }
        // The view model is called directly: a file name with no dot still gives a row, named from
        // lesson order 3 and the bare name.
        val rows = CourseDownloadingViewModel(app).buildCoursewaresFromLesson(lesson)
        assertEquals(listOf("第3节: handout"), rows.map { it.bundleName })
    }

    @Test
    fun aSecondStartWhileTheFileDownloadsFetchesItOnce() {
        // A file server that answers only once released, so the second start comes while the first is under way.
        val requests = AtomicInteger()
        // requests counts arrivals at the handler; the latch holds each answer up to ten seconds,
        // so the second start lands while the first fetch waits.
        val release = CountDownLatch(1)
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        files.createContext("/held.pdf") { exchange ->
            requests.incrementAndGet()
            release.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, 20480)
            exchange.responseBody.use { it.write(ByteArray(20480)) }
        }
        // A cached pool lets a second request reach the handler while the first blocks on the
        // latch; with the default executor it would wait its turn and a duplicate fetch could go
        // uncounted.
        files.executor = java.util.concurrent.Executors.newCachedThreadPool()
        files.start()
        try {
            val dao = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao
            // Inserted with no dir, status or sizes, as a new download; the service gets the
            // stored copy with its generated id.
            dao.insert(DownloadCoursewareEntity(null, 12, "Held notes", "held.pdf",
                "http://127.0.0.1:${files.address.port}/held.pdf", null, "courseware", 11, "Calligraphy", null, null, null))
            val start = Intent(app, DownloadCoursewareService::class.java).putExtra("DownloadCoursewareEntity", dao.loadAll().single())
            val service = Robolectric.buildService(DownloadCoursewareService::class.java, start).create()
            service.startCommand(0, 1)
            service.startCommand(0, 2)
            // Gives a duplicate start up to two seconds to send its request before the latch is
            // released.
            val asked = System.currentTimeMillis() + 2_000
            while (requests.get() < 2 && System.currentTimeMillis() < asked) Thread.sleep(20)
            release.countDown()

            waitUntil("the file downloaded") { dao.loadAll().single().status == 4 }
            // A further 200 ms after completion lets a late second request be counted before the
            // check.
            Thread.sleep(200)
            assertEquals(1, requests.get())
            assertEquals(4, dao.loadAll().single().status)
            assertEquals(20480L, dao.loadAll().single().size)
            File(dao.loadAll().single().dir).delete()
        } finally {
            release.countDown()
            files.stop(0)
        }
    }
}
