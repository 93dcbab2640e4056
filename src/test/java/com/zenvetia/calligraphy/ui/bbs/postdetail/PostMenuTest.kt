/*
 * Drives PostDetailActivity under Robolectric as a signed-in test account and checks each action
 * in two places: on screen (toasts, dialogs, list rows) and in the shared server's CommunityPart
 * or PostingPart records, polling with waitUntil until both agree. open initializes the app and
 * builds the page for a task id. chooseFromMenu taps the menu icon and idles the main looper until
 * the "MenuSelectDialog" fragment exists, then clicks an item that textView finds by its exact
 * text. The comment test skips the page and drives PostDetailViewModel directly. Posts are picked
 * from the store by their content text, so the tests rely on those posts being present.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.util.MessageDialog
import app.waitUntil
import com.zenvetia.calligraphy.base.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.CommunityPart
import standin.PostingPart
import standin.StandInServer

/**
 * A post's menu and its comments' praise and report on the post's page (PostDetailActivity, as
 * the feeds open it), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PostMenuTest {

    /**
     * The store and community below come from this same server, so assertions on them see what the
     * page's requests changed there.
     */
    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)
    private val community = server.part(CommunityPart::class.java)

    /**
     * Null when no toast has been shown, when the toast has no custom view, or when that view
     * lacks tv_tips; a waiter comparing it with a string then simply keeps polling.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    private fun open(taskId: Int): PostDetailActivity {
        // Home starts Fresco before the feeds open a post (qa.AppInitializer); the post's ad banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, so the post has begun
        // loading when the page is returned.
        return Robolectric.buildActivity(PostDetailActivity::class.java,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), taskId)).setup().get()
    }

    /**
     * Searches depth-first in child order and returns a TextView whose whole text equals text,
     * otherwise the first match under a ViewGroup, otherwise null. For a row holding an ImageView
     * and then a TextView reading "举报", the search skips the ImageView and returns the TextView;
     * "举报 " with a trailing space would not match.
     */
    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { textView(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Opens the post's menu (once the post has loaded) and taps one of its items. */
    private fun chooseFromMenu(page: PostDetailActivity, item: String) {
        // The icon is tapped again on every pass because the menu only opens once the post has
        // loaded; idling the main looper lets the dialog's fragment transaction commit before the
        // tag is looked up.
        waitUntil("the menu") {
            page.findViewById<View>(ViewIds.iv_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") != null
        }
        val menu = page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") as DialogFragment
        // The !! turns a missing item into an immediate failure rather than a silent no-op.
        textView(menu.requireView(), item)!!.performClick()
        // Runs whatever the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anotherUsersPostIsReportedForAReason() {
        TestAccount.signIn(1001)
        val post = store.posts().first { it.get("content") == "How I hold the brush, step by step." }
        val page = open(post.taskId)
        // chooseFromMenu is repeated until the latest dialog is a showing AlertDialog, which is
        // the list of report reasons.
        waitUntil("the report reasons") {
            chooseFromMenu(page, "举报")
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
        }
        // Index 1 is the second reason in the list; the wait below expects the server to record it
        // as reasonId 2.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        waitUntil("the report") { community.reports().any { it.userId == 1001 && it.kind == "post" && it.id == post.taskId && it.reasonId == 2 } }
        waitUntil("the thanks") { toast() == "您已成功举报" }
    }

    @Test
    fun theMenuShownWhenTheScreenIsRecreatedCloses() {
        TestAccount.signIn(1001)
        val post = store.posts().first { it.get("content") == "How I hold the brush, step by step." }
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // The controller is kept, not only the activity, so recreate() can be called on it;
        // host.get() then returns the re-created activity.
        val host = Robolectric.buildActivity(PostDetailActivity::class.java,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), post.taskId)).setup()
        // The same open-the-menu loop as chooseFromMenu, written against host.get() so it targets
        // the current activity instance.
        waitUntil("the menu") {
            host.get().findViewById<View>(ViewIds.iv_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            host.get().supportFragmentManager.findFragmentByTag("MenuSelectDialog") != null
        }
        // a rotation re-creates the page and its menu
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the main looper has idled after the recreate, the new activity's fragment manager
        // must hold no fragment tagged "MenuSelectDialog".
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("MenuSelectDialog") == null)
    }

    @Test
    fun theAuthorTurnsAPostPrivateAndBack() {
        TestAccount.signIn(OWNER)
        val post = store.posts().first { it.get("content") == "Mixing ink for a wash." }
        val page = open(post.taskId)
        chooseFromMenu(page, "设为私密")
        waitUntil("private") { toast() == "已设为私密" }
        // The server's flag is checked after the toast, so a toast without the change on the
        // server still fails.
        assertTrue(community.isPrivate(post.taskId))
        // Others no longer find it on the author's page.
        TestAccount.signIn(1001)
        // The repository is called directly as user 1001 for page 1 with a page size of 20;
        // value!! fails the test if the call produced no value.
        val seen = runBlocking { ServiceLocator.bbsRepository.getPostsByUser(OWNER, 1, 20) }.value!!.list
        assertFalse(seen.any { it.taskId == post.taskId })

        // The author signs back in before the same page instance toggles again; its menu now
        // offers "设为公开" where it offered "设为私密".
        TestAccount.signIn(OWNER)
        chooseFromMenu(page, "设为公开")
        waitUntil("public") { toast() == "已设为公开" }
        assertFalse(community.isPrivate(post.taskId))
    }

    @Test
    fun aCommentIsPraisedTakenBackAndReported() {
        TestAccount.signIn(1001)
        val post = store.posts().first { p -> p.comments.any { it.content == "Lovely balance in the second column." } }
        // The view model is built on ServiceLocator.bbsRepository with no activity, so comments
        // are praised and reported through its methods alone.
        val viewModel = PostDetailViewModel(ServiceLocator.bbsRepository)
        viewModel.changeCurrentPage(post.taskId)
        // Both the comments and the report reasons must be loaded before reportComment is used.
        waitUntil("the comments") { viewModel.commentsLiveData.value!!.isNotEmpty() && viewModel.reportList.isNotEmpty() }
        val comment = viewModel.commentsLiveData.value!!.first { it.commentContent == "Lovely balance in the second column." }

        // praiseCommentClick toggles. The first call must set isPraise to true and add 1001 to the
        // comment's praisers on the server, and the second must undo both.
        viewModel.praiseCommentClick(comment)
        waitUntil("the praise") { comment.isPraise.value == true && 1001 in community.commentPraisers(comment.commentId) }
        viewModel.praiseCommentClick(comment)
        waitUntil("the praise taken back") { comment.isPraise.value == false && 1001 !in community.commentPraisers(comment.commentId) }

        // A reason the server does not know is refused and says why; a known one is recorded.
        val said = mutableListOf<String?>()
        // observeForever records every message the view model emits from here on, in order, with
        // no lifecycle owner.
        viewModel.stringLiveData.observeForever { said.add(it) }
        // 99 is passed as a reason id the server does not know, and the refusal text is awaited
        // next.
        viewModel.reportComment(comment.commentId, 99)
        waitUntil("the refusal") { "Choose a reason." in said }
        viewModel.reportComment(comment.commentId, 3)
        waitUntil("the report") { "您已成功举报" in said }
        // Exactly one report with reason 3 must exist: the refused reason 99 left nothing, and
        // 1001 must not have reported this comment before.
        assertEquals(listOf(3), community.reports().filter { it.userId == 1001 && it.kind == "comment" && it.id == comment.commentId }.map { it.reasonId })
    }

    @Test
    fun ownCommentIsDeletedWithItsReplies() {
        TestAccount.signIn(1003)
        val post = store.posts().first { p -> p.comments.any { it.content == "Lovely balance in the second column." } }
        // The comment and its reply are added straight to the server's store; the last argument is
        // the id of the comment replied to, or null for a top-level comment.
        val mine = store.addComment(post.taskId, 1003, "The second column leans a little.", null)
        store.addComment(post.taskId, 1002, "It does, thanks.", mine.commentId)
        val page = open(post.taskId)
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Each call measures and lays out the list at exactly 1080 by 6000 pixels so its adapter
        // binds rows without a visible window. It then returns the child whose tv_content shows
        // mine.content, or null.
        val row = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            list.children.firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == mine.content }
        }
        waitUntil("my comment") { row() != null }

        // A long press on the row opens the same "MenuSelectDialog" menu that the post's icon
        // opens.
        row()!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") as DialogFragment
        textView(menu.requireView(), "删除")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping "删除" shows a MessageDialog for confirmation before anything is sent.
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals("确认要删除此评论吗？", confirm.findViewById<TextView>(ViewIds.tv_message).text.toString())
        confirm.findViewById<View>(ViewIds.btn_positive).performClick()
        waitUntil("the comment and its reply gone from the page and the server") {
            // Both conditions must hold: the row is gone from the laid-out list, and the post's
            // comments contain neither the comment nor any reply to it.
            row() == null && post.comments.none { it.commentId == mine.commentId || it.replyToCommentId == mine.commentId }
        }
        settle()
    }

    companion object {
        /**
         * Signs in as the author of the post that theAuthorTurnsAPostPrivateAndBack changes.
         */
        const val OWNER = 1015
    }
}
