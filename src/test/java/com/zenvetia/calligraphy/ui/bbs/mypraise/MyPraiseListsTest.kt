/*
 * Exercises the likes of user 1001 in two ways: directly through MyPraiseMeViewModel, and through
 * MyPraiseActivity built by Robolectric, covering its rows, its paging, taps on a liker and
 * recreation. Each test first writes likes into the PostingPart store of the shared StandInServer.
 * It then polls with waitUntil until the view model or the RecyclerView shows them, because loads
 * finish asynchronously. The sign-in runs before every test, so every request goes out as ME. The
 * twelve-likes test removes its likes in finally, because the server is shared and other tests
 * read these counts.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.swipeUntil
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mypraise.receive.MyPraiseMeViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.PostingPart
import standin.StandInServer

/** The list of "Likes" (MyPraiseActivity) that others gave my posts, through its view model. */
@RunWith(RobolectricTestRunner::class)
class MyPraiseListsTest {

    /**
     * One server is shared by every test in the run, so likes and posts written here stay visible
     * to later tests unless they are undone.
     */
    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    @Before
    fun signIn() {
        // Runs before each test, ahead of any view model or screen being built, so their requests
        // are made as ME.
        TestAccount.signIn(ME)
    }

    @Test
    fun likesOfMyPostsShowWhoLikedThem() {
        val mine = store.addPost(ME, mapOf("content" to "Grass script attempt", "courseType" to "TOPIC", "skuType" to "3"))
        store.like(mine.taskId, 1003, true)
        store.like(mine.taskId, ME, true)

        val viewModel = MyPraiseMeViewModel(BBSRepository())
        viewModel.refreshPage()
        // refreshPage returns before the data arrives; orEmpty covers the LiveData still being
        // null before its first value.
        waitUntil("the likes of my post") { viewModel.getItemsLiveData().value.orEmpty().isNotEmpty() }
        // The first item is taken as the latest like, so the list must be ordered newest first for
        // the assertions to hold.
        val latest = viewModel.getItemsLiveData().value!!.first()
        assertEquals(1003, latest.userId)
        assertEquals(mine.taskId, latest.taskId)
        assertTrue(viewModel.getItemsLiveData().value!!.none { it.userId == ME })
    }

    @Test
    fun likesToMeShowTheirLastPageAndOpenTheLikersPage() {
        // 1003 liked my seal script piece (seed-posting.txt); 1002 likes it now, the newest like, so two users liked me.
        val mine = store.posts().first { it.authorId == ME && it.get("content") == "My first seal script piece." }
        // Unliking first clears any earlier like by 1002, so the next call records a fresh like
        // that is the newest one.
        store.like(mine.taskId, 1002, false)
        store.like(mine.taskId, 1002, true)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // Mine's 获赞 opens the screen on its first tab, 赞我的.
        val screen = Robolectric.buildActivity(MyPraiseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyPraiseActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.recycler_view)
        // The check is at least 2 rather than exactly 2, so the wait ends as soon as both likers
        // have arrived.
        waitUntil("both likers") { list.adapter!!.itemCount >= 2 }
        // Settling, forcing a layout and idling the main looper bind the row views; without this,
        // findViewHolderForAdapterPosition(0) can return null and the !! throws.
        settle()
        list.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()

        // The one page is the last: nothing asks for more.
        assertFalse(ShadowToast.showedCustomToast("没有更多数据", ViewIds.tv_tips))
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(store.nameOf(1002), first.findViewById<TextView>(ViewIds.tv_nick_name).text.toString())
        tap(first.findViewById(ViewIds.layout_user))
        // startedScreen gives the intent that started UserPageActivity, and the liker's id travels
        // in "bundleDataExt".
        assertEquals(1002, startedScreen(UserPageActivity::class.java).getIntExtra("bundleDataExt", 0))
        settle()
    }

    /** 12 likes to me: swiped to its end, 赞我的 loads its second page; back from a liker's page it is on its first page and reaches the second again. */
    @Test
    fun likesToMePastOnePageReachTheirLastPageAgainAfterALikersPage() {
        val mine = store.addPost(ME, mapOf("content" to "Twelve likes", "courseType" to "TOPIC", "skuType" to "3"))
        // Only enough new likers are added to bring ME's thumbsUpNum to exactly 12; for example,
        // with 2 likes already counted the range is 2001 until 2011, which is 10 users.
        val likers = (2001 until 2001 + 12 - PostingPart.countsOf(server, ME)["thumbsUpNum"]!!).toList()
        likers.forEach { store.like(mine.taskId, it, true) }
        try {
            qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
            val screen = Robolectric.buildActivity(MyPraiseActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), MyPraiseActivity::class.java)).setup()
            val list = screen.get().findViewById<RecyclerView>(ViewIds.recycler_view)
            // The first page holds 10 rows; the remaining 2 likes come only with the second page.
            waitUntil("the first page") { list.adapter!!.itemCount == 10 }
            settle()
            // swipeUntil scrolls the list until 12 items are loaded, which needs the second page
            // request.
            swipeUntil(list, 12)
            assertEquals(12, list.adapter!!.itemCount)

            // The last attached child is the last row on screen, and its user area opens that
            // liker's page.
            tap(list.getChildAt(list.childCount - 1).findViewById(ViewIds.layout_user))
            startedScreen(UserPageActivity::class.java)
            // This walks the activity through leaving and coming back; the list is then expected
            // to fall back to its first page of 10 and to page forward again.
            screen.pause().stop().restart().resume()
            waitUntil("the first page again") { list.adapter!!.itemCount == 10 }
            settle()
            swipeUntil(list, 12)
            assertEquals(12, list.adapter!!.itemCount)
        } finally {
            // This is in finally so the likes are removed even when an assertion fails, which
            // returns ME's like count on the shared server to its old value.
            likers.forEach { store.like(mine.taskId, it, false) }
        }
    }

    @Test
    fun postsILikedShowAgainAfterTheScreenIsRecreated() {
        val theirs = store.addPost(1002, mapOf("content" to "Official script columns", "courseType" to "TOPIC", "skuType" to "3"))
        store.like(theirs.taskId, ME, true)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // "我赞的", the second tab; rotation re-creates both tabs
        val screen = Robolectric.buildActivity(MyPraiseActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyPraiseActivity::class.java)).setup()
        // recreate destroys the activity and its fragments and builds them again from saved state.
        screen.recreate()
        // single fails if recreation leaves either no MyPraiseFragment or more than one.
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<MyPraiseFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // The wait passes only when the recreated fragment's adapter has loaded the liked post
        // again.
        waitUntil("the posts I liked") { (list.adapter as PostAdapter).getCurrentItems().any { it.getTaskId() == theirs.taskId } }
        settle()
    }

    companion object {
        /**
         * ME is both the signed-in user and the author of the posts used in these tests.
         */
        const val ME = 1001
    }
}
