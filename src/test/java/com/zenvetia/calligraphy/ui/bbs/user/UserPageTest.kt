/*
 * Robolectric tests open the user page activity for one user while another account is signed in,
 * and the teacher introduction activity, then check the screens against the posts, follows and
 * credit tasks held by the shared server. Activities are built with setup(), which runs create,
 * start and resume, but their data arrives later, so each screen check polls with waitUntil
 * instead of asserting once. Expected posts and badge counts are read from the server's posting
 * store at run time rather than fixed in the test.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.layOut
import app.storage.TestAccount
import app.settle
import app.waitUntil
import com.zenvetia.calligraphy.base.view.UserVipsView
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postdetail.holdPaintingVip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PostingPart
import standin.StandInServer
import standin.UserScreensPart

/** A user's page (opened as the feeds and comment lists open it), a share from it, and a teacher's introduction, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserPageTest {

    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    /** User 1002's page, as a post's author name opens it. */
    private fun pageOf1002() = Robolectric.buildActivity(UserPageActivity::class.java,
            UserPageActivity.createIntent(RuntimeEnvironment.getApplication(), 1002)).setup().get()

    @Test
    fun userPageListsThatUsersPosts() {
        TestAccount.signIn(1001)
        val page = pageOf1002()
        val adapter = page.findViewById<RecyclerView>(ViewIds.recycler_view).adapter as PostAdapter
        // Only 1002's posts whose deleted field isn't "1", in store order; the equality below
        // requires the page to show exactly these, so an extra, missing or reordered row fails.
        val expected = store.posts().filter { it.authorId == 1002 && it.get("deleted") != "1" }.map { it.get("content") }
        // More than one post, so the check covers order and not just a single row.
        assertTrue(expected.size > 1)
        waitUntil("the user's posts") { adapter.getCurrentItems().map { it.content } == expected }
    }

    /** 1302 holds a paid painting VIP (15): 1001 sees its badge on each of their post rows. */
    @Test
    fun aVipHoldersPostRowsShowTheirBadge() {
        holdPaintingVip(1302)
        for (text in listOf("Plum blossoms in ink.", "A bamboo in four strokes.")) {
            store.addPost(1302, mapOf("content" to text, "courseType" to "TOPIC", "skuType" to "15"))
        }
        // Counted after the two additions, so any posts 1302 already had are included; with no
        // others it is 2.
        val posts = store.posts().count { it.authorId == 1302 && it.get("deleted") != "1" }

        TestAccount.signIn(1001)
        val page = Robolectric.buildActivity(UserPageActivity::class.java,
                UserPageActivity.createIntent(RuntimeEnvironment.getApplication(), 1302)).setup().get()
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        // Lays the list out 8000 px tall so every row is attached, skips the header, and maps each
        // row to the tags of its VIP view's children; mapNotNull drops rows without that view,
        // which shortens the list and fails the comparison.
        fun badges() = list.also { layOut(it, 8000) }.children.filterNot { it is UserPageHeader }
            .mapNotNull { row -> row.findViewById<UserVipsView>(ViewIds.vip_view)?.children?.map { it.tag }?.toList() }.toList()
        // With two posts the target is [[15], [15]]: one badge per row, tagged 15.
        waitUntil("the badge on each post row") { badges() == List(posts) { listOf(15) } }
        settle()
    }

    @Test
    fun followingFromTheUserPageShowsOnItsButton() {
        TestAccount.signIn(1003)
        val page = pageOf1002()
        val list = page.findViewById<ViewGroup>(ViewIds.recycler_view)
        // Searches the attached children for the one UserPageHeader; singleOrNull gives null
        // before the header is laid out, so the wait keeps polling.
        fun button() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<UserPageHeader>()
            .singleOrNull()?.findViewById<TextView>(ViewIds.tv_follow)
        waitUntil("the profile") { button()?.visibility == View.VISIBLE && button()?.text.toString() == "关注" }
        settle() // the page loads the profile twice (on create and on resume): the tap comes after both
        // Kept from here on: the clicks and the later label checks use this same TextView, so the
        // page must update it in place.
        val follow = button()!!

        follow.performClick()
        // Both the server's follow record and the label must change; the second click must undo
        // both.
        waitUntil("the follow") { store.follows(1003, 1002) && follow.text.toString() == "已关注" }
        follow.performClick()
        waitUntil("the unfollow") { !store.follows(1003, 1002) && follow.text.toString() == "关注" }
    }

    @Test
    fun sharingAPostFromTheUserPageDoesTheSharersCreditTask() {
        TestAccount.signIn(1003)
        val page = pageOf1002()
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        // The share control sits inside a post row, so at least one post must be loaded first.
        waitUntil("the user's posts") { (list.adapter as PostAdapter).getCurrentItems().isNotEmpty() }
        val credits = server.part(UserScreensPart::class.java)
        // Starting from status 0 means the 1 awaited below can only come from this share.
        assertEquals(0, credits.taskStatusOf(1003, "share"))
        // measure(0, 0) then a fixed 1080 by 1920 layout attaches the first rows; findViewById
        // then returns the first share control in the list's view tree.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewById<View>(ViewIds.layout_share).performClick()
        // done, for the sharer to claim its credits
        waitUntil("the share to be counted") { credits.taskStatusOf(1003, "share") == 1 }
    }

    @Test
    fun teacherIntroductionShowsTheTeachersResume() {
        TestAccount.signIn(1001)
        val context = RuntimeEnvironment.getApplication()
        // As a teacher's reply under a post opens it: with the post's course (class 501 of seed-posting.txt).
        val page = Robolectric.buildActivity(TeacherIntroductionActivity::class.java,
                TeacherIntroductionActivity.createIntent(context, 501)).setup().get()
        val viewModel = ViewModelProvider(page)[TeacherIntroViewModel::class.java]
        waitUntil("the introduction") { viewModel.detailLiveData.value != null }
        assertEquals("https://img.example/teacher/lin-resume.png", viewModel.detailLiveData.value!!.resumeUrl)
    }
}
