package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    private fun shows(view: View, text: String): Boolean =
        view is TextView && view.text.toString() == text || view is ViewGroup && view.children.any { shows(it, text) }

    @Test
    fun aReplyToACommentIsDrawnUnderIt() {
        val store = PostingPart.store(server)
        val post = store.posts().first { p -> p.comments.any { it.content == "Nice strokes!" } }
        val comment = post.comments.first { it.content == "Nice strokes!" }
        // Home starts Fresco before the feeds open a post (qa.AppInitializer); the post's ad banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(PostDetailActivity::class.java,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), post.taskId)).setup().get()
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        val commentRow = {
            // The post on top can fill the screen: the list is laid out tall enough to hold its comments.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            list.children.firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == "Nice strokes!" }
        }
        waitUntil("the comment") { commentRow() != null }

        commentRow()!!.findViewById<View>(ViewIds.reply_view).performClick()
        val input = page.findViewById<EditText>(ViewIds.et_input)
        assertEquals("回复${store.nameOf(comment.userId)}", input.hint.toString())
        assertTrue(input.isFocused)
        input.setText("Thank you!")
        page.findViewById<View>(ViewIds.tv_send).performClick()
        waitUntil("the reply on the server") { post.comments.any { it.replyToCommentId == comment.commentId && it.userId == 1003 && it.content == "Thank you!" } }
        waitUntil("the reply drawn under the comment") {
            commentRow()?.findViewById<View>(ViewIds.layout_sub_comment)?.let { shows(it, "Thank you!") } == true
        }
        assertEquals("", input.text.toString())
        settle()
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
