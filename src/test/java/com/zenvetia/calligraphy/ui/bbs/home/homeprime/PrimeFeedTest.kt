/*
 * Tests for HomePrimePostViewModel and HomePrimePostFragment against the StandInServer: the cached
 * first page, the VIP offer chosen by sku, the taps on hot topics, and the hot-topic count after
 * the view is made again, plus one check of the advertising adapter. The helper tab builds a
 * SortTabDataObject with a single second tab. The view-model tests call onSortSelected and then
 * poll postList or showVipRecommend. The fragment tests host the fragment in an empty activity and
 * scroll its list to position 2, so the hot-topic header is bound before they look for it.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The prime feed's view model (HomePrimePostFragment's) against the stand-in server: its first-page cache and its VIP offer. */
@RunWith(RobolectricTestRunner::class)
class PrimeFeedTest {

    /**
     * JUnit makes a new instance for each test, so this starts the shared server before every test
     * runs.
     */
    init {
        StandInServer.shared()
    }

    /**
     * For example, tab(3, "NEWS") is named "Sku 3", and its only second tab uses "NEWS" as both
     * its type and its name.
     */
    private fun tab(skuId: Int, courseType: String) =
            SortTabDataObject(skuName = "Sku $skuId", skuId = skuId, sort = 1, checked = 1,
                    skuTabs = listOf(SecondTabEntityObject(courseType, courseType, 1)))

    @Test
    fun aTabShowsItsCachedFirstPageBeforeTheServerAnswers() {
        TestAccount.signIn(1001)
        val first = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        first.onSortSelected(tab(3, "NEWS"))
        // The first view model loads from the server, and its contents become the reference list.
        waitUntil("the first page") { first.postList.value!!.isNotEmpty() }
        val shown = first.postList.value!!.map { it.content }

        val again = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        again.onSortSelected(tab(3, "NEWS"))
        // Read right after onSortSelected, with no wait, so this value can only come from a cache
        // that the first view model filled.
        val cached = again.postList.value!!
        assertEquals(shown, cached.map { it.content })
        // !== compares identity: the wait ends only when postList holds a new list object, which
        // is the server's answer rather than the cached list.
        waitUntil("the server's page") { again.postList.value !== cached && again.postList.value!!.isNotEmpty() }
        assertEquals(shown, again.postList.value!!.map { it.content })
    }

    @Test
    fun theAdvertisingAdapterMakesARow() {
        // Home starts Fresco, which draws the row's picture (qa.AppInitializer).
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val parent = android.widget.FrameLayout(RuntimeEnvironment.getApplication())
        // The holder is created directly with view type 0, and its root view must be the advisor
        // image.
        val holder = HomePrimeAdvertisingAdapter().onCreateViewHolder(parent, 0)
        assertEquals(ViewIds.advisor_image, holder.itemView.id)
    }

    @Test
    fun theVipOfferShowsOnlyForASkuWithAMembership() {
        TestAccount.signIn(1001)
        val viewModel = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        // Sku 15 offers a membership (a VIP kind sold, seed-userscreens.txt), sku 3 none.
        viewModel.onSortSelected(tab(15, "TOPIC"))
        waitUntil("the offer") { viewModel.showVipRecommend.value == true }
        // Switching tabs on the same view model must turn the offer on and then off again.
        viewModel.onSortSelected(tab(3, "TOPIC"))
        waitUntil("no offer") { viewModel.showVipRecommend.value == false }

        TestAccount.signOut()
        viewModel.onSortSelected(tab(15, "TOPIC"))
        // When signed out, the offer must already be false right after onSortSelected, with no
        // wait, while the tab's posts still load.
        assertTrue(viewModel.showVipRecommend.value == false)
        waitUntil("the tab's posts") { viewModel.postList.value!!.isNotEmpty() }
    }

    @Test
    fun aTabsSecondAndThirdHotTopicsOpenWithAFinger() {
        TestAccount.signIn(1001)
        // Home starts Fresco before its tabs open (qa.AppInitializer); the feed's ad banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomePrimePostFragment.newInstance(tab(3, "TOPIC"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Sku 3's hot topics (seed-community.txt): 每日一练 (1), 篆书 (2), 书法入门 (8); the header comes after the banner and the VIP bar.
        fun rows(): ViewGroup? {
            list.scrollToPosition(2)
            list.rootView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            return (find(list) { it is HomePrimeTopicHeader } as HomePrimeTopicHeader?)
                    ?.findViewById<ViewGroup>(ViewIds.layout_container)?.takeIf { it.childCount == 3 }
        }
        waitUntil("the hot topics") { rows() != null }
        settle()
        // Each pair maps a row index to the topic id it must open: index 1 opens 2 and index 2
        // opens 8. Row 0 is not tapped.
        for ((row, topicId) in listOf(1 to 2, 2 to 8)) {
            tap(rows()!!.getChildAt(row))
            // If bundleDataExt is missing, getIntExtra returns 0, which fails the match.
            assertEquals(topicId, startedScreen(TopicDetailActivity::class.java).getIntExtra("bundleDataExt", 0))
        }
        settle()
    }

    @Test
    fun theHotTopicsShowOnceWhenTheFeedsViewIsMadeAgain() {
        TestAccount.signIn(1001)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomePrimePostFragment.newInstance(tab(3, "TOPIC"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the hot topics") { fragment.viewModel.hotTopics.value != null }
        // The value is kept so that identity can show a new load after the view is made again.
        val first = fragment.viewModel.hotTopics.value

        // the feed's view is destroyed and made again, as a pager does with a page it leaves and comes back to
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // Waiting until the value is a new object makes sure the header is bound from the reload
        // that followed attach.
        waitUntil("the hot topics again") { fragment.viewModel.hotTopics.value !== first }
        settle()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        list.scrollToPosition(2)
        list.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast does not allow null, so the test fails if no header was bound at position 2.
        val header = find(list) { it is HomePrimeTopicHeader } as HomePrimeTopicHeader
        // Sku 3's three hot topics (seed-community.txt), each once
        assertEquals(3, header.findViewById<ViewGroup>(ViewIds.layout_container).childCount)
    }
}
