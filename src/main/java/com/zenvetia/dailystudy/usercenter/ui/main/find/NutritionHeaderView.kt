/*
 * Header for the nutrition page: a search box above a four-column grid built from a fixed list of
 * seven types. setupViews runs from init. It inflates the layout, gives the list to the adapter
 * and routes item clicks to openType. openType logs an event and starts the matching activity. For
 * the three health types it also updates UserInfoCache flags that NutritionButtonHolder reads for
 * badges, so the adapter must be refreshed to show the change. skuId has to be set before a tap
 * for the diet and health test screens to receive it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.storage.UserInfoCache
import com.zenvetia.appblogic.databinding.NutritionHeaderBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodCompareActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodHomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodRecommendActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodSearchActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.RecommendFoodListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthyRecordActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.HealthyCalculateActivity

class NutritionHeaderView @JvmOverloads constructor(
    var mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {
    /**
     * Sent to the daily diet and health test screens. It stays 0 until the owner sets it.
     */
    var skuId = 0

    /**
     * This order is the grid order: with four columns, the first four fill the top row and the
     * last three the second.
     */
    val DATA_LIST: ArrayList<NutritionType> = arrayListOf(
        NutritionType.DAILY_DIET,
        NutritionType.FOOD_RECOMMEND,
        NutritionType.HEALTH_TEST,

        NutritionType.HEALTH_RECORD,
        NutritionType.FOOD_KCAL,
        NutritionType.FOOD_COMPARE,
        NutritionType.HEALTH_CAL,
    )

    /**
     * mContext must be an Activity for the cast used by the shared-element transition. The search
     * box animates into the search screen under the transition name "搜索".
     */
    private fun onSearchClick(binding: NutritionHeaderBinding) {
        StatisticsHelper.logEvent("click_search_box", "discovery_nutritionpage")
        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            mContext as Activity,
            binding.searchBox,
            "搜索"
        )
        ContextCompat.startActivity(
            mContext,
            Intent(mContext, FoodSearchActivity::class.java),
            compat.toBundle()
        )
    }

    /**
     * Several branches cast context to Activity, so this view must be hosted directly in an
     * Activity.
     */
    private fun openType(type: NutritionType) {
        when (type) {
            NutritionType.FOOD_KCAL -> {
                StatisticsHelper.logEvent("click_food_calories_banner", "discovery_nutritionpage")
                context.startActivity(Intent(context, FoodHomeActivity::class.java))
            }

            NutritionType.FOOD_COMPARE -> {
                StatisticsHelper.logEvent("click_food_comparison_banner", "discovery_nutritionpage")
                (context as Activity).startActivity(
                    Intent(
                        context as Activity,
                        FoodCompareActivity::class.java
                    )
                )
            }

            NutritionType.FOOD_RECOMMEND -> {
                StatisticsHelper.logEvent("click_food_recommendation_banner", "discovery_nutritionpage")
                (context as Activity).startActivity(
                    Intent(
                        context as Activity,
                        FoodRecommendActivity::class.java
                    )
                )
            }

            NutritionType.DAILY_DIET -> {
                StatisticsHelper.logEvent("click_daily_recipe_entrance", "discovery_nutritionpage")
                val intent = Intent()

                intent.putExtra("skuId", skuId)
                intent.setClass(
                    context as Activity,
                    RecommendFoodListActivity::class.java
                )
                (context as Activity).startActivity(intent)

            }

            NutritionType.HEALTH_CAL -> {
                StatisticsHelper.logEvent("click_healthcompute", "discovery_natrtionpage")
                context.startActivity(
                    Intent(
                        context,
                        HealthyCalculateActivity::class.java
                    )
                )
                // The flag is stored only for a signed-in user (id above 0), so guests keep seeing
                // the badge.
                if (UserInfoCache.userIdCompat.get() > 0){
                    UserInfoCache.isHideHealthyCalculateNew.set(true)
                }
            }

            NutritionType.HEALTH_RECORD -> {
                StatisticsHelper.logEvent("click_healthrecord", "discovery_natrtionpage")
                context.startActivity(
                    Intent(
                        context as Activity,
                        HealthyRecordActivity::class.java
                    )
                )
                if (UserInfoCache.userIdCompat.get() > 0){
                    UserInfoCache.isHideHealthyRecordNew.set(true)
                }
            }

            NutritionType.HEALTH_TEST -> {
                context.startActivity(HealthEvaluationListActivity.createIntent(context, skuId))
                // Unlike the other two flags, this one defaults to true and is flipped to false on
                // the first tap, after which the holder hides the badge. The adapter is refreshed
                // here right away, while the other two flags wait for the fragment's onResume.
                if( UserInfoCache.isHideHealthyEvaluationNew.getValueOrDefault(true)){
                    UserInfoCache.isHideHealthyEvaluationNew.set(false)
                    adapter.notifyDataSetChanged()
                }

            }

            else -> {
            }
        }
    }

    /**
     * Declared after DATA_LIST and before the init block. Property initializers and init blocks
     * run in source order, so both already exist when setupViews runs.
     */
    var adapter: NutritionButtonAdapter = NutritionButtonAdapter()

    private fun setupViews() {
        // Inflated without attaching and then added by hand as a child of this LinearLayout.
        val binding = NutritionHeaderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@NutritionHeaderView.adapter
            // Filling and notifying here puts all seven types on screen as soon as the view is
            // built.
            this@NutritionHeaderView.adapter.setData(DATA_LIST)
            this@NutritionHeaderView.adapter.notifyDataSetChanged()
        }

        binding.searchBox.setOnClickListener {
            onSearchClick(binding)
        }
        // The type is looked up by position when the click happens. Long presses return true,
        // which consumes them with no action.
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                openType(adapter.getItem(pos))
            }

            override fun onItemLongClick(view: View, pos: Int): Boolean {
                return true
            }

        })
    }

    init {
        setupViews()
    }
}
