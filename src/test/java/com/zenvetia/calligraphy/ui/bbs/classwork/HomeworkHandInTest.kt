package com.zenvetia.calligraphy.ui.bbs.classwork

import android.app.Activity
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.send.PostWithPicturesTest.DevicePictures
import com.zenvetia.calligraphy.ui.bbs.send.SendPostActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import java.io.File

/** Homework handed in with a picture picked on the device, from the send page as the class's homework wall opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeworkHandInTest {

    private val server: StandInServer = StandInServer.shared()

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    private fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    @Test
    fun homeworkWithAPicturePickedOnTheDeviceIsHandedIn() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "homework.png").apply { writeBytes(ByteArray(64) { (it * 3).toByte() }) }
        DevicePictures.pictures = listOf(mapOf(MediaStore.Images.Media._ID to 1L, MediaStore.Images.Media.DISPLAY_NAME to file.name,
                MediaStore.Images.Media.DATA to file.absolutePath, MediaStore.Images.Media.DATE_MODIFIED to 1_700_000_000L,
                MediaStore.Images.Media.WIDTH to 8, MediaStore.Images.Media.HEIGHT to 8,
                MediaStore.Images.Media.SIZE to 64L, MediaStore.Images.Media.MIME_TYPE to "image/png"))
        Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)

        // as ClassHomeWorkActivity's hand-in button opens it for class 501 of seed-posting.txt
        val skip = SendPostSkipBean(courseId = CLASS, roundId = "51", courseTime = "2025-12-16", courseType = "PAID",
                teacherName = "Teacher Lin", courseName = "Regular script, lesson 3", skuType = "3", roundDetailId = 5011)
        val page = Robolectric.buildActivity(SendPostActivity::class.java, SendPostActivity.createIntent(app, skip)).setup().get()
        page.findViewById<EditText>(ViewIds.send_post_input).setText("Three times yong, from my album")

        // The add tile, then "选择图片" in the sheet that opens; one picture ticked in the album screen.
        val pictures = page.findViewById<RecyclerView>(ViewIds.send_post_imgs)
        layOut(pictures)
        pictures.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        find(sheet) { it is RecyclerView }?.let(::layOut)
        var choice = find(sheet) { it is TextView && it.text.toString() == "选择图片" }!!
        while (!choice.hasOnClickListeners()) choice = choice.parent as View
        choice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(page).nextStartedActivityForResult
        val album = Robolectric.buildActivity(EasyPhotosActivity::class.java, started.intent).setup().get()
        (find(album.window.decorView) { it is ListView } as ListView).performItemClick(null, 0, 0)
        (find(album.window.decorView) { it is Button } as Button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
        shadowOf(page).receiveResult(started.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)

        page.findViewById<View>(ViewIds.send_post_title_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val store = PostingPart.store(server)
        waitUntil("the homework with its picture") {
            store.posts().any { it.authorId == ME && it.courseType() == "PAID" && it.get("courseId") == "$CLASS" && it.picUrls.size == 1 }
        }
        val homework = store.posts().first { it.authorId == ME && it.courseType() == "PAID" && it.get("courseId") == "$CLASS" }

        // The class's wall now counts it as my hand-in.
        val wall = ClassHomeWorkViewModel(BBSRepository())
        wall.openPaidClassHomeWork(CLASS, 51)
        wall.loadHomeWorkByType()
        waitUntil("the hand-in on the wall") { wall.detailLiveData.value?.haveDoneSubmit == true }
        assertEquals(homework.taskId, wall.detailLiveData.value!!.submitTaskId)
    }

    companion object {
        const val ME = 1002
        const val CLASS = 501
    }
}
