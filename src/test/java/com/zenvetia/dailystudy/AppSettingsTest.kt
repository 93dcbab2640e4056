/*
 * Robolectric tests that drive the first launch and a password sign-in against the shared
 * StandInServer, then read what the app stored. Each test starts signed out through the @Before
 * hook and ends by letting outstanding requests settle. The first test resets the consent markers
 * and starts LaunchActivity. It waits for the consent dialog's view model to hold the served
 * agreement links, taps the dialog, and checks that Home is started, the consent is stored and a
 * visitor key arrives. The second signs in, checks the cached permissions, brand ids, QR code and
 * complaint settings, then reads them back through the posting category picker.
 */
package com.zenvetia.dailystudy

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.settle
import app.storage.AppCache
import app.storage.CacheInfoStore
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.waitUntil
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.calligraphy.ui.bbs.send.SendSkuCategoryViewModel
import com.zenvetia.dailystudy.usercenter.launching.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The first start (consent, its links, the deferred SDKs, the visitor key) and the app's settings that the sign-in loads. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    /**
     * Runs once before any test of the class, so the server is up before the first activity sends
     * a request.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    @Before
    fun signedOut() {
        TestAccount.signOut()
    }

    @Test
    fun firstStartLinksTheServedAgreementsThenGrantsAndGetsAVisitorKey() {
        val app = RuntimeEnvironment.getApplication()
        // All three consent markers are reset so that LaunchActivity takes its first-start path
        // and shows the dialog tagged privacy_agreement.
        AccountUtils.setPrivacyConfirmed(app, false)
        AccountUtils.setSessionKey(app, "")
        CacheInfoStore.putBoolean("mobPrivacySubmit", false)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Idling the main looper runs the posted work that adds the dialog; without it
        // findFragmentByTag returns null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = launch.supportFragmentManager.findFragmentByTag("privacy_agreement") as PrivacyAgreementDialog
        val links = ViewModelProvider(dialog)[ProtocolViewModel::class.java]
        // The links come from a network answer that lands later, so the test polls until both
        // values match instead of asserting once.
        waitUntil("the served links") {
            links.serviceProtocolUrl.value == "https://agreements.example/service-agreement.html" &&
                links.privacyProtocolUrl.value == "https://agreements.example/privacy-policy.html"
        }
        dialog.mViewBinding.b.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertTrue(CacheInfoStore.getBoolean("mobPrivacySubmit", false))
        // The visitor key is fetched after consent and arrives asynchronously, so it is awaited
        // rather than read at once.
        waitUntil("the visitor key") { !AccountUtils.getDefaultUserKey(app).isNullOrEmpty() }
    }

    @Test
    fun signInLoadsTheSettingsThatPostingReads() {
        // signInByPassword returns the intent of the screen it started, which is checked to be
        // Home.
        val started = TestAccount.signInByPassword("13800000001", "pass1234")
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        // the full load ran: its broadcast went out
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == BFFragmentVideoLandActivity.loginAction() })
        // user 1001 has a formal package and an experience class (seed-learn.txt)
        assertEquals(listOf(1, 2), UserInfoCache.userPermission.get())
        assertEquals(3, AppCache.jointMallBrandId.get())
        assertEquals(standin.MallPart.BRAND_ID, AppCache.apiMallBrandId.get())
        assertEquals("https://img.example/app/service-qrcode.png", AppCache.appQrCode.get())
        assertTrue(CommonConfigManager.isComplaintEnabled())
        assertEquals("https://help.example/complaint", CommonConfigManager.getComplaintUrl())

        // posting's category picker keeps the categories of the default brand's sku type
        val picker = SendSkuCategoryViewModel(app)
        picker.fetchSkuCategories(1)
        // fetchSkuCategories posts its result later, so the LiveData is awaited before it is read.
        waitUntil("the categories") { picker.skuCtegorys.value != null }
        val categories = picker.skuCtegorys.value!!
        assertEquals(listOf("3"), categories.map { it.skuType })
        assertTrue(categories[0].list!!.isNotEmpty())
    }
}
