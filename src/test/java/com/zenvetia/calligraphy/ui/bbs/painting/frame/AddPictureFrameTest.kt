package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File

/** The picture maker's frame step (opened as the crop screen opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddPictureFrameTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    @Test
    fun listsTheServersFramesAndMarksTheMembersOnlyOne() {
        TestAccount.signIn(1001)
        val app = RuntimeEnvironment.getApplication()
        // Home starts the image pipeline before any of the picture maker's screens.
        qa.AppInitializer.initApp(app)
        val photo = File(app.cacheDir, "cropped.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The crop screen hands its saved picture on like this.
        val crop = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddPictureFrameActivity.Launcher.start(crop, Uri.fromFile(photo), null, null)
        val page = Robolectric.buildActivity(AddPictureFrameActivity::class.java,
            shadowOf(crop).nextStartedActivity).setup().visible().get()

        fun frames() = page.supportFragmentManager.fragments
            .first { it.javaClass == AddPictureFrameFragment::class.java }
            .requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the frames") { frames().adapter?.itemCount == 2 }
        val list = frames()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)

        // Frame 12 is for members only: a user without the membership sees the offer.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(ViewIds.layout_vip).visibility)
        // Frame 11 is free.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.findViewById<View>(ViewIds.layout_vip).visibility)
    }
}
