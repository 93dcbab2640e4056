package com.zenvetia.calligraphy.ui.bbs.postdetail

import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.base.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PostingPart
import standin.StandInServer

/**
 * A post's detail with its comments and praises, through the screen's view model (the one
 * PostDetailActivity drives) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @Before
    fun signedIn() {
        TestAccount.signIn(1003)
    }

    private fun openPost(taskId: Int): PostDetailViewModel {
        val viewModel = PostDetailViewModel(ServiceLocator.bbsRepository)
        viewModel.changeCurrentPage(taskId)
        return viewModel
    }

    @Test
    fun commentSentShowsUnderThePost() {
        val store = PostingPart.store(server)
        val post = store.posts().first { it.fields["content"] == "Morning practice: the character \"yong\"." }
        val viewModel = openPost(post.taskId)
        waitUntil("the post and its comments") {
            viewModel.postLiveData.value != null && viewModel.commentsLiveData.value!!.isNotEmpty()
        }
        assertEquals(post.fields["content"], viewModel.postLiveData.value!!.postContent)
        assertTrue(viewModel.commentsLiveData.value!!.any { it.commentContent == "Nice strokes!" })

        viewModel.sendComment("The last stroke is strong.")
        waitUntil("the new comment") {
            viewModel.commentsLiveData.value!!.any { it.commentContent == "The last stroke is strong." }
        }
        val sent = store.post(post.taskId).comments.last()
        assertEquals(1003, sent.userId)
        assertEquals("The last stroke is strong.", sent.content)
    }

    @Test
    fun praiseTabListsWhoLikedThePost() {
        val store = PostingPart.store(server)
        val post = store.posts().first { it.likes.isNotEmpty() }
        val viewModel = openPost(post.taskId)
        waitUntil("the post") { viewModel.postLiveData.value != null }
        viewModel.commentTypeLiveData.value = PostDetailTabType.TYPE_PRAISE
        viewModel.refreshPage()
        waitUntil("the praise list") { viewModel.praiseUsersLiveData.value!!.isNotEmpty() }
        assertEquals(post.likes.keys.toList(), viewModel.praiseUsersLiveData.value!!.map { it.userId })
    }

    @Test
    fun missingPostShowsNothingAndSaysWhy() {
        val viewModel = openPost(99999)
        var message: String? = null
        viewModel.stringLiveData.observeForever { message = it }
        waitUntil("the error message") { message != null }
        assertNull(viewModel.postLiveData.value)
        assertTrue(viewModel.commentsLiveData.value!!.isEmpty())
    }
}
