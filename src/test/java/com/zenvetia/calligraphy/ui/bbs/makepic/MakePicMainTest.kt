/*
 * Tests for MakePicMainActivity. Once loaded, the banners show two items, and the works button
 * starts StudentPaintingListActivity. When signed out, a tap on the album button shows a dialog
 * and starts nothing. A page opened with a frameId starts EasyPhotosActivity right after setup and
 * starts nothing more after recreate.
 */
package com.zenvetia.calligraphy.ui.bbs.makepic

import android.os.Looper
import app.ids.ViewIds
import app.startedScreen
import app.tap
import app.waitUntil
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.to.aboomy.pager2banner.Banner
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingListActivity
import app.storage.TestAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The picture maker's first page (opened as the Mine page opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MakePicMainTest {
    companion object {
        /**
         * Runs once for the class, so the shared server exists before the first activity loads its
         * banners.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    @Test
    fun showsTheBannersAndOpensTheStudentsWorks() {
        TestAccount.signIn(1001)
        val context = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(MakePicMainActivity::class.java,
            MakePicMainActivity.createIntent(context)).setup().get()
        val banner = page.findViewById<Banner>(ViewIds.banner)
        // The banner's adapter appears only after loading, so a null adapter keeps the wait going.
        waitUntil("the banners") { banner.adapter?.itemCount == 2 }

        tap(page.findViewById(ViewIds.button_mate_works))
        assertEquals(StudentPaintingListActivity::class.java.name,
            shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedOutUserIsAskedToSignInBeforePickingAPhoto() {
        TestAccount.signOut()
        val context = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(MakePicMainActivity::class.java,
            MakePicMainActivity.createIntent(context)).setup().get()
        tap(page.findViewById(ViewIds.button_album))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // A null next activity means the tap started no screen, and only the dialog appeared.
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aPageOpenedWithAFrameOpensTheAlbumOnceAndNotAgainWhenRecreated() {
        TestAccount.signIn(1001)
        val context = RuntimeEnvironment.getApplication()
        // As a classmate's framed work opens it (StudentPaintingDetailActivity): straight to the album.
        val page = Robolectric.buildActivity(MakePicMainActivity::class.java,
            MakePicMainActivity.createIntent(context, frameId = 11)).setup()
        // The album launch is checked right after setup, with no tap.
        startedScreen(EasyPhotosActivity::class.java)

        // Turned, as a rotation recreates it: the album is not opened a second time.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Read from page.get() after recreate, so the check is on the new instance: null means the
        // album was not launched again.
        assertEquals(null, shadowOf(page.get()).nextStartedActivity)
    }
}
