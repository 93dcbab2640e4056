package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.layOutWindow
import app.pull
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.swipeUntil
import app.tap
import app.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.PostingPart
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Classmates' works: the pictures made in the picture maker, the copies of a painting, and the
 * course offered after a save or a VIP purchase, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StudentWorksTest {

    private val server: StandInServer = StandInServer.shared()
    private val store = PostingPart.store(server)

    @Test
    fun classmatesWorksListThePicturesMadeWithAFrameOrSceneAndAFingerOpensOne() {
        TestAccount.signIn(1001)
        val context = RuntimeEnvironment.getApplication()
        // As the picture maker's "classmates' works" button opens it (MakePicMainActivity).
        val page = Robolectric.buildActivity(StudentPaintingListActivity::class.java,
                Intent(context, StudentPaintingListActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(page)[StudentPaintingListViewModel::class.java]
        val made = store.posts().filter(::madeWithAFrameOrScene)
        assertTrue(made.isNotEmpty())
        waitUntil("the works") { viewModel.items.map { it.studentWorksUrl } == made.map { it.picUrls[0] } }

        // Laid out in the page's window, a finger on the first work opens it.
        val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
        layOutWindow(list)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val opened = startedScreen(StudentPaintingDetailActivity::class.java)
        assertEquals(viewModel.items[0].studentWorksUrl, opened.getParcelableExtra<StudentPaintingDataObject>("bundleDataExt")!!.studentWorksUrl)
        val detail = Robolectric.buildActivity(StudentPaintingDetailActivity::class.java, opened).setup().get()
        assertEquals(if (viewModel.items[0].isVipSign == true) View.VISIBLE else View.GONE,
                detail.findViewById<View>(ViewIds.iv_vip).visibility)

        // Frame 12 is for members only (seed-painting.txt): its work shows the VIP mark.
        val framed = viewModel.items.indexOfFirst { it.frameId == 12 }
        list.scrollToPosition(framed)
        layOutWindow(list)
        val row = list.findViewHolderForAdapterPosition(framed)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.iv_vip).visibility)
        // its picture is laid out by the size on its address (imgW=600&imgH=800)
        val picture = row.findViewById<View>(ViewIds.iv_painting)
        assertEquals(picture.width * 800f / 600, picture.height.toFloat(), 1f)
    }

    /** 13 framed works: a pull closes its header, and swipes up then load the works past the first page of 10. */
    @Test
    fun classmatesWorksPastOnePageComeAfterAPull() {
        TestAccount.signIn(1001)
        val added = (store.posts().count(::madeWithAFrameOrScene) until 13).map {
            store.addPost(CLASSMATE, mapOf("content" to "Framed $it", "picFrameId" to "11", "picUrls" to "https://pic.test/f$it.png?imgW=600&imgH=800"))
        }
        try {
            val context = RuntimeEnvironment.getApplication()
            val page = Robolectric.buildActivity(StudentPaintingListActivity::class.java,
                    Intent(context, StudentPaintingListActivity::class.java)).setup().get()
            val list = page.findViewById<RecyclerView>(ViewIds.recycler_view)
            val refresh = page.findViewById<SmartRefreshLayout>(ViewIds.layout_refresh)
            waitUntil("the first page") { list.adapter!!.itemCount == 10 }
            settle()
            layOutWindow(list)
            pull(list)
            waitUntil("the header back") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                refresh.state == RefreshState.None
            }
            swipeUntil(list, 13)
            assertEquals(13, list.adapter!!.itemCount)
        } finally {
            added.forEach { store.markPost(it.taskId, CLASSMATE, "picFrameId", "0", "deleted", "1") }
        }
    }

    @Test
    fun aCopySentOfAPaintingShowsAmongItsCopiesAndIsCounted() {
        TestAccount.signIn(ME)
        val app = RuntimeEnvironment.getApplication()
        val before = runBlocking { ServiceLocator.bbsRepository.getPaintingDetail(501) }.value!!.copyImageUrlSize!!

        // Sent as the painting's page sends a copy (PaintingDetailFragment.shareTopic).
        val picture = File(app.cacheDir, "copy-501.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val send = SendPostViewModel(app)
        send.sendCopyPainting(SendCacheBean("My copy of Early Spring, second try", listOf(ImageBean(path = picture.absolutePath)),
                skuBean = SkuBean("15", "Painting", listOf(SkuCategoryBean(11, "Landscapes")))), 501)
        waitUntil("the copy sent") { send.taskId.value != null }

        // The painting's "students' copies" tab (PaintingDetailMateCopyListFragment).
        val copies = PaintingDetailMateCopyViewModel(ServiceLocator.bbsRepository).apply { opusId = 501 }
        copies.refreshPage()
        waitUntil("the copies") { copies.posts.value!!.any { it.content == "My copy of Early Spring, second try" } }
        assertTrue(copies.posts.value!!.all { store.post(it.taskId).get("opusId") == "501" })
        assertEquals(before + 1, runBlocking { ServiceLocator.bbsRepository.getPaintingDetail(501) }.value!!.copyImageUrlSize)
    }

    @Test
    fun theCourseOfferedIsOneNotBoughtYetOrNoneWithASay() {
        // 1003 bought course 602 (seed-painting.txt): the next course of sku 15 is offered.
        TestAccount.signIn(1003)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PaintingGiftCourseDialog.show(host.supportFragmentManager, host, "保存成功！", 15,
                "savepic_pop_page", "savepic_pop_show_page", null)
        waitUntil("the course dialog") { host.supportFragmentManager.findFragmentByTag("PaintingGiftCourseDialog") != null }
        val dialog = host.supportFragmentManager.findFragmentByTag("PaintingGiftCourseDialog") as PaintingGiftCourseDialog
        assertEquals(503, dialog.requireArguments().getParcelable<PaintingGiftCourseDataObject>("bundleDataExt")!!.id)

        // A sku with no course to offer: only the title is said, and the listener hears the end.
        var ended = false
        PaintingGiftCourseDialog.show(host.supportFragmentManager, host, "购买成功！", 99,
                "painting_vip_pop_page", "painting_vip_pop_page_show",
                object : PaintingGiftCourseDialog.OnDismissListener { override fun onDismiss() { ended = true } })
        waitUntil("the end and the title said") {
            ended && ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text == "购买成功！"
        }
    }

    /** A picture-maker work: a post with a picture made with a frame or a scene. */
    private fun madeWithAFrameOrScene(post: PostingPart.Post) =
        ((post.get("picFrameId") ?: "0") != "0" || (post.get("sceneId") ?: "0") != "0") && post.picUrls.isNotEmpty()

    companion object {
        const val ME = 1015
        /** No one follows this user: their works show in no other test's feed. */
        const val CLASSMATE = 3001
    }
}
