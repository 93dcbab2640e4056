/*
 * Tests a post's detail in two ways. Some tests drive PostDetailViewModel directly and check its
 * LiveData: the post, the comments, the praise list and the error for a missing post. Others build
 * PostDetailActivity and check drawn rows, replies, likes, deletes, counts and VIP badges. Every
 * test reads or changes PostingPart's store on StandInServer, then polls with waitUntil until the
 * screen or LiveData catches up. The private helpers lay the list out at 1080×6000 and search view
 * trees by text. holdPaintingVip, at the end, gives a user a paid VIP order and leaves that user
 * signed in.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.tap
import app.texts
import app.util.MessageDialog
import app.waitUntil
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.base.view.UserVipsView
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageHeader
import com.zenvetia.dailystudy.usercenter.ui.vip.VipViewModel
import androidx.fragment.app.DialogFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import standin.UserScreensPart

/**
 * A post's detail with its comments and praises, through the screen's view model (the one
 * PostDetailActivity drives) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    companion object {
        /**
         * lateinit: reading it before startServer has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /**
     * Runs before every test, so each test starts as 1003 unless it signs in as someone else
     * later.
     */
    @Before
    fun signedIn() {
        TestAccount.signIn(1003)
    }

    /**
     * Only starts the load for taskId and returns at once. Callers poll postLiveData,
     * commentsLiveData or the other LiveData with waitUntil.
     */
    private fun openPost(taskId: Int): PostDetailViewModel {
        val viewModel = PostDetailViewModel(ServiceLocator.bbsRepository)
        viewModel.changeCurrentPage(taskId)
        return viewModel
    }

    @Test
    fun commentSentShowsUnderThePost() {
        val store = PostingPart.store(server)
        // first throws NoSuchElementException if no post in the store has this exact content.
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
        // The last comment in the store's list is taken to be the one just sent.
        val sent = store.post(post.taskId).comments.last()
        assertEquals(1003, sent.userId)
        assertEquals("The last stroke is strong.", sent.content)
    }

    /**
     * && binds tighter than ||, so the result is true for a TextView with exactly this text, or
     * for any group with such a view anywhere below it.
     */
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
        // Lays the list out again on each call, so rows bound after the data arrives become
        // children. The result is null until the row with "Nice strokes!" is drawn.
        val commentRow = {
            // The post on top can fill the screen: the list is laid out tall enough to hold its comments.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            list.children.firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == "Nice strokes!" }
        }
        waitUntil("the comment") { commentRow() != null }

        commentRow()!!.findViewById<View>(ViewIds.reply_view).performClick()
        val input = page.findViewById<EditText>(ViewIds.et_input)
        // Tapping reply points the input at the comment: its hint becomes "回复" plus the
        // commenter's name from the store, and it takes focus.
        assertEquals("回复${store.nameOf(comment.userId)}", input.hint.toString())
        assertTrue(input.isFocused)
        input.setText("Thank you!")
        page.findViewById<View>(ViewIds.tv_send).performClick()
        // Checked in the store: a comment by 1003 with this text whose replyToCommentId is the
        // answered comment's id.
        waitUntil("the reply on the server") { post.comments.any { it.replyToCommentId == comment.commentId && it.userId == 1003 && it.content == "Thank you!" } }
        waitUntil("the reply drawn under the comment") {
            commentRow()?.findViewById<View>(ViewIds.layout_sub_comment)?.let { shows(it, "Thank you!") } == true
        }
        // The input is emptied once the reply has gone.
        assertEquals("", input.text.toString())
        settle()
    }

    @Test
    fun praiseTabListsWhoLikedThePost() {
        val store = PostingPart.store(server)
        val post = store.posts().first { it.likes.isNotEmpty() }
        val viewModel = openPost(post.taskId)
        waitUntil("the post") { viewModel.postLiveData.value != null }
        // The tab is switched by setting the LiveData, and refreshPage then reloads the list for
        // that tab.
        viewModel.commentTypeLiveData.value = PostDetailTabType.TYPE_PRAISE
        viewModel.refreshPage()
        waitUntil("the praise list") { viewModel.praiseUsersLiveData.value!!.isNotEmpty() }
        // The praise list must keep the order of the store's likes keys, not just hold the same
        // users.
        assertEquals(post.likes.keys.toList(), viewModel.praiseUsersLiveData.value!!.map { it.userId })
    }

    @Test
    fun missingPostShowsNothingAndSaysWhy() {
        // No post with this id is expected in the store.
        val viewModel = openPost(99999)
        var message: String? = null
        // observeForever keeps an active observer, so the error text is caught without any
        // lifecycle owner.
        viewModel.stringLiveData.observeForever { message = it }
        waitUntil("the error message") { message != null }
        assertNull(viewModel.postLiveData.value)
        // On failure the comments stay an empty list, not null.
        assertTrue(viewModel.commentsLiveData.value!!.isEmpty())
    }

    /** 1302 likes post 3 with the input bar's thumbs-up, then takes the like back. */
    @Test
    fun theThumbsUpLikesThePostAndTakesItBack() {
        // Post 3 is looked up before 1302 signs in, so later checks read its likes straight from
        // the store.
        val post = PostingPart.store(server).post(3)
        TestAccount.signIn(1302)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(PostDetailActivity::class.java,
                PostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 3, 12)).setup().get()
        val thumbUp = page.findViewById<View>(ViewIds.layout_thumb_up)
        // texts(thumbUp).single() throws unless the thumbs-up shows exactly one text. The count
        // drawn must equal the store's like count, for example "5" for 5 likes.
        fun counted() = texts(thumbUp).single() == "${post.likes.size}"
        waitUntil("the post's likes") { counted() }
        settle()
        tap(thumbUp)
        // Both sides must agree: the store holds 1302's like and the drawn count has moved to the
        // new size.
        waitUntil("the like") { post.likes.containsKey(1302) && counted() }
        tap(thumbUp)
        waitUntil("the like taken back") { !post.likes.containsKey(1302) && counted() }
        settle()
    }

    /** The post's page as the feeds open it, with its list laid out tall enough to hold its comments. */
    private fun openPage(taskId: Int): PostDetailActivity {
        // Home starts Fresco before the feeds open a post (qa.AppInitializer); the post's ad banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(PostDetailActivity::class.java,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), taskId)).setup().get()
    }

    /**
     * The exact 6000-pixel height makes the RecyclerView create child views for rows below the
     * post. Only rows it has laid out are returned.
     */
    private fun rows(page: PostDetailActivity): List<View> {
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.children.toList()
    }

    private fun commentRow(page: PostDetailActivity, content: String): View? =
        rows(page).firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == content }

    /**
     * Returns the tags of the UserVipsView's children, which the tests compare with listOf(15).
     * Gives an empty list when the row is null or has no view with this id.
     */
    private fun badges(row: View?, id: Int): List<Any?> =
        row?.findViewById<UserVipsView>(id)?.let { v -> v.children.map { it.tag }.toList() }.orEmpty()

    /**
     * Depth-first search: returns the first TextView with exactly this text, or null.
     */
    private fun textView(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { textView(it, text) }

    /** Long-presses a row, chooses 删除 and confirms. */
    private fun delete(page: PostDetailActivity, row: View) {
        // A long press opens the menu tagged "MenuSelectDialog". The looper is idled after each
        // step, so each dialog is showing before it is used.
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment has this tag.
        val menu = page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") as DialogFragment
        textView(menu.requireView(), "删除")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(ViewIds.btn_positive).performClick()
    }

    @Test
    fun theCommentCountFollowsTheServersThroughSendsAndDeletes() {
        val store = PostingPart.store(server)
        val post = store.posts().first { it.get("content") == "My first seal script piece." }
        // The count is the text of the first tv_comment_count in the laid-out rows. It must read
        // "评论 " followed by the store's comment count, so with 3 stored comments it reads "评论 3".
        fun shown(page: PostDetailActivity) = rows(page).firstNotNullOfOrNull { it.findViewById<TextView>(ViewIds.tv_comment_count) }?.text?.toString()
        fun matches(page: PostDetailActivity) = shown(page) == "评论 ${post.comments.size}"
        var page = openPage(post.taskId)
        waitUntil("the post's count") { matches(page) }

        val input = page.findViewById<EditText>(ViewIds.et_input)
        input.setText("Which model did you copy?")
        page.findViewById<View>(ViewIds.tv_send).performClick()
        waitUntil("the comment counted") { post.comments.any { it.userId == 1003 && it.content == "Which model did you copy?" } && matches(page) }
        // The store's last comment is taken as the one just sent.
        val mine = post.comments.last()
        commentRow(page, mine.content)!!.findViewById<View>(ViewIds.reply_view).performClick()
        input.setText("The Stone Drum one.")
        page.findViewById<View>(ViewIds.tv_send).performClick()
        waitUntil("the reply counted") { post.comments.any { it.replyToCommentId == mine.commentId } && matches(page) }
        // Another reader answers it too.
        store.addComment(post.taskId, 1002, "Nice choice.", mine.commentId)
        page.finish()

        // A fresh page loads the post again, now with 1002's reply.
        page = openPage(post.taskId)
        val reply = { commentRow(page, mine.content)?.findViewById<ViewGroup>(ViewIds.layout_sub_comment)?.children?.firstOrNull { shows(it, "The Stone Drum one.") } }
        waitUntil("the reopened count and the reply") { reply() != null && matches(page) }
        // The reply is deleted first. Deleting the comment after it must also remove every reply
        // to it, including 1002's, and the drawn count must follow.
        delete(page, reply()!!)
        waitUntil("the reply gone") { post.comments.none { it.content == "The Stone Drum one." } && matches(page) }
        delete(page, commentRow(page, mine.content)!!)
        waitUntil("the comment and its reply gone") { post.comments.none { it.commentId == mine.commentId || it.replyToCommentId == mine.commentId } && matches(page) }

        // The feed row gets the feeds' own count.
        page.finish()
        // The page result carries the comment count in "bundleDataExt2", compared with what
        // store.postFor gives 1003 as commentNum. -1 is read if the extra is missing.
        assertEquals(store.postFor(post, 1003)["commentNum"], shadowOf(page).resultIntent.getIntExtra("bundleDataExt2", -1))
        settle()
    }

    /** 1302 holds a paid painting VIP (15): 1001 sees its badge beside them on their post, comment, reply, praise and page. */
    @Test
    fun anotherUsersVipShowsBesideThem() {
        val store = PostingPart.store(server)
        // Leaves 1302 signed in; the post, comments and like below are made straight in the store.
        holdPaintingVip(1302)
        val post = store.addPost(1302, mapOf("content" to "A peony in outline.", "courseType" to "TOPIC", "skuType" to "3"))
        val comment = store.addComment(post.taskId, 1302, "The petals took an hour.", null)
        store.addComment(post.taskId, 1302, "And the leaves another.", comment.commentId)
        // The like puts 1302 on the praise tab.
        store.like(post.taskId, 1302, true)

        TestAccount.signIn(1001)
        val page = openPage(post.taskId)
        waitUntil("the author's and the comment's badges") {
            // Each place uses its own badge id: user_vips on the author row and vip_view on the
            // comment row, with vips_view on the praise row later.
            rows(page).any { badges(it, ViewIds.user_vips) == listOf(15) } && badges(commentRow(page, comment.content), ViewIds.vip_view) == listOf(15)
        }
        // The reply's VIPs are checked on a second view model's data: the first comment's first
        // child comment must carry skuId 15.
        val viewModel = openPost(post.taskId)
        waitUntil("the reply's VIPs") { viewModel.commentsLiveData.value!!.firstOrNull()?.childCommentList?.firstOrNull()?.vips?.map { it.skuId } == listOf(15) }

        page.findViewById<View>(ViewIds.layout_praise).performClick()
        waitUntil("the praise row's badge") { rows(page).any { badges(it, ViewIds.vips_view) == listOf(15) } }

        // The author's name opens their page.
        page.findViewById<View>(ViewIds.layout_comment).performClick()
        waitUntil("the comment row") { commentRow(page, comment.content) != null }
        commentRow(page, comment.content)!!.findViewById<View>(ViewIds.nick_name).performClick()
        // The intent started by the name's tap is used to build the user page.
        val userPage = Robolectric.buildActivity(UserPageActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = userPage.findViewById<ViewGroup>(ViewIds.recycler_view)
        // The badge is read from the UserPageHeader among the list's children.
        waitUntil("the user page's badge") { badges(list.children.filterIsInstance<UserPageHeader>().firstOrNull(), ViewIds.vip_view) == listOf(15) }
        settle()
    }
}

/** Signed in as [userId], buys the painting VIP (plan 1501 of kind 15), which the stand-in then marks paid, as BuyVipTest does. */
internal fun holdPaintingVip(userId: Int) {
    // Counting orders beforehand lets this work for a user who already has orders: the wait is for
    // exactly one more order.
    val vips = UserScreensPart.of(StandInServer.shared())
    TestAccount.signIn(userId)
    val before = vips.vipOrdersOf(userId).size
    VipViewModel().buyVip(1501)
    waitUntil("the VIP order") { vips.vipOrdersOf(userId).size == before + 1 }
    // The new order is marked paid directly in UserScreensPart; nothing here waits for a payment.
    vips.vipOrdersOf(userId).last().paid = true
}
