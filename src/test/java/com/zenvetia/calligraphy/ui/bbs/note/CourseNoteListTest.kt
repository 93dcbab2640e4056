/*
 * Opens CourseNoteListActivity for one lesson with liveId 901, signed in as 1001. It checks that
 * the view model and the adapter show exactly the NOTE posts of that lesson from the StandInServer
 * store that are not marked deleted, in the store's order.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PostingPart
import standin.StandInServer

/** The notes of one live lesson, opened from My posts → Notes as its course row opens it (NoteCourseAdapter). */
@RunWith(RobolectricTestRunner::class)
class CourseNoteListTest {

    private val server: StandInServer = StandInServer.shared()

    @Test
    fun aLessonsNoteListShowsTheNotesTakenInIt() {
        TestAccount.signIn(1001)
        val context = RuntimeEnvironment.getApplication()
        val lesson = NoteCourseDataObject(skuId = 3, skuName = "Calligraphy",
                courseName = "Live: the eight strokes of \"yong\"", liveId = 901)
        val page = Robolectric.buildActivity(CourseNoteListActivity::class.java,
                CourseNoteListActivity.newIntent(context, lesson)).setup().get()
        val viewModel = ViewModelProvider(page)[CourseNoteListViewModel::class.java]
        // The expected list is built from the server's own data, so the test follows whatever the
        // seed holds.
        val expected = PostingPart.store(server).posts()
                .filter { it.courseType() == "NOTE" && it.get("liveId") == "901" && it.get("deleted") != "1" }
                .map { it.get("content") }
        // This guards against a pass where both lists are empty.
        assertTrue(expected.isNotEmpty())
        // Lists are compared with equality, so the count and the order must both match the store.
        waitUntil("the lesson's notes") { viewModel.notesLiveData.value!!.map { it.content } == expected }
        val adapter = page.findViewById<RecyclerView>(ViewIds.recycler_view).adapter as CourseNoteListAdapter
        // The adapter must hold as many rows as the view model has notes.
        assertEquals(expected.size, adapter.getDataCount())
    }
}
