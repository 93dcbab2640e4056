/*
 * Opens TopicDetailActivity under Robolectric and checks, against the shared server, its header
 * and tabs, pull-to-refresh, the order of its hot and new tabs, subscribing, and posting from it.
 * postList finds the RecyclerView driven by PostAdapter with a depth-first search of the view
 * tree. openTopic signs in, loads the user's permissions, builds the page and waits until its data
 * binding holds the requested topic. The first test polls by hand against a deadline instead of
 * using openTopic and waitUntil, and one test adds likes to the store and removes them in a
 * finally block.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ids.ViewIds
import app.pull
import app.settle
import app.storage.TestAccount
import app.tap
import app.util.MessageDialog
import app.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.send.SendTopicActivity
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.module.bbs.databinding.ActivityTopicDetailBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CommunityPart
import standin.PostingPart
import standin.StandInServer
import java.time.Duration

/** A topic's page (activity_topic_detail), opened as the topic lists open it. */
@RunWith(RobolectricTestRunner::class)
class TopicDetailTest {
    companion object {
        /**
         * Touches the shared server once before any test here runs, so it exists before the first
         * page is built.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /**
     * Returns the view itself when it is a RecyclerView whose adapter is a PostAdapter, otherwise
     * the first match among its children in order, otherwise null; a RecyclerView with a different
     * adapter is searched inside as a ViewGroup.
     */
    private fun postList(view: View): RecyclerView? = when {
        view is RecyclerView && view.adapter is PostAdapter -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { postList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun opensWithTheTopicAndItsThreeTabs() {
        TestAccount.signIn(1003)
        // as TopicListActivity opens a row: topic 1, from the list (1)
        val intent = TopicDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1)
        val activity = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        // A ten-second deadline for the header; the posts loop below allows ten seconds more.
        val end = System.currentTimeMillis() + 10_000
        var shown = ""
        while (System.currentTimeMillis() < end) {
            // Each pass idles the main looper so responses that have arrived reach the views, then
            // sleeps 20 ms.
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity.findViewById<TextView>(ViewIds.tv_topic_name).text.toString()
            if (shown == "#每日一练") break
            Thread.sleep(20)
        }
        assertEquals("#每日一练", shown)
        // The ViewPager2 must have three pages.
        assertEquals(3, activity.findViewById<ViewPager2>(ViewIds.viewpager).adapter!!.itemCount)
        assertEquals("热门", activity.findViewById<TextView>(ViewIds.tv_tab_hot).text.toString())
        // the first tab lists the topic's posts (their answer comes in here, not in a later test)
        var posts = listOf<String>()
        while (posts.isEmpty() && System.currentTimeMillis() < end + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Empty until the list exists and its adapter has items.
            posts = (postList(activity.window.decorView)?.adapter as PostAdapter?)?.getCurrentItems()?.map { it.content }.orEmpty()
            Thread.sleep(20)
        }
        assertTrue(posts.contains("Morning practice: the character \"yong\"."))
        TestAccount.signOut()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun aPullOnTheLastPageReloadsThePostsAndTheHeaderGoesBack() {
        val (activity, _) = openTopic(1003, 1)
        var list: RecyclerView? = null
        waitUntil("the topic's posts") {
            // list is reassigned on every poll because the list may not exist yet.
            list = postList(activity.window.decorView)
            (list?.adapter as PostAdapter?)?.getCurrentItems()?.isNotEmpty() == true
        }
        val posts = list!!.adapter as PostAdapter
        // The list's parent must be the SmartRefreshLayout that handles the pull; the cast fails
        // otherwise.
        val layout = list!!.parent as SmartRefreshLayout
        settle() // the page's own loads land first (a late one would reload under the pull)
        // the topic's few posts are its last page; a second pull reloads again
        repeat(2) {
            // The first item object before the pull, compared by identity below.
            val shown = posts.getCurrentItems().first()
            pull(list!!)
            waitUntil("the posts reloaded and the header back") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Done when the first item is a different object, which means a fresh load even if
                // the content is the same, and the layout's state is back to None. Each poll
                // advances the main looper by 100 ms so the header can finish moving back.
                posts.getCurrentItems().firstOrNull().let { it != null && it !== shown } && layout.state == RefreshState.None
            }
        }
    }

    /** A topic opened as TopicListActivity opens a row, by a user whose student types the app has loaded (as sign-in does). */
    private fun openTopic(userId: Int, topicId: Int): Pair<TopicDetailActivity, ActivityTopicDetailBinding> {
        TestAccount.signIn(userId)
        // Loads the user's permissions, as sign-in does, before the page reads them.
        runBlocking { CommonConfigManager.getUserPermission() }
        val intent = TopicDetailActivity.createIntent(RuntimeEnvironment.getApplication(), topicId, 1)
        val activity = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        // The binding of the content view's first child; the !! fails if that view has no data
        // binding.
        val binding = DataBindingUtil.getBinding<ActivityTopicDetailBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The page is ready once its bound data object carries the requested topic id.
        waitUntil("the topic's page") { binding.dataObject?.topicId == topicId }
        return activity to binding
    }

    @Test
    fun hotListsTheMostLikedPostFirstAndNewTheNewest() {
        val store = PostingPart.store(StandInServer.shared())
        val inTopic = store.posts().filter { it.get("topicId") == "11" } // newest first
        // The last post of topic 11 is its oldest; it gets the likes so that 热门 should rank it
        // above the newest.
        val older = inTopic.last()
        val likers = listOf(1001, 1002, 1004)
        likers.forEach { store.like(older.taskId, it, true) }
        // The likes are removed in finally, even when an assertion fails, so later tests see the
        // store as it was.
        try {
            val (activity, page) = openTopic(1003, 11)
            // Finds a tab's fragment by its tag ("f0" for 热门 and "f1" for 最新, as used here) and
            // returns the content of the first post in its list, or null while nothing has loaded.
            fun firstOf(tab: String) = activity.supportFragmentManager.findFragmentByTag(tab)?.view
                ?.let { (postList(it)?.adapter as PostAdapter?)?.getCurrentItems()?.firstOrNull()?.content }
            waitUntil("热门's posts") { firstOf("f0") != null }
            assertEquals(older.get("content"), firstOf("f0"))
            // The 最新 tab is tapped so that its fragment is created.
            tap(page.tvTabNew)
            waitUntil("最新's posts") { firstOf("f1") != null }
            assertEquals(inTopic.first().get("content"), firstOf("f1"))
            settle()
        } finally {
            likers.forEach { store.like(older.taskId, it, false) }
        }
    }

    @Test
    fun subscribingIsKeptAndCancellingItAsksFirst() {
        val community = StandInServer.shared().part(CommunityPart::class.java)
        // topic 2 is open to formal-package students only: user 1003 (an experience class) may not post in it
        val (_, page) = openTopic(1003, 2)
        // Idled so the page has applied the user's permissions before the button's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // For 1003 the post button stays GONE, while subscribing is still offered.
        assertEquals(View.GONE, page.btnSubscribe.visibility)
        assertEquals("订阅", page.tvSubscribe.text.toString())

        page.tvSubscribe.performClick()
        // Both the server's record and the label must change.
        waitUntil("the subscription") { community.subscribed(2, 1003) && page.tvSubscribe.text.toString() == "已订阅" }
        page.tvSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling goes through a MessageDialog, and only its positive button cancels.
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        confirm.findViewById<View>(ViewIds.btn_positive).performClick()
        waitUntil("the cancelled subscription") { !community.subscribed(2, 1003) && page.tvSubscribe.text.toString() == "订阅" }
    }

    @Test
    fun aStudentOfTheTopicsTypesPostsIntoIt() {
        val (activity, page) = openTopic(1001, 1)
        // For 1001 in topic 1 the button becomes visible, which is the student's way to post.
        waitUntil("the post button") { page.btnSubscribe.visibility == View.VISIBLE }
        page.btnSubscribe.performClick()
        // The send page is built from the exact intent the topic page started.
        val send = Robolectric.buildActivity(SendTopicActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        send.findViewById<EditText>(ViewIds.send_post_input).setText("今天临了一页九成宫")
        send.findViewById<View>(ViewIds.send_post_title_submit).performClick()
        // Idled so the confirmation MaterialDialog is showing.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("the post in the topic") {
            PostingPart.store(StandInServer.shared()).posts().any {
                // The post must land in topic 1 with skuType "3".
                it.authorId == 1001 && it.get("content") == "今天临了一页九成宫" && it.get("topicId") == "1" && it.get("skuType") == "3"
            }
        }
    }
}
