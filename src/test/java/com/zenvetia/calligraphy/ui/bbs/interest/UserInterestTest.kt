package com.zenvetia.calligraphy.ui.bbs.interest

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.waitUntil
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
        assertFalse(submit.isEnabled)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(submit.isEnabled)

        submit.performClick()
        waitUntil("the page to close") { activity.isFinishing }
        assertEquals(setOf(3), community.interestsOf(ME))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    companion object {
        const val ME = 1001
    }
}
