package com.zenvetia.calligraphy.ui.bbs.classwork

import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PostingPart
import standin.StandInServer

/** A class's homework wall (ClassHomeWorkActivity) through its view model: the class, my hand-in, the wall. */
@RunWith(RobolectricTestRunner::class)
class ClassHomeWorkListTest {

    private val server: StandInServer = StandInServer.shared()

    @Before
    fun signIn() {
        TestAccount.signIn(ME)
    }

    @Test
    fun handingInHomeworkShowsOnTheWallAndMarksItDone() {
        val viewModel = ClassHomeWorkViewModel(BBSRepository())
        viewModel.openPaidClassHomeWork(CLASS, 51)
        viewModel.loadHomeWorkByType()
        waitUntil("the class") { viewModel.detailLiveData.value != null }
        assertEquals("Regular script, lesson 3", viewModel.detailLiveData.value!!.className)
        assertEquals("Teacher Lin", viewModel.detailLiveData.value!!.classTeacher)
        val handedIn = viewModel.detailLiveData.value!!.haveDoneSubmit
        waitUntil("the wall") { viewModel.postsLiveData.value.orEmpty().isNotEmpty() }
        val before = viewModel.postsLiveData.value!!.size

        // what SendPostActivity sends for this class (SendPostReq.fromPostSkip)
        val mine = PostingPart.store(server).addPost(ME, mapOf("content" to "Three times yong", "courseType" to "PAID",
                "courseId" to "$CLASS", "classId" to "$CLASS", "roundDetailId" to "5011", "skuType" to "3"))
        viewModel.loadHomeWorkByType()
        waitUntil("my hand-in") { viewModel.detailLiveData.value!!.submitTaskId == mine.taskId || handedIn }
        assertTrue(viewModel.detailLiveData.value!!.haveDoneSubmit)
        viewModel.postsLiveData.value = emptyList()
        viewModel.refreshPage()
        waitUntil("the wall with my homework") { viewModel.postsLiveData.value.orEmpty().size == before + 1 }
    }

    companion object {
        const val ME = 1001
        const val CLASS = 501
    }
}
