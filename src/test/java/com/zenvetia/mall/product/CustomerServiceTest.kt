package com.zenvetia.mall.product

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ids.ViewIds
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A product page's Service button against the stand-in server: the brand's WeChat id to copy. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {

    @Before
    fun signedIn() {
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        MallTestSupport.server()
        MallTestSupport.signIn()
    }

    @Test
    fun serviceShowsTheBrandsWeChatAndCopiesIt() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(MallProductDetailActivity::class.java,
            MallProductDetailActivity.createIntent(app, 101)).setup().get()
        page.findViewById<View>(ViewIds.customer_service).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("CustomerInfoDialog") as DialogFragment
        val wx = dialog.requireView().findViewById<TextView>(ViewIds.tv_wx)
        waitUntil("the service's WeChat") { wx.text.toString() == "微信号：mall-kefu-01" }

        dialog.requireView().findViewById<View>(ViewIds.tv_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("mall-kefu-01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitUntil("the copied toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "复制成功"
        }
    }
}
