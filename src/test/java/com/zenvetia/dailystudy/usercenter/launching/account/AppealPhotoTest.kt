package com.zenvetia.dailystudy.usercenter.launching.account

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import app.ids.ViewIds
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

/** The account appeal with camera photos of both sides of the ID card (SubmitAppealActivity). */
@RunWith(RobolectricTestRunner::class)
class AppealPhotoTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @Test
    fun photosOfBothSidesAreTakenAndSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val appeal = Robolectric.buildActivity(SubmitAppealActivity::class.java,
            SubmitAppealActivity.createIntent(app, "110101198505052345", "13800000002")).setup().get()

        fun takePhoto(add: View) {
            add.performClick()
            // the sheet's first row: take a photo
            ShadowDialog.getLatestDialog().findViewById<LinearLayout>(ViewIds.ll_container).getChildAt(0).performClick()
            val capture = shadowOf(appeal).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
            val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.zenvetia.dailystudy.fileprovider", uri.authority)
            // the camera app writes the photo to the file the uri names
            File(Environment.getExternalStorageDirectory(), uri.lastPathSegment!!).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            shadowOf(appeal).receiveResult(capture.intent, Activity.RESULT_OK, null)
        }
        takePhoto(appeal.mViewBinding.tvAddPositive)
        takePhoto(appeal.mViewBinding.tvAddNegative)
        assertTrue(appeal.mViewBinding.btnSubmit.isEnabled)

        val before = server.appeals().size
        appeal.mViewBinding.btnSubmit.performClick()
        val end = System.currentTimeMillis() + 10_000
        // until the success dialog shows
        while (ShadowDialog.getLatestDialog() !is app.util.CommonDialog2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(before + 1, server.appeals().size)
        val recorded = server.appeals().last()
        assertEquals("13800000002", recorded.oldMobile)
        assertTrue(recorded.frontImageUrl != recorded.backImageUrl)
    }
}
