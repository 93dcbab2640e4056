/*
 * Builds the food home screen: a three-column grid of food categories above a vertical list of
 * preset foods, both filled from FoodHomeViewModel LiveData. setupRecyclerViews must run before
 * observeViewModel, because the observers write into the lateinit adapters it creates.
 * observeViewModel attaches the observers first and only then starts both loads. Clicks on either
 * list open the login screen for logged-out users; otherwise they open FoodListActivity for a
 * category or FoodDetailActivity for a food and log an event.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.StringResources
import app.router.LoginNavigator
import app.util.AccountUtils
import com.zenvetia.appblogic.databinding.ActivityFoodHomeBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FoodListAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodCategoryAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.FoodHomeViewModel

class FoodHomeActivity : BaseActivity() {

    /**
     * Inflated by hand in onCreate, not through a delegate.
     */
    private lateinit var binding: ActivityFoodHomeBinding
    private val viewModel: FoodHomeViewModel by viewModels()

    /**
     * Both adapters are assigned in setupRecyclerViews; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryAdapter: FoodCategoryAdapter
    private lateinit var foodListAdapter: FoodListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout is in place during base
        // setup.
        binding = ActivityFoodHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(StringResources.food_home_title))

        setupRecyclerViews()
        observeViewModel()

        StatisticsHelper.trackEvent(
            "food_calories_navigationpage_show",
            "food_calories_navigationpage",
        )
    }

    private fun setupRecyclerViews() {
        // 分类RecyclerView
        binding.rvReuseFood.apply {
            layoutManager = GridLayoutManager(this@FoodHomeActivity, 3)
            // Starts empty; the categoryList observer fills it.
            categoryAdapter = FoodCategoryAdapter(emptyList()) { item ->
                if (!AccountUtils.isLoggedIn(this@FoodHomeActivity)) {
                    LoginNavigator.openLogin(this@FoodHomeActivity)
                    // Leaves only the click lambda, so no navigation or event logging happens.
                    return@FoodCategoryAdapter
                }
                FoodListActivity.Launcher.start(this@FoodHomeActivity, item.name, item.id)
                StatisticsHelper.trackEvent("click_foodtype",
                    "food_calories_navigationpage",
                    item.name)
            }
            adapter = categoryAdapter
            addItemDecoration(CategoryItemDecoration(this@FoodHomeActivity))
        }

        // 食物列表 RecyclerView
        binding.rvFoodPreset.apply {
            layoutManager = LinearLayoutManager(this@FoodHomeActivity)
            foodListAdapter = FoodListAdapter(this@FoodHomeActivity)
            adapter = foodListAdapter

            foodListAdapter.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (!AccountUtils.isLoggedIn(this@FoodHomeActivity)) {
                        LoginNavigator.openLogin(this@FoodHomeActivity)
                        return
                    }
                    // The cast assumes the adapter holds FoodListEntity items at every position.
                    val food = foodListAdapter.getItem(position) as FoodListEntity
                    // A missing id or name is passed on as 0 or an empty string.
                    startActivity(FoodDetailActivity.createIntent(
                        this@FoodHomeActivity,
                        food.id ?: 0,
                        food.name ?: ""
                    ))
                    StatisticsHelper.trackEvent("click_preset_food",
                        "food_calories_navigationpage",
                        food.name ?: "")
                }
            })
        }
    }

    private fun observeViewModel() {
        // Null or empty emissions are ignored, so earlier content stays on screen.
        viewModel.categoryList.observe(this) { categories ->
            if (!categories.isNullOrEmpty()) {
                categoryAdapter.setCategories(categories)
            }
        }
        viewModel.foodList.observe(this) { foods ->
            if (!foods.isNullOrEmpty()) {
                foodListAdapter.apply {
                    setData(foods)
                    // Redraws the whole list after each new data set.
                    notifyDataSetChanged()
                }
            }
        }

        // The loads start after both observers are attached, so the first results reach the
        // adapters.
        viewModel.loadFoodCategoryList()
        viewModel.loadDefaultFoodList()
    }

    /**
     * ItemDecoration：控制每个网格项之间的间距。
     */
    class CategoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Converted once from 30dp using the context's density.
         */
        private val offsetPx = DensityUtils.dpToPx(context, 30f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the bottom offset is set, so grid rows get vertical gaps while horizontal
            // spacing is unchanged.
            outRect.bottom = offsetPx
        }
    }
}
