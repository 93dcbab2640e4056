/*
 * Each test signs in, puts a CourseEntity for a free replay of class 3001 into CacheManager under
 * COURSE_KEY, and builds BFFreeCourseVideoActivity with no intent, so the room reads its course
 * from that cache. Promote lists are then set on the room's promotes LiveData in place of socket
 * pushes. The tests read the goods the free-video view model builds from each locate string, the
 * portrait chat's goods card, and the goods and deposit pop-ups. They also check the orders and
 * deposits VideoRoomPart records. The server is obtained once for the class, and the room config
 * that openRoomPoppingUp sets is put back to 0, 0 after every test.
 */
package com.zenvetia.bf.activity

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.endSlides
import app.ids.ViewIds
import app.settle
import app.tap
import app.storage.TestAccount
import app.waitUntil
import cb.CacheManager
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import com.zenvetia.bf.fragment.BFBuyProductCardFragment
import com.zenvetia.bf.fragment.BFDepositDialog
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.bf.view.BFAdvancePaymentDialogFragment
import com.zenvetia.bf.view.BFBuyProductDialogFragment
import com.zenvetia.bf.view.BFCourseAndCouponListDialog
import com.zenvetia.bf.view.BFCourseGoodsDetailDialog
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.entity.GoodsItemEntity
import com.zenvetia.mall.product.MallProductDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        /**
         * Set in startServer before any test runs; reading it earlier throws.
         */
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
        // courseLiveStatus 3 (replay) and classType 1; room 5001 is also the liveId the deposit
        // checks filter on.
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
        // The room reads its course from this key when it is started without an intent;
        // aRoomWithoutACourseCloses removes the key to show the other case.
        CacheManager.getInstance().put(BFFragmentVideoLandActivity.COURSE_KEY, course)
        return Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java).setup().get()
    }

    @Test
    fun pushedGoodsAreListedAndABuyEndsUnpaid() {
        val room = openRoom()
        // The live socket's goods push: course item VR-101 at 399 (line price 599), 30 places.
        val data = Promote.DataBean("item=VR-101,amount=399,lineprice=599,quota=30", "/uploads/videoroom-101.png")
        // Promote type 0 with one item; setting the LiveData hands it to the room as the socket
        // push would.
        room.control.viewModel.promotes().value = listOf(Promote(0, listOf(data)))
        // The item name asserted next is not in the locate string, so the goods are filled in from
        // the server before the list is set, hence the wait.
        waitUntil("the pushed goods") { !room.freeVideoViewModel.goodsList.value.isNullOrEmpty() }
        val goods: CourseGoodsEntity = room.freeVideoViewModel.goodsList.value!!.single()
        assertEquals("VR-101", goods.itemNo)
        assertEquals("Regular script course, 12 lessons", goods.itemName)

        // The dialog is shown on the activity's manager; the idle runs that transaction so the tag
        // lookup finds it.
        room.showCourseAndCouponDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val list = room.supportFragmentManager.findFragmentByTag("CourseAndCouponListDialog") as BFCourseAndCouponListDialog
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.rv_course)
        assertEquals(1, rows.adapter!!.itemCount)

        // cardPay creates the order; it stays UNPAID because nothing pays it.
        room.cardPay(goods)
        val part = server.part(VideoRoomPart::class.java)
        waitUntil("the order") { part.orders().any { it.user == userId.toString() } }
        val order = part.orders().last { it.user == userId.toString() }
        assertEquals("VR-101", order.itemNo)
        assertEquals("UNPAID", order.status)
        // The room writes the server's order number back onto the same goods object.
        waitUntil("the order number on the goods") { goods.orderNumber == order.orderNo }
    }

    /** The live socket's goods push of one item, as [locate] reads. */
    private fun BFFreeCourseVideoActivity.push(locate: String) {
        // Always type 0 with one item and the same picture path; only the locate differs between
        // pushes.
        control.viewModel.promotes().value = listOf(Promote(0, listOf(Promote.DataBean(locate, "/uploads/videoroom-101.png"))))
    }

    /** The room's portrait chat. */
    private fun BFFreeCourseVideoActivity.chat() =
        (supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment)
            .childFragmentManager.fragments.filterIsInstance<BFFreeVideoPortraitChatFragment>().single()

    /** The goods card of the room's portrait chat. */
    private fun BFFreeCourseVideoActivity.card() = chat().getCardView().mViewBinding

    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    @Test
    fun aCardPushedAgainKeepsShowingItsPlaces() {
        val room = openRoom()
        // quota=5 is expected to show on the card as the remaining-places text.
        room.push("item=VR-101,amount=399,lineprice=599,quota=5")
        waitUntil("the card's places") { room.card().quotaText.text.toString() == "仅剩5个名额" }
        val first = room.freeVideoViewModel.goodsList.value
        room.push("item=VR-101,amount=399,lineprice=599,quota=5")
        // An identical list instance would mean no new push was handled, so the wait compares by
        // identity.
        waitUntil("the second push") { room.freeVideoViewModel.goodsList.value !== first }
        settle()
        // After an identical re-push, the card still shows the places, the text stays visible and
        // the button keeps its buy label.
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
        // Amount 0 makes the order PAID at once.
        assertEquals("PAID", bought().single().status)

        room.push("item=BF703,amount=0,lineprice=49,quota=200")
        // On the re-push the goods come back marked PAID.
        waitUntil("the goods as bought") { room.freeVideoViewModel.goodsList.value?.singleOrNull()?.orderStatus == "PAID" }
        Thread.sleep(1000) // the room takes a buy a moment after the one before
        room.card().payButton.performClick()
        // A second buy of paid goods shows the already-bought toast, and the count of 1 below
        // shows no second order was made.
        waitUntil("the answer") { lastToast() == "您已购买过该课程" }
        settle()
        assertEquals(1, bought().size)
    }

    @Test
    fun tappingTheCardsPictureOpensTheGoodsDetail() {
        val room = openRoom()
        room.push("item=VR-101,amount=399,lineprice=599,quota=30")
        // The card's name comes from the item detail fetched for VR-101, not from the locate.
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
        // A mall push carries brand, spu, sku and market price instead of an item number; the card
        // then shows product 101's title and SKU 1011's sale price.
        room.push("brand=7,spu=101,sku=1011,market_price=99")
        val mall = server.part(MallPart::class.java)
        // the stand-in's product 101 in its SKU 1011
        waitUntil("the card") { room.card().itemNameText.text.toString() == mall.product(101).title }
        // Only the integer part of the sale price shows, so a sale price of 89.5 is expected as
        // ¥89.
        assertEquals("¥" + mall.sku(1011).salePrice.toInt(), room.card().priceText.text.toString())
        settle()
        tap(room.card().coverImage)
        val detail = shadowOf(room).nextStartedActivity
        assertEquals(MallProductDetailActivity::class.java.name, detail.component!!.className)
        // The product detail screen gets spu 101 under bundleDataExt.
        assertEquals(101, detail.getIntExtra("bundleDataExt", 0))
        room.card().payButton.performClick()
        val buy = shadowOf(room).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, buy.component!!.className)
        // The buy button opens order confirmation with a serializable list whose single goods item
        // has productId 1011, the sku.
        assertEquals(1011, (buy.getSerializableExtra("orderList") as List<*>).filterIsInstance<GoodsItemEntity>().single().productId)
        settle()
    }

    @After
    fun popUpsAsSeeded() {
        // Puts both pop-up flags back to 0 so later tests open rooms without auto pop-ups.
        server.part(VideoRoomPart::class.java).config(0, 0)
    }

    /**
     * The room with the pop-ups of the room config [liveAutoPopup], [depositAutoPopupFlag], its video ready, for [user]
     * (a user of their own: a deposit is one a room) with a pay app (Alipay) on the phone.
     */
    private fun openRoomPoppingUp(liveAutoPopup: Int, depositAutoPopupFlag: Int, user: Int): BFFreeCourseVideoActivity {
        TestAccount.signIn(user)
        server.part(VideoRoomPart::class.java).config(liveAutoPopup, depositAutoPopupFlag)
        // Installs the pay app's package so the deposit and payment paths find it on the phone.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        val room = openRoom()
        // The config is fetched after the room opens; the wait makes the room use the flags just
        // set.
        waitUntil("the room's config") { room.freeVideoViewModel.liveConfig.value != null }
        room.control.viewModel.isPlaying().value = true // the player has prepared the video (the live SDK's onPrepared)
        return room
    }

    /** The goods pop-up of VR-101 (its locate's fields before quota: [first]) and VR-201, as the room's promote pushes them. */
    private fun goodsPopUp(room: BFFreeCourseVideoActivity, first: String): BFBuyProductDialogFragment {
        // VR-101's locate ends with [first], so one caller gives it a 100 deposit and the other
        // doesn't; VR-201 always has quota 10.
        room.control.viewModel.promotes().value = listOf(Promote(0, listOf(
            Promote.DataBean("item=VR-101,amount=399,lineprice=599,$first", "/uploads/videoroom-101.png"),
            Promote.DataBean("item=VR-201,amount=299,lineprice=399,quota=10", "/uploads/videoroom-201.png"))))
        // The goods pop-up is found under the tag ViewAllFreeCourseDialogFragment, and the cast
        // below expects BFBuyProductDialogFragment under that tag.
        waitUntil("the goods pop-up") { room.supportFragmentManager.findFragmentByTag("ViewAllFreeCourseDialogFragment") != null }
        settle()
        return room.supportFragmentManager.findFragmentByTag("ViewAllFreeCourseDialogFragment") as BFBuyProductDialogFragment
    }

    /** The goods card the pop-up shows. */
    private fun BFBuyProductDialogFragment.card() =
        childFragmentManager.fragments.filterIsInstance<BFBuyProductCardFragment>().single { it.isMenuVisible }.mViewBinding

    /** The deposit pop-up of a 100 deposit, as the room's promote opens it. */
    private fun depositPopUp(room: BFFreeCourseVideoActivity): BFDepositDialog {
        // Promote.OPEN with a deposit-only locate opens the deposit dialog, shown under the tag
        // "dialog".
        room.control.viewModel.promotes().value = listOf(Promote(Promote.OPEN, listOf(Promote.DataBean("deposit=100,quota=10", ""))))
        waitUntil("the deposit pop-up") { room.supportFragmentManager.findFragmentByTag("dialog") != null }
        settle()
        return room.supportFragmentManager.findFragmentByTag("dialog") as BFDepositDialog
    }

    /**
     * Filtered to the user and room 5001; each deposit test signs in its own user, so earlier
     * deposits don't count.
     */
    private fun deposits(user: Int) =
        server.part(VideoRoomPart::class.java).deposits().filter { it.user == user.toString() && it.liveId == "5001" }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun theGoodsPopUpTurnsThroughItsGoodsAndBuysInFullOrByDeposit() {
        // Goods pop-up on, deposit pop-up off, as user 1015.
        val room = openRoomPoppingUp(1, 0, 1015)
        val popUp = goodsPopUp(room, "deposit=100,quota=30")
        assertEquals("Regular script course, 12 lessons", popUp.card().f.text.toString())
        tap(popUp.mViewBinding.nextButton)
        // endSlides finishes the pager's scroll, so the card read next is the new page.
        endSlides(popUp.mViewBinding.viewPager)
        assertEquals("Seal carving starter", popUp.card().f.text.toString())
        tap(popUp.mViewBinding.prevButton)
        endSlides(popUp.mViewBinding.viewPager)
        assertEquals("Regular script course, 12 lessons", popUp.card().f.text.toString())

        tap(popUp.card().b) // 立即购买
        val part = server.part(VideoRoomPart::class.java)
        waitUntil("the order") { part.orders().any { it.user == "1015" && it.itemNo == "VR-101" } }
        assertEquals("UNPAID", part.orders().last { it.user == "1015" }.status)
        Thread.sleep(1000) // the room takes a buy a moment after the one before
        // VR-101's deposit=100 is expected on this label with one decimal.
        assertEquals("定金¥100.0", popUp.card().e.text.toString())
        tap(popUp.card().e)
        waitUntil("the deposit") { deposits(1015).any { it.itemNo == "VR-101" } }
        // Exactly one deposit of 100.0 for user 1015 in room 5001.
        assertEquals(100.0, deposits(1015).single().amount, 0.0)
        // Paying the deposit then opens the advance-payment dialog on the activity's manager.
        waitUntil("the deposit's payment") { room.supportFragmentManager.fragments.any { it is BFAdvancePaymentDialogFragment } }
        settle()
    }

    @Test
    fun closingEachGoodsOfThePopUpLeavesTheGoodsCard() {
        // Same pop-up settings as above, but VR-101 has no deposit.
        val room = openRoomPoppingUp(1, 0, 1015)
        val popUp = goodsPopUp(room, "quota=30")
        tap(popUp.card().c)
        endSlides(popUp.mViewBinding.viewPager)
        assertEquals("Seal carving starter", popUp.card().f.text.toString())
        tap(popUp.card().c)
        // Closing the second goods dismisses the whole pop-up, and the chat's goods card stays
        // visible.
        waitUntil("the pop-up closed") { room.supportFragmentManager.findFragmentByTag("ViewAllFreeCourseDialogFragment") == null }
        assertEquals(View.VISIBLE, room.chat().getCardView().visibility)
        settle()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun theDepositPopUpPaysTheDeposit() {
        // Goods pop-up off, deposit pop-up on, as user 1009, so its deposits are kept apart from
        // 1015's.
        val room = openRoomPoppingUp(0, 1, 1009)
        val popUp = depositPopUp(room)
        tap(popUp.requireView().findViewById(ViewIds.btn_pay))
        waitUntil("the deposit") { deposits(1009).isNotEmpty() }
        assertEquals(100.0, deposits(1009).single().amount, 0.0)
        waitUntil("the deposit's payment") { room.supportFragmentManager.fragments.any { it is BFAdvancePaymentDialogFragment } }
        settle()
    }

    @Test
    fun puttingTheDepositPopUpOffShowsTheDepositEntrance() {
        val room = openRoomPoppingUp(0, 1, 1009)
        val popUp = depositPopUp(room)
        // Putting the dialog off closes it without paying: the chat's buy button shows and no
        // payment dialog opens.
        tap(popUp.requireView().findViewById(ViewIds.btn_dismiss))
        waitUntil("the pop-up closed") { room.supportFragmentManager.findFragmentByTag("dialog") == null }
        assertEquals(View.VISIBLE, room.chat().getBuyButton().visibility)
        assertTrue(room.supportFragmentManager.fragments.none { it is BFAdvancePaymentDialogFragment })
        settle()
    }

    @Test
    fun aRoomWithoutACourseCloses() {
        // With the key removed, the room has no course to read.
        CacheManager.getInstance().remove(BFFragmentVideoLandActivity.COURSE_KEY)
        // Only create() runs; the room is expected to finish during it and leave its course unset.
        val room = Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java).create().get()
        assertTrue(room.isFinishing)
        assertNull(room.getCourseEntityIfSet())
    }
}
