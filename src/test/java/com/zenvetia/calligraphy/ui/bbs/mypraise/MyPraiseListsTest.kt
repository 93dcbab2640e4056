package com.zenvetia.calligraphy.ui.bbs.mypraise

import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mypraise.receive.MyPraiseMeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PostingPart
import standin.StandInServer

/** The list of "Likes" (MyPraiseActivity) that others gave my posts, through its view model. */
@RunWith(RobolectricTestRunner::class)
class MyPraiseListsTest {

    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    @Before
    fun signIn() {
        TestAccount.signIn(ME)
    }

    @Test
    fun likesOfMyPostsShowWhoLikedThem() {
        val mine = store.addPost(ME, mapOf("content" to "Grass script attempt", "courseType" to "TOPIC", "skuType" to "3"))
        store.like(mine.taskId, 1003, true)
        store.like(mine.taskId, ME, true)

        val viewModel = MyPraiseMeViewModel(BBSRepository())
        viewModel.refreshPage()
        waitUntil("the likes of my post") { viewModel.getItemsLiveData().value.orEmpty().isNotEmpty() }
        val latest = viewModel.getItemsLiveData().value!!.first()
        assertEquals(1003, latest.userId)
        assertEquals(mine.taskId, latest.taskId)
        assertTrue(viewModel.getItemsLiveData().value!!.none { it.userId == ME })
    }

    companion object {
        const val ME = 1001
    }
}
