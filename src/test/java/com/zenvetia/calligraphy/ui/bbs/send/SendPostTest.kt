/*
 * Sends topic posts through SendPostViewModel.sendTopic with no screen. The view model's taskId
 * and failure LiveData report the outcome, and PostingPart's store is read to see what was
 * created. The success case also checks the picture URLs and that the "TOPIC" count from
 * MyWorkTabViewModel grew by one. The failure case passes the path of a file that is never written
 * and checks that no content was added. Each test starts signed in as ME with a nickname set.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mywork.MyWorkTabViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PostingPart
import standin.StandInServer
import java.io.File

/**
 * Sending a post with pictures through the send screens' view model (SendTopicActivity's
 * sendTopic), and where the post then shows: among the kinds of "my posts".
 */
@RunWith(RobolectricTestRunner::class)
class SendPostTest {

    private val server: StandInServer = StandInServer.shared()
    private val topic = SkuBean("3", "Calligraphy", listOf(SkuCategoryBean(1, "Daily practice")))

    @Before
    fun signIn() {
        TestAccount.signIn(ME)
        UserInfoCache.nickName.set("Li Ming")
    }

    /**
     * Builds a fresh MyWorkTabViewModel on each call, reloads it and polls until its types arrive.
     * Returns the "TOPIC" entry's num, or 0 when num is null, and fails if there is no TOPIC
     * entry.
     */
    private fun dailyWorks(): Int {
        val tabs = MyWorkTabViewModel(BBSRepository())
        tabs.reload()
        waitUntil("the kinds of my posts") { tabs.types.value != null }
        return tabs.types.value!!.first { it.courseType == "TOPIC" }.num ?: 0
    }

    @Test
    fun topicPostWithPicturesIsUploadedSentAndCountedAmongMyPosts() {
        val app = RuntimeEnvironment.getApplication()
        val before = dailyWorks()
        // Two 64-byte files written to the cache directory for upload.
        val pictures = (1..2).map { n -> File(app.cacheDir, "work$n.png").apply { writeBytes(ByteArray(64) { it.toByte() }) } }
        val viewModel = SendPostViewModel(app)
        viewModel.sendTopic(SendCacheBean(content = "Two sheets of today's practice",
                imgList = pictures.map { ImageBean(path = it.absolutePath) }, skuBean = topic))

        // taskId is set once the server has accepted the post.
        waitUntil("the post's id") { viewModel.taskId.value != null }
        val post = PostingPart.store(server).post(viewModel.taskId.value!!)
        assertEquals(ME, post.authorId)
        assertEquals("Two sheets of today's practice", post.get("content"))
        assertEquals("TOPIC", post.courseType())
        // The category id 1 from topic comes back as the string "1".
        assertEquals("1", post.get("topicId"))
        assertEquals(2, post.picUrls.size)
        // Each URL starts with the server's own "/uploads/" path, so both pictures were uploaded
        // before the post was made.
        assertTrue(post.picUrls.all { it.startsWith(server.baseUrl() + "/uploads/") })
        assertEquals(before + 1, dailyWorks())
    }

    @Test
    fun aPictureThatCannotBeUploadedStopsThePost() {
        val app = RuntimeEnvironment.getApplication()
        // ME's content count before sending, for comparison after the failure.
        val count = PostingPart.contentsOf(server, ME).size
        val viewModel = SendPostViewModel(app)
        // gone.png is never written, so its upload cannot succeed.
        viewModel.sendTopic(SendCacheBean(content = "This one has a missing picture",
                imgList = listOf(ImageBean(path = File(app.cacheDir, "gone.png").absolutePath)), skuBean = topic))

        waitUntil("the failure") { viewModel.failure.value == true }
        // taskId stays null because no post was created.
        assertNull(viewModel.taskId.value)
        assertEquals(count, PostingPart.contentsOf(server, ME).size)
    }

    companion object {
        const val ME = 1001
    }
}
