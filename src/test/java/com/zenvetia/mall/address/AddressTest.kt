/*
 * Exercises delivery addresses through AddressListActivity and AddressEditActivity for user 1003,
 * read back from the mall part of the shared server. The first test starts from an empty list. It
 * adds an address through the edit screen and its area picker, checks that the server stored it as
 * the default, then picks it from the refreshed list and expects its id as the result. The second
 * test checks that a phone number the screen rejects keeps the editor open and stores nothing.
 */
package com.zenvetia.mall.address

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.MallTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Delivery addresses (opened as the order screen opens them) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private val user = 1003

    @Before
    fun signedIn() {
        MallTestSupport.server()
        // Besides signing in, this sets the cached mall brand id to MallPart.BRAND_ID.
        MallTestSupport.signIn(user)
    }

    @Test
    fun addAnAddressThenChooseIt() {
        val context = RuntimeEnvironment.getApplication()
        // Opened the way the order screen opens it; the row tap at the end is expected to finish
        // the list with a result.
        val controller = Robolectric.buildActivity(AddressListActivity::class.java,
            AddressListActivity.createIntent(context, true, 0)).setup()
        val list = controller.get()
        // User 1003 has no addresses yet, so the empty image must show.
        waitUntil("the empty list") { list.findViewById<View>(ViewIds.iv_empty).visibility == View.VISIBLE }

        list.findViewById<View>(ViewIds.tv_add_address).performClick()
        // The add button only records an intent; the edit screen is built from it.
        val edit = Robolectric.buildActivity(AddressEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(ViewIds.et_name).setText("Li Ming")
        edit.findViewById<EditText>(ViewIds.et_phone).setText("13800000001")
        edit.findViewById<EditText>(ViewIds.et_address).setText("1 Garden Road")
        // The area comes from the province/city/district picker (assets/location.json).
        edit.findViewById<View>(ViewIds.tv_area).performClick()
        waitUntil("the area picker") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Clicks the fourth item of the latest list dialog; the area text asserted next is what
        // that choice produces.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        assertEquals("Guangdong Shenzhen Futian", edit.findViewById<TextView>(ViewIds.tv_area).text.toString())
        edit.findViewById<View>(ViewIds.btn_save).performClick()
        waitUntil("the saved address") { edit.isFinishing }
        // single() also proves that exactly one address exists for this user.
        val saved = MallTestSupport.mall().addresses(user).single()
        assertEquals("Shenzhen", saved.cityName)
        // The only address is stored as the default (isDefault 1).
        assertEquals(1, saved.isDefault)

        // Back on the list, the new address shows and choosing it returns its id.
        controller.pause().resume()
        val rows = list.findViewById<RecyclerView>(ViewIds.recyclerView)
        // The list reloads after pause and resume, which is why the wait watches the adapter's
        // count.
        waitUntil("the listed address") { rows.adapter?.itemCount == 1 }
        // The row's address text joins province, city, district and street with no separators.
        assertEquals(listOf("GuangdongShenzhenFutian1 Garden Road"), rows.texts(ViewIds.tv_address))
        rows.getChildAt(0).performClick()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The id arrives as the addressId extra; the default of 0 would fail the comparison if the
        // extra were missing.
        assertEquals(saved.id, shadowOf(list).resultIntent.getIntExtra("addressId", 0))
    }

    @Test
    fun aWrongPhoneIsNotSaved() {
        val context = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(AddressEditActivity::class.java,
            AddressEditActivity.createIntent(context)).setup().get()
        // Sets the area text directly, skipping the picker, so that only the phone is at fault.
        edit.findViewById<TextView>(ViewIds.tv_area).text = "Beijing Beijing Haidian"
        edit.findViewById<EditText>(ViewIds.et_name).setText("Wang Fang")
        edit.findViewById<EditText>(ViewIds.et_phone).setText("12345")
        edit.findViewById<EditText>(ViewIds.et_address).setText("2 Lake Street")
        edit.findViewById<View>(ViewIds.btn_save).performClick()
        // Lets any posted validation run before the check that the screen is still open.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!edit.isFinishing)
        // Nothing with this name reached the server.
        assertTrue(MallTestSupport.mall().addresses(user).none { it.userName == "Wang Fang" })
    }
}
