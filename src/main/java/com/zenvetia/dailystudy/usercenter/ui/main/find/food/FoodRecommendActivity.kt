/*
 * Shows food recommendations as tabs. The view model loads the food types, and when its LiveData
 * delivers them the activity builds one RecommendFoodFragment page per type in a ViewPager linked
 * to the tab layout. A page-view statistic is sent for the first page at setup, and again each
 * time a page is selected, keyed only by tab position.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.zenvetia.appblogic.databinding.ActivityFoodRecommendBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.adapter.TabAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.FoodType
import app.binding.ViewBindingProperty

class FoodRecommendActivity : BaseActivity() {
    val binding by ViewBindingProperty(ActivityFoodRecommendBinding::class.java, this)
    val viewModel by viewModels<RecommendFoodViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initialize the binding before super.onCreate
        binding
        super.onCreate(savedInstanceState)

        setActionBarTitle("食物推荐")
        viewModel.getTypeList()
        // initView runs each time this LiveData emits, and each run creates a new adapter and adds
        // another page listener.
        viewModel.getFoodTypes().observe(this) { data -> initView(data) }
    }

    private fun initView(list: ArrayList<FoodType>) {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit of 4 keeps up to four pages on each side of the current one alive, so with five
        // tabs no page is destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 4
        val adapter = TabAdapter(supportFragmentManager)
        list.forEach {
            // The type id is passed as a string, and the Chinese name is used both as a fragment
            // argument and as the tab title.
            adapter.addFragment(RecommendFoodFragment.newInstance(it.id.toString(), it.chineseName), it.chineseName)
        }
        binding.viewPager.adapter = adapter
        // onPageSelected does not fire for the initial page, so page 0 is tracked here with the
        // same names as case 0 below.
        StatisticsHelper.trackPage(
            "breakfast_food_recommendation_page",
            "food_recommendation_page"
        )
        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Names follow tab position, not the FoodType shown at that position; positions
                // above 4 send nothing.
                when (position) {
                    0->StatisticsHelper.trackPage("breakfast_food_recommendation_page", "food_recommendation_page")
                    1->StatisticsHelper.trackPage("morning_meal_food_recommendation_page", "food_recommendation_page")
                    2->StatisticsHelper.trackPage("lunch_food_recommendation_page", "food_recommendation_page")
                    3->StatisticsHelper.trackPage("lunch_plus_meal_food_recommendation_page", "food_recommendation_page")
                    4->StatisticsHelper.trackPage("dinner_food_recommendation_page", "food_recommendation_page")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }
}
