/*
 * Robolectric tests for the downloads overview, the running-downloads screen and the database
 * upgrade path. Each test starts from the same two courseware records for subject 7, one finished
 * with status 4 and a real file on disk, one with status 2 and no path, and an empty video table.
 * The overview shows a running-downloads row and a subject row, and editing deletes a ticked
 * folder with its file; the running screen, opened for subject -1, lists and deletes the
 * unfinished record. The last test clears DaoUtil's cached session to open the database as an
 * updated app would over an older schema.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.waitUntil
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.course.ui.vip.newcoursedownload.mydownload.MyDownloadNewActivity
import com.zenvetia.course.ui.vip.newcoursedownload.mydownloading.MyDownloadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** "My downloads" (Mine's download entry): the folders of finished downloads and the running ones, and deleting a folder. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var finishedFile: File

    @Before
    fun downloads() {
        val dao = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao
        dao.deleteAll()
        DaoUtil.getDaoSession(app).vodDownLoadMyEntityDao.deleteAll()
        finishedFile = File(app.filesDir, "lesson1.pdf").apply { writeText("pdf") }
        dao.insert(DownloadCoursewareEntity(null, 11, "Lesson 1 notes", "lesson1.pdf", "http://files.example/lesson1.pdf",
            finishedFile.path, "courseware", 7, "Drawing", 4, 2048L, 2048L))
        // This record, with no path and 1024 of 4096 bytes, is the one both screens show as
        // running.
        dao.insert(DownloadCoursewareEntity(null, 12, "Lesson 2 notes", "lesson2.pdf", "http://files.example/lesson2.pdf",
            null, "courseware", 7, "Drawing", 2, 4096L, 1024L))
    }

    /**
     * Without this fixed 1080 by 1920 layout no rows are attached and childCount stays 0.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun foldersShowRunningAndFinishedDownloadsAndDeleteRemovesAFolder() {
        val activity = Robolectric.buildActivity(MyDownloadNewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(ViewIds.rv_my_download)

        var shown = rows(list)
        // Two rows: running downloads first, described by the running record's name, then the
        // Drawing subject's row.
        assertEquals(2, shown.size)
        assertEquals("正在下载", text(shown[0], ViewIds.tv_name_item_my_download))
        assertEquals("Lesson 2 notes", text(shown[0], ViewIds.tv_describe_item_my_download))
        assertEquals("Drawing", text(shown[1], ViewIds.tv_name_item_my_download))
        assertTrue(text(shown[1], ViewIds.tv_describe_item_my_download).startsWith("共1个下载"))

        // Edit, tick the subject folder, delete it.
        activity.supportActionBar!!.customView.findViewById<TextView>(ViewIds.headerRightText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again after the edit click, so the select icon tapped is on the current row
        // view.
        shown = rows(list)
        shown[1].findViewById<View>(ViewIds.iv_select_my_download).performClick()
        activity.findViewById<TextView>(ViewIds.tv_delete_course_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val left = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.loadAll()
        // Only the finished record goes, with its file; the running record stays.
        assertEquals(listOf("Lesson 2 notes"), left.map { it.bundleName })
        assertFalse(finishedFile.exists())
        shown = rows(list)
        assertEquals(1, shown.size)

        // The running-downloads row opens that subject's list.
        shown[0].performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MyDownloadingActivity::class.java.name, next.component?.className)
        // The running row opens MyDownloadingActivity with subjectId -1, the value the second test
        // opens it with.
        assertEquals(-1, next.getIntExtra("subjectId", 0))
    }

    @Test
    fun deletingTheLastRunningDownloadEmptiesItsList() {
        val screen = Robolectric.buildActivity(MyDownloadingActivity::class.java,
            Intent(app, MyDownloadingActivity::class.java).putExtra("subjectId", -1)).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(ViewIds.rv_downloading_course)
        assertEquals(1, list.adapter!!.itemCount)

        // Edit, select all, delete: the one running download goes, and so does its row.
        activity.supportActionBar!!.customView.findViewById<TextView>(ViewIds.headerRightText).performClick()
        activity.findViewById<TextView>(ViewIds.tv_all_select_course_downloading).performClick()
        activity.findViewById<TextView>(ViewIds.tv_delete_course_downloading).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The store is checked at once, but the adapter is polled up to three seconds since the
        // row leaves it later.
        assertEquals(listOf("Lesson 1 notes"), DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.loadAll().map { it.bundleName })
        waitUntil("the deleted row to go", 3_000) { list.adapter!!.itemCount == 0 }
        screen.destroy()
    }

    /** An app update that raises the database's schema keeps the downloads stored before it. */
    @Test
    fun aSchemaUpgradeKeepsTheStoredDownloads() {
        // DaoUtil keeps its session in a static daoSession field; clearing it makes the next
        // getDaoSession open the database anew, and downloads() reseeds both records through it.
        val session = DaoUtil::class.java.getDeclaredField("daoSession").apply { isAccessible = true }
        session.set(null, null)
        downloads()
        // the database as the version before the download index left it: schema 1, without that table
        DaoUtil.getDaoSession(app).database.apply {
            execSQL("DROP TABLE DOWNLOAD_INDEX_ENTITY")
            execSQL("PRAGMA user_version = 1")
            // Closed so the next open sees user_version 1 and runs the upgrade from there.
            close()
        }
        session.set(null, null) // the updated app starts

        // Both records survive the upgrade, and the index table is there again, empty.
        assertEquals(listOf("Lesson 1 notes", "Lesson 2 notes"),
            DaoUtil.getDaoSession(app).downloadCoursewareEntityDao.loadAll().map { it.bundleName })
        assertEquals(0L, DaoUtil.getDaoSession(app).downloadIndexEntityDao.count())
    }
}
