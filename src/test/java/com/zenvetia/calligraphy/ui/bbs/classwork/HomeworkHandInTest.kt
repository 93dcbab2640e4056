package com.zenvetia.calligraphy.ui.bbs.classwork

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.layOut
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.texts
import app.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.send.PostWithPicturesTest.DevicePictures
import com.zenvetia.calligraphy.ui.bbs.send.SendPostActivity
import com.zenvetia.calligraphy.ui.bbs.send.pickTheFirstPicture
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import com.zenvetia.dailystudy.learn.adapter.TrailCourseViewHolder
import com.zenvetia.dailystudy.learn.openLearnTab
import com.zenvetia.dailystudy.learn.ui.TrailCourseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import java.io.File

/** Homework handed in with a picture picked on the device, from the send page as the class's homework wall opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeworkHandInTest {

    private val server: StandInServer = StandInServer.shared()

    @Test
    fun homeworkWithAPicturePickedOnTheDeviceIsHandedIn() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        // as ClassHomeWorkActivity's hand-in button opens it for class 501 of seed-posting.txt
        val skip = SendPostSkipBean(courseId = CLASS, roundId = "51", courseTime = "2025-12-16", courseType = "PAID",
                teacherName = "Teacher Lin", courseName = "Regular script, lesson 3", skuType = "3", roundDetailId = 5011)
        val page = Robolectric.buildActivity(SendPostActivity::class.java, SendPostActivity.createIntent(app, skip)).setup().get()
        handInWithAPicture(page, "Three times yong, from my album")
        val store = PostingPart.store(server)
        waitUntil("the homework with its picture") {
            store.posts().any { it.authorId == ME && it.courseType() == "PAID" && it.get("courseId") == "$CLASS" && it.picUrls.size == 1 }
        }
        val homework = store.posts().first { it.authorId == ME && it.courseType() == "PAID" && it.get("courseId") == "$CLASS" }
        // its picture's address carries the picture's size (40x30), by which 同学作品 lays it out
        val picture = Uri.parse(homework.picUrls[0])
        assertEquals(listOf("40", "30"), listOf(picture.getQueryParameter("imgW"), picture.getQueryParameter("imgH")))

        // The class's wall now counts it as my hand-in.
        val wall = ClassHomeWorkViewModel(BBSRepository())
        wall.openPaidClassHomeWork(CLASS, 51)
        wall.loadHomeWorkByType()
        waitUntil("the hand-in on the wall") { wall.detailLiveData.value?.haveDoneSubmit == true }
        assertEquals(homework.taskId, wall.detailLiveData.value!!.submitTaskId)
    }

    @Test
    fun homeworkOfAnExperienceLessonHandedInCountsOnItsPage() {
        // 1016's Zhouyi experience class 4105 has homework; its lesson 8209 (seed-learn.txt)
        TestAccount.signIn(1016)
        val trail = openLearnTab(1).childFragmentManager.fragments.filterIsInstance<TrailCourseFragment>().single()
        val list = { trail.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).also { layOut(it, 4000) } }
        val lesson = { (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { list().getChildViewHolder(it) is TrailCourseViewHolder } }
        waitUntil("the lesson") { lesson()?.findViewById<TextView>(ViewIds.course_title)?.text?.toString() == "周易体验课 起卦" }

        // 作业, then 提交作业 on the homework page it opens
        lesson()!!.findViewById<View>(ViewIds.course_homework).performClick()
        val opened = startedScreen(ClassHomeWorkActivity::class.java)
        val page = Robolectric.buildActivity(ClassHomeWorkActivity::class.java, opened).setup().get()
        val submit = page.findViewById<TextView>(ViewIds.submit_text)
        waitUntil("the hand-in button") { submit.visibility == View.VISIBLE && submit.text.toString() == "提交作业" }
        settle() // the button reads 提交作业 before the homework has come; a tap does nothing until it has
        submit.performClick()
        val send = Robolectric.buildActivity(SendPostActivity::class.java, startedScreen(SendPostActivity::class.java)).setup().get()
        handInWithAPicture(send, "My first hexagram, drawn line by line")
        val store = PostingPart.store(server)
        waitUntil("the hand-in") { store.posts().any { it.authorId == 1016 && it.courseType() == "FREE" } }
        val mine = store.posts().first { it.authorId == 1016 && it.courseType() == "FREE" }
        assertEquals(listOf("4105", "8209"), listOf(mine.get("courseId"), mine.get("roundDetailId")))

        // The page opened again counts it and shows my hand-in.
        val again = Robolectric.buildActivity(ClassHomeWorkActivity::class.java, opened).setup().get()
        val submitted = { again.findViewById<RecyclerView>(ViewIds.recycler_view).also(::layOut).let { texts(it) } }
        waitUntil("my hand-in counted") {
            again.findViewById<TextView>(ViewIds.submit_text).text.toString() == "查看已提交的作业" &&
                submitted().let { it.indexOf("份作业已提交") > 0 && it[it.indexOf("份作业已提交") - 1] == "1" }
        }
        // listed once (the page's loads on opening and on resuming don't both add it), dated when it was handed in: moments ago
        settle()
        val rows = again.findViewById<RecyclerView>(ViewIds.recycler_view).also(::layOut).children
                .filter { "My first hexagram, drawn line by line" in texts(it) }.toList()
        assertEquals(1, rows.size)
        val time = rows[0].findViewById<TextView>(ViewIds.tv_time).text.toString()
        assertTrue(time, time.matches(Regex("\\d+秒前")))
    }

    companion object {
        const val ME = 1002
        const val CLASS = 501
    }
}

/** Types the homework on the send page, picks one picture on the device (the add tile, 选择图片, the album: a 40x30 PNG) and sends it. */
internal fun handInWithAPicture(page: SendPostActivity, text: String) {
    val picture = File(page.cacheDir, "homework.png")
    picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    DevicePictures.holdOnly(picture)
    page.findViewById<EditText>(ViewIds.send_post_input).setText(text)
    pickTheFirstPicture(page)

    page.findViewById<View>(ViewIds.send_post_title_submit).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
}
