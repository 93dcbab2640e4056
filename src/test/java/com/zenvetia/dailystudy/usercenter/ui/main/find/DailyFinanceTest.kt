/*
 * Opens the daily-finance list for signed-in user 1001 and waits for its rows. The test then
 * clicks the first article and polls FindPart on the shared StandInServer until the read count for
 * key 1 rises by exactly one. The app is initialised first, and the list is laid out by hand so
 * the row can be found and clicked.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.FindPart
import standin.StandInServer

/** The daily finance articles of the finance tab, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class DailyFinanceTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Kept so the test can read FindPart's counters.
            server = StandInServer.shared()
        }
    }

    @Test
    fun openingAnArticleCountsARead() {
        // The app's initialisation runs before the screen is built; the screen is then set up for
        // signed-in user 1001.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(1001)
        val intent = DailyFinanceMoreActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(DailyFinanceMoreActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.recycler_view)
        // four articles and the footer
        waitUntil("the articles") { list.adapter?.itemCount == 5 }
        // Measuring with 0 means no size limit; the layout on a 1080 by 1920 area binds the view
        // holders. Without it, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("每天十分钟看懂基金定投", first.findViewById<TextView>(ViewIds.tv_title).text.toString())
        // The count before the click, so the check below holds however many reads earlier runs
        // left on the shared server.
        val before = server.part(FindPart::class.java).views(1)

        first.performClick()
        // The read is counted by the server, not the screen, so the test polls until the count is
        // exactly one higher.
        waitUntil("the read to be counted") { server.part(FindPart::class.java).views(1) == before + 1 }
    }
}
