/*
 * Robolectric tests of the product detail screen for product 101, with a user signed in before
 * each test. The service button opens a dialog whose copy button puts the bare WeChat id on the
 * clipboard. A tap on the coupon row or on one of its chips opens the coupon dialog, and that
 * dialog is still added after the activity is recreated. Dialogs are found through the fragment
 * manager by their tags.
 */
package com.zenvetia.mall.product

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A product page against the stand-in server: the Service button's WeChat id to copy, the coupon row's list. */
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
        // Fragment commits run on the main looper, so it is idled before the dialog is looked up
        // by tag; the cast throws if the dialog is still missing.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("CustomerInfoDialog") as DialogFragment
        val wx = dialog.requireView().findViewById<TextView>(ViewIds.tv_wx)
        waitUntil("the service's WeChat") { wx.text.toString() == "微信号：mall-kefu-01" }

        dialog.requireView().findViewById<View>(ViewIds.tv_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the id alone, without the label the dialog shows in front of it.
        assertEquals("mall-kefu-01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitUntil("the copied toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "复制成功"
        }
    }

    @Test
    fun aFingerOnTheCouponRowOrAChipOpensTheCoupons() {
        val page = Robolectric.buildActivity(MallProductDetailActivity::class.java,
            MallProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101)).setup().get()
        val row = page.findViewById<View>(ViewIds.coupon_layout)
        val chips = page.findViewById<RecyclerView>(ViewIds.coupon_recycler)
        var chip: View? = null
        // The chip is searched again at each poll, so a chip view replaced while the list loads is
        // not the one kept.
        waitUntil("the coupon chips") {
            chip = find(chips) { it is TextView && it.text.toString() == "立减10" }
            row.visibility == View.VISIBLE && chip != null
        }
        // Settles and lays the page out again so that row.top is a real position before the scroll
        // view is moved to it.
        settle()
        row.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // The user scrolls the row into view.
        page.findViewById<NestedScrollView>(ViewIds.scroll_view).scrollTo(0, row.top)
        shadowOf(Looper.getMainLooper()).idle()

        // Each dialog is dismissed and the looper idled before the next tap. Otherwise the tag
        // lookup would find the previous dialog and prove nothing about the chip.
        for (target in listOf(row, chip!!)) {
            tap(target)
            val dialog = page.supportFragmentManager.findFragmentByTag("CouponListDialog") as DialogFragment?
            assertTrue("$target opens the coupons", dialog?.isAdded == true)
            dialog!!.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        settle()
    }

    @Test
    fun theCouponsStayOpenWhenThePhoneIsTurned() {
        val page = Robolectric.buildActivity(MallProductDetailActivity::class.java,
            MallProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101)).setup()
        val row = page.get().findViewById<View>(ViewIds.coupon_layout)
        // The row is clicked again at every poll until a CouponListDialog fragment exists.
        waitUntil("the coupons") {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            page.get().supportFragmentManager.findFragmentByTag("CouponListDialog") != null
        }
        // Turning the phone builds the page again, with the coupons it had open.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, page.get() is the new activity, so the dialog found here is the one
        // restored with its fragment state.
        val dialog = page.get().supportFragmentManager.findFragmentByTag("CouponListDialog") as DialogFragment?
        assertTrue(dialog?.isAdded == true)
    }
}
