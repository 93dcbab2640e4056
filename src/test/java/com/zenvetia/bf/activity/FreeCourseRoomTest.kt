package com.zenvetia.bf.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.tap
import app.storage.TestAccount
import app.waitUntil
import cb.CacheManager
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.bf.view.BFCourseAndCouponListDialog
import com.zenvetia.bf.view.BFCourseGoodsDetailDialog
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.entity.GoodsItemEntity
import com.zenvetia.mall.product.MallProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.MallPart
import standin.StandInServer
import standin.VideoRoomPart

/**
 * The free-course video room against the stand-in server: the room opens a free (replay) course,
 * the live socket pushes its goods and the room lists them; buying one leaves an unpaid order.
 */
@RunWith(RobolectricTestRunner::class)
class FreeCourseRoomTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    private val userId = 1001

    @Before
    fun signedIn() {
        // Home starts Fresco before a course screen opens the room (qa.AppInitializer)
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        TestAccount.signIn(userId)
    }

    /** A free replay course of class 3001, handed to the room the way the course screens do. */
    private fun openRoom(): BFFreeCourseVideoActivity {
        val course = CourseEntity().apply {
            courseId = 42
            courseName = "Regular script, lesson 1"
            classId = "3001"
            classType = 1
            courseLiveStatus = 3
            courseOnShowId = "5001"
            playWebcastId = "5001"
            videoId = 77
        }
        CacheManager.getInstance().put(BFFragmentVideoLandActivity.COURSE_KEY, course)
        return Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java).setup().get()
    }

    @Test
    fun pushedGoodsAreListedAndABuyEndsUnpaid() {
        val room = openRoom()
        // The live socket's goods push: course item VR-101 at 399 (line price 599), 30 places.
        val data = Promote.DataBean("item=VR-101,amount=399,lineprice=599,quota=30", "/uploads/videoroom-101.png")
        room.control.viewModel.promotes().value = listOf(Promote(0, listOf(data)))
        waitUntil("the pushed goods") { !room.freeVideoViewModel.goodsList.value.isNullOrEmpty() }
        val goods: CourseGoodsEntity = room.freeVideoViewModel.goodsList.value!!.single()
        assertEquals("VR-101", goods.itemNo)
        assertEquals("Regular script course, 12 lessons", goods.itemName)

        room.showCourseAndCouponDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val list = room.supportFragmentManager.findFragmentByTag("CourseAndCouponListDialog") as BFCourseAndCouponListDialog
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.rv_course)
        assertEquals(1, rows.adapter!!.itemCount)

        room.cardPay(goods)
        val part = server.part(VideoRoomPart::class.java)
        waitUntil("the order") { part.orders().any { it.user == userId.toString() } }
        val order = part.orders().last { it.user == userId.toString() }
        assertEquals("VR-101", order.itemNo)
        assertEquals("UNPAID", order.status)
        waitUntil("the order number on the goods") { goods.orderNumber == order.orderNo }
    }

    /** The live socket's goods push of one item, as [locate] reads. */
    private fun BFFreeCourseVideoActivity.push(locate: String) {
        control.viewModel.promotes().value = listOf(Promote(0, listOf(Promote.DataBean(locate, "/uploads/videoroom-101.png"))))
    }

    /** The goods card of the room's portrait chat. */
    private fun BFFreeCourseVideoActivity.card() =
        (supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment)
            .childFragmentManager.fragments.filterIsInstance<BFFreeVideoPortraitChatFragment>().single().getCardView().mViewBinding

    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    @Test
    fun aCardPushedAgainKeepsShowingItsPlaces() {
        val room = openRoom()
        room.push("item=VR-101,amount=399,lineprice=599,quota=5")
        waitUntil("the card's places") { room.card().quotaText.text.toString() == "仅剩5个名额" }
        val first = room.freeVideoViewModel.goodsList.value
        room.push("item=VR-101,amount=399,lineprice=599,quota=5")
        waitUntil("the second push") { room.freeVideoViewModel.goodsList.value !== first }
        settle()
        assertEquals("仅剩5个名额", room.card().quotaText.text.toString())
        assertEquals(View.VISIBLE, room.card().quotaText.visibility)
        assertEquals("立即购买", room.card().payButton.text.toString())
    }

    @Test
    fun buyingACourseAlreadyBoughtSaysSo() {
        val room = openRoom()
        val part = server.part(VideoRoomPart::class.java)
        fun bought() = part.orders().filter { it.user == userId.toString() && it.itemNo == "BF703" }
        // a free course item: its order is complete at once
        room.push("item=BF703,amount=0,lineprice=49,quota=200")
        waitUntil("the card") { room.freeVideoViewModel.goodsList.value?.singleOrNull()?.itemNo == "BF703" }
        room.card().payButton.performClick()
        waitUntil("the order") { bought().isNotEmpty() }
        assertEquals("PAID", bought().single().status)

        room.push("item=BF703,amount=0,lineprice=49,quota=200")
        waitUntil("the goods as bought") { room.freeVideoViewModel.goodsList.value?.singleOrNull()?.orderStatus == "PAID" }
        Thread.sleep(1000) // the room takes a buy a moment after the one before
        room.card().payButton.performClick()
        waitUntil("the answer") { lastToast() == "您已购买过该课程" }
        settle()
        assertEquals(1, bought().size)
    }

    @Test
    fun tappingTheCardsPictureOpensTheGoodsDetail() {
        val room = openRoom()
        room.push("item=VR-101,amount=399,lineprice=599,quota=30")
        waitUntil("the card") { room.card().itemNameText.text.toString() == "Regular script course, 12 lessons" }
        settle()
        tap(room.card().coverImage)
        waitUntil("the goods detail") { room.supportFragmentManager.findFragmentByTag("CourseGoodsDetailDialog") != null }
        val detail = room.supportFragmentManager.findFragmentByTag("CourseGoodsDetailDialog") as BFCourseGoodsDetailDialog
        assertEquals("Regular script course, 12 lessons", detail.viewBinding.tvCourseName.text.toString())
        settle()
    }

    @Test
    fun aPushedMallSkuShowsAndOpensTheMallsPages() {
        TestAccount.signInByPassword("13800000001", "pass1234") // caches the mall's brand, 7
        val room = openRoom()
        room.push("brand=7,spu=101,sku=1011,market_price=99")
        val mall = server.part(MallPart::class.java)
        // the stand-in's product 101 in its SKU 1011
        waitUntil("the card") { room.card().itemNameText.text.toString() == mall.product(101).title }
        assertEquals("¥" + mall.sku(1011).salePrice.toInt(), room.card().priceText.text.toString())
        settle()
        tap(room.card().coverImage)
        val detail = shadowOf(room).nextStartedActivity
        assertEquals(MallProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(101, detail.getIntExtra("bundleDataExt", 0))
        room.card().payButton.performClick()
        val buy = shadowOf(room).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, buy.component!!.className)
        assertEquals(1011, (buy.getSerializableExtra("orderList") as List<*>).filterIsInstance<GoodsItemEntity>().single().productId)
        settle()
    }

    @Test
    fun aRoomWithoutACourseCloses() {
        CacheManager.getInstance().remove(BFFragmentVideoLandActivity.COURSE_KEY)
        val room = Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java).create().get()
        assertTrue(room.isFinishing)
        assertNull(room.getCourseEntityIfSet())
    }
}
