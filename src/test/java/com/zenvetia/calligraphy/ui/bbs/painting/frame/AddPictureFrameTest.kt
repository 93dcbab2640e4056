package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.send.CategoryItemFragment
import com.zenvetia.dailystudy.CommonConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.PostingPart
import standin.StandInServer
import java.io.File
import java.time.Duration

/** The picture maker's frame step (opened as the crop screen opens it) and its save/share page, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AddPictureFrameTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /** The frame step's screen as the crop screen opens it with its saved picture. */
    private fun startFrameStep(): ActivityController<AddPictureFrameActivity> {
        TestAccount.signIn(1001)
        val app = RuntimeEnvironment.getApplication()
        // Home starts the image pipeline before any of the picture maker's screens.
        qa.AppInitializer.initApp(app)
        val photo = File(app.cacheDir, "cropped.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The crop screen hands its saved picture on like this.
        val crop = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddPictureFrameActivity.Launcher.start(crop, Uri.fromFile(photo), null, null)
        return Robolectric.buildActivity(AddPictureFrameActivity::class.java,
            shadowOf(crop).nextStartedActivity).setup().visible()
    }

    /** The frame step, once the server's frames have come. */
    private fun openFrameStep(): Pair<AddPictureFrameActivity, RecyclerView> {
        val page = startFrameStep().get()

        fun frames() = page.supportFragmentManager.fragments
            .first { it.javaClass == AddPictureFrameFragment::class.java }
            .requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the frames") { frames().adapter?.itemCount == 2 }
        return page to frames()
    }

    @Test
    fun listsTheServersFramesAndMarksTheMembersOnlyOne() {
        val (page, list) = openFrameStep()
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

    @Test
    fun theFrameStepComesBackWithItsFramesAndScenesWhenTheScreenIsRecreated() {
        val screen = startFrameStep()
        fun lists() = screen.get().supportFragmentManager.fragments
            .filter { it is AddPictureFrameFragment || it is AddPictureSceneFragment }
            .map { it.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter?.itemCount ?: 0 }
        waitUntil("the frames and scenes") { lists().size == 2 && lists().all { it > 0 } }
        // a turn of the phone: the system builds the pager's pages again
        screen.recreate()
        waitUntil("the frames and scenes again") { lists().size == 2 && lists().all { it > 0 } }
        // a frame tapped on the rebuilt page shows in the preview
        val frames = screen.get().supportFragmentManager.fragments.first { it is AddPictureFrameFragment }
            .requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        frames.measure(0, 0)
        frames.layout(0, 0, 1080, 2000)
        frames.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, screen.get().findViewById<AddFrameImageView>(ViewIds.iv_pic_frame).getCreatedBitmap().second)
        settle()
    }

    @Test
    fun aFramedPictureGoesOnToItsSavePageWithAFingerOn下一步() {
        val (page, list) = openFrameStep()
        list.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // Frame 11 is free.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(page.findViewById(ViewIds.crop_next))
        val saved = startedScreen(ImageSaveShareActivity::class.java)
        assertEquals(11, saved.getIntExtra("bundleDataExt", 0))
        settle()
    }

    @Test
    fun aMadePictureIsHandedInThenSharedToTheCommunityInTheCategoryPicked() {
        TestAccount.signIn(1001)
        val app = RuntimeEnvironment.getApplication()
        qa.AppInitializer.initApp(app)
        // what Home loads for a signed-in user: the community's sku list and the user's student types
        runBlocking { CommonConfigManager.getParamsFromServer(); CommonConfigManager.getUserPermission() }
        val picture = File(app.cacheDir, "made_done.jpg")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // as the frame step opens it after saving: frame 11, no scene
        val page = Robolectric.buildActivity(ImageSaveShareActivity::class.java,
            ImageSaveShareActivity.newIntent(app, picture.path, 11, 0)).setup().get()

        // 提交为作业: a lesson of the user's trial class (seed-painting.txt), handed in with a line
        page.binding.shareHomeworkButton.performClick()
        waitUntil("the lessons") { page.supportFragmentManager.fragments.any { it is ImageShareWorkDialog } }
        val works = page.supportFragmentManager.fragments.filterIsInstance<ImageShareWorkDialog>().single()
        val lessons = works.binding.shareworkList
        lessons.measure(0, 0)
        lessons.layout(0, 0, 1080, 800)
        val lesson = (lessons.adapter as ImageShareWorkAdapter).getItem(0).taskDetailId
        lessons.getChildAt(0).performClick()
        works.binding.shareworkConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val handIn = page.supportFragmentManager.fragments.filterIsInstance<ImageShareWorkSendDialog>().single()
        handIn.binding.shareworkContent.setText("第一次做的篆书作业")
        handIn.binding.shareworkSubmit.performClick()
        waitUntil("the homework") {
            PostingPart.store(StandInServer.shared()).posts().any {
                it.authorId == 1001 && it.courseType() == "FREE" && it.get("courseId") == "$lesson" && it.picUrls.size == 1
            } && page.supportFragmentManager.fragments.none { it is ImageShareWorkSendDialog }
        }

        // then 分享到社区 with the same picture
        page.binding.shareCommunityButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val words = page.supportFragmentManager.fragments.filterIsInstance<ImageShareTopicDialog>().single()
        words.binding.shareworkContent.setText("第一次做的篆书作品")
        words.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val categories = page.supportFragmentManager.fragments.filterIsInstance<ImageShareTopicCateDialog>().single()
        fun rows() = categories.childFragmentManager.fragments.filterIsInstance<CategoryItemFragment>().firstOrNull()?.mViewBinding?.recyclerView
        waitUntil("the categories") { (rows()?.adapter?.itemCount ?: 0) > 0 }
        val rows = rows()!!
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 400)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(ViewIds.text_view) }
            .single { it.text.toString() == "篆书" }.performClick()
        // the pick is taken 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil("the category picked") { categories.selectedSku?.list?.single()?.taskTypeName == "篆书" }

        categories.binding.shareButton.performClick()
        waitUntil("the shared post") {
            PostingPart.store(StandInServer.shared()).posts().any {
                it.authorId == 1001 && it.get("content") == "第一次做的篆书作品" && it.get("topicId") == "2" && it.picUrls.size == 1
            }
        }
        waitUntil("the toast") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "分享成功" }

        // 提交为作业 once more: the hand-in dialog waits for its own send, not the sends before it
        page.binding.shareHomeworkButton.performClick()
        waitUntil("the lessons again") { page.supportFragmentManager.fragments.any { it is ImageShareWorkDialog } }
        val again = page.supportFragmentManager.fragments.filterIsInstance<ImageShareWorkDialog>().last()
        // the lesson handed in is marked; the next one is picked
        again.binding.shareworkList.run { measure(0, 0); layout(0, 0, 1080, 800); getChildAt(1).performClick() }
        again.binding.shareworkConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<ImageShareWorkSendDialog>().size)

        // the next picture's page lists the lesson as handed in, as the server holds it
        val next = Robolectric.buildActivity(ImageSaveShareActivity::class.java,
            ImageSaveShareActivity.newIntent(app, picture.path, 11, 0)).setup().get()
        next.binding.shareHomeworkButton.performClick()
        waitUntil("the next page's lessons") { next.supportFragmentManager.fragments.any { it is ImageShareWorkDialog } }
        val marked = next.supportFragmentManager.fragments.filterIsInstance<ImageShareWorkDialog>().single().binding.shareworkList.adapter as ImageShareWorkAdapter
        assertEquals(listOf(1, 0), (0 until marked.itemCount).map { marked.getItem(it) }.sortedBy { it.taskDetailId != lesson }.map { it.submitStatus })
    }
}
