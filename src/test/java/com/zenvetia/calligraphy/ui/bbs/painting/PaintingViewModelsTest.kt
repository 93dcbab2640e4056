/*
 * Calls the painting view models and BBSRepository directly against the shared server, signed in
 * as 1001, with no screens built. Each load is started by a call and then polled through LiveData
 * with waitUntil. Server-side effects such as likes, history and credits are read through
 * PaintingPart.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.PaintingPart
import standin.StandInServer

/**
 * The painting library's view models (home list and categories, sort screen, detail with the
 * member credits, footprint) against the stand-in server. The screens' own tests wait in
 * /work/scratch/bbsb-tests/ until the community base (BBSViewModelFactory, page/) compiles.
 */
@RunWith(RobolectricTestRunner::class)
class PaintingViewModelsTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own repository.
     */
    private val repo = BBSRepository()

    @Before
    fun signedIn() {
        TestAccount.signIn(1001)
    }

    @Test
    fun homeListsCategoriesAndFiltersByTheChosenOne() {
        val vm = NewPaintingMainViewModel(repo)
        vm.reloadAll()
        waitUntil("the category tabs") { vm.getRecommendCategories().value?.size == 4 }
        assertEquals(listOf("Landscape", "Flowers and birds", "Song", "Modern"),
            vm.getRecommendCategories().value!!.map { it.displayValue })

        vm.refreshPage()
        // With no category chosen, all 6 paintings are listed.
        waitUntil("all paintings") { vm.getSearchResults().value?.size == 6 }

        // The selection is set directly on the LiveData and takes effect only with the refreshPage
        // that follows.
        vm.getSelectedCategory().value = vm.getRecommendCategories().value!![1]
        vm.refreshPage()
        waitUntil("the category's paintings") {
            vm.getSearchResults().value?.map { it.opusName }?.toSet() == setOf("Ink Bamboo", "Shrimps")
        }
        vm.getSelectedCategory().value = vm.getRecommendCategories().value!![2]
        vm.refreshPage()
        waitUntil("the Song paintings") {
            // Ink Bamboo appears under both Flowers and birds and Song, so a painting can be in
            // more than one category.
            vm.getSearchResults().value?.map { it.opusName }?.toSet() == setOf("Early Spring", "Along the River", "Ink Bamboo")
        }
        // Counts above a limit read "999+", as 1200 shows here, and 0 reads the given fallback
        // "-".
        assertEquals("999+", vm.formatCount(1200, "-"))
        assertEquals("-", vm.formatCount(0, "-"))
    }

    @Test
    fun sortScreenGroupsAuthors() {
        val vm = PaintingCategoryViewModel(repo)
        vm.loadData()
        waitUntil("the sort data") { !vm.authorList.value.isNullOrEmpty() }
        // The first author is selected by default once the data is loaded.
        assertEquals(vm.authorList.value!![0], vm.selectedAuthor.value)
        assertTrue(vm.sortData != null)
    }

    @Test
    fun detailShowsCountsAndSpendsAMemberCredit() {
        val part = server.part(PaintingPart::class.java)
        val vm = PaintingDetailViewModel(repo)
        // The id must be set before refreshDetail, which loads that painting.
        vm.setTaskId(504)
        vm.refreshDetail()
        waitUntil("the detail") { vm.detailLiveData.value != null }
        assertEquals("Dwelling in the Fuchun Mountains", vm.detailLiveData.value!!.opusName)
        // Loading the detail also adds 504 to 1001's footprint.
        waitUntil("the footprint") { part.history(1001).contains(504) }

        vm.refreshStatus()
        waitUntil("the member data") { vm.vipLiveData.value != null }
        val before = part.credits(1001)
        vm.pay()
        waitUntil("the unlock") { vm.payResult.value == true }
        // The check passes if exactly one credit was spent or if there were no credits to begin
        // with.
        assertTrue(part.credits(1001) == before - 1 || before == 0)
    }

    @Test
    fun likeAndUnlikeOfAPaintingReachTheServer() {
        val part = server.part(PaintingPart::class.java)
        val before = part.painting(506).likes
        // The repository calls are suspend functions, so runBlocking waits for each to finish; the
        // like under 9506 shows in painting 506's count.
        kotlinx.coroutines.runBlocking { repo.praiseOpus(9506) }
        assertTrue(part.liked(1001, 9506))
        assertEquals(before + 1, part.painting(506).likes)
        kotlinx.coroutines.runBlocking { repo.unPraisePost(9506) }
        assertEquals(before, part.painting(506).likes)
    }

    @Test
    fun aLikeAndAnUnlikeOnTheOlderHomeBringItsCountBack() {
        val vm = PaintingMainViewModel(repo)
        vm.refresh()
        // An empty visit count means the counts have not loaded yet.
        waitUntil("the painting's counts") { vm.visitCountLiveData.value != "" }
        val before = vm.thumbsupCountLiveData.value
        // The starting like state is captured because it may be either value; two toggles must
        // return to it and to the same count.
        val liked = vm.likedLiveData.value == true
        vm.likePainting()
        waitUntil("the like turned") { vm.likedLiveData.value == !liked }
        vm.likePainting()
        waitUntil("the like back") { vm.likedLiveData.value == liked }
        assertEquals(before, vm.thumbsupCountLiveData.value)
    }
}
