/*
 * Publishes an article from SendInfoActivity. A SendCacheBean draft is saved under
 * "send_info_activity_info" before the page is built, which gives the page a category and one
 * picture. The test fills in the title and body, checks the counter, taps "发布" and confirms, then
 * waits for a NEWS post with that title and one picture URL in PostingPart's store, and for the
 * page to finish.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.find
import app.ids.ViewIds
import app.settle
import app.storage.CacheInfoStore
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import java.io.File

/** The article page (SendInfoActivity, as the Find tab's publish sheet opens it): its 发布 sends the article. */
@RunWith(RobolectricTestRunner::class)
class SendArticleTest {

    private val server: StandInServer = StandInServer.shared()

    @Test
    fun anArticleIsPublishedWithAFingerOn发布() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        // a draft kept from before ("保留"): its category and picture
        val picture = File(app.cacheDir, "article.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Saved before the activity is built so the page finds the draft when it starts; the key
        // must be the one the page reads its draft from.
        CacheInfoStore.putObject("send_info_activity_info", SendCacheBean(imgList = listOf(ImageBean(path = picture.absolutePath)),
                skuBean = SkuBean("3", "Calligraphy", listOf(SkuCategoryBean(1, "Daily practice")))))
        // A bare Intent that names the class and carries no extras.
        val page = Robolectric.buildActivity(SendInfoActivity::class.java, Intent().setClass(app, SendInfoActivity::class.java))
                .setup().visible().get()
        page.findViewById<EditText>(ViewIds.send_info_name).setText("How I grind my ink")
        // The body is 36 characters long, which the counter below shows as 36/2000.
        page.findViewById<EditText>(ViewIds.send_post_input).setText("Slowly, in circles, with cold water.")
        // the counter, against the input's own limit
        assertEquals("36/2000", page.findViewById<TextView>(ViewIds.send_post_input_count).text.toString())

        tap(find(page.window.decorView) { it is TextView && it.text.toString() == "发布" }!!)
        // The confirmation dialog's positive button sends the article.
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE))
        // Matches on the type NEWS, the title typed above, and the single picture from the draft.
        waitUntil("the article on the server") {
            PostingPart.store(server).posts().any {
                it.authorId == ME && it.courseType() == "NEWS" && it.get("title") == "How I grind my ink" && it.picUrls.size == 1
            }
        }
        waitUntil("the page closing") { page.isFinishing }
        settle()
    }

    companion object {
        const val ME = 1001
    }
}
