/*
 * Two Robolectric tests of the application Robolectric creates from the manifest. One reads what
 * boot left behind: the shared OkHttp client's network interceptors, an ARouter route and a string
 * resource id; the other calls onCreate again with privacy consent off, then on, and reads
 * AppInfo's channelId to see whether the deferred setup ran.
 */
package com.zenvetia.dailystudy

import app.http.HeaderInterceptor
import app.http.SignatureInterceptor
import app.ids.StringResources
import app.util.AccountUtils
import app.util.AppInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zenvetia.calligraphy.net.security.SecurityCheckInterceptor
import com.zenvetia.calligraphy.net.security.SecurityInterceptor
import com.zenvetia.fangtang.AppApplication
import com.zenvetia.fangtang.MobService
import network.HttpClientHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application as the manifest starts it: BaseApplication.onCreate and the consent gate. */
@RunWith(RobolectricTestRunner::class)
class AppBootTest {

    private val app get() = RuntimeEnvironment.getApplication() as AppApplication

    @Test
    fun bootWiresClientRoutesAndPinnedStrings() {
        val interceptors = HttpClientHolder.getOkHttpClient().networkInterceptors.map { it.javaClass }
        // Compared as a list of classes, so order counts as well as membership.
        assertEquals(
            listOf(
                HeaderInterceptor::class.java, StethoInterceptor::class.java, SecurityInterceptor::class.java,
                SignatureInterceptor::class.java, SecurityCheckInterceptor::class.java
            ),
            interceptors
        )
        // For a provider route, navigation returns the provider instance, so this checks the route
        // resolves to MobService.
        assertTrue(ARouter.getInstance().build("/lapp/mobinit").navigation(app) is MobService)
        // app.ids.StringResources holds the ids as numbers: they must name the strings aapt built.
        assertEquals(app.resources.getResourceEntryName(StringResources.zip_code), "zip_code")
    }

    @Test
    fun deferredSdksWaitForConsent() {
        AccountUtils.setPrivacyConfirmed(app, false)
        // Zeroed first so a value left by the first boot can't pass as a result.
        AppInfo.getInstance().channelId = 0
        app.onCreate() // a start before consent
        assertEquals(0, AppInfo.getInstance().channelId)

        AccountUtils.setPrivacyConfirmed(app, true)
        app.onCreate() // a later start, consent given before
        assertEquals(21, AppInfo.getInstance().channelId)
    }
}
