package app.storage

import android.content.Intent
import app.settle
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.launching.PasswordLoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * For tests: a seeded user signed in (or out) through the app's own stores, each one the sign-in
 * writes (LoginBasePresenter, and Home's start the mall's id) and a request reads (HeaderInterceptor sends userId and extUserId),
 * so nothing is left from a test before.
 */
object TestAccount {
    fun signIn(userId: Int) {
        settle() // answers still coming to the test before land before this account is set
        UserInfoCache.userId.set(userId)
        UserInfoCache.userIdCompat.set(userId)
        UserInfoCache.getExtUserIdStore().set(userId)
        UserInfoCache.mallUserId.set(userId)
        AppCache.loginStatus.set(true)
    }

    /** A seeded account's phone and password given to the sign-in screen (PasswordLoginActivity): the screen it opens next. */
    fun signInByPassword(phone: String, password: String): Intent {
        val login = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        login.mViewBinding.etPhone.setText(phone)
        login.mViewBinding.etPassword.setText(password)
        login.mViewBinding.btnStartLearn.performClick()
        var started: Intent? = null
        waitUntil("the next screen") { started = shadowOf(login).nextStartedActivity; started != null }
        return started!!
    }

    fun signOut() {
        AppCache.loginStatus.set(false)
        UserInfoCache.userId.set(0)
        UserInfoCache.userIdCompat.set(0)
        UserInfoCache.getExtUserIdStore().set(0)
        UserInfoCache.mallUserId.set(0)
    }
}
