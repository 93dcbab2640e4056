/*
 * Drives the ID-card appeal screen under Robolectric, filling both sides and then submitting. Each
 * side is filled from the camera in two tests and from the device's pictures in one. The camera
 * tests catch the capture intent, write a small JPEG where its output uri points under external
 * storage, and hand back RESULT_OK. The gallery test serves two picture rows through a MediaStore
 * provider and picks them in EasyPhotosActivity. Each test checks that the server's appeal count
 * grew by one, and two of them check that front and back went up as different images.
 */
package com.zenvetia.dailystudy.usercenter.launching.account

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.LinearLayout
import app.ids.StringResources
import app.ids.ViewIds
import app.waitUntil
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.zenvetia.calligraphy.ui.bbs.send.PostWithPicturesTest.DevicePictures
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File

/** The account appeal with photos of both sides of the ID card (SubmitAppealActivity): from the camera or the device's pictures. */
@RunWith(RobolectricTestRunner::class)
class AppealPhotoTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Assigned once for the class. Every test counts appeals before and after submitting,
            // so earlier appeals on the same server don't change the outcome.
            server = StandInServer.shared()
        }
    }

    /** FileProvider keeps the roots it read first (one test's own external storage); the next test reads them anew. */
    @After
    fun forgetFileProviderRoots() {
        // get(null) reads the static field. If FileProvider has no field of this name,
        // getDeclaredField throws and the test fails here.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun photosOfBothSidesAreTakenAndSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The mobile passed here is the one later expected as the recorded appeal's oldMobile.
        val appeal = Robolectric.buildActivity(SubmitAppealActivity::class.java,
            SubmitAppealActivity.createIntent(app, "110101198505052345", "13800000002")).setup().get()

        // Runs one side's whole camera round trip: open the sheet, pick its first row, check the
        // capture intent, write the photo, then deliver the result to the same activity.
        fun takePhoto(add: View) {
            add.performClick()
            // the sheet's first row: take a photo
            ShadowDialog.getLatestDialog().findViewById<LinearLayout>(ViewIds.ll_container).getChildAt(0).performClick()
            val capture = shadowOf(appeal).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
            // The !! fails the test if the capture intent carries no output uri.
            val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.zenvetia.dailystudy.fileprovider", uri.authority)
            // the camera app writes the photo to the file the uri names
            File(Environment.getExternalStorageDirectory(), uri.lastPathSegment!!).outputStream().use {
                // An 8×8 image compressed at quality 90 gives a small, decodable JPEG.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The result data is null, so the screen can only find the photo through the uri it
            // put in EXTRA_OUTPUT.
            shadowOf(appeal).receiveResult(capture.intent, Activity.RESULT_OK, null)
        }
        takePhoto(appeal.mViewBinding.tvAddPositive)
        takePhoto(appeal.mViewBinding.tvAddNegative)
        // Asserted only after both sides have a photo.
        assertTrue(appeal.mViewBinding.btnSubmit.isEnabled)

        val before = server.appeals().size
        appeal.mViewBinding.btnSubmit.performClick()
        // This is a 10-second deadline. If it passes, the loop simply ends, and the count check
        // below reports the failure.
        val end = System.currentTimeMillis() + 10_000
        // until the success dialog shows
        while (ShadowDialog.getLatestDialog() !is app.util.MessageDialog && System.currentTimeMillis() < end) {
            // Each pass runs main-thread work posted by background calls, then sleeps 20 ms to
            // give those calls time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(before + 1, server.appeals().size)
        val recorded = server.appeals().last()
        assertEquals("13800000002", recorded.oldMobile)
        // Different URLs show that each side was uploaded on its own rather than one image being
        // reused.
        assertTrue(recorded.frontImageUrl != recorded.backImageUrl)
    }

    @Test
    fun aCameraPhotoTakenWhileTheScreenWasRecreatedIsSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The controller is kept rather than its activity, because recreate() replaces the
        // activity and only screen.get() returns the current one.
        val screen = Robolectric.buildActivity(SubmitAppealActivity::class.java,
            SubmitAppealActivity.createIntent(app, "110101198505052345", "13800000002")).setup()

        // The add view comes from a function of the activity: after a recreate, views taken from
        // the old instance would belong to a screen no longer shown.
        fun takePhoto(add: (SubmitAppealActivity) -> View, recreate: Boolean) {
            add(screen.get()).performClick()
            ShadowDialog.getLatestDialog().findViewById<LinearLayout>(ViewIds.ll_container).getChildAt(0).performClick()
            val capture = shadowOf(screen.get()).nextStartedActivityForResult
            val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(Environment.getExternalStorageDirectory(), uri.lastPathSegment!!).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // the system ends the app while the camera app is open; the screen comes back from its saved state
            if (recreate) screen.recreate()
            // The result goes to the new instance. It must still know the output uri from its
            // saved state to attach the photo.
            shadowOf(screen.get()).receiveResult(capture.intent, Activity.RESULT_OK, null)
        }
        // Only the front side is taken across a recreate; the back goes through the plain path.
        takePhoto({ it.mViewBinding.tvAddPositive }, true)
        takePhoto({ it.mViewBinding.tvAddNegative }, false)

        val before = server.appeals().size
        screen.get().mViewBinding.btnSubmit.performClick()
        waitUntil("the appeal") { server.appeals().size == before + 1 }
        assertEquals("13800000002", server.appeals().last().oldMobile)
    }

    @Test
    fun photosOfBothSidesPickedFromTheDevicesPicturesAreSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        // The two rows get _ID 1 and 2 and widths 8 and 9, so the two files differ in content.
        // Their DATE_MODIFIED values are 1_700_000_000 and 1_699_999_999, so the front is one
        // second newer.
        DevicePictures.pictures = listOf("front", "back").mapIndexed { n, side ->
            val file = File(app.cacheDir, "id-$side.jpg")
            file.outputStream().use { Bitmap.createBitmap(8 + n, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            mapOf(MediaStore.Images.Media._ID to n + 1L, MediaStore.Images.Media.DISPLAY_NAME to file.name,
                    MediaStore.Images.Media.DATA to file.absolutePath, MediaStore.Images.Media.DATE_MODIFIED to 1_700_000_000L - n,
                    MediaStore.Images.Media.WIDTH to 8 + n, MediaStore.Images.Media.HEIGHT to 8,
                    MediaStore.Images.Media.SIZE to file.length(), MediaStore.Images.Media.MIME_TYPE to "image/jpeg")
        }
        // Registered under MediaStore.AUTHORITY, so the picker's media queries are answered from
        // these rows.
        Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)
        val appeal = Robolectric.buildActivity(SubmitAppealActivity::class.java,
            SubmitAppealActivity.createIntent(app, "110101198505052345", "13800000003")).setup().get()

        // The gallery row is found by its text, not by position, so a change in the sheet's row
        // order doesn't break the pick.
        fun pick(add: View, row: Int) {
            add.performClick()
            // the sheet's gallery row
            val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(ViewIds.ll_container)
            (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it is TextView && it.text.toString() == app.getString(StringResources.dialog_menu_gallery) }.performClick()
            // Idling lets the screen start the album activity before nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idle()
            val album = Robolectric.buildActivity(EasyPhotosActivity::class.java, shadowOf(appeal).nextStartedActivity).setup().get()
            val list = (album.window.decorView as ViewGroup).let { root -> findList(root)!! }
            // The item view is null and the id is 0; only the position selects the picture.
            list.performItemClick(null, row, 0)
            // Clicks the first Button found depth-first in the album window.
            findButton(album.window.decorView)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Row 0 goes to the front and row 1 to the back, so each side gets a different file.
        pick(appeal.mViewBinding.tvAddPositive, 0)
        pick(appeal.mViewBinding.tvAddNegative, 1)
        assertTrue(appeal.mViewBinding.btnSubmit.isEnabled)

        val before = server.appeals().size
        appeal.mViewBinding.btnSubmit.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Unlike the first test, this waits on the server's count rather than on a dialog.
        while (server.appeals().size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val recorded = server.appeals().last()
        assertEquals("13800000003", recorded.oldMobile)
        assertTrue(recorded.frontImageUrl != recorded.backImageUrl)
    }

    /**
     * Depth-first in child order; the sequence stops at the first ListView found. It returns null
     * when the tree holds none.
     */
    private fun findList(root: View): ListView? = when (root) {
        is ListView -> root
        is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findList(root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Same search as findList, but for Button. The first match in child order wins.
     */
    private fun findButton(root: View): Button? = when (root) {
        is Button -> root
        is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findButton(root.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
