package com.zenvetia.mall.home.mall

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ids.ViewIds
import app.settle
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.MallTestSupport.texts
import com.zenvetia.mall.cart.ShoppingCartActivity
import com.zenvetia.mall.product.MallProductDetailActivity
import network.HttpClientHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mall tab of the Home screen against the stand-in server (stubs/server, seed-mall.txt). */
@RunWith(RobolectricTestRunner::class)
class MallHomeTest {

    @Before
    fun signedIn() {
        // Fresco draws the product pictures; Home starts it, as the mall tab lives there.
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        MallTestSupport.server()
        MallTestSupport.signIn()
    }

    private fun openTab(): Pair<AppCompatActivity, HomeMallOptFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = HomeMallOptFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    @Test
    fun tabShowsTheListsAndOpensProductAndCart() {
        val (host, tab) = openTab()
        // Seeded: brush pens and paper are hot, paper and the primer are weekend offers, three categories.
        waitUntil("the weekend offers") { tab.weekendProdAdapter.itemCount == 2 }
        waitUntil("the category rows") { tab.spuCategoryAdapter.itemCount == 3 }
        waitUntil("the category tabs") { tab.skuAdapter.count == 3 }
        assertEquals(2, tab.recommendBannerAdapter.count)
        assertEquals(View.VISIBLE, tab.binding.mallRecommend.root.visibility)
        assertEquals(listOf("Stationery", "Books", "Art supplies"), tab.binding.mallSkuRecyclerview.texts(ViewIds.title_text))

        // A weekend offer opens its product page.
        val weekend = tab.binding.mallRecommend.mallWeekendRecyclerview
        weekend.texts(ViewIds.price)
        weekend.getChildAt(0).performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(MallProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(102, detail.getIntExtra("bundleDataExt", 0))

        // The cart button opens the cart for a signed-in user.
        tab.binding.mallShoppingCart.performClick()
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRequestAfterAPauseGetsANewConnection() {
        // The app's client keeps an idle connection 5 min and doesn't retry; the stand-in drops one idle 30 s,
        // so a connection left in the pool would fail the next request after a pause.
        val (_, tab) = openTab()
        waitUntil("the category tabs") { tab.skuAdapter.count == 3 }
        settle()
        assertEquals(0, HttpClientHolder.getOkHttpClient().connectionPool.idleConnectionCount())
    }
}
