/*
 * Tests for the comment lists: MyCommentMeViewModel shows what others said to ME, and
 * MyCommentViewModel shows the posts ME commented on. Both are built with a new BBSRepository. The
 * tests also drive MyCommentActivity, including a recreate, and rebind a MyCommentMeHolder. Each
 * test adds its own posts and comments to the store before loading, then polls the LiveData or the
 * list until the new data shows.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.MyCommentMeHolder
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.MyCommentMeViewModel
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.module.bbs.databinding.ItemMyReceiveInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PostingPart
import standin.StandInServer

/**
 * The lists of "Comments" (MyCommentActivity) through their view models: what others said on my
 * posts and comments, and the posts I commented on.
 */
@RunWith(RobolectricTestRunner::class)
class MyCommentListsTest {

    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    @Before
    fun signIn() {
        TestAccount.signIn(ME)
        // Home starts Fresco before Mine opens these lists (qa.AppInitializer)
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
    }

    @Test
    fun commentsOnMyPostsAndRepliesToMineAreListedNewestFirst() {
        // Builds a thread on ME's post. 1002 comments on it and ME replies to that comment. Then
        // 1003 replies to 1002's comment, and 1003 also replies to ME's reply.
        val mine = store.addPost(ME, mapOf("content" to "Ink test on rice paper", "courseType" to "TOPIC", "skuType" to "3"))
        val first = store.addComment(mine.taskId, 1002, "The third stroke is strong", null)
        val myReply = store.addComment(mine.taskId, ME, "Thank you", first.commentId)
        store.addComment(mine.taskId, 1003, "Agreed with Wang Fang", first.commentId)
        store.addComment(mine.taskId, 1003, "You are welcome to the class", myReply.commentId)

        val viewModel = MyCommentMeViewModel(BBSRepository())
        viewModel.refreshPage()
        waitUntil("the comments to me") { viewModel.comments.value.orEmpty().any { it.content == "The third stroke is strong" } }
        val comments = viewModel.comments.value!!
        // my own reply is not "to me", nor a reply to someone else's comment
        assertTrue(comments.none { it.content == "Thank you" || it.content == "Agreed with Wang Fang" })
        // The list is newest first, so the reply added last must be at the top.
        val latest = comments.first()
        assertEquals("You are welcome to the class", latest.content)
        // The reply to ME's comment has replyType 2, and its replyComment holds the text it
        // answers.
        assertEquals(2, latest.replyType)
        assertEquals("Thank you", latest.replyComment)
    }

    @Test
    fun postsICommentedOnAreListedOnce() {
        val theirs = store.addPost(1002, mapOf("content" to "Seal carving notes", "courseType" to "TOPIC", "skuType" to "3"))
        // The count is taken before the new comments are added. Two comments on one post must
        // still add only one post, giving count + 1.
        val count = store.posts().count { p -> p.comments.any { it.userId == ME } }
        store.addComment(theirs.taskId, ME, "Thanks for sharing", null)
        store.addComment(theirs.taskId, ME, "And the second one too", null)

        val viewModel = MyCommentViewModel(BBSRepository())
        // An object that overrides nothing, so the listener's default methods are used.
        viewModel.reloadByMode(object : PostActionListener {})
        waitUntil("the posts I commented on") { viewModel.postList.value.orEmpty().size == count + 1 }
    }

    @Test
    fun aCommentersAvatarOpensTheirPage() {
        val mine = store.addPost(ME, mapOf("content" to "Clerical script, first try", "courseType" to "TOPIC", "skuType" to "3"))
        store.addComment(mine.taskId, 1002, "Mind the silkworm head", null)
        // "评论我的", the first tab of Mine's comments
        val page = Robolectric.buildActivity(MyCommentActivity::class.java).setup().get()
        // The first RecyclerView under the decor view is taken as the first tab's list.
        val list = find(page.window.decorView) { it is RecyclerView } as RecyclerView
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == "Mind the silkworm head" }
        waitUntil("the comment's row") {
            list.rootView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            row() != null
        }
        settle()
        tap(row()!!.findViewById(ViewIds.iv_avatar))
        assertEquals(1002, startedScreen(UserPageActivity::class.java).getIntExtra("bundleDataExt", 0))
        settle()
    }

    @Test
    fun postsICommentedOnShowAgainAfterTheScreenIsRecreated() {
        val theirs = store.addPost(1002, mapOf("content" to "Running script drill", "courseType" to "TOPIC", "skuType" to "3"))
        store.addComment(theirs.taskId, ME, "Lovely rhythm", null)
        // "我评论的", the second tab; rotation re-creates both tabs
        val screen = Robolectric.buildActivity(MyCommentActivity::class.java).setup()
        // Recreate runs before the fragment is looked up, so the list checked belongs to the
        // recreated fragment.
        screen.recreate()
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<MyCommentFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the posts I commented on") { (list.adapter as PostAdapter).getCurrentItems().any { it.getTaskId() == theirs.taskId } }
        settle()
    }

    @Test
    fun aRowReusedForACommentOnMyCoverShowsTheCover() {
        val row = MyCommentMeHolder(ItemMyReceiveInfoBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())))
        // The first bind has no picture. The same holder is then rebound with a cover, so the
        // check covers reuse and not only a fresh row.
        row.bind(PostCommentBean(content = "No pictures on this one", replyType = 1))
        row.bind(PostCommentBean(content = "Nice cover", formatType = "16", coverPageUrl = "cover.png", replyType = 1))
        // After the rebind, the holder must show ivPic for formatType "16" with a coverPageUrl.
        assertEquals(View.VISIBLE, row.binding.ivPic.visibility)
    }

    companion object {
        const val ME = 1001
    }
}
