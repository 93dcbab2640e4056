package com.zenvetia.calligraphy.ui.bbs.topic

import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ids.ViewIds
import app.storage.TestAccount
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A topic's page (activity_topic_detail), opened as the topic lists open it. */
@RunWith(RobolectricTestRunner::class)
class TopicDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    @Test
    fun opensWithTheTopicAndItsThreeTabs() {
        TestAccount.signIn(1003)
        // as TopicListActivity opens a row: topic 1, from the list (1)
        val intent = TopicDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1)
        val activity = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        var shown = ""
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity.findViewById<TextView>(ViewIds.tv_topic_name).text.toString()
            if (shown == "#每日一练") break
            Thread.sleep(20)
        }
        assertEquals("#每日一练", shown)
        assertEquals(3, activity.findViewById<ViewPager2>(ViewIds.viewpager).adapter!!.itemCount)
        assertEquals("热门", activity.findViewById<TextView>(ViewIds.tv_tab_hot).text.toString())
        TestAccount.signOut()
    }
}
