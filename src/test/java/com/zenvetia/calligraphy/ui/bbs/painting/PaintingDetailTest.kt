/*
 * Opens NewPaintingDetailActivity for one painting, signed in as 1002, and follows what the page
 * does on the server through PaintingPart: it records the view in the browse history, counts a
 * like and shows the painting in PaintingFootprintActivity. A second test saves the activity,
 * destroys it and restores it from the bundle, then checks the restored page and its image
 * fragments. A third test signs out and expects an empty history.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/** A painting's detail page (opened as the painting home opens it) and the browse history it leaves. */
@RunWith(RobolectricTestRunner::class)
class PaintingDetailTest {
    companion object {
        /**
         * Set once in startServer; the tests read likes, history and paintings through
         * server.part(PaintingPart).
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @Before
    fun signedIn() {
        // aSignedOutUserHasNoHistory undoes this inside its own body.
        TestAccount.signIn(1002)
    }

    @Test
    fun viewingAPaintingShowsItLikesItAndPutsItInTheHistory() {
        val context = RuntimeEnvironment.getApplication()
        // visible() attaches the window, which the clicks and the resumed-page lookup below rely
        // on.
        val detail = Robolectric.buildActivity(NewPaintingDetailActivity::class.java,
            NewPaintingDetailActivity.newIntent(context, 503)).setup().visible().get()
        // The page shown (the resumed one) has the painting asked for.
        fun shownPage() = detail.supportFragmentManager.fragments
            .filterIsInstance<PaintingDetailFragment>().firstOrNull { it.isResumed }
        waitUntil("the painting") {
            shownPage()?.view?.findViewById<TextView>(ViewIds.tv_title)?.text == "Ink Bamboo"
        }
        val part = server.part(PaintingPart::class.java)
        // The viewed painting is expected at the head of 1002's history, so the newest entry comes
        // first.
        waitUntil("the history") { part.history(1002).firstOrNull() == 503 }

        // The like button of the page counts on the server.
        shownPage()!!.view!!.findViewById<android.view.View>(ViewIds.tv_praise).performClick()
        waitUntil("the like") { part.liked(1002, 9503) }
        assertEquals(6, part.painting(503).likes)

        // The history screen lists it.
        val history = Robolectric.buildActivity(PaintingFootprintActivity::class.java,
            PaintingFootprintActivity.createIntent(context)).setup().get()
        val list = history.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the history list") {
            list.measure(0, 0)
            // Layout creates the row views; without it no row text can be found.
            list.layout(0, 0, 1080, 100_000)
            (0 until list.childCount).any {
                list.getChildAt(it).findViewById<TextView>(ViewIds.first_text)?.text == "Ink Bamboo"
            }
        }
    }

    @Test
    fun aRestoredPageShowsThePaintingAndItsImageSharesTheScreensViewModel() {
        val context = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(NewPaintingDetailActivity::class.java,
            NewPaintingDetailActivity.newIntent(context, 501)).setup().visible()
        fun shownPage() = detail.get().supportFragmentManager.fragments
            .filterIsInstance<PaintingDetailFragment>().firstOrNull { it.isResumed }
        waitUntil("the painting") { shownPage()?.view?.findViewById<TextView>(ViewIds.tv_title)?.text == "Early Spring" }
        // The app is ended in the background; the system restores the screen and its pages.
        val saved = Bundle()
        detail.pause().stop().saveInstanceState(saved).destroy()
        val restored = Robolectric.buildActivity(NewPaintingDetailActivity::class.java,
            NewPaintingDetailActivity.newIntent(context, 501)).setup(saved).visible()
        fun restoredPage() = restored.get().supportFragmentManager.fragments
            .filterIsInstance<PaintingDetailFragment>().firstOrNull { it.isResumed }
        waitUntil("the painting again") { restoredPage()?.view?.findViewById<TextView>(ViewIds.tv_title)?.text == "Early Spring" }
        // Its image page taps into the screen's own view model (the toggle of its bars). The
        // stand-in's pictures don't load here, and PhotoView takes no tap without one.
        val screenViewModel = ViewModelProvider(restored.get()).get(NewPaintingDetailViewModel::class.java)
        // The image pages are child fragments of the restored detail page.
        val images = restoredPage()!!.childFragmentManager.fragments.filterIsInstance<PaintingDetailImageFragment>()
        // This prevents the forEach below from passing on an empty list.
        assertTrue(images.isNotEmpty())
        // assertSame needs the very same instance, so each image fragment must use the
        // activity-scoped view model rather than a view model of its own.
        images.forEach { assertSame(screenViewModel, it.viewModel) }
    }

    @Test
    fun aSignedOutUserHasNoHistory() {
        // Signing out here overrides the sign-in from signedIn for this test only.
        TestAccount.signOut()
        val context = RuntimeEnvironment.getApplication()
        val history = Robolectric.buildActivity(PaintingFootprintActivity::class.java,
            PaintingFootprintActivity.createIntent(context)).setup().get()
        // Idling, sleeping 300 ms and idling again gives background work time to post a result to
        // the main thread before the count is checked; the check relies on that fixed delay.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(history.findViewById<RecyclerView>(ViewIds.recycler_view).adapter!!.itemCount == 0)
    }
}
