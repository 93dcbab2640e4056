/*
 * Drives PaintingSearchInputActivity and PaintingSearchActivity as user 1001. A keyword entered
 * with the keyboard's search action starts the results screen, and the keyword is remembered for
 * later input screens. That memory outlasts each activity, so a keyword saved in one test can show
 * in another. The tests also cover the clear button, a tap on a remembered keyword, clearing the
 * history and a blank keyword.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.view.View
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Searching the painting library by keyword (from the home's search box) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaintingSearchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    @Before
    fun signedIn() {
        TestAccount.signIn(1001)
    }

    /**
     * This is the same helper as in PaintingHomeTest: it lays out every row and reads the text
     * under id from each one.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 100_000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @Test
    fun keywordOpensTheResultsAndIsRemembered() {
        val context = RuntimeEnvironment.getApplication()
        val input = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "")).setup().get()
        val box = input.findViewById<EditText>(ViewIds.et_search)
        box.setText("Qi Baishi")
        // This fires the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val next = shadowOf(input).nextStartedActivity
        assertEquals(PaintingSearchActivity::class.java.name, next.component!!.className)
        // The keyword reaches the results screen in "bundleDataExt2".
        assertEquals("Qi Baishi", next.getStringExtra("bundleDataExt2"))

        // The results screen is built from the very intent the input screen started.
        val results = Robolectric.buildActivity(PaintingSearchActivity::class.java, next).setup().get()
        val list = results.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the results") { list.texts(ViewIds.tv_name).contains("Shrimps") }
        // Early Spring must be missing, so the results are filtered by the keyword rather than
        // listing everything.
        assertTrue(list.texts(ViewIds.tv_name).none { it == "Early Spring" })

        // The keyword is offered again the next time.
        val again = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "")).setup().get()
        val keys = again.findViewById<RecyclerView>(ViewIds.recycler_keys)
        keys.measure(0, 0)
        keys.layout(0, 0, 1080, 2000)
        // A new input screen lists the keyword first, which shows it was stored beyond the earlier
        // activity and that the newest keyword comes first.
        assertEquals("Qi Baishi", (keys.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theBoxIsClearedAndARememberedKeywordOpensItsResultsWithAFinger() {
        val context = RuntimeEnvironment.getApplication()
        val first = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "Shrimps")).setup().get()
        // Searching with the prefilled "Shrimps" stores it as a remembered keyword.
        first.findViewById<EditText>(ViewIds.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The results' search box opens the input again with its keyword; clear empties the box.
        val input = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "Shrimps")).setup().get()
        val keys = input.findViewById<RecyclerView>(ViewIds.recycler_keys)
        // Requesting a layout and idling the main looper makes the list create its child views;
        // childCount is read only after that.
        fun shown(): Int {
            keys.rootView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            return keys.childCount
        }
        waitUntil("the remembered keywords") { shown() > 0 }
        tap(input.findViewById(ViewIds.btn_clear))
        assertEquals("", input.findViewById<EditText>(ViewIds.et_search).text.toString())
        // Clearing empties only the box; the remembered keyword stays in place as the first child.
        assertEquals("Shrimps", (keys.getChildAt(0) as TextView).text.toString())
        tap(keys.getChildAt(0))
        assertEquals("Shrimps", startedScreen(PaintingSearchActivity::class.java).getStringExtra("bundleDataExt2"))

        // Clear-history forgets them all.
        val again = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "")).setup().get()
        val remembered = again.findViewById<RecyclerView>(ViewIds.recycler_keys)
        // This repeats the layout-and-idle step of shown() for the new screen.
        waitUntil("the remembered keywords") { remembered.rootView.requestLayout(); shadowOf(Looper.getMainLooper()).idle(); remembered.childCount > 0 }
        tap(again.findViewById<View>(ViewIds.iv_clear_key))
        // Clear-history empties the adapter itself, not just the views on screen.
        waitUntil("no keywords") { remembered.adapter!!.itemCount == 0 }
        settle()
    }

    @Test
    fun anEmptyKeywordOpensNothing() {
        val context = RuntimeEnvironment.getApplication()
        val input = Robolectric.buildActivity(PaintingSearchInputActivity::class.java,
            PaintingSearchInputActivity.createIntent(context, "")).setup().get()
        val box = input.findViewById<EditText>(ViewIds.et_search)
        // A keyword of blanks only is treated as empty.
        box.setText("   ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // No screen is started for a blank keyword.
        assertEquals(null, shadowOf(input).nextStartedActivity)
    }
}
