/*
 * Sends topic posts whose pictures come from the device. DevicePictures, a ContentProvider
 * registered under MediaStore.AUTHORITY, answers the album's MediaStore queries from its pictures
 * list. openAlbum lays out the send page's picture grid, taps its first tile, chooses "选择图片" in
 * the sheet that opens, and builds EasyPhotosActivity from the intent the page started for a
 * result. pickTheFirstPicture ticks the first row, confirms, and passes the album's result back
 * with receiveResult. The posting tests then submit, confirm the MaterialDialog, and wait until
 * PostingPart's store holds the post with the expected number of picture URLs and the page is
 * finishing; the last test covers the ask page's category sheet instead.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.layOut
import app.layOutWindow
import app.settle
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.dailystudy.CommonConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * A topic post with pictures picked from the device (the pickers' album screen over the device's
 * MediaStore images), sent from the topic's send page as the topic page opens it.
 */
@RunWith(RobolectricTestRunner::class)
class PostWithPicturesTest {

    /** The device's pictures (MediaStore's images). */
    class DevicePictures : ContentProvider() {
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true

        /**
         * Ignores uri, selection, arguments and sort order. Every entry of pictures becomes one
         * row holding just the requested columns in the requested order, and a column an entry
         * lacks reads as null. A null projection fails on the !!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?,
                           sortOrder: String?): Cursor = MatrixCursor(projection!!.map { it }.toTypedArray()).apply {
            // For the projection [_id, _display_name] and the picture from holdOnly, the row is
            // [1, "device-1.png"]; rows follow the list's order.
            pictures.forEach { picture -> addRow(projection!!.map { picture[it] }.toTypedArray()) }
        }

        /**
         * The provider is read-only: its type is null, inserts return no Uri, and deletes and
         * updates change zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Held on the companion, so the list outlives a test; each test assigns it before the
             * album queries it.
             */
            var pictures: List<Map<String, Any?>> = listOf()

