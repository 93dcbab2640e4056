/*
 * Tests for the interest picker. One test checks that picking a seeded sku enables submit, saves
 * the sku in CommunityPart, and closes the page with RESULT_OK. The other checks that the Find
 * tab's recommend page opens the picker at once for a user without interests, and again from its
 * sub-navigation header. Each test first clears ME's interests, so nothing is chosen when the
 * picker opens.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.settle
import app.startedScreen
import app.tap
import app.waitUntil
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FindFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.RecommendFragment
import org.robolectric.RuntimeEnvironment
import app.ids.ViewIds
import app.storage.TestAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CommunityPart
import standin.StandInServer

/** Picking interests (UserInterestSelectActivity, opened from the Find tab's recommend page) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserInterestTest {

    private val server: StandInServer = StandInServer.shared()
    /**
     * The community part stores each user's interests, and the tests clear and read them here.
     */
    private val community = server.part(CommunityPart::class.java)

    @Test
    fun chosenInterestIsSavedAndThePageCloses() {
        TestAccount.signIn(ME)
        community.clearInterests(ME)
        val intent = UserInterestSelectActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UserInterestSelectActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(ViewIds.interest_recyclerview)
        val submit = activity.findViewById<Button>(ViewIds.submit_btn)

        // Seeded skus (seed-posting.txt): Calligraphy (3) and Painting (5), none chosen yet.
        waitUntil("the interests") { grid.adapter!!.itemCount == 2 }
        // With nothing chosen, submit must be disabled.
        assertFalse(submit.isEnabled)
        grid.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // The row at position 0 must be sku 3, because the saved set is later compared with
        // setOf(3).
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(submit.isEnabled)

        tap(submit)
        // The result code and the saved interests are read only after the page has started
        // finishing.
        waitUntil("the page to close") { activity.isFinishing }
        assertEquals(setOf(3), community.interestsOf(ME))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theRecommendPagesInterestButtonOpensThePicker() {
        TestAccount.signIn(ME)
        community.clearInterests(ME)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var page: RecommendFragment? = null
        // The page found must already have a view, because a RecommendFragment can be among the
        // children before its view is made.
        waitUntil("the recommend page") {
            page = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.filterIsInstance<RecommendFragment>()?.firstOrNull { it.view != null }
            page != null
        }
        // A user who never chose is shown the picker at once.
        startedScreen(UserInterestSelectActivity::class.java)
        settle()

        // the sub-navigation header, after the banner, the VIP bar, the tools and the hot topics
        val list = page!!.binding.recyclerView
        // Scrolls to position 4 and forces a layout so the header is bound before getSubNavHeader
        // is called. Its !! fails the test if the header is missing.
        list.scrollToPosition(4)
        list.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        tap(page!!.getSubNavHeader()!!.findViewById<View>(ViewIds.user_interect))
        // The second launch of the picker, now caused by the header's button and not by the
        // opening check.
        startedScreen(UserInterestSelectActivity::class.java)
        settle()
    }

    companion object {
        const val ME = 1001
    }
}
