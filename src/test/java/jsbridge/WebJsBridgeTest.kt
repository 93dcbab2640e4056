/*
 * Calls the object that the web screen registers as the JavaScript interface "JSBridge" directly,
 * through doAction, getData and gotoNative, the way a page's script would. Answers sent back to
 * the page show up as the last URL loaded into the WebView, a javascript: script, which
 * lastScript() reads after the main looper is idled. Tests change the static keys of EncryptUtils
 * and the signed-in account. The instance fields capture the keys before each test, and restore()
 * puts them back and signs out. Server-side effects are checked through the parts of the server
 * fetched once in startServer().
 */
package jsbridge

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.ids.StringResources
import app.ids.ViewIds
import app.storage.AppCache
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.settle
import app.waitUntil
import com.zenvetia.calligraphy.net.security.EncryptUtils
import com.zenvetia.core.ui.gallery.ImageGalleryActivity
import com.zenvetia.dailystudy.usercenter.launching.FreeLoginActivity
import com.zenvetia.dailystudy.usercenter.web.ZenvetiaWebActivity
import nordetro.NordeTroManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StartPart

/** What a web page asks of the app through its bridge (JSBridge of ZenvetiaWebActivity). */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /**
     * JUnit makes a new instance for each test method, so these fields hold the keys as they were
     * before that test changed them.
     */
    private val keyBefore = EncryptUtils.sAesKey
    private val tokenKeyBefore = EncryptUtils.sAesKeyForToken

    @After
    fun restore() {
        EncryptUtils.sAesKey = keyBefore
        EncryptUtils.sAesKeyForToken = tokenKeyBefore
        TestAccount.signOut()
    }

    /**
     * The page is opened on host pages.example. aPageOfAnotherHostGetsNoAnswerFromTheBridge shows
     * that the bridge answers pages of that host and not pages of other.example.
     */
    private fun openPage(): Pair<ZenvetiaWebActivity, WebView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenvetiaWebActivity::class.java)
            .putExtra("url", "https://pages.example/private-class.html")
        val page = Robolectric.buildActivity(ZenvetiaWebActivity::class.java, intent).setup().get()
        return page to page.findViewById(ViewIds.activity_web_webview)
    }

    /**
     * Reads the interface object Robolectric's shadow recorded under "JSBridge"; the cast fails if
     * something else is registered there.
     */
    private fun WebView.bridge() = shadowOf(this).getJavascriptInterface("JSBridge") as WebJsBridge

    /**
     * Idles first, so a loadUrl posted to the main thread has run before the last URL is read;
     * null means nothing was loaded.
     */
    private fun WebView.lastScript(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).lastLoadedUrl
    }

    @Test
    fun encryptAndDecryptAnswerThePageAndPayResultsReachIt() {
        // A 16-character key; the same key serves both the encryption and the decryption below.
        EncryptUtils.sAesKey = "0123456789abcdef"
        val (page, web) = openPage()
        web.bridge().doAction("encrypt", """{"succeedCallback":"onEncrypted","failedCallback":"onFailed"}""", "你好")
        val encrypted = web.lastScript()!!
        assertTrue(encrypted, encrypted.startsWith("javascript:onEncrypted('"))
        // The cipher text between the quotes is fed straight back to deEncrypt, which must answer
        // the first text through the success callback.
        val cipher = encrypted.removePrefix("javascript:onEncrypted('").removeSuffix("')")
        web.bridge().doAction("deEncrypt", """{"succeedCallback":"onDecrypted","failedCallback":"onFailed"}""", cipher)
        assertEquals("javascript:onDecrypted('你好')", web.lastScript())

        // A pay-result broadcast with bundleData false reaches the page as payfail, with
        // bundleDataExt1 as its argument.
        page.sendBroadcast(Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", false)
            .putExtra("bundleDataExt1", "PC1"))
        assertEquals("javascript:payfail('PC1')", web.lastScript())
    }

    @Test
    fun withoutAKeyTheFailureCallbackAnswers() {
        // With the key set to an empty string, encrypt answers through the failure callback,
        // called with no argument.
        EncryptUtils.sAesKey = ""
        val (_, web) = openPage()
        web.bridge().doAction("encrypt", """{"succeedCallback":"onEncrypted","failedCallback":"onFailed"}""", "你好")
        assertEquals("javascript:onFailed()", web.lastScript())
    }

    @Test
    fun privateClassOrderIsCreatedUnpaid() {
        TestAccount.signIn(1001)
        val (_, web) = openPage()
        val orders = server.part(StartPart::class.java)
        val before = orders.orders().size
        // The page asks a price of 1, yet the server records 199, so the price the page sends is
        // not used.
        web.bridge().doAction("wakeUpWXPay", null,
            """{"itemName":"书法一对一私教课（10 节）","itemNo":"PC801","itemPrice":"1","privateClassId":"801"}""")
        waitUntil("the order") { orders.orders().size > before }
        val order = orders.orders().last()
        assertEquals(1001, order.userId)
        assertEquals("UNPAID", order.status)
        // the server prices the class itself
        assertEquals("199", order.item.price)
    }

    @Test
    fun privateClassOrderOfAVisitorFails() {
        TestAccount.signOut()
        // Earlier toasts are cleared so that the first toast seen is this test's.
        ShadowToast.reset()
        val (page, web) = openPage()
        web.bridge().doAction("wakeUpWXPay", null, """{"itemName":"x","itemNo":"PC801","itemPrice":"199","privateClassId":"801"}""")
        waitUntil("the failure") { ShadowToast.getLatestToast() != null }
        assertEquals(page.getString(StringResources.private_class_order_failed),
            ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(ViewIds.tv_tips).text.toString())
    }

    @Test
    fun thePageReadsTheUsersGenderUnderGender() {
        TestAccount.signIn(1001)
        UserInfoCache.sex.set(2)
        val (_, web) = openPage()
        // UserInfoCache.sex reaches the page under the key gender.
        assertEquals(2, JSONObject(web.bridge().getData("userInfo")).getInt("gender"))
    }

    @Test
    fun aPageOfAnotherHostGetsNoAnswerFromTheBridge() {
        TestAccount.signIn(1001)
        val (page, web) = openPage()
        val client = shadowOf(web).webViewClient
        // The bridge follows the host of the latest onPageStarted. For other.example, getData
        // gives an empty answer and closeWindow does nothing; for pages.example again, both work.
        client.onPageStarted(web, "https://other.example/offer.html", null)
        assertEquals("", web.bridge().getData("userInfo"))
        web.bridge().doAction("closeWindow", null, null)
        assertFalse(page.isFinishing)

        client.onPageStarted(web, "https://pages.example/next.html", null)
        assertTrue(web.bridge().getData("userInfo").isNotEmpty())
        web.bridge().doAction("closeWindow", null, null)
        assertTrue(page.isFinishing)
    }

    @Test
    fun thePageGetsTheEncryptedTokenAsItIs() {
        EncryptUtils.sAesKeyForToken = "0123456789abcdef"
        TestAccount.signIn(1001)
        UserInfoCache.signature.set("token-1001")
        val (_, web) = openPage()
        // The token goes to the page encrypted with sAesKeyForToken, exactly as
        // EncryptUtils.encrypt gives it.
        assertEquals(EncryptUtils.encrypt("token-1001", EncryptUtils.sAesKeyForToken), web.bridge().getData("token"))
    }

    @Test
    fun theGalleryOpensForAPageThatGivesNoCallback() {
        val (page, web) = openPage()
        web.bridge().doAction("callGallery", null, """{"current":0,"uriList":["https://pages.example/a.jpg"]}""")
        // With a null callback the gallery still opens.
        assertEquals(ImageGalleryActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun anImageDownloadWithoutACallbackIsTakenQuietly() {
        val (_, web) = openPage()
        // No assertion: the test passes as long as doAction throws nothing.
        web.bridge().doAction("downloadImgUrl", null, """{"url":"https://pages.example/a.jpg"}""")
    }

    @Test
    fun gotoLoginWithoutDataOpensTheSignIn() {
        TestAccount.signOut()
        // Fast login is switched off before the page opens.
        AppCache.canLoginFast.putBoolean(false)
        val (page, web) = openPage()
        web.bridge().gotoNative("gotoLogin")
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in screen may be started from the application or from the page, so both
        // recorded intents are checked, the application's first.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(page).nextStartedActivity
        assertEquals(FreeLoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theFreeQuestionBankIsFetchedOverHttps() {
        val (page, web) = openPage()
        web.bridge().doAction("gotoFreeTiku", null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the scheme of the started intent's data is checked.
        assertEquals("https", shadowOf(page).nextStartedActivity.data!!.scheme)
    }

    /** NordeTroManager asks the server for the user's mode when it is first used: asked again as then. */
    private fun fetchMode(mode: String) {
        // Calls the private fetchAppModel of the NordeTroManager object by reflection, then polls
        // until its mode matches. settle() then lets the OkHttp callback, which goes on after
        // setting the mode, finish.
        NordeTroManager::class.java.getDeclaredMethod("fetchAppModel").apply { isAccessible = true }
            .invoke(NordeTroManager)
        waitUntil("mode $mode") { NordeTroManager.mode == mode }
        // the answer's callback (on OkHttp's thread) sets the mode before it picks the handler: let it return
        settle()
    }

    @Test
    fun aModeBUsersCourseOpensItsReplay() {
        // seed-start.txt: user 1014 is in mode B, any other user in mode A
        TestAccount.signIn(1014)
        val (page, web) = openPage()
        fetchMode("B")
        assertEquals("B", AccountUtils.getAbTestKey(page))
        // The replay is told apart by the FINISH_NEW_PIP_ACTION broadcast the app sends for it.
        web.bridge().gotoNative("melsanorVideo", """{"courseId":42,"courseName":"楷书第一课","roomId":5001,"courseLiveStatus":3}""")
        // only the replay's handler closes the floating player before its room opens
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .any { it.action == "com.zenvetia.course.FINISH_NEW_PIP_ACTION" })

        // Switching back to user 1001 and mode A leaves the manager's mode as other tests expect,
        // since restore() only signs out.
        TestAccount.signIn(1001)
        fetchMode("A")
        assertEquals("A", AccountUtils.getAbTestKey(page))
    }
}
