/*
 * Drives each sign-in route through the app's own activities against the shared server. The routes
 * are privacy consent on launch, password, SMS code, WeChat code and one-tap carrier sign-in, plus
 * the set-password, forgotten-password, find-account, appeal, country-code and visitor-id pages.
 * Each test starts signed out and ends with settle. Most tests build a page, act on its views,
 * then poll the page's shadow with waitUntil until an activity start appears, and check that
 * start's class. Server state such as users, SMS codes and appeals confirms the outcome, and
 * forgottenPassword restores the password it changes.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.settle
import app.waitUntil
import org.junit.After
import org.robolectric.RuntimeEnvironment
import app.storage.AppCache
import app.storage.TestAccount
import app.util.AccountUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.PrivacyAgreementDialog
import com.zenvetia.dailystudy.usercenter.launching.FreeLoginActivity
import com.zenvetia.dailystudy.usercenter.launching.LaunchActivity
import com.zenvetia.dailystudy.usercenter.launching.PasswordLoginActivity
import com.zenvetia.dailystudy.usercenter.launching.SetPwdActivity
import com.zenvetia.dailystudy.usercenter.launching.VerificationCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import java.time.Duration
import org.junit.Assert.assertFalse
import app.storage.UserInfoCache
import cn.jiguang.verifysdk.api.JVerificationInterface
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Each sign-in job through the app's own screens, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Obtained once before any test; the tests below read the users, SMS codes and appeals
            // recorded on it.
            server = StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    @Before
    fun signedOut() {
        // Runs before each test, so every test starts with no signed-in account.
        TestAccount.signOut()
    }

    @Test
    fun consentThenHome() {
        AccountUtils.setPrivacyConfirmed(RuntimeEnvironment.getApplication(), false)
        // Login status is reset as well as consent, so neither carries over from an earlier test.
        AppCache.loginStatus.putBoolean(false)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Idling the main looper lets the dialog's fragment transaction run, so findFragmentByTag
        // finds the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = launch.supportFragmentManager.findFragmentByTag("privacy_agreement") as PrivacyAgreementDialog
        dialog.mViewBinding.b.performClick()
        // Idled again so the start that follows the click is queued before nextStartedActivity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(AccountUtils.isPrivacyConfirmed(launch))
    }

    @Test
    fun newPhoneBySmsThenPassword() {
        val context = RuntimeEnvironment.getApplication()
        val phone = "13900000011"
        // Opens the code page directly with an empty second argument and TYPE_PWD_LOGIN, for a
        // phone the test treats as new.
        val intent = VerificationCodeActivity.createIntent(context, phone, "", VerificationCodeActivity.TYPE_PWD_LOGIN)
        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, intent).setup().get()
        waitUntil("the SMS") { server.lastSmsCode(phone) != null }
        // The received code is typed one character per setText call, in order; no button is
        // clicked, so entering the code is what moves the page on.
        server.lastSmsCode(phone)!!.forEach { verify.mViewBinding.b.mViewBinding.etInput.setText(it.toString()) }
        var started: Intent? = null
        // Each poll takes the next started intent off the queue, and the wait stops at the first
        // one.
        waitUntil("the set-password page") { started = shadowOf(verify).nextStartedActivity; started != null }
        assertEquals(SetPwdActivity::class.java.name, started!!.component!!.className)

        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, started).setup().get()
        setPwd.mViewBinding.d.setText("newpass1")
        setPwd.mViewBinding.c.setText("newpass1")
        setPwd.mViewBinding.b.performClick()
        waitUntil("the home page") { started = shadowOf(setPwd).nextStartedActivity; started != null }
        // After this, the server's user for the new phone must hold the password typed into both
        // fields, and the app must be marked logged in.
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started!!.component!!.className)
        assertNotNull(server.user(phone))
        assertEquals("newpass1", server.user(phone).password)
        assertTrue(AppCache.loginStatus.get())
    }

    @Test
    fun phoneMustBeValidBeforeAnSmsIsSent() {
        val free = Robolectric.buildActivity(FreeLoginActivity::class.java).setup().get()
        val phone = free.findViewById<android.widget.EditText>(app.ids.ViewIds.et_phone)
        val send = free.findViewById<View>(app.ids.ViewIds.btn_sms_code)
        phone.setText("")
        // With an empty number, the send button must be disabled before any click.
        assertTrue(!send.isEnabled)
        phone.setText("12345678901")
        send.performClick()
        // Idling lets any work the click posted run before the two null checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(free).nextStartedActivity)
        // No code recorded for the rejected number means no SMS request reached the server.
        assertEquals(null, server.lastSmsCode("12345678901"))
    }

    @Test
    fun wrongPasswordShowsError() {
        val login = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        login.mViewBinding.etPhone.setText("13800000001")
        login.mViewBinding.etPassword.setText("wrongpass")
        login.mViewBinding.btnStartLearn.performClick()
        // Only a toast is expected; no page may be started after it.
        waitUntil("the error") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun laterStartsGoStraightOn() {
        AccountUtils.setPrivacyConfirmed(RuntimeEnvironment.getApplication(), true)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Checked with no idle or wait: with consent already stored, the start is expected during
        // setup itself, and no fragment, so no privacy dialog, is added.
        assertEquals(HomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertTrue(launch.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun refusedConsentCloses() {
        AccountUtils.setPrivacyConfirmed(RuntimeEnvironment.getApplication(), false)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = launch.supportFragmentManager.findFragmentByTag("privacy_agreement") as PrivacyAgreementDialog
        dialog.mViewBinding.d.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The page must be finishing with no next page queued.
        assertTrue(launch.isFinishing)
        assertEquals(null, shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun passwordSignIn() {
        // signInByPassword returns the intent that the sign-in started.
        val started = TestAccount.signInByPassword("13800000001", "pass1234")
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started.component!!.className)
    }

    @Test
    fun passwordSignInNeedsSmsOnNewDevice() {
        // For this account the same call must lead to the code page instead of Home, and the
        // returned intent is used to build that page.
        var started: Intent? = TestAccount.signInByPassword("13800000002", "safe5678")
        assertEquals(VerificationCodeActivity::class.java.name, started!!.component!!.className)
        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, started).setup().get()
        waitUntil("the SMS") { server.lastSmsCode("13800000002") != null }
        server.lastSmsCode("13800000002")!!.forEach { verify.mViewBinding.b.mViewBinding.etInput.setText(it.toString()) }
        // started is overwritten by each poll until the page's next start appears.
        waitUntil("home") { started = shadowOf(verify).nextStartedActivity; started != null }
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started!!.component!!.className)
    }

    @Test
    fun wrongSmsCode() {
        val context = RuntimeEnvironment.getApplication()
        val phone = "13900000012"
        val intent = VerificationCodeActivity.createIntent(context, phone, "", VerificationCodeActivity.TYPE_PWD_LOGIN)
        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, intent).setup().get()
        waitUntil("the SMS") { server.lastSmsCode(phone) != null }
        // Picks a code that cannot match: if the server's code is 1111 the test types 2222,
        // otherwise it types 1111.
        val wrong = if (server.lastSmsCode(phone) == "1111") "2222" else "1111"
        // Clearing toasts first means only a toast raised by this wrong code can end the wait.
        org.robolectric.shadows.ShadowToast.reset()
        wrong.forEach { verify.mViewBinding.b.mViewBinding.etInput.setText(it.toString()) }
        waitUntil("the error") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals(null, shadowOf(verify).nextStartedActivity)
        // A rejected code must leave the server with no user for this phone.
        assertEquals(null, server.user(phone))
    }

    @Test
    fun wechatSignInBoundAndUnbound() {
        val free = Robolectric.buildActivity(FreeLoginActivity::class.java).setup().get()
        // The sign-in page receives the WeChat result by broadcast, with the code in the
        // bundleData extra.
        free.sendBroadcast(Intent("com.freestudy.app.ACTION_WE_CHAT_LOGIN").putExtra("bundleData", "wx-code-zhang"))
        var started: Intent? = null
        waitUntil("home") { started = shadowOf(free).nextStartedActivity; started != null }
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started!!.component!!.className)
        // The Home intent was already taken off the queue, so the next poll sees only the start
        // caused by this second code.
        free.sendBroadcast(Intent("com.freestudy.app.ACTION_WE_CHAT_LOGIN").putExtra("bundleData", "wx-new"))
        waitUntil("bind phone page") { started = shadowOf(free).nextStartedActivity; started != null }
        assertEquals(com.zenvetia.dailystudy.usercenter.launching.WxPhoneActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun countryCodes() {
        val picker = Robolectric.buildActivity(com.zenvetia.dailystudy.usercenter.launching.CountryCodeActivity::class.java).setup().get()
        waitUntil("the list") { picker.findViewById<androidx.recyclerview.widget.RecyclerView>(app.ids.ViewIds.rv_country_code).adapter != null }
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(app.ids.ViewIds.rv_country_code)
        // More than 10 entries shows that the list was filled, not just attached.
        assertTrue(list.adapter!!.itemCount > 10)
    }

    @Test
    fun forgottenPassword() {
        val forget = Robolectric.buildActivity(com.zenvetia.dailystudy.usercenter.launching.ForgetPassWordActivity::class.java).setup().get()
        val phone = "13800000003"
        // Saved so that this password can be written back to the server's account at the end.
        val oldPassword = server.user(phone).password
        forget.findViewById<android.widget.EditText>(app.ids.ViewIds.et_user_num).setText(phone)
        forget.findViewById<View>(app.ids.ViewIds.tv_get_identity_code).performClick()
        waitUntil("the SMS") { server.lastSmsCode(phone) != null }
        // The code is set in one call here, unlike on the code page, which receives it one
        // character at a time.
        forget.findViewById<android.widget.EditText>(app.ids.ViewIds.et_identity_num).setText(server.lastSmsCode(phone))
        forget.findViewById<View>(app.ids.ViewIds.btn_next_step).performClick()
        var started: Intent? = null
        waitUntil("set password") { started = shadowOf(forget).nextStartedActivity; started != null }
        assertEquals(SetPwdActivity::class.java.name, started!!.component!!.className)
        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, started).setup().get()
        setPwd.mViewBinding.d.setText("reset123")
        setPwd.mViewBinding.c.setText("reset123")
        setPwd.mViewBinding.b.performClick()
        // Waits on the server rather than the screen: the stored password must become the new one.
        waitUntil("the new password") { server.user(phone).password == "reset123" }
        waitUntil("the go-to-login label") { setPwd.mViewBinding.b.text.toString() == "去登录" }
        // Writes the saved password straight onto the server's user, so later sign-ins with this
        // account on the shared server use it as before.
        server.user(phone).password = oldPassword
    }

    @Test
    fun aNewPasswordOverTwentyCharactersShowsTheLengthError() {
        val intent = SetPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "13800000003", 0, -1)
        val setPwd = Robolectric.buildActivity(SetPwdActivity::class.java, intent).setup().get()
        // 21 characters (10 letters, 10 digits, then one more letter), one over 20; the
        // confirmation field differs as well.
        setPwd.mViewBinding.d.setText("abcdefghij0123456789k")
        setPwd.mViewBinding.c.setText("abcdef")
        setPwd.mViewBinding.b.performClick()
        // Checked right after the click, with no wait or idle.
        assertEquals(View.VISIBLE, setPwd.mViewBinding.l.visibility)
    }

    @Test
    fun wechatBindsPhone() {
        // The open id is stored before the page opens; once the code is accepted, the server's
        // user for the phone must carry this same id.
        app.storage.UserInfoCache.openIdStore.set("o_wx-bind")
        val context = RuntimeEnvironment.getApplication()
        val phone = "13900000013"
        val intent = VerificationCodeActivity.createIntent(context, phone, "", VerificationCodeActivity.TYPE_WX_NEW)
        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, intent).setup().get()
        waitUntil("the SMS") { server.lastSmsCode(phone) != null }
        server.lastSmsCode(phone)!!.forEach { verify.mViewBinding.b.mViewBinding.etInput.setText(it.toString()) }
        var started: Intent? = null
        waitUntil("home") { started = shadowOf(verify).nextStartedActivity; started != null }
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started!!.component!!.className)
        assertEquals("o_wx-bind", server.user(phone).wxOpenId)
    }

    @Test
    fun findAccountMovesItToTheNewPhone() {
        val find = Robolectric.buildActivity(com.zenvetia.dailystudy.usercenter.launching.account.FindAccountActivity::class.java).setup().get()
        // Local helper that sets the text of the EditText with the given id on the find page.
        fun field(id: Int, text: String) = find.findViewById<android.widget.EditText>(id).setText(text)
        // an account of its own (seed-users.txt): the others' tests keep theirs on their phones
        field(app.ids.ViewIds.et_old_phone_num, "13800000009")
        field(app.ids.ViewIds.et_user_name, "陈静")
        field(app.ids.ViewIds.et_id_number, "110101199503034567")
        field(app.ids.ViewIds.et_new_phone_num, "13700000008")
        find.findViewById<View>(app.ids.ViewIds.btn_sendVerifyCode).performClick()
        waitUntil("the SMS") { server.lastSmsCode("13700000008") != null }
        settle() // the page compares the code with the one its send answer handed it
        field(app.ids.ViewIds.et_verification_code, server.lastSmsCode("13700000008")!!)
        find.findViewById<View>(app.ids.ViewIds.btn_find_account).performClick()
        waitUntil("the account on the new phone") { server.user("13700000008") != null }
        // The account now found under the new phone must be user 1009.
        assertEquals(1009, server.user("13700000008").userId)
    }

    @Test
    fun appealUploadsBothSides() {
        val appeal = Robolectric.buildActivity(com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity::class.java,
            com.zenvetia.dailystudy.usercenter.launching.account.SubmitAppealActivity.createIntent(RuntimeEnvironment.getApplication(), "110101198505052345", "13800000002")).setup().get()
        // Two small temporary files with different bytes serve as the front and back images.
        val front = java.io.File.createTempFile("front", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val back = java.io.File.createTempFile("back", ".jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // Counting first lets the wait detect exactly one new appeal, whatever earlier tests left
        // on the server.
        val before = server.appeals().size
        // The upload is called on AppealSubmitter directly, with the page as its argument, instead
        // of through the page's buttons.
        account.appeal.AppealSubmitter(appeal).uploadPictures("13800000002", front, back)
        waitUntil("the appeal") { server.appeals().size == before + 1 }
        val recorded = server.appeals().last()
        assertEquals("13800000002", recorded.oldMobile)
        // Front and back must have been stored under different URLs.
        assertTrue(recorded.frontImageUrl != recorded.backImageUrl)
    }

    @Test
    fun wechatCallbackReachesSignInPage() {
        val free = Robolectric.buildActivity(FreeLoginActivity::class.java).setup().get()
        // errCode 0 with the same code the broadcast test uses; WXEntryActivity.dispatchResponse
        // delivers it to the sign-in page, which must then open Home.
        val resp = com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply { errCode = 0; code = "wx-code-zhang" }
        com.zenvetia.dailystudy.wxapi.WXEntryActivity.dispatchResponse(free, resp)
        var started: Intent? = null
        waitUntil("home") { started = shadowOf(free).nextStartedActivity; started != null }
        assertEquals("com.zenvetia.dailystudy.HomeActivity", started!!.component!!.className)
    }

    @Test
    fun visitorId() {
        val context = RuntimeEnvironment.getApplication()
        // The session key is set empty before the loader is constructed, and the test passes once
        // a non-empty default user key has been stored.
        AccountUtils.setSessionKey(context, "")
        // Constructing the loader alone is expected to start the request; the instance is not
        // kept.
        com.zenvetia.dailystudy.usercenter.launching.VisitorIdLoader(context)
        waitUntil("the visitor id") { !AccountUtils.getDefaultUserKey(context).isNullOrEmpty() }
    }

    @Test
    fun oneTapSignInOpensHome() {
        // The property supplies the carrier number for one-tap sign-in and is cleared in finally,
        // so no later test in the same JVM sees it.
        System.setProperty("jverification.phone", "13800000001")
        try {
            JVerificationInterface.init(RuntimeEnvironment.getApplication(), null)
            val oneTap = Robolectric.buildActivity(OneClickLoginActivity::class.java).setup().get()
            // Advances the main looper's clock by 300 ms so that delayed work posted by the page
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            var started: Intent? = null
            waitUntil("home") { started = shadowOf(oneTap).nextStartedActivity; started != null }
            assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
            assertTrue(AppCache.loginStatus.get())
            // This phone is expected to map to user 1001 in the local user cache.
            assertEquals(1001, UserInfoCache.userId.get())
        } finally {
            System.clearProperty("jverification.phone")
        }
    }

    @Test
    fun withoutTheCarrierNumberOneTapFallsBackToThePhonePage() {
        val oneTap = Robolectric.buildActivity(OneClickLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Without the property, the phone sign-in page must already be queued after the 300 ms
        // idle, with no further wait, and the app must not be logged in.
        assertEquals(FreeLoginActivity::class.java.name, shadowOf(oneTap).nextStartedActivity.component!!.className)
        assertFalse(AppCache.loginStatus.get())
    }
}
