/*
 * Runs the community's advertising code under Robolectric against the shared StandInServer, with
 * user 1001 signed in before each test. AdHostActivity is the pop-up host: AdDialogHelper asks it
 * for slots through loadSlots and shows each slot through onShowAd. The one-time test then calls
 * start, finishOneTimeAdDialog and isHandling in that order. Other tests call AdvertiseViewModel
 * directly for a placement's list and a teacher ad's sign-up, draw a course ad in ADView and
 * follow its tap, and check that two ads with one id but different pictures are equal.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.layOutWindow
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.base.ad.AdDialogHelper
import com.zenvetia.calligraphy.base.ad.AdDialogListener
import com.zenvetia.calligraphy.base.ad.AdItem
import com.zenvetia.calligraphy.utils.show
import com.zenvetia.dailystudy.quality.PublicCourseDetailActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.CommunityPart
import standin.StandInServer

/** The community's ads against the stand-in server: the pop-up ad, a placement's banner ads, a teacher sign-up. */
@RunWith(RobolectricTestRunner::class)
class AdvertiseTest {
    companion object {
        /**
         * Only the sign-up test reads it, to look up CommunityPart's recorded sign-ups.
         */
        lateinit var server: StandInServer

        /**
         * Runs once before any test in the class, so server is set by the time a test reads it.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /**
     * A screen with a pop-up ad queue as HomeActivity has: the open-screen ad fetched into a
     * one-time slot (the slot's dialog here is a plain DialogFragment holding the ad).
     */
    class AdHostActivity : AppCompatActivity(), AdDialogListener {
        /**
         * The helper gets this activity as its AdDialogListener and the activity's lifecycleScope
         * for its coroutines.
         */
        private val adManager = AdDialogHelper(this, lifecycleScope)
        /**
         * Records, in order, each ad that loadSlots fetched; the one-time test expects only the ad
         * with id 101.
         */
        val shown = mutableListOf<AdvertiseDataObject>()

        override fun getAdHelper(): AdDialogHelper = adManager

        /**
         * A null item, or a slot without a dialog, shows nothing; otherwise the dialog goes
         * through this activity's fragment manager.
         */
        override fun onShowAd(item: AdItem?) {
            item?.dialogFragment?.show(supportFragmentManager)
        }

        override suspend fun loadSlots(): List<AdItem> {
            val slots = mutableListOf<AdItem>()
            // A null fetch for the open-screen placement leaves the list empty, so the helper has
            // no slot to show.
            adManager.fetchAdData(AdAppPlacement.AD_APP_OPEN_SCREEN, "-1")?.let { ad ->
                shown.add(ad)
                // Each fetched ad becomes one slot, and the 1 passed here is the limit that the
                // one-time test's later asserts rely on.
                slots.add(AdItem(DialogFragment(), 1))
            }
            return slots
        }
    }

    @Before
    fun signedIn() {
        TestAccount.signIn(1001)
    }

    @Test
    fun oneTimePopUpAdShowsOnceThenTheQueueEnds() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog that start() queues.
        val host = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
        host.getAdHelper().start()
        var dialog: DialogFragment? = null
        // Polls until the first DialogFragment is resumed, keeping it in dialog for the dismissal
        // below.
        waitUntil("the pop-up ad") {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.isResumed == true
        }
        assertEquals(listOf(101), host.shown.map { it.id })
        // The helper still counts as handling while its dialog is up.
        assertTrue(host.getAdHelper().isHandling())

        dialog!!.dismiss()
        // Dismissing closes the dialog, and finishOneTimeAdDialog reports this slot to the helper
        // as finished.
        host.getAdHelper().finishOneTimeAdDialog(dialog!!)
        // Runs the main looper's pending work, so the helper has reacted to the finished slot
        // before isHandling is read.
        shadowOf(Looper.getMainLooper()).idle()
        // maxCount 1: shown once, so nothing is left to show and the queue stops handling.
        assertFalse(host.getAdHelper().isHandling())
        // Starting again after the one showing must not bring a dialog back once the looper has
        // idled.
        host.getAdHelper().start()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun teacherAdSignsTheUserUpForTheTrialCourse() {
        val viewModel = AdvertiseViewModel.getOrCreate()
        // getAdvertiseListReq suspends, so runBlocking waits for the discovery-top list, which
        // must be ads 102 and 103 in that order.
        val ads = runBlocking { viewModel.getAdvertiseListReq(AdAppPlacement.AD_APP_DISCOVERY_TOP_BANNER, "-1") }
        assertEquals(listOf(102, 103), ads!!.map { it.id })
        val teacherAd = ads.first { it.directType == 1 }

        var signed: SignExperienceCourseDataObject? = null
        // Only the third argument is given. It is a callback whose second parameter receives the
        // SignExperienceCourseDataObject, and waitUntil polls until it arrives.
        viewModel.handleAdClick(teacherAd, null, { _, sign -> signed = sign }, null)
        waitUntil("the sign-up") { signed != null }

        assertEquals("zenvetia_teacher_01", signed!!.wxChatId)
        // The server's latest sign-up must be user 1001's for ad 102, with the same order number
        // that the app received.
        val signUp = server.part(CommunityPart::class.java).signUps().last()
        assertEquals(1001, signUp.userId)
        assertEquals(102, signUp.adId)
        assertEquals(signUp.orderNo, signed!!.orderNo)
    }

    @Test
    fun aCourseAdWithoutACourseTypeOpensTheCourse() {
        // Home starts Fresco before its tabs open (qa.AppInitializer); the banner draws with it.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // A plain AppCompatActivity is enough to host ADView, once Fresco has been started above.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banner = ADView(host)
        host.setContentView(banner, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // a course-detail banner ad whose page parameters name the course but no type
        banner.showAdvertises(listOf(AdvertiseDataObject(directType = 2, id = 110, pagePath = "bfCourseDetail",
                pageParam = JSONObject("""{"courseId":"601"}"""), positionPic = "https://img.example/ad/course.png")))
        // Waits until the banner is on screen and its adapter holds the one ad.
        waitUntil("the ad") { banner.isShown && banner.binding.banner.adapter?.itemCount == 1 }
        settle()
        // Lays out the window so the banner has a size and the tap lands on it.
        layOutWindow(banner)
        tap(banner)
        // The intent that the tap started must carry courseId 601 and a courseType extra of 0,
        // even though pageParam names no type; a missing extra would read as the -1 default.
        val course = startedScreen(PublicCourseDetailActivity::class.java)
        assertEquals("601", course.getStringExtra("courseId"))
        assertEquals(0, course.getIntExtra("courseType", -1))
    }

    @Test
    fun placementWithoutAdsGivesNoPopUp() {
        // The mall open-screen placement has no ads, so the request gives an empty list rather
        // than null.
        val ads = runBlocking {
            AdvertiseViewModel.getOrCreate().getAdvertiseListReq(AdAppPlacement.AD_APP_MALL_OPEN_SCREEN, "-1")
        }
        assertNotNull(ads)
        assertTrue(ads!!.isEmpty())
        val host = Robolectric.buildActivity(AdHostActivity::class.java).setup().get()
        // fetchAdData, which loadSlots relies on, gives null for that empty list, so no slot and
        // no pop-up follow.
        assertNull(runBlocking { host.getAdHelper().fetchAdData(AdAppPlacement.AD_APP_MALL_OPEN_SCREEN, "-1") })
    }

    @Test
    fun adsWithTheSameIdAreOneInAHashSet() {
        val shown = AdvertiseDataObject(id = 7, positionPic = "spring.png")
        val renewed = AdvertiseDataObject(id = 7, positionPic = "summer.png")
        // Same id 7 but a different positionPic: the objects are equal, so a HashSet keeps one and
        // finds the renewed ad among the shown ones.
        assertEquals(shown, renewed)
        assertEquals(1, hashSetOf(shown, renewed).size)
        assertTrue(renewed in hashSetOf(shown))
    }
}