            /** The device holds [file], an 8x8 PNG of 64 bytes, as its one picture. */
            fun holdOnly(file: File) {
                pictures = listOf(mapOf(MediaStore.Images.Media._ID to 1L, MediaStore.Images.Media.DISPLAY_NAME to file.name,
                        MediaStore.Images.Media.DATA to file.absolutePath, MediaStore.Images.Media.DATE_MODIFIED to 1_700_000_000L,
                        MediaStore.Images.Media.WIDTH to 8, MediaStore.Images.Media.HEIGHT to 8,
                        MediaStore.Images.Media.SIZE to 64L, MediaStore.Images.Media.MIME_TYPE to "image/png"))
                // The provider reads pictures on each query, so the list is read as it stands when
                // the album asks.
                Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)
            }
        }
    }

    private val server: StandInServer = StandInServer.shared()

    @Test
    fun aTopicPostTakesThePicturesPickedOnTheDevice() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        // Three 64-byte files whose DATE_MODIFIED drops by one per picture, from 1_699_999_999 for
        // device-1 down to 1_699_999_997 for device-3.
        DevicePictures.pictures = (1..3).map { n ->
            val file = File(app.cacheDir, "device-$n.png").apply { writeBytes(ByteArray(64) { (it * n).toByte() }) }
            mapOf(MediaStore.Images.Media._ID to n.toLong(), MediaStore.Images.Media.DISPLAY_NAME to file.name,
                    MediaStore.Images.Media.DATA to file.absolutePath, MediaStore.Images.Media.DATE_MODIFIED to 1_700_000_000L - n,
                    MediaStore.Images.Media.WIDTH to 8, MediaStore.Images.Media.HEIGHT to 8,
                    MediaStore.Images.Media.SIZE to 64L, MediaStore.Images.Media.MIME_TYPE to "image/png")
        }
        // Registered under MediaStore.AUTHORITY so the album's image queries reach DevicePictures.
        Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)

        val topic = SkuBean("3", "Calligraphy", listOf(SkuCategoryBean(1, "Daily practice")))
        val page = Robolectric.buildActivity(SendTopicActivity::class.java, SendTopicActivity.createSkuIntent(app, topic))
                .setup().get()
        page.findViewById<EditText>(ViewIds.send_post_input).setText("Two sheets from my phone's album")

        // The album screen lists the device's pictures; two are ticked and handed back.
        val (started, album) = openAlbum(page)
        // The album's first ListView; its items are the pictures' display names.
        val list = find(album.window.decorView) { it is ListView } as ListView
        assertEquals(listOf("device-1.png", "device-2.png", "device-3.png"), (0 until list.count).map { list.adapter.getItem(it) })
        // Rows 0 and 2 are ticked, so device-2.png is left out.
        list.performItemClick(null, 0, 0)
        list.performItemClick(null, 2, 0)
        (find(album.window.decorView) { it is Button } as Button).performClick()
        // The album's button must have finished it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
        // The album's result code and intent are handed to the page by hand, as the answer to the
        // intent the page started.
        shadowOf(page).receiveResult(started.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        // The page's adapter holds the two ticked pictures in the order they were ticked.
        assertEquals(listOf("device-1.png", "device-3.png"), page.imgsAdapter.imageList.map { File(it.path!!).name })

        page.findViewById<View>(ViewIds.send_post_title_submit).performClick()
        // Idled so the confirmation MaterialDialog is showing before its positive button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val store = PostingPart.store(server)
        waitUntil("the post with its pictures") {
            // Two picture URLs mean both picked files were uploaded and attached.
            store.posts().any { it.authorId == ME && it.get("content") == "Two sheets from my phone's album" && it.picUrls.size == 2 }
        }
        waitUntil("the send page closing") { page.isFinishing }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun onAPhoneThePostIsTypedByFingerAfterItsPictureIsPicked() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        DevicePictures.holdOnly(File(app.cacheDir, "device-1.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        val topic = SkuBean("3", "Calligraphy", listOf(SkuCategoryBean(1, "Daily practice")))
        // visible() attaches the window, which the taps and focus below need.
        val page = Robolectric.buildActivity(SendTopicActivity::class.java, SendTopicActivity.createSkuIntent(app, topic))
                .setup().visible().get()

        // the picture first, then the text: the box tapped and typed into as the keyboard does
        pickTheFirstPicture(page)
        // The picture's item_img must have a drawable before the input is touched.
        waitUntil("the picture drawn") { page.findViewById<ImageView>(ViewIds.item_img)?.drawable != null }
        // The window is laid out again after the picture changed the grid, before the input is
        // tapped.
        layOutWindow(page.window.decorView)
        tap(page.findViewById(ViewIds.send_post_input))
        // The text is committed through the focused view's InputConnection, as a keyboard commits
        // it, not through setText; a missing focus or connection fails here.
        page.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.commitText("Picked first, typed after", 1)

        // The submit control is found anywhere in the window by its "发布" label.
        tap(find(page.window.decorView) { it is TextView && it.text.toString() == "发布" }!!)
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE))
        waitUntil("the post with its picture") {
            PostingPart.store(server).posts().any { it.authorId == ME && it.get("content") == "Picked first, typed after" && it.picUrls.size == 1 }
        }
        waitUntil("the send page closing") { page.isFinishing }
        settle()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun onAPhoneAQuestionsCategorySheetClosesBy确定KeepingThePick() {
        TestAccount.signIn(ME)
        runBlocking { CommonConfigManager.getParamsFromServer() } // Home loads the community's sku list
        // as 发布's 提个问题 opens it
        val page = Robolectric.buildActivity(SendTopicActivity::class.java,
                SendTopicActivity.createAskIntent(RuntimeEnvironment.getApplication(), null, 0, null)).setup().visible().get()
        val category = page.findViewById<TextView>(ViewIds.cate_name)
        // Taps cate_layout and expects exactly one SendCategoryDialog (single fails on none or on
        // two). It waits until a CategoryItemFragment inside has items, then lays the sheet out so
        // its rows can be tapped.
        fun openSheet(): SendCategoryDialog {
            tap(page.findViewById(ViewIds.cate_layout))
            val sheet = page.supportFragmentManager.fragments.filterIsInstance<SendCategoryDialog>().single()
            waitUntil("the categories") { sheet.childFragmentManager.fragments.any { it is CategoryItemFragment && it.adapter.itemCount > 0 } }
            layOutWindow(sheet.binding.root)
            return sheet
        }

        // 分类, then 篆书: taken 200 ms after the tap, it closes the sheet
        tap(find(openSheet().binding.root) { it is TextView && it.text.toString() == "篆书" }!!)
        // 300 ms of main-looper time passes the 200 ms delay after the tap, so the pick is applied
        // and the sheet has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The label joins the topic's name and the picked category with "·".
        assertEquals("Calligraphy·篆书", category.text.toString())
        // 分类 once more, then 确定: the sheet closes and the pick stays
        tap(openSheet().binding.tvConfirm)
        // No SendCategoryDialog fragment remains after 确定.
        assertEquals(listOf<SendCategoryDialog>(), page.supportFragmentManager.fragments.filterIsInstance<SendCategoryDialog>())
        assertEquals("Calligraphy·篆书", category.text.toString())
        settle()
    }

    companion object {
        /**
         * The account every test here signs in as; the posting tests look for it as the posts'
         * author.
         */
        const val ME = 1015
    }
}

/** The device's first picture ticked in the album screen that the send page's add tile opens, and handed back to the page. */
internal fun pickTheFirstPicture(page: Activity) {
    // Follows the same album route as the first test but ticks only row 0.
    val (started, album) = openAlbum(page)
    (find(album.window.decorView) { it is ListView } as ListView).performItemClick(null, 0, 0)
    (find(album.window.decorView) { it is Button } as Button).performClick()
    // Checked before the result is handed over, so a cancelled album fails here rather than in the
    // page.
    assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
    shadowOf(page).receiveResult(started.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
}

/** A send page's add tile, then "选择图片" in the sheet that opens: the album screen it starts, and how it was started. */
internal fun openAlbum(page: Activity): Pair<ShadowActivity.IntentForResult, EasyPhotosActivity> {
    val pictures = page.findViewById<RecyclerView>(ViewIds.send_post_imgs)
    // layOut lets the grid bind its view holders, so position 0, the add tile, has an itemView to
    // click.
    layOut(pictures)
    pictures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The most recent dialog is the sheet that the tile opened.
    val sheet = ShadowDialog.getLatestDialog().window!!.decorView
    // Any list inside the sheet is laid out so that its rows, including "选择图片", exist as views.
    find(sheet) { it is RecyclerView }?.let(::layOut)
    var choice = find(sheet) { it is TextView && it.text.toString() == "选择图片" }!!
    // The label itself may carry no listener, so parents are climbed until one has a click
    // listener; for a label inside a row whose layout holds the listener, the row is clicked.
    while (!choice.hasOnClickListeners()) choice = choice.parent as View
    choice.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The intent the page started and its request code.
    val started = shadowOf(page).nextStartedActivityForResult
    // The album is built from that exact intent, so it sees the extras the page sent.
    return started to Robolectric.buildActivity(EasyPhotosActivity::class.java, started.intent).setup().get()
}
