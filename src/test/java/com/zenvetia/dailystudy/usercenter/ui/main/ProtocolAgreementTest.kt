/*
 * Drives the course-agreement form from loading the unsigned orders to the server's signature.
 * openForm waits for the order rows and lets the picker options arrive. pickFirst and typeInto
 * drive the row dialogs: pickFirst chooses a list item, and typeInto types into the dialog's
 * EditText, which findEditText locates. A submitted form opens ProtocolConfirmActivity, and
 * confirming there makes UserCenterPart record the signature and mark the orders. The
 * incomplete-form test instead reads the validation toasts through latestToast and checks that no
 * screen opened and nothing was signed.
 */
package com.zenvetia.dailystudy.usercenter.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.homepage.ProtocolConfirmActivity
import com.zenvetia.dailystudy.usercenter.homepage.ZenvetiaProtocolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.UserCenterPart

/** Course agreements: the student fills the form, confirms, and the server signs the orders. */
@RunWith(RobolectricTestRunner::class)
class ProtocolAgreementTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Shared by all three tests; they read agreement orders and signatures through
            // UserCenterPart.of(server).
            server = StandInServer.shared()
        }
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    private fun latestToast(): String {
        // Each poll moves the looper's clock on by 300 ms, so toasts posted with a delay get
        // shown. The wait fails by timeout if no toast ever appears.
        waitUntil("a toast") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            ShadowToast.getLatestToast() != null
        }
        // Reads the text from the custom view's tv_tips; the !! fails if the toast has no custom
        // view.
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(ViewIds.tv_tips).text.toString()
    }

    private fun signIn(userId: Int) {
        TestAccount.signIn(userId)
    }

    private fun openForm(): ZenvetiaProtocolActivity {
        val intent = ZenvetiaProtocolActivity.newIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(ZenvetiaProtocolActivity::class.java, intent).setup().get()
        // The order rows come from the server, so the form counts as loaded once at least one row
        // has been added.
        waitUntil("the orders to sign") {
            screen.findViewById<LinearLayout>(ViewIds.activity_protocol_ll_orders).childCount > 0
        }
        // Without this, a picker opened right away might offer no options yet, and item 0 would
        // not exist.
        settle() // the certificate types and periods the pickers offer come in their own answers
        return screen
    }

    /**
     * Clicking the row opens an AlertDialog. Idling shows it, and item 0 is chosen. The second
     * idle lets the choice reach the row's text before the caller reads it.
     */
    private fun pickFirst(screen: Activity, rowId: Int) {
        screen.findViewById<View>(rowId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Same flow as pickFirst, but the dialog holds a text box. The typed value is applied by the
     * positive button, so the dialog must expose one.
     */
    private fun typeInto(screen: Activity, rowId: Int, text: String) {
        screen.findViewById<View>(rowId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth first, in child order: returns the first EditText under the view, or null when the
     * tree has none.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findEditText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun unsignedAgreementIsSignedAfterConfirming() {
        // User 1001 has an unsigned order whose detail id is 11, which is checked after signing.
        signIn(1001)
        val screen = openForm()
        val row = screen.findViewById<LinearLayout>(ViewIds.activity_protocol_ll_orders).getChildAt(0)
        assertEquals("Watercolour basics, 12 lessons",
            row.findViewById<TextView>(ViewIds.item_protocol_order_tv_coursename).text.toString())
        // The server's record of the student fills the name and mobile.
        assertEquals("李明", screen.findViewById<EditText>(ViewIds.activity_protocol_et_name).text.toString())
        assertEquals("13800000001", screen.findViewById<TextView>(ViewIds.activity_protocol_tv_mobile).text.toString())

        pickFirst(screen, ViewIds.activity_protocol_rl_licensetype)
        // The first option in the certificate-type picker is expected to be ID card.
        assertEquals("ID card", screen.findViewById<TextView>(ViewIds.activity_protocol_tv_licensetype).text.toString())
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_licenseid).setText("110101199001011234")
        typeInto(screen, ViewIds.activity_protocol_rl_area, "Beijing")
        typeInto(screen, ViewIds.activity_protocol_rl_city, "Beijing")
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_email).setText("li.ming@example.com")
        pickFirst(screen, ViewIds.activity_protocol_rl_period)
        // The agreement checkbox must be ticked; the submit below is expected to open the confirm
        // screen.
        screen.findViewById<CheckBox>(ViewIds.activity_protocol_checkbox).performClick()
        screen.findViewById<View>(ViewIds.activity_protocol_btn_submit).performClick()

        // Taken from the queue so that the intent can both build the confirm screen and be fed
        // back as its result later.
        val confirmIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ProtocolConfirmActivity::class.java.name, confirmIntent.component!!.className)
        val confirm = Robolectric.buildActivity(ProtocolConfirmActivity::class.java, confirmIntent).setup().get()
        assertEquals("110101199001011234", confirm.findViewById<TextView>(ViewIds.protocol_confirm_license_id).text.toString())
        // The period shown is the first option the period picker offered.
        assertEquals("2027-05", confirm.findViewById<TextView>(ViewIds.protocol_confirm_period).text.toString())
        confirm.findViewById<View>(ViewIds.activity_protocol_confirm_btn_confirm).performClick()
        // The confirm screen finishes once the server has signed, and sets RESULT_OK before
        // finishing.
        waitUntil("the signing") { confirm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)

        val signed = UserCenterPart.of(server).agreementOrdersOf(1001).first { it.orderDetailId == 11 }
        assertTrue(signed.signed)
        // The certificate number typed on the form reaches the signature's certNo field.
        assertEquals("110101199001011234", UserCenterPart.of(server).signatureOf(1001).fields["certNo"])

        // Back on the form, the list is loaded again; nothing is left to sign, so it closes.
        shadowOf(screen).receiveResult(confirmIntent, Activity.RESULT_OK, null)
        // The form reloads its orders after the result; with none left to sign it finishes itself.
        waitUntil("the form to close") { screen.isFinishing }
    }

    @Test
    fun aRegionTypedAnewIsSignedWithoutTheEarlierAgreementsId() {
        // User 1019 has an earlier agreement, which prefills the region with both names and ids.
        signIn(1019)
        val screen = openForm()
        // The earlier agreement fills the region: 上海市 (31), 上海市 (3101).
        assertEquals("上海市", screen.findViewById<TextView>(ViewIds.activity_protocol_tv_area).text.toString())
        // Retyping the same province name keeps its id (31, as the check below expects). The city
        // typed anew has no id, so cityId must be absent.
        typeInto(screen, ViewIds.activity_protocol_rl_area, "上海市")
        typeInto(screen, ViewIds.activity_protocol_rl_city, "浦东新区")
        pickFirst(screen, ViewIds.activity_protocol_rl_period)
        screen.findViewById<CheckBox>(ViewIds.activity_protocol_checkbox).performClick()
        screen.findViewById<View>(ViewIds.activity_protocol_btn_submit).performClick()

        val confirmIntent = shadowOf(screen).nextStartedActivity
        val confirm = Robolectric.buildActivity(ProtocolConfirmActivity::class.java, confirmIntent).setup().get()
        confirm.findViewById<View>(ViewIds.activity_protocol_confirm_btn_confirm).performClick()
        waitUntil("the signing") { confirm.isFinishing }
        // The province kept its name and id; the city typed anew has no id, so none is sent.
        val fields = UserCenterPart.of(server).signatureOf(1019).fields
        assertEquals("31", fields["provinceId"])
        assertNull(fields["cityId"])
    }

    @Test
    fun incompleteFormIsNotSent() {
        // User 1003's form is submitted twice, and each attempt must be stopped by a different
        // check.
        signIn(1003)
        val screen = openForm()
        // Clearing the prefilled name makes the name check the one that fails first.
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_name).setText("")
        screen.findViewById<View>(ViewIds.activity_protocol_btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入姓名", latestToast())
        // A null next activity shows the confirm screen was never opened.
        assertNull(shadowOf(screen).nextStartedActivity)

        // Cleared so that latestToast waits for the second attempt's toast instead of returning
        // the first.
        ShadowToast.reset()
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_name).setText("张伟")
        pickFirst(screen, ViewIds.activity_protocol_rl_licensetype)
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_licenseid).setText("110101199212123456")
        typeInto(screen, ViewIds.activity_protocol_rl_area, "Shanghai")
        // The malformed email must produce the email message; the test expects that toast even
        // though no city was typed.
        screen.findViewById<EditText>(ViewIds.activity_protocol_et_email).setText("not-an-email")
        screen.findViewById<View>(ViewIds.activity_protocol_btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的邮箱地址", latestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        // After both refused attempts, none of 1003's orders may be signed.
        assertTrue(UserCenterPart.of(server).agreementOrdersOf(1003).none { it.signed })
    }
}
