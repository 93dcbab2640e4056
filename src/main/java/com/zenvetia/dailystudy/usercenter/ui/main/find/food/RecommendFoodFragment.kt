/*
 * Shows two lists for one food category, recommended foods and matching foods, and fills both
 * through RecommendViewModel. newInstance stores the category id and a display name in the
 * arguments. The page sizes are derived from the category. initViews requests both lists once, and
 * each "change" button sends its request again. Results arrive through the view model's LiveData,
 * which feeds the two adapters. Tapping a recommended item opens FoodDetailActivity and logs a
 * statistics event with the item's name.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.gson.JsonObject
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.FragmentFoodRecommendBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodMatchAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodRecommendAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendViewModel
import app.binding.FragmentViewBindingDelegate

class RecommendFoodFragment : BaseLazyLoadFragment() {
    companion object {
        /**
         * The category id is stored under "foodType" and the name under "chineseName". Every other
         * member reads these keys back, so renaming one here breaks those reads.
         */
        fun newInstance(status: String, name: String): RecommendFoodFragment {
            val recommendFoodFragment = RecommendFoodFragment()
            val bundle = Bundle()
            bundle.putString("foodType", status)
            bundle.putString("chineseName", name)
            recommendFoodFragment.arguments = bundle
            return recommendFoodFragment
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentFoodRecommendBinding::class.java, this)

    // Food types "2" and "4" request more items per page
    private val defaultLimit by lazy {
        when(arguments?.getString("foodType")) {
            "2", "4" -> 10
            else -> 5
        }
    }
    /**
     * Page size for the matching list is 10 for types "2" and "4". Any other type gets 3, and so
     * does a missing argument, because null falls through to else.
     */
    private val matchLimit by lazy {
        when(arguments?.getString("foodType")) {
            "2", "4" -> 10
            else -> 3
        }
    }

    private val viewModel by viewModels<RecommendViewModel>()

    /**
     * Built lazily because requireContext() needs an attached fragment. It is first touched in
     * initViews, after the view exists.
     */
    private val recommendAdapter by lazy { FoodRecommendAdapter(requireContext()).apply {
        setOnItemClickListener { view, position ->
            val activity = requireActivity()
            // A null item falls back to id 0 and an empty name, so the detail screen is still
            // launched.
            val id=getDataList()[position]?.id?:0
            val name=getDataList()[position]?.name?:""
            startActivity(FoodDetailActivity.createIntent(activity, id, name, true))
            // The page key and the clicked item's name are sent as event parameters.
            StatisticsHelper.logEvent("click_food_recommendation", "food_recommendation_page", (getDataList()[position] as FoodListEntity).name)
        }
    } }
    private val matchAdapter by lazy { FoodMatchAdapter(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returning the binding's root makes the delegate's layout the fragment's view, which
        // initViews then configures.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val drawable = resources.getDrawable(R.drawable.iv_recommend_food)
        drawable.setBounds(0, 0, DensityUtils.dp2px(20).toInt(), DensityUtils.dp2px(20).toInt())
        binding.tvRecommendChange.setCompoundDrawables(drawable, null, null, null)
        binding.tvMatchChange.setCompoundDrawables(drawable, null, null, null)


        // Each body is built once and shared with its change button, so every click repeats the
        // same categoryId and limit. For example, foodType "3" always asks for 5 recommended and 3
        // matching items.
        val recommendBody=JsonObject().apply {
            addProperty("categoryId",arguments?.getString("foodType"))
            addProperty("limit",defaultLimit)
        }
        viewModel.getRecommendFoodList(recommendBody)

        val matchBody=JsonObject().apply {
            addProperty("categoryId",arguments?.getString("foodType"))
            addProperty("limit",matchLimit)
        }
        viewModel.getCollocationList(matchBody)
        binding.tvRecommendChange.setOnClickListener {
            viewModel.getRecommendFoodList(recommendBody)
            StatisticsHelper.logEvent("click_food_recommendation_change_btn", "food_recommendation_page",arguments?.getString("chineseName"))
        }

        binding.tvMatchChange.setOnClickListener {
            viewModel.getCollocationList(matchBody)
            StatisticsHelper.logEvent("click_food_matching_recommendation_change_btn", "food_recommendation_page",arguments?.getString("chineseName"))
        }

        // Observing with viewLifecycleOwner ties the observers to the view, so they stop when the
        // view is destroyed.
        viewModel.getFoodList().observe(viewLifecycleOwner) {
            recommendAdapter.setDataList(it)
        }
        viewModel.getCollocationListData().observe(viewLifecycleOwner) {
            // An empty result hides the whole matching section. Nothing here shows it again, so
            // later non-empty results only update the adapter behind a hidden container.
            if(it.isEmpty()) {
                binding.matchContainer.isVisible = false
            } else {
                matchAdapter.setDataList(it)
            }
        }
        binding.rvRecommend.adapter = recommendAdapter
        binding.rvMatch.adapter = matchAdapter
        // Draws 1dp light-grey dividers inset 14dp on each side, including one after the last
        // item.
        binding.rvMatch.addItemDecoration(
            SimpleItemDecoration.Builder().dividerHeight(DensityUtils.dp2px(1).toInt()).dividerColor(
                Color.parseColor("#F3F3F3")
            ).paddingLeft(DensityUtils.dp2px(14).toInt()).paddingRight(
                DensityUtils.dp2px(14).toInt()
            ).showLastDivider(true).build())
    }

}
