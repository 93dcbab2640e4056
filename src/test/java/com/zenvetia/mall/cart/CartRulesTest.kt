/*
 * Checks the cart's rules through MallRepository, ShoppingCartViewModel and ShoppingCartActivity
 * against the mall part of the shared server. Adding the same sku twice sums into one cart line,
 * and an add above the stock fails without changing the count. Checkout answers through LiveData:
 * true or false for a quantity check, or an invalid flag for a sold-out line. The screen tests
 * each sign in their own user so their carts hold only what they add. They also show the total
 * with two decimals and keep a line over the stock out of the order.
 */
package com.zenvetia.mall.cart

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.entity.GoodsItemEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The cart's rules through the app's repository and view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest {
    /**
     * User 1004's cart is the one the first two tests fill.
     */
    private val user = 1004

    @Before
    fun signedIn() {
        MallTestSupport.server()
        MallTestSupport.signIn(user)
    }

    @Test
    fun addingSumsPerSkuUpToTheStock() {
        val repo = MallRepository.getInstance()
        runBlocking {
            assertTrue(repo.addCart(1021, 2, "PRODUCT_LIST").isSuccess)
            // Same sku 1021 again: 2 + 3 sums to one line of 5, which is checked on the server
            // below.
            assertTrue(repo.addCart(1021, 3, "PRODUCT_LIST").isSuccess)
            // Brush pens "Large" have 3 in stock.
            val tooMany = repo.addCart(1012, 4, "PRODUCT_LIST")
            // The failed add of sku 1012 leaves the count below at 5.
            assertFalse(tooMany.isSuccess)
            assertEquals(5, repo.getShoppingCartCount().value)
        }
        val line = MallTestSupport.mall().cart(user).single()
        assertEquals(1021, line.skuId)
        assertEquals(5, line.num)
    }

    @Test
    fun checkoutChecksTheStockOfTheCheckedLines() {
        val repo = MallRepository.getInstance()
        runBlocking { repo.addCart(1031, 2, "PRODUCT_LIST") }
        // Built directly, with no activity; its LiveData is watched with observeForever because
        // there is no lifecycle owner.
        val model = ShoppingCartViewModel()
        var result: Boolean? = null
        var answered = false
        // answered marks a fresh reply, because result alone keeps its value from the previous
        // check.
        model.checkoutResult().observeForever { result = it; answered = true }
        var invalid = false
        model.invalidCheckoutResult().observeForever { invalid = it == true }

        // 2 of the 8 primers: fine. 9: more than the stock.
        model.checkout(listOf(GoodsItemEntity(productId = 1031, productNum = 2)))
        // Stock 8 and quantity 2 gives the expected true.
        waitUntil("the stock check") { answered }
        assertEquals(true, result)
        // Reset before the second check so that the wait does not pass on the first reply.
        answered = false
        model.checkout(listOf(GoodsItemEntity(productId = 1031, productNum = 9)))
        waitUntil("the second stock check") { answered }
        // Quantity 9 is more than the stock of 8, so the answer is false.
        assertEquals(false, result)
        // The ink stone is out of stock: the line is invalid.
        model.checkout(listOf(GoodsItemEntity(productId = 1041, productNum = 1)))
        // Sku 1041 has no stock, so the invalid flag fires rather than a true or false answer.
        waitUntil("the invalid line") { invalid }
    }

    @Test
    fun theCartShowsItsTotalWithItsCents() {
        MallTestSupport.signIn(1008) // a cart of its own
        // Fresco draws the goods' pictures; Home starts it.
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        // One pad of paper at 19.9 is the only line.
        runBlocking { assertTrue(MallRepository.getInstance().addCart(1021, 1, "PRODUCT_LIST").isSuccess) }
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        val total = cart.findViewById<TextView>(ViewIds.tv_total_amount)
        // A pad of paper: 19.9.
        waitUntil("the total") { total.text.startsWith("¥19") }
        assertEquals("¥19.90", total.text.toString())
    }

    @Test
    fun aLineBeyondTheStockIsNotTakenToTheOrder() {
        MallTestSupport.signIn(1018) // a cart of its own
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        // 2 pads of paper in the cart, then others buy all but 1.
        runBlocking { assertTrue(MallRepository.getInstance().addCart(1021, 2, "PRODUCT_LIST").isSuccess) }
        // Lowers the stock on the server directly after the add: the line asks for 2 where only 1
        // is left.
        val sku = MallTestSupport.mall().sku(1021)
        val stock = sku.stock
        sku.stock = 1
        try {
            val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
            waitUntil("the line") { cart.findViewById<RecyclerView>(ViewIds.rv_valid_goods).adapter?.itemCount == 1 }
            // Pressing settle triggers the stock check, which must refuse the line.
            cart.findViewById<TextView>(ViewIds.tv_settle).performClick()
            // The warning is a toast with a custom view, so its text is read from that view's
            // tv_tips.
            waitUntil("the warning") {
                ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "已超过最大可购买数量"
            }
            // Drains every started intent; the sequence stops at the first null.
            val started = generateSequence { shadowOf(cart).nextStartedActivity }.toList()
            assertFalse(started.any { it.component?.className == OrderDetailActivity::class.java.name })
        } finally {
            // Restored even when the test fails, so that later tests see the seeded stock.
            sku.stock = stock
        }
    }
}
