package app.storage

import app.util.AccountUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AccountUtils and the caches over the key-value store, as the sign-in writes and later starts read. */
@RunWith(RobolectricTestRunner::class)
class AccountStoreTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun signedInUserIsKeptInTheStoreAndLogoutClearsIt() {
        UserInfoCache.userIdCompat.putValue(4711)
        AppCache.loginStatus.putBoolean(true)

        assertEquals(4711, AccountUtils.getUserId(app))
        // Another handle on the same store id sees what was written.
        assertEquals(4711, MMKV.mmkvWithID("UserInfo", MMKV.SINGLE_PROCESS_MODE, "UserInfo")!!.decodeInt("userId", 0))
        assertTrue(AppCache.loginStatus.get())

        AccountUtils.logout(app)
        assertFalse(AppCache.loginStatus.get())
    }
}
