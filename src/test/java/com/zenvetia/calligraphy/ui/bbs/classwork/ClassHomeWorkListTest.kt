/*
 * Checks a class's homework wall and a learn-tab lesson's homework page under Robolectric against
 * the shared StandInServer, signed in as user 1001 before each test. The first test drives
 * ClassHomeWorkViewModel directly: openPaidClassHomeWork picks class 501, round 51, and
 * loadHomeWorkByType fills detailLiveData and postsLiveData. A post added straight into
 * PostingPart's store then serves as the hand-in. The second test signs in as 1014, switches the
 * learn tab to its second package and opens the lesson card's homework page. It hands in through
 * SendPostActivity with handInWithAPicture, then reopens the page from the same intent to see it
 * counted as handed in.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.layOut
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.texts
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatFullTime
import com.zenvetia.calligraphy.ui.bbs.send.SendPostActivity
import com.zenvetia.dailystudy.learn.lessonCards
import com.zenvetia.dailystudy.learn.lessonNames
import com.zenvetia.dailystudy.learn.openLearnTab
import com.zenvetia.dailystudy.learn.switchPackage
import com.zenvetia.dailystudy.learn.ui.FormalCourseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.PostingPart
import standin.StandInServer
import java.text.SimpleDateFormat
import java.util.Date

/** A class's homework wall (ClassHomeWorkActivity): the class, my hand-in, the wall; a learn-tab lesson's homework page. */
@RunWith(RobolectricTestRunner::class)
class ClassHomeWorkListTest {

    /**
     * Each test instance takes the shared server, used to reach PostingPart's store of posts.
     */
    private val server: StandInServer = StandInServer.shared()

    @Before
    fun signIn() {
        // The second test signs in again as 1014, replacing this account.
        TestAccount.signIn(ME)
    }

    @Test
    fun handingInHomeworkShowsOnTheWallAndMarksItDone() {
        val viewModel = ClassHomeWorkViewModel(BBSRepository())
        // Sets the class and round that loadHomeWorkByType then loads, so it must come first.
        viewModel.openPaidClassHomeWork(CLASS, 51)
        viewModel.loadHomeWorkByType()
        waitUntil("the class") { viewModel.detailLiveData.value != null }
        assertEquals("Regular script, lesson 3", viewModel.detailLiveData.value!!.className)
        assertEquals("Teacher Lin", viewModel.detailLiveData.value!!.classTeacher)
        // Kept from before the hand-in. If the class already counted as handed in, the wait below
        // accepts that instead of a new task id.
        val handedIn = viewModel.detailLiveData.value!!.haveDoneSubmit
        waitUntil("the wall") { viewModel.postsLiveData.value.orEmpty().isNotEmpty() }
        // Wall size before the hand-in; after the refresh the wall must hold exactly one more.
        val before = viewModel.postsLiveData.value!!.size

        // what SendPostActivity sends for this class (SendPostReq.fromPostSkip)
        val mine = PostingPart.store(server).addPost(ME, mapOf("content" to "Three times yong", "courseType" to "PAID",
                "courseId" to "$CLASS", "classId" to "$CLASS", "roundDetailId" to "5011", "skuType" to "3"))
        // Reloads the detail after the post, so submitTaskId can point at the new post's task.
        viewModel.loadHomeWorkByType()
        waitUntil("my hand-in") { viewModel.detailLiveData.value!!.submitTaskId == mine.taskId || handedIn }
        assertTrue(viewModel.detailLiveData.value!!.haveDoneSubmit)
        // Clearing the posts first means the wait below sees only what refreshPage loads, not the
        // old list.
        viewModel.postsLiveData.value = emptyList()
        viewModel.refreshPage()
        waitUntil("the wall with my homework") { viewModel.postsLiveData.value.orEmpty().size == before + 1 }
    }

    @Test
    fun aLessonsHomeworkOpensFromItsCardShowsTheLessonAndTakesAHandIn() {
        // 1014's painting package (the second) has today's lesson 8401 with homework (seed-learn.txt)
        TestAccount.signIn(1014)
        // Learn tab 0 must hold exactly one FormalCourseFragment; single() fails on none or
        // several.
        val formal = openLearnTab(0).childFragmentManager.fragments.filterIsInstance<FormalCourseFragment>().single()
        waitUntil("the first package's lessons") { lessonNames(formal) == listOf("第一课 执笔") }
        // The first package's lessons must be loaded before switching to package index 1.
        switchPackage(formal, 1)
        waitUntil("the painting lessons") { lessonNames(formal).firstOrNull() == "国画第一课 线条" }

        // the card's 作业: the lesson's homework page
        lessonCards(formal)[0].findViewById<View>(ViewIds.course_task).performClick()
        // Builds the homework page from the intent that the card's click started.
        val page = Robolectric.buildActivity(ClassHomeWorkActivity::class.java, startedScreen(ClassHomeWorkActivity::class.java)).setup().get()
        val submit = page.findViewById<TextView>(ViewIds.submit_text)
        // A lambda, so each poll lays out the list again and reads its current first child, the
        // header.
        val header = { page.findViewById<RecyclerView>(ViewIds.recycler_view).also { layOut(it) }.getChildAt(0) }
        // Today at 00:00 in the default time zone, in milliseconds: today's date is formatted,
        // then parsed back with a 00:00 time, and the header must show it through formatFullTime.
        val start = SimpleDateFormat("yyyy-MM-dd").format(Date()).let { SimpleDateFormat("yyyy-MM-dd HH:mm").parse("$it 00:00")!!.time }
        // The page is ready when the hand-in button shows and the header holds the lesson name,
        // its start time and a visible ImageView.
        waitUntil("the lesson, its time and its homework") {
            submit.visibility == View.VISIBLE && texts(header()).containsAll(listOf("国画第一课 线条", start.formatFullTime())) &&
                find(header()) { it is ImageView && it.visibility == View.VISIBLE } != null
        }

        // 提交作业: the hand-in goes in as the lesson's, and the page shows it handed in
        submit.performClick()
        val send = Robolectric.buildActivity(SendPostActivity::class.java, startedScreen(SendPostActivity::class.java)).setup().get()
        // Types the text, picks one picture on the device and confirms the send dialog.
        handInWithAPicture(send, "Lines, long and short, in one breath")
        val store = PostingPart.store(server)
        // Polls the store until user 1014 has a post for course 8401.
        waitUntil("the hand-in") { store.posts().any { it.authorId == 1014 && it.get("courseId") == "8401" } }
        val mine = store.posts().first { it.authorId == 1014 && it.get("courseId") == "8401" }
        // The hand-in is stored as the lesson's: PAID course type, round detail 8401 and sku type
        // 15.
        assertEquals(listOf("PAID", "8401", "15"), listOf(mine.courseType(), mine.get("roundDetailId"), mine.get("skuType")))
        // A fresh page from the same intent loads again, and its button must switch to the
        // handed-in text.
        val again = Robolectric.buildActivity(ClassHomeWorkActivity::class.java, page.intent).setup().get()
        waitUntil("my hand-in") { again.findViewById<TextView>(ViewIds.submit_text).text.toString() == "查看已提交的作业" }
        settle()
    }

    companion object {
        /**
         * CLASS 501 is both the courseId and the classId of the hand-in sent in the first test.
         */
        const val ME = 1001
        const val CLASS = 501
    }
}
