package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.base.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The prime feed's view model (HomePrimePostFragment's) against the stand-in server: its first-page cache and its VIP offer. */
@RunWith(RobolectricTestRunner::class)
class PrimeFeedTest {

    init {
        StandInServer.shared()
    }

    private fun tab(skuId: Int, courseType: String) =
            SortTabDataObject(skuName = "Sku $skuId", skuId = skuId, sort = 1, checked = 1,
                    skuTabs = listOf(SecondTabEntityObject(courseType, courseType, 1)))

    @Test
    fun aTabShowsItsCachedFirstPageBeforeTheServerAnswers() {
        TestAccount.signIn(1001)
        val first = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        first.onSortSelected(tab(3, "NEWS"))
        waitUntil("the first page") { first.postList.value!!.isNotEmpty() }
        val shown = first.postList.value!!.map { it.content }

        val again = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        again.onSortSelected(tab(3, "NEWS"))
        val cached = again.postList.value!!
        assertEquals(shown, cached.map { it.content })
        waitUntil("the server's page") { again.postList.value !== cached && again.postList.value!!.isNotEmpty() }
        assertEquals(shown, again.postList.value!!.map { it.content })
    }

    @Test
    fun theVipOfferShowsOnlyForASkuWithAMembership() {
        TestAccount.signIn(1001)
        val viewModel = HomePrimePostViewModel(ServiceLocator.bbsRepository)
        // Sku 15 offers a membership (a VIP kind sold, seed-userscreens.txt), sku 3 none.
        viewModel.onSortSelected(tab(15, "TOPIC"))
        waitUntil("the offer") { viewModel.showVipRecommend.value == true }
        viewModel.onSortSelected(tab(3, "TOPIC"))
        waitUntil("no offer") { viewModel.showVipRecommend.value == false }

        TestAccount.signOut()
        viewModel.onSortSelected(tab(15, "TOPIC"))
        assertTrue(viewModel.showVipRecommend.value == false)
        waitUntil("the tab's posts") { viewModel.postList.value!!.isNotEmpty() }
    }
}
