/*
 * Hosts MainPaintingCategoryFragment inside a plain FragmentActivity and reaches its child pages,
 * PaintingAuthorFragment and PaintingCategoryFragment, through the child fragment managers. One
 * test finds the "Bamboo" tile and checks the search screen it starts. The other recreates the
 * host and waits until both pages have items again. The server is started once, before the class
 * runs.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The painting categories tab (as the Home pager shows it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaintingCategoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only started here; the returned instance is not needed.
            StandInServer.shared()
        }
    }

    @Test
    fun aContentTileOpensTheSearchForIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MainPaintingCategoryFragment.createFragment()).commitNow()
        lateinit var tiles: RecyclerView
        waitUntil("the contents") {
            // The pages are children of the hosting fragment, so both fragment-manager levels are
            // flattened.
            val pages = host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            val page = pages.filterIsInstance<PaintingCategoryFragment>().firstOrNull()
            // The wait returns false until the page exists and its view is a RecyclerView; tiles
            // is assigned here and used after the wait.
            tiles = page?.view as? RecyclerView ?: return@waitUntil false
            tiles.measure(0, 0)
            // Measuring and laying out with a very tall frame creates views for every tile;
            // without a layout, childCount stays 0 and no tile can be found.
            tiles.layout(0, 0, 1080, 100_000)
            (0 until tiles.childCount).any { tiles.getChildAt(it).findViewById<TextView>(ViewIds.tv_name)?.text == "Bamboo" }
        }
        val bamboo = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tv_name)?.text == "Bamboo" }
        bamboo.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PaintingSearchActivity::class.java.name, next.component!!.className)
        // The tile's name is handed to the search screen in "bundleDataExt4".
        assertEquals("Bamboo", next.getStringExtra("bundleDataExt4"))
    }

    @Test
    fun bothPagesShowTheirListsAgainAfterTheScreenIsRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MainPaintingCategoryFragment.createFragment()).commitNow()
        fun pages() = host.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        // Both pages must exist before the recreation, so that the recreation covers both of them.
        waitUntil("both pages") { pages().any { it is PaintingAuthorFragment } && pages().any { it is PaintingCategoryFragment } }
        // a rotation re-creates the host and its pages
        host.recreate()
        waitUntil("the authors and the contents again") {
            // singleOrNull gives null while there are zero or several instances, so the wait
            // continues until exactly one of each page remains.
            val authors = pages().filterIsInstance<PaintingAuthorFragment>().singleOrNull()?.view
            val contents = pages().filterIsInstance<PaintingCategoryFragment>().singleOrNull()?.view as? RecyclerView
            (authors?.findViewById<RecyclerView>(ViewIds.recycler_left)?.adapter?.itemCount ?: 0) > 0 &&
                (contents?.adapter?.itemCount ?: 0) > 0
        }
    }
}
