/*
 * Robolectric tests that show PrivacyAgreementDialog in a bare AppCompatActivity and record, in
 * answers, which callback fires. show attaches a DownloadDialogCallback that records onCancel as
 * accepted and onDialogDismissed as refused. It then idles the main looper so that the dialog's
 * views exist before the tests read its binding. One test checks that the text holds two clickable
 * links, that the dialog cannot be cancelled, and that agreeing reports acceptance and removes the
 * dialog; the other checks that disagreeing reports refusal.
 */
package com.zenvetia.dailystudy

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first-run consent dialog: its layout, its two links and its two answers. */
@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementDialogTest {

    /**
     * JUnit builds a new instance for each test, so the list starts empty and the assertions
     * compare the exact sequence of answers.
     */
    private val answers = mutableListOf<String>()

    private fun show(): PrivacyAgreementDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PrivacyAgreementDialog()
        dialog.listener = object : DownloadDialogCallback {
            override fun onDialogDismissed(dialog: DialogFragment) {
                answers += "refused"
            }

            override fun onCancel() {
                answers += "accepted"
            }
        }
        dialog.show(host.supportFragmentManager, "privacy")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun showsTheAgreementsAsLinksAndAcceptsOnAgree() {
        val dialog = show()
        val content = dialog.mViewBinding.c.text as Spanned
        assertTrue(content.toString().contains(dialog.serviceProtocolTitle))
        // One clickable span is expected for each agreement link.
        assertEquals(2, content.getSpans(0, content.length, ClickableSpan::class.java).size)
        assertFalse(dialog.isCancelable)

        dialog.mViewBinding.b.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("accepted"), answers)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun disagreeRefuses() {
        val dialog = show()
        dialog.mViewBinding.d.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("refused"), answers)
    }
}
