/*
 * Shows a food list that grows one page at a time, built from launch parameters passed in the
 * intent. Callers open it through Launcher.start, which stores four extras; the lazy properties
 * read them back under the same keys. onCreate binds the layout, logs a show event, wires the
 * adapter and LiveData observers in setupViews, then asks the ViewModel for the first page. Each
 * result is appended to the adapter. Pulling up requests the next page with the same three
 * parameters until the ViewModel flags the last page. Tapping a row opens the food's detail
 * screen.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.appblogic.databinding.ActiityFoodListBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FoodListAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.FoodListViewModel
import app.binding.ViewBindingProperty

class FoodListActivity: BaseActivity() {
    val mViewBinding: ActiityFoodListBinding by ViewBindingProperty(ActiityFoodListBinding::class.java, this)
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the same
     * instance is returned while the activity is alive.
     */
    val viewModel: FoodListViewModel by lazy{
        ViewModelProvider(this).get(FoodListViewModel::class.java)
    }

    /**
     * The keys here must match the ones written in Launcher.start, or the values read back as
     * null.
     */
    val foodName: String? by lazy { intent?.extras?.getString("bundleData") }

    /**
     * Bundle.getInt yields 0 for an absent key, so this is null only when the intent or its extras
     * are null.
     */
    val extraCount: Int? by lazy { intent?.extras?.getInt("bundleDataExt") }

    val extraLabel: String? by lazy { intent?.extras?.getString("bundleDataExt1") }

    val extraOffset: Int? by lazy { intent?.extras?.getInt("bundleDataExt2") }

    /**
     * Stays null until setupViews runs, which is why every use goes through a safe call.
     */
    var adapter: FoodListAdapter? = null
        private set

    companion object Launcher {
        /**
         * The defaults "calory" and 0 match the fallbacks applied in loadFoodList and the
         * load-more listener.
         */
        fun start(context: Context, foodName: String, extraCount: Int, extraLabel: String? = "calory", extraOffset: Int? = 0) {
            context.startActivity(Intent(context, FoodListActivity::class.java).apply {
                putExtra("bundleData", foodName)
                putExtra("bundleDataExt", extraCount)
                putExtra("bundleDataExt1", extraLabel)
                putExtra("bundleDataExt2", extraOffset)
            })
        }
    }

    private fun loadFoodList(){
        // Missing parameters fall back to 0, "calory" and 0, the same values the load-more
        // listener passes, so every page is requested with identical arguments.
        viewModel.loadFoodList(extraCount ?: 0, extraLabel?: "calory", extraOffset ?: 0)
    }

    private fun setupViews(){
        setActionBarTitle(foodName)
        adapter = FoodListAdapter(this)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        adapter?.setItemClickListener(object: ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item yields null, which falls through to id 0 and an empty
                // name.
                val entity = adapter?.getItem(position)
                startActivity(FoodDetailActivity.createIntent(this@FoodListActivity, entity?.id ?: 0, entity?.name ?: ""))
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return super.onItemLongClick(view, position)
            }
        })
        // Pages are appended, not swapped, so the list accumulates. finishLoadMore still runs on a
        // null result so the footer spinner stops.
        viewModel.getFoodEntity().observe(this){
            if (it != null && it.list != null){
                adapter?.addData(it.list)
                adapter?.notifyDataSetChanged()
            }
            mViewBinding.refreshLayout.finishLoadMore()
        }
        viewModel.getLastPageFlag().observe(this){
            // Only an explicit true ends paging. False or null leaves load-more enabled.
            if (it == true){
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // Pull-down refresh is disabled, so the only way to fetch is the initial load plus
        // load-more.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore(extraCount ?: 0, extraLabel?: "calory", extraOffset ?: 0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content first so setupViews can reach recyclerView
        // and refreshLayout.
        setContentView(mViewBinding.root)
        super.onCreate(savedInstanceState)
        StatisticsHelper.trackEvent("food_calories_list_show", "food_calories_listpage")
        // The adapter and observers are created before the first request so results have somewhere
        // to land.
        setupViews()
        loadFoodList()
    }

}
