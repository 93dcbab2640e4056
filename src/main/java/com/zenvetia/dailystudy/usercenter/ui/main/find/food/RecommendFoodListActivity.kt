/*
 * Shows the daily recipe list from RecommendFoodListViewModel in a RecyclerView, using the
 * message-list layout with refresh and load-more turned off. onCreate asks the view model for data
 * through getTypeList and observes recommendList to fill the adapter. Tapping a card opens
 * CookDescriptionActivity with the tapped item and the skuId taken from the launching intent, then
 * logs the item's id.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.zenvetia.appblogic.databinding.ActivityMessageListBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.RecommendFoodAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook.CookDescriptionActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodListViewModel
import app.binding.ViewBindingProperty
import java.io.Serializable

class RecommendFoodListActivity : BaseActivity() {
    private val binding by ViewBindingProperty(ActivityMessageListBinding::class.java, this)

    val viewModel: RecommendFoodListViewModel by viewModels()

    private val recipeAdapter by lazy { RecommendFoodAdapter(this).apply {
        setOnItemClickListener { _, position ->
            if((getDataList()[position] as RecommendListBean).id==null) return@setOnItemClickListener
            val intent= Intent()
            // The whole list item is handed to the next screen as a Serializable extra under
            // "data".
            intent.putExtra("data",getDataList()[position] as Serializable)
            intent.putExtra("skuId",skuId)
            intent.setClass(this@RecommendFoodListActivity, CookDescriptionActivity::class.java)
            startActivity(intent)
            StatisticsHelper.logEvent("click_recipe_card","daily_recipe_list_page",(getDataList()[position] as RecommendListBean).id.toString())
        }
    } }
    /**
     * Falls back to 0 when the extra is absent or the intent is null. It is read lazily on the
     * first card tap.
     */
    private val skuId by lazy { intent?.getIntExtra("skuId",0)?:0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialise the view binding before the base class runs
        binding
        super.onCreate(savedInstanceState)
        setActionBarTitle("饮食餐单")
        initViews()

        // The fetch starts before the observer is attached, which still works because LiveData
        // delivers its latest value to a new observer.
        viewModel.getTypeList()
        viewModel.recommendList.observe(this) {
            recipeAdapter.setDataList(it)
        }

        StatisticsHelper.logEvent("daily_recipe_list_page", "daily_recipe_list_page")
    }

    private fun initViews() {
        binding.headerView.isVisible=true
        binding.recyclerView.run {
            // Turning off clipToPadding lets items scroll through the 16dp top padding instead of
            // being cut at it.
            clipToPadding=false
            setPadding(0,DensityUtils.dp2px(16).toInt(),0,0)
        }
        binding.refreshLayout.run {
            // Both gestures are disabled, so the refresh layout only serves as a container here.
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        binding.recyclerView.adapter=recipeAdapter
        // Color 0 is fully transparent, so this decoration only adds 16dp gaps between cards and
        // after the last one.
        binding.recyclerView.addItemDecoration(SimpleItemDecoration.Builder().dividerColor(0).dividerHeight(DensityUtils.dp2px(16).toInt()).showLastDivider(true).build())
    }
}
