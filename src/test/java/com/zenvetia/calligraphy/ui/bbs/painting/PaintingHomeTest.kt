/*
 * Drives NewPaintingMainActivity as user 1001 against the shared server. It checks the category
 * tabs and filtering, a like sent from a row, the detail screen a row opens, the sign-in dialog a
 * signed-out like brings up, and pull-to-refresh on the last page. Server-side effects are read
 * through PaintingPart. The texts helper lays out a list before reading the text of its rows.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.pull
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.PaintingPart
import standin.StandInServer
import java.time.Duration

/** The painting home (opened as the Home screen opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaintingHomeTest {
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
        TestAccount.signIn(1001)
    }

    /**
     * Measures and lays out at 1080 by 100000 so every row gets a view, then reads the text under
     * id from each row; mapNotNull skips rows that lack that view.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 100_000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun browseByCategoryLikeAndOpenAPainting() {
        val context = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(NewPaintingMainActivity::class.java,
            NewPaintingMainActivity.newIntent(context)).setup().get()
        val categories = home.findViewById<RecyclerView>(ViewIds.recycler_category)
        val paintings = home.findViewById<RecyclerView>(ViewIds.recycler_painting)
        // The seed holds 4 categories and 6 paintings; both waits need exactly those counts.
        waitUntil("the categories") { categories.adapter!!.itemCount == 4 }
        waitUntil("the paintings") { paintings.adapter!!.itemCount == 6 }

        // The "Flowers and birds" tab lists only that category.
        categories.measure(0, 0)
        // A 4000-pixel width lays out every tab of the horizontal row, so child 1, the second tab,
        // exists to be clicked.
        categories.layout(0, 0, 4000, 100)
        categories.getChildAt(1).performClick()
        waitUntil("the category's paintings") {
            // The comparison uses a set, so the order of the rows does not matter.
            paintings.texts(ViewIds.first_text).toSet() == setOf("Ink Bamboo", "Shrimps")
        }

        // Liking a painting counts on the server and turns the row's count.
        val shrimps = (0 until paintings.childCount).map { paintings.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.first_text).text == "Shrimps" }
        shrimps.findViewById<android.view.View>(ViewIds.linear_container).performClick()
        val part = server.part(PaintingPart::class.java)
        waitUntil("the like") { part.liked(1001, 9505) }
        // The like is checked under 9505, and painting 505's count must then read 45.
        assertEquals(45, part.painting(505).likes)

        // A tap on the row opens the painting's detail.
        shrimps.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NewPaintingDetailActivity::class.java.name, next.component!!.className)
        // The detail screen receives the painting id 505 in "bundleDataExt".
        assertEquals(505, next.getIntExtra("bundleDataExt", 0))
    }

    @Test
    fun signedOutUserIsAskedToSignInInsteadOfLiking() {
        TestAccount.signOut()
        val context = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(NewPaintingMainActivity::class.java,
            NewPaintingMainActivity.newIntent(context)).setup().get()
        val paintings = home.findViewById<RecyclerView>(ViewIds.recycler_painting)
        waitUntil("the paintings") { paintings.adapter!!.itemCount > 0 }
        val part = server.part(PaintingPart::class.java)
        // The sum covers all six paintings, so a like that reached any of them would change the
        // total.
        val likesBefore = (501..506).sumOf { part.painting(it).likes }
        paintings.measure(0, 0)
        paintings.layout(0, 0, 1080, 100_000)
        paintings.getChildAt(0).findViewById<android.view.View>(ViewIds.linear_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A showing dialog counts as the sign-in prompt, and the unchanged sum on the next line
        // shows no like was sent.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(likesBefore, (501..506).sumOf { part.painting(it).likes })
    }

    @Test
    fun aPullOnTheLastPageReloadsThePaintingsAndTheHeaderGoesBack() {
        val home = Robolectric.buildActivity(NewPaintingMainActivity::class.java,
            NewPaintingMainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val paintings = home.findViewById<RecyclerView>(ViewIds.recycler_painting)
        waitUntil("the paintings") { paintings.adapter!!.itemCount == 6 }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<NewPaintingMainFragment>().single()
        // The search results LiveData comes from the fragment's own view model.
        val results = ViewModelProvider(fragment)[NewPaintingMainViewModel::class.java].getSearchResults()
        val layout = home.findViewById<SmartRefreshLayout>(ViewIds.layout_smart)
        settle() // the page's own loads land first (a late one would reload under the pull)
        // the six paintings are the last page; a second pull reloads again
        repeat(2) {
            // The current first item object is kept, so the reload is detected by a new instance
            // even if the content is the same.
            val shown = results.value!!.first()
            pull(paintings)
            waitUntil("the paintings reloaded and the header back") {
                // Advancing the main looper clock by 100 ms each poll lets the refresh header
                // animate back to RefreshState.None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // It needs both a new first result (different by reference) and the header at
                // rest; the loop runs twice, so a pull on an already-last page must reload as
                // well.
                results.value!!.firstOrNull().let { it != null && it !== shown } && layout.state == RefreshState.None
            }
        }
    }
}
