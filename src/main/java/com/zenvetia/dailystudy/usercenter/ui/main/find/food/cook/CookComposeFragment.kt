/*
 * Shows a recipe's diet-structure images and sets the bottom bar either to a button that opens the
 * menu or to buy and join-member controls, depending on whether the user may already open the
 * menu. Arguments written by newInstance are read lazily into recommendData and skuId.
 * onViewCreated feeds the parsed structure list to FullImageAdapter and then calls
 * requestMenuState. When the menu is not enabled, requestMenuState also loads VIP info, whose
 * LiveData fills in the lowest price. Both purchase paths start activities with request code 10,
 * and any returning result runs requestMenuState again to refresh the bar.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import app.util.ClickTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenvetia.appblogic.databinding.FragmentCookComposeBinding
import com.zenvetia.calligraphy.base.adapter.FullImageAdapter
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodListViewModel
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.VipViewModel
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipInfo
import commonres.R
import app.util.AppNameProvider
import app.util.JsonUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper as PageLogger
import app.storage.UserInfoCache
import app.binding.FragmentViewBindingDelegate
import org.json.JSONObject

class CookComposeFragment : BaseFragment() {

    companion object {
        /**
         * Stores data and skuId in the arguments bundle so they survive fragment recreation; the
         * lazy properties below read them back under the same keys.
         */
        fun newInstance(data: RecommendListBean, skuId: Int): CookComposeFragment {
            val fragment = CookComposeFragment()
            val bundle = Bundle().apply {
                putSerializable("data", data)
                putInt("skuId", skuId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentCookComposeBinding::class.java, this)
    val recipeViewModel by viewModels<RecommendFoodListViewModel>()
    val vipViewModel by viewModels<VipViewModel>()

    /**
     * Read once, on first access; the cast throws if the "data" argument is absent, so the
     * fragment must be built through newInstance.
     */
    val recommendData: RecommendListBean by lazy {
        arguments?.getSerializable("data") as RecommendListBean
    }

    private val skuId: Int by lazy {
        // Falls back to 0 when arguments are null or have no "skuId".
        arguments?.getInt("skuId", 0) ?: 0
    }

    val structure: List<String> by lazy {
        // recommendData.structure is parsed once as a JSON array of strings; the resulting list
        // becomes the adapter data in onViewCreated.
        JsonUtils.fromJsonList(recommendData.structure, object : TypeToken<List<String>>() {})
    }

    @SuppressLint("SetTextI18n")
    private fun requestMenuState() {
        // Request body for menuEnable: the user id, both item numbers and the recipe id sent as
        // menuType.
        val params = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("itemNoMenu", recommendData.itemNoMenu)
            addProperty("itemNoVip", recommendData.itemNoVip)
            addProperty("menuType", recommendData.id)
        }
        recipeViewModel.menuEnable(params) {
            //从会员中获取 或者 直接挑选（看不访问）
            if (it.enable) {
                // Enabled branch: hides the member and price views and turns the buy button into
                // the entry that opens the menu.
                binding.joinVip.visibility = View.GONE
                binding.tvBuy.setBackgroundResource(R.drawable.activity_topic_detail_bcg_send)
                binding.tvPrice.visibility = View.GONE
                binding.tvTest.visibility = View.GONE
                binding.tvBuyPrice.text = "查看饮食餐单"
                binding.tvBuy.setOnClickListener { onRecipeClick(it) }
            } else {//开通会员
                vipViewModel.loadVipInfo(skuId)
                // Each pass through this branch replaces the previous observer. The view's
                // lifecycle is the owner, so the observer is removed when this fragment's view is
                // destroyed.
                vipViewModel.vipInfoLiveData.removeObservers(viewLifecycleOwner)
                vipViewModel.vipInfoLiveData.observe(viewLifecycleOwner) { vipInfo ->
                    bindPrice(vipInfo)
                }
                binding.joinVip.setOnClickListener { onBuyMemberClick(it) }
                // Disabled branch: the buy button shows the menu price and leads to the order
                // screen, while joinVip leads to BuyVipActivity.
                binding.tvBuyPrice.text = it.menuPrice
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvTest.visibility = View.VISIBLE
                binding.tvBuy.setOnClickListener { onBuyRecipeClick(it) }
            }
        }
    }

    //访问（直接查看，从会员里面挑选定制）
    private fun onRecipeClick(view: View) {
        PageLogger.logEvent("click_view_recipe_btn", "recipe_detail_page", recommendData.id.toString())
        ClickTracker.trackClick(view)
        // The queryIntoMenu callback receives a member id or null; both intents carry memberId and
        // menuId.
        val jsonObject = JSONObject().apply {
            put("userId", UserInfoCache.userIdCompat.get())
            put("menuType", recommendData.id)
        }
        recipeViewModel.queryIntoMenu(jsonObject) {
            val intent = Intent().apply {
                putExtra("memberId", it)
                putExtra("menuId", recommendData.id)
            }
            if (it == null) {
                // No member id yet: the user picks a member first in HomeMemberChoiceActivity;
                // otherwise CookRecordActivity opens for that member.
                intent.setClass(requireActivity(), HomeMemberChoiceActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                intent.setClass(requireActivity(), CookRecordActivity::class.java)
                requireActivity().startActivity(intent)
            }
        }

    }

    private fun bindPrice(vipInfo: VipInfo) {
        // Picks the plan with the smallest salePrice. For example, sale prices 30, 12 and 68 sort
        // with 12 first, so tvFlag1 shows "12". vipList must be non-empty, because index 0 of an
        // empty list throws.
        val lowPrice = vipInfo.vipList.sortedBy { it.salePrice }[0]
        binding.tvFlag1.text = "${lowPrice.salePrice}"
    }

    private fun onBuyMemberClick(view: View) {
        PageLogger.logEvent("click_buy_member_btn", "recipe_detail_page", recommendData.id.toString())
        // Request code 10 is shared with onBuyRecipeClick; onActivityResult handles both in the
        // same way.
        startActivityForResult(BuyVipActivity.createIntent(requireActivity(), skuId, true), 10)
    }

    private fun onBuyRecipeClick(view: View) {
        PageLogger.logEvent("click_buy_recipe_btn", "recipe_detail_page", recommendData.id.toString())
        OrderDetailActivity.launchFromFragment(
            this,
            recommendData.itemNoMenu?.toIntOrNull() ?: 0,
            secChannelCode = "HEALTH_FOOD",
            orderType = 3,
            requestCode = 10
        )
    }

    /**
     * Runs for every returning result, whatever the request or result code, and queries the menu
     * state again so that a finished purchase switches the bar to the view button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requestMenuState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the binding delegate; the inflater parameter is not used.
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageLogger.logEvent("diet_structure_page", "recipe_detail_page", recommendData.id.toString())
        val fullImageAdapter = FullImageAdapter()
        fullImageAdapter.setData(structure)
        binding.picLayout.setAdapter(fullImageAdapter)
        // Called after the view exists, because its callbacks write to binding and observe with
        // viewLifecycleOwner.
        requestMenuState()
    }
}
