/*
 * Robolectric tests that drive the community feed screens against the shared StandInServer and
 * check that the shown rows and the server's store agree. Each test signs in through TestAccount
 * and sets up follows, likes or posts in the PostingPart store. It then opens a feed and polls
 * with waitUntil until the adapter or the server shows the change. The helper open hosts a
 * fragment and returns its list, contents reads the adapter's post texts, and row finds a post's
 * bound row. Follows a test adds are removed in finally blocks, because the store is reached
 * through StandInServer.shared() and is not built for each test.
 */
package com.zenvetia.calligraphy.ui.bbs.home

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.endSlides
import app.find
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.tap
import app.texts
import app.waitUntil
import com.google.android.material.tabs.TabLayout
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusFragment
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusHeader
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SecondTabEntityObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FindFragment
import network.RetrofitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PostingPart
import standin.StandInServer

/** The community feeds of the Find tab (FindFragment's pages) against the stand-in server (seed-posting.txt). */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private val server: StandInServer = StandInServer.shared()
    /**
     * The store holds the posts, follows and likes the server answers from. Tests set up state in
     * it and read back what the app sent.
     */
    private val store = PostingPart.store(server)

    /**
     * Hosts the fragment in an otherwise empty activity. Because commitNow runs the transaction at
     * once, the fragment's view exists before requireView, so the caller gets the list right away,
     * even if it is still empty until the feed loads.
     */
    private fun open(fragment: Fragment): RecyclerView {
        // Home starts Fresco before its tabs open (qa.AppInitializer); the feed's ad banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(ViewIds.recycler_view)
    }

    /**
     * Gives the content of the adapter's current post items in adapter order. Header rows are not
     * among these items, as row's position arithmetic shows.
     */
    private fun contents(list: RecyclerView) = (list.adapter as PostAdapter).getCurrentItems().map { it.content }

    /** The shown row of the post with this task id. */
    private fun row(list: RecyclerView, taskId: Int): View {
        val adapter = list.adapter as PostAdapter
        // The item index plus headerCount gives the adapter position, because header rows come
        // before the posts. For example, item 0 behind one header is at position 1.
        val position = adapter.getCurrentItems().indexOfFirst { it.taskId == taskId } + adapter.headerCount
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // If scrolling and idling did not bind a holder, an explicit measure and layout at 1080 by
        // 6000 pixels binds the rows that fit. The !! below then fails the test if the row is
        // still missing.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun focusFeedListsFollowedAuthorsAndLikesAPost() {
        TestAccount.signIn(ME)
        // ME follows 1003 and not 1002. ME's like on one of 1003's posts is cleared, so the click
        // below starts from an unliked post.
        store.follow(ME, 1003, true)
        store.follow(ME, 1002, false)
        val homework = store.posts().first { it.authorId == 1003 }
        store.like(homework.taskId, ME, false)

        val list = open(HomeFocusFragment())
        waitUntil("the followed author's posts") { contents(list).isNotEmpty() }
        // Every post by 1003 must be listed, and the next check requires that no listed content
        // belongs to a post by 1002.
        assertTrue(store.posts().filter { it.authorId == 1003 }.all { it.get("content") in contents(list) })
        assertTrue(contents(list).none { c -> store.posts().any { it.authorId == 1002 && it.get("content") == c } })

        // First the server's likes map is checked, then the item's likeIt value. The item is
        // looked up once, and that same object is polled until its value turns true.
        row(list, homework.taskId).findViewById<View>(ViewIds.layout_thumbs_up).performClick()
        waitUntil("the like on the server") { homework.likes.containsKey(ME) }
        val item = (list.adapter as PostAdapter).getCurrentItems().first { it.taskId == homework.taskId }
        waitUntil("the row marked liked") { item.likeIt.value == true }
    }

    @Test
    fun aNoteOfAFollowedAuthorShowsItsLabel() {
        TestAccount.signIn(ME)
        // The follow of 1015 is set only for this test and is removed in finally, even when
        // first() or the assertion throws.
        store.follow(ME, 1015, true)
        try {
            val note = store.posts().first { it.authorId == 1015 && it.courseType() == "NOTE" }
            val list = open(HomeFocusFragment())
            waitUntil("the note") { note.get("content") in contents(list) }
            assertEquals("笔记", row(list, note.taskId).findViewById<TextView>(ViewIds.tv_label).text.toString())
        } finally {
            store.follow(ME, 1015, false)
        }
    }

    /** 1003 follows nobody: Home's Find tab opens at 推荐; on 已关注 the feed recommends users, and a finger on one's 关注 follows them. */
    @Test
    fun aFingerOnARecommendedUsersFollowFollowsThem() {
        // 1003 follows nobody, so the Find tab must open at the tab at index 1.
        TestAccount.signIn(1003)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var page: FindFragment? = null
        // page is reassigned on every poll, so after the wait it holds the FindFragment found
        // last.
        waitUntil("Find opened at 推荐") {
            page = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
            page?.view?.findViewById<TabLayout>(ViewIds.tab_layout)?.getTabAt(1)?.let { it.isSelected && it.text.toString() == "推荐" } == true
        }
        settle()
        val tabs = page!!.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        // The 已关注 tab is found by its text, not by its index. single fails if no tab, or more than
        // one, has that text.
        tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == "已关注" }.view)
        // The focus feed is a child fragment of FindFragment, and exactly one must be attached.
        val list = page!!.childFragmentManager.fragments.filterIsInstance<HomeFocusFragment>().single().requireView()
        // A lambda, so each call looks up the header and its first user row afresh instead of
        // keeping a view from an earlier layout.
        val row = {
            (find(list) { it is HomeFocusHeader } as HomeFocusHeader?)
                    ?.findViewById<RecyclerView>(ViewIds.recycler_user)?.getChildAt(0)
        }
        endSlides(page!!.requireView().findViewById(ViewIds.view_pager))
        waitUntil("a recommended user shown") {
            val shown = Rect()
            // The row must be fully visible: its visible rect must match its own width and height,
            // so a clipped row keeps the wait going.
            row()?.let { it.getGlobalVisibleRect(shown) && shown.width() == it.width && shown.height() == it.height } == true
        }
        settle()
        val name = texts(row()!!).first()
        tap(find(row()!!) { it is TextView && it.text.toString() == "关注" }!!)
        // Which user the tap followed is found by scanning all post authors. single then requires
        // that exactly one of them is now followed by 1003.
        val authors = store.posts().map { it.authorId }.distinct()
        waitUntil("the follow on the server") { authors.any { store.follows(1003, it) } }
        val followed = authors.single { store.follows(1003, it) }
        try {
            // The name shown first in the row must be the store's name for the user who was
            // followed.
            assertEquals(store.nameOf(followed), name)
            waitUntil("the row reads 已关注") { "已关注" in texts(row()!!) }
        } finally {
            store.follow(1003, followed, false)
        }
        settle()
    }

    @Test
    fun primeFeedListsTheTabsPostsOnly() {
        TestAccount.signIn(ME)
        // One Calligraphy tab with sku 3 and a single TOPIC second tab.
        val tab = SortTabDataObject(skuName = "Calligraphy", skuId = 3, sort = 1, checked = 1,
                skuTabs = listOf(SecondTabEntityObject("TOPIC", "Topic works", 1)))
        val list = open(HomePrimePostFragment.newInstance(tab))
        waitUntil("the tab's posts") { contents(list).isNotEmpty() }
        // The expected posts are those with sku 3 and TOPIC that are not marked deleted. Comparing
        // them as sets ignores order and duplicates.
        val expected = store.posts().filter { it.get("skuType") == "3" && it.courseType() == "TOPIC" && it.get("deleted") != "1" }
        assertEquals(expected.map { it.get("content") }.toSet(), contents(list).toSet())
    }

    @Test
    fun followFromAPostRowFollowsItsAuthor() {
        TestAccount.signIn(1003)
        val tab = SortTabDataObject(skuName = "Calligraphy", skuId = 3, sort = 1, checked = 1,
                skuTabs = listOf(SecondTabEntityObject("TOPIC", "Topic works", 1)))
        // By 1001 in topic 2; 1003 follows neither.
        val post = store.posts().first { it.get("content") == "My first seal script piece." }
        try {
            val list = open(HomePrimePostFragment.newInstance(tab))
            waitUntil("the post") { post.get("content") in contents(list) }
            row(list, post.taskId).findViewById<View>(ViewIds.layout_follow).performClick()
            waitUntil("the follow on the server") { store.follows(1003, 1001) }
            // Checks that the follow went to the post's author, 1001, and not to topic id 2.
            assertFalse(store.follows(1003, 2))
            // The row is fetched again on each poll, because rebinding may replace the view that
            // held the old text.
            waitUntil("the row reads 已关注") { row(list, post.taskId).findViewById<TextView>(ViewIds.tv_follow).text.toString() == "已关注" }
        } finally {
            store.follow(1003, 1001, false)
        }
    }

    /** A listed post as the server sends it, with fields left out: its categories and topic picture are kept. */
    @Test
    fun aListedPostKeepsItsCategoriesWhenFieldsAreLeftOut() {
        // Decodes JSON that has only taskId, skuIdValueList and topicPicUrl with the app's Moshi
        // instance. A null result fails at !!.
        val post = RetrofitProvider.CommonRetrofitHolder.moshi.adapter(PostListEntityObject::class.java).fromJson(
                "{\"taskId\":7,\"skuIdValueList\":[{\"taskTypeId\":1,\"taskTypeName\":\"每日一练\"}],\"topicPicUrl\":\"https://img.example/topic/1.png\"}")!!
        assertEquals(listOf(1), post.skuIdValueList!!.map { it.taskTypeId })
        assertEquals("https://img.example/topic/1.png", post.topicPicUrl)
    }

    companion object {
        /**
         * The account signed in for most tests. It acts as the follower, the liker and the post
         * reader.
         */
        const val ME = 1001
    }
}
