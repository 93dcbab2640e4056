package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.tap
import app.storage.TestAccount
import app.waitUntil
import com.google.android.material.tabs.TabLayout
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodHomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodRecommendActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.layOut
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.RecommendFoodFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodSearchActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.SearchResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** The food-calorie library of the nutrition tab, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class FoodLibraryTest {
    /**
     * The server is touched once, before any test builds a screen, so requests from the first
     * activity already have it to answer them; every test in the class shares that instance.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    /**
     * These tests open food screens directly rather than through Home, so the app's initialisation
     * runs here before the account is signed in.
     */
    private fun signIn(userId: Int) {
        // Home starts Fresco before any Find screen opens (qa.AppInitializer)
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        TestAccount.signIn(userId)
    }

    /**
     * A spec of 0 is UNSPECIFIED with size 0, and laying out into 1080x1920 makes the RecyclerView
     * bind the children that fit; a position outside that area has no holder, so the !! fails
     * rather than returning a stale view.
     */
    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun categoryOpensItsFoodsSortedByCalories() {
        signIn(1001)
        val home = Robolectric.buildActivity(FoodHomeActivity::class.java).setup().get()
        val categories = home.findViewById<RecyclerView>(ViewIds.rv_reuse_food)
        val presets = home.findViewById<RecyclerView>(ViewIds.rv_food_preset)
        // Both lists load on their own, so the wait covers both: 4 categories and 5 preset foods
        // as the server seeds them.
        waitUntil("the categories and the first foods") {
            categories.adapter?.itemCount == 4 && presets.adapter?.itemCount == 5
        }
        assertEquals("谷薯类", categories.row(0).findViewById<TextView>(ViewIds.tv_category_name).text.toString())

        // The click only records a start request; the test reads that intent, checks its target,
        // and builds FoodListActivity from it itself.
        categories.row(0).performClick()
        val list = shadowOf(home).nextStartedActivity
        assertEquals(FoodListActivity::class.java.name, list.component!!.className)
        val foods = Robolectric.buildActivity(FoodListActivity::class.java, list).setup().get()
        val rows = foods.findViewById<RecyclerView>(ViewIds.recycler_view)
        // The first category (谷薯类) holds 3 foods in the seed data.
        waitUntil("the foods of the category") { rows.adapter?.itemCount == 3 }
        // ascending by calories: rice 116, bread 246, oats 338
        assertEquals("米饭", rows.row(0).findViewById<TextView>(ViewIds.tv_food_name).text.toString())
        assertEquals("燕麦片", rows.row(2).findViewById<TextView>(ViewIds.tv_food_name).text.toString())
    }

    /** The food recommendation (Nutrition tab -> 饮食推荐): each meal tab its own foods; "换一换" turns on within them. */
    @Test
    fun eachMealTabRecommendsItsOwnFoods() {
        signIn(1001)
        val page = Robolectric.buildActivity(FoodRecommendActivity::class.java).setup().get()
        // Each poll lays the page out so the pager attaches its fragments; a meal's tab is the
        // RecommendFoodFragment whose foodType argument matches, and it counts only once its list
        // has rows.
        fun meal(type: String): android.view.View {
            var tab: android.view.View? = null
            waitUntil("the foods of meal $type") {
                layOut(page)
                tab = page.supportFragmentManager.fragments.filterIsInstance<RecommendFoodFragment>()
                    .firstOrNull { it.arguments?.getString("foodType") == type }?.view
                (tab?.findViewById<RecyclerView>(ViewIds.rv_recommend)?.adapter?.itemCount ?: 0) > 0
            }
            return tab!!
        }
        // Reads every adapter position through row, so all of a meal's foods must fit in the
        // 1920-pixel layout.
        fun foods(tab: android.view.View) = tab.findViewById<RecyclerView>(ViewIds.rv_recommend).let { list ->
            (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(ViewIds.tv_food_name).text.toString() }
        }
        val breakfast = meal("1")
        assertEquals(listOf("燕麦片", "全麦面包", "鸡蛋", "苹果", "黄瓜"), foods(breakfast))
        // Meal type 5 lists its own foods, different from breakfast's, which shows each tab loads
        // by its own type.
        assertEquals(listOf("番茄炒蛋", "西兰花", "黄瓜", "全麦面包"), foods(meal("5")))

        // After one 换一换, breakfast's list becomes 西兰花 followed by the first four of the earlier
        // list; the wait keys on the new first item, because the reload is asynchronous.
        breakfast.findViewById<android.view.View>(ViewIds.tv_recommend_change).performClick()
        waitUntil("the next foods") { foods(breakfast).first() == "西兰花" }
        assertEquals(listOf("西兰花", "燕麦片", "全麦面包", "鸡蛋", "苹果"), foods(breakfast))
    }

    /** 营养's search box, tapped on Home's Find tab, opens the food search; a food searched for is listed. */
    @Test
    fun theNutritionSearchBoxFindsAFood() {
        signIn(1001)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var find: FindFragment? = null
        waitUntil("the Find tabs") {
            find = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
            find?.view?.findViewById<TabLayout>(ViewIds.tab_layout)?.tabCount == 7
        }
        val tabs = find!!.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        // The tab is looked up again on each call, because a late tab list replaces the tabs, and
        // an earlier reference would point at a tab no longer shown.
        val nutrition = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == "营养" } }
        settle()
        tap(nutrition().view)
        // the pager scrolls to the tab as the screen's frames are drawn
        val screen = home.window.decorView
        // Drawing the whole window into this bitmap on each poll stands in for screen frames,
        // which is what moves the pager to the tapped tab.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        var box: android.view.View? = null
        waitUntil("营养's search box") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // a tab list loaded late replaces the pages and goes back to the first tab: the user taps 营养 again
            if (!nutrition().isSelected) tap(nutrition().view)
            screen.draw(frame)
            box = find!!.childFragmentManager.fragments.filterIsInstance<NutritionFragment>().firstOrNull { it.view != null }
                ?.binding?.recyclerView?.findViewById(ViewIds.search_box)
            // The box counts as found only when its visible rectangle equals its full size, so it
            // is wholly on screen and the tap lands on it.
            val shown = Rect()
            box?.getGlobalVisibleRect(shown) == true && shown.width() == box!!.width && shown.height() == box!!.height
        }
        settle()
        tap(box!!)
        // The search screen is built from the start request the tap produced, so it gets the same
        // extras the app would pass.
        val search = Robolectric.buildActivity(FoodSearchActivity::class.java, startedScreen(FoodSearchActivity::class.java)).setup().get()
        search.binding.etSearch.setText("鸡蛋")
        // Sends the keyboard's search action, the path a user takes after typing.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the food found") {
            search.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull { it.view != null }
                ?.adapter?.getList()?.map { it?.name } == listOf("鸡蛋")
        }
    }

    /** The food search turned (made again from its saved state) shows one history list, not a second over the first. */
    @Test
    fun turnedFoodSearchShowsOneHistoryList() {
        signIn(1001)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FoodSearchActivity::class.java,
            android.content.Intent(app, FoodSearchActivity::class.java)).setup()
        // recreate destroys the activity and builds it again from its saved state, so restored
        // fragments and newly added ones could both end up in the container; one child means only
        // one history list.
        screen.recreate()
        assertEquals(1, screen.get().binding.fragmentContainer.childCount)
    }

    @Test
    fun foodDetailShowsItsNutrients() {
        signIn(1001)
        // Food 401 is the seeded egg (鸡蛋); the name is passed too, but the wait below checks the
        // name the screen shows.
        val intent = FoodDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 401, "鸡蛋")
        val detail = Robolectric.buildActivity(FoodDetailActivity::class.java, intent).setup().get()
        val name = detail.findViewById<TextView>(ViewIds.food_detail_name)
        waitUntil("the food") { name.text.toString() == "鸡蛋" }
        val nutrients = detail.findViewById<RecyclerView>(ViewIds.food_detail_info_list)
        waitUntil("the nutrients") { (nutrients.adapter?.itemCount ?: 0) > 0 }
        // Position 1 is protein; its NRV text is checked only by prefix, 13.3, so the exact
        // formatting after it can vary.
        val protein = nutrients.row(1)
        assertEquals("蛋白质", protein.findViewById<TextView>(ViewIds.tv_content).text.toString())
        assertTrue(protein.findViewById<TextView>(ViewIds.tv_nrv).text.toString().startsWith("13.3"))
    }

    @Test
    fun unknownFoodShowsTheEmptyState() {
        signIn(1001)
        // No seeded food has id 999, and the name is empty, so the screen can only reach its empty
        // state.
        val intent = FoodDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 999, "")
        val detail = Robolectric.buildActivity(FoodDetailActivity::class.java, intent).setup().get()
        val empty = detail.findViewById<android.view.View>(ViewIds.food_detail_empty)
        waitUntil("the empty state") { empty.visibility == android.view.View.VISIBLE }
    }
}
