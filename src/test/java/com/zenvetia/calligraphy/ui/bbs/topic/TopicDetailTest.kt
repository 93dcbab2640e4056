package com.zenvetia.calligraphy.ui.bbs.topic

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ids.ViewIds
import app.storage.TestAccount
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // the first tab lists the topic's posts (their answer comes in here, not in a later test)
        var posts = listOf<String>()
        while (posts.isEmpty() && System.currentTimeMillis() < end + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            posts = (postList(activity.window.decorView)?.adapter as PostAdapter?)?.getCurrentItems()?.map { it.content }.orEmpty()
            Thread.sleep(20)
        }
        assertTrue(posts.contains("Morning practice: the character \"yong\"."))
        TestAccount.signOut()
    }
}
