/*
 * Robolectric tests of `TopicListActivity`'s paging: the first load gives a placeholder row plus
 * ten topics, and a load-more adds the next page to the same adapter. `pullUp` reaches the refresh
 * layout's private listener to start that load without a gesture. Tests then check the topic ids,
 * the detail screen a row opens with the server's visit count, and a pull-to-refresh that replaces
 * the first page and brings the header back to rest.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.ids.ViewIds
import app.pull
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.CommunityPart
import standin.StandInServer
import java.time.Duration

/** The hot-topic list ("more" on the recommend page's topic card), a page at a time. */
@RunWith(RobolectricTestRunner::class)
class TopicListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Called only to start the shared server before any test; the returned instance is not
            // kept.
            StandInServer.shared()
        }
    }

    /** What a pull-up on the list does: the layout's load-more listener. */
    private fun pullUp(layout: SmartRefreshLayout) {
        // Reflection on the private field `mLoadMoreListener` calls the listener directly. A
        // rename of that field in the library makes this throw `NoSuchFieldException`.
        val field = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        field.isAccessible = true
        (field.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }

    @Test
    fun theSecondPageBringsTheNextTopics() {
        TestAccount.signIn(1001)
        // as the topic card's "more" opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)
        val screen = Robolectric.buildActivity(TopicListActivity::class.java, intent).setup().get()
        // the placeholder row, then the first ten topics
        waitUntil("the first page") { screen.adapter.data.size == 11 }

        pullUp(screen.binding.smartrefreshlayout)
        waitUntil("the second page") { screen.adapter.data.size > 11 }
        // Ids are -1 for the placeholder, then 1 to 16 in order: ten from the first page and six
        // appended from the second.
        assertEquals(listOf(-1) + (1..16).toList(), screen.adapter.data.map { it.topicId })
        assertEquals("养花心得", screen.adapter.data.last().topicName)
    }

    @Test
    fun aTopicOfTheSecondPageOpensAndItsVisitIsCounted() {
        TestAccount.signIn(1001)
        val screen = Robolectric.buildActivity(TopicListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)).setup().get()
        waitUntil("the first page") { screen.adapter.data.size == 11 }
        pullUp(screen.binding.smartrefreshlayout)
        // Waiting for exactly 17 items makes position 16 the last topic of the second page.
        waitUntil("the second page") { screen.adapter.data.size == 17 }
        // The count is read before the tap, so the final check proves exactly one visit was added.
        val visits = StandInServer.shared().part(CommunityPart::class.java).topicVisits(16)

        val list = screen.binding.recyclerview
        list.scrollToPosition(16)
        // `measure(0, 0)` uses unspecified specs; the layout at 1080 by 1920 after
        // `scrollToPosition` binds holder 16.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(16)!!.itemView.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, intent.component!!.className)
        val topic = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        waitUntil("the topic's page") { topic.findViewById<TextView>(ViewIds.tv_topic_name).text.toString() == "#养花心得" }
        // Opening the topic's page made the server count one visit for topic 16.
        assertEquals(visits + 1, StandInServer.shared().part(CommunityPart::class.java).topicVisits(16))
    }

    @Test
    fun aPullReloadsTheFirstPageAndTheHeaderGoesBack() {
        TestAccount.signIn(1001)
        // Home starts Fresco, which the rows' pictures need (qa.AppInitializer)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(TopicListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)).setup().get()
        waitUntil("the first page") { screen.adapter.data.size == 11 }
        val layout = screen.binding.smartrefreshlayout
        settle() // the page's own loads land first (a late one would reload under the pull)
        // each load puts a new placeholder row first; a second pull reloads again
        repeat(2) {
            // The current first row is kept and compared by identity (`!==`), because a reload
            // puts in a new placeholder object even when the data is equal.
            val shown = screen.adapter.data.first()
            pull(screen.binding.recyclerview)
            waitUntil("the first page reloaded and the header back") {
                // Each check advances the main looper clock by 100 ms, letting the header's timed
                // finish run until the layout's state returns to `None`.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                screen.adapter.data.first() !== shown && screen.adapter.data.size == 11 && layout.state == RefreshState.None
            }
        }
    }
}
