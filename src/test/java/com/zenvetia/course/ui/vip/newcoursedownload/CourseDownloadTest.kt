package com.zenvetia.course.ui.vip.newcoursedownload

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.course.service.DownloadCoursewareService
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

/** The course download screen (route /course/CourseDownloadingActivity): a subject's lessons, and downloading a lesson's file. */
@RunWith(RobolectricTestRunner::class)
class CourseDownloadTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInWithNoDownloads() {
        TestAccount.signIn(1001)
        DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.deleteAll()
        DaoUtil.getDaoSession(app).vodDownLoadMyEntityDao.deleteAll()
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val saved = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.loadAll()
        assertEquals(listOf("/files/lesson8101.pdf"), saved.map { it.filePath })
        assertEquals(11, saved[0].subjectId)
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadCoursewareService::class.java.name, started.component?.className)
    }
}
