/*
 * Shows paged search results for either foods or sports, using a FoodSearchViewModel scoped to the
 * host activity. A keyword published on that shared view model resets paging to page 1 and starts
 * a request. Pull-to-refresh and load-more reuse the stored keyword and page. Results come back
 * through LiveData, and sport results are converted into FoodListEntity so one adapter can show
 * both kinds. Tapping a row does one of three things: returns the item to the calling activity,
 * publishes it on the view model, or opens the food detail screen.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.FragmentSearchResultBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.usercenter.order.FoodSearchViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.ValueEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodSearchResultAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.FoodListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.SportBean
import app.storage.UserInfoCache
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.binding.FragmentViewBindingDelegate

class SearchResultFragment: BaseFragment() {

    val binding by FragmentViewBindingDelegate(FragmentSearchResultBinding::class.java, this)

    // Uses the activity's ViewModelStore while keeping this fragment's default factory
    val viewModel by viewModels<FoodSearchViewModel>(
        ownerProducer = { requireActivity() }
    )

    /**
     * The foodCompare flag comes from the host activity's launching intent. onItemClick checks the
     * same flag again to decide how a tap is handled.
     */
    val adapter by lazy {
        FoodSearchResultAdapter(
            requireContext(),
            requireActivity().intent.getBooleanExtra(
                "foodCompare", false
            )
        )
    }

    /**
     * Paging is 1-based. loadFoods sends this value, and the result handlers compare it with 1 to
     * choose between replacing and appending rows.
     */
    private var page = 1
    private var keyword = ""

    val isChoiceSport by lazy {
        arguments?.getBoolean("choiceSport") ?: false
    }

    val memberId by lazy {
        arguments?.getInt("memberId", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        page = 1
        // Load-more stays off until the first keyword arrives; onKeywordChanged turns it on.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.foodResultList.layoutManager = layoutManager
        binding.foodResultList.adapter = adapter
        adapter.setOnItemViewClickListener { v, pos -> onItemClick(v, pos) }
        binding.foodResultList.addItemDecoration(
            SimpleItemDecoration.Builder()
                .dividerHeight(DensityUtils.dpToPx(1).toInt())
                .dividerColor(Color.parseColor("#F5F5F5"))
                .marginLeft(DensityUtils.dpToPx(15).toInt())
                .marginRight(DensityUtils.dpToPx(15).toInt())
                .build()
        )

        // Because the view model belongs to the activity, a keyword set elsewhere in that activity
        // reaches this fragment. Observing with viewLifecycleOwner stops the callbacks once the
        // view is destroyed.
        viewModel.getKeywordLiveData().observe(viewLifecycleOwner) { onKeywordChanged(it) }
        viewModel.getSportLiveData().observe(viewLifecycleOwner) { onSportLoaded(it) }
        viewModel.getFoodBeanLiveData().observe(viewLifecycleOwner) { onFoodListLoaded(it) }
        viewModel.getFoodListLiveData().observe(viewLifecycleOwner) { onRecommendLoaded(it) }
    }

    private fun onKeywordChanged(newKeyword: String) {
        page = 1
        binding.refreshLayout.setEnableLoadMore(true)
        keyword = newKeyword
        loadFoods(newKeyword)
    }

    private fun onItemClick(v: View, pos: Int) {
        if (requireActivity().intent.getBooleanExtra("foodCompare", false)) {
            // The selected item is attached to the activity's own launching intent, which is then
            // handed back as the result before the activity finishes.
            val intent = requireActivity().intent.putExtra(
                "food_choice",
                adapter.getList()[pos] as Parcelable
            )
            requireActivity().setResult(Activity.RESULT_OK, intent)
            //埋点   ---》粮食页面 - 搜索页点击添加到对比 按钮
            StatisticsHelper.trackEvent("click_addcontrast_btn", "food_searchpage")
            requireActivity().finish()
        } else if (arguments?.getBoolean("choiceFood") == true) {
            // Assigning value directly must run on the main thread. Any other observer of the
            // activity-scoped view model receives the selection.
            viewModel.getFoodEntityLiveData().value = adapter.getList()[pos]
        } else {
            // If the entry is null, the detail screen opens with id 0 and an empty name.
            startActivity(
                FoodDetailActivity.createIntent(
                    requireActivity(),
                    adapter.getList()[pos]?.id ?: 0,
                    adapter.getList()[pos]?.name ?: ""
                )
            )
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadFoods(keyword)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is increased before the request, so scrolling past page 1 asks for page 2.
        ++page
        loadFoods(keyword)
    }

    private fun loadFoods(keyword: String?) {
        // Both requests use a fixed pageSize of 10. Sport searches send the page as pageNum along
        // with member and user ids, while food searches send it as page.
        val node = JsonObject()
        node.addProperty("name", keyword)
        node.addProperty("pageSize", 10)
        if (isChoiceSport) {
            node.addProperty("pageNum", page)
            node.addProperty("memberId", memberId)
            node.addProperty("userId", UserInfoCache.userIdCompat.get())
            // The unit display is switched on here and never switched back off in this class.
            adapter.setShowUnit(true)
            viewModel.fetchSportsList(node)
        } else {
            node.addProperty("page", page)
            viewModel.fetchFoodList(node)
        }
    }

    private fun onFoodListLoaded(bean: FoodListBean) {
        // Both spinners are stopped whichever gesture started the request.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        if (!bean.list.isNullOrEmpty()) {
            binding.refreshLayout.resetNoMoreData()
            // Rows are appended only for pages after the first when the list already has rows. A
            // refresh back to page 1 replaces the whole list.
            if (adapter.getList().isNotEmpty() && page != 1)
                adapter.addList(bean.list)
            else
                adapter.setList(bean.list)
        }
        // An empty first page shows the empty view. An empty later page keeps the list visible,
        // and the check below marks that there is no more data.
        if (bean.list.isNullOrEmpty() && page == 1){
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        }else{
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
        if (bean.list.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    private fun onSportLoaded(bean: SportBean?) {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        if (bean != null && !bean.list.isNullOrEmpty()) {
            // Each sport item is copied into a FoodListEntity, with caloryValue converted to a
            // Double and stored as calory.
            val list = bean.list?.map {
                FoodListEntity().apply {
                    this.id = it.id
                    this.name = it.name
                    this.thumbImageUrl = it.thumbImageUrl
                    this.valueList = ValueEntity().apply {
                        this.calory = it.caloryValue?.toDouble()
                    }
                }
            } ?: arrayListOf()
            binding.refreshLayout.resetNoMoreData()
            if (adapter.getList().isNotEmpty() && page != 1)
                adapter.addList(list)
            else
                adapter.setList(list)
        }
        // A null bean is handled like an empty list.
        if (bean == null || bean.list.isNullOrEmpty()) {
            binding.refreshLayout.setNoMoreData(true)
        }

        if ((bean?.list.isNullOrEmpty()) && page == 1){
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        }else{
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    private fun onRecommendLoaded(list: ArrayList<FoodListEntity>?) {
        // Recommendations replace the adapter contents without changing the page or refresh state.
        adapter.setList(list)
    }

}
