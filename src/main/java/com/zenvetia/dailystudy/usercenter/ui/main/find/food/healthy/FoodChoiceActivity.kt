/*
 * Lets the user search for foods or sports and collect picks into a list that is handed back to
 * the caller. Intent extras set the mode: "type" 1 means sports, 2 means the activity returns
 * after the first confirmed pick, and any other value collects foods. Keywords go into the view
 * model's keyword LiveData. Each item emitted on its entity LiveData opens the settings dialog,
 * whose callback merges the item into foodList and updates the badge. The confirm button or the
 * choice dialog returns foodList as an extra and finishes.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.zenvetia.calligraphy.utils.showDialog
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels

import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.ActivityFoodChoiceBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.order.FoodSearchViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.SearchResultFragment
import com.zenvetia.dailystudy.usercenter.utils.setBadgeCount
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.KeyboardUtils

import app.ids.DrawableRes
import app.router.LoginNavigator
import app.util.AccountUtils

import app.binding.ViewBindingProperty

class FoodChoiceActivity : BaseActivity() {

    val binding by ViewBindingProperty(ActivityFoodChoiceBinding::class.java, this)
    val searchViewModel by viewModels<FoodSearchViewModel>()

    /**
     * Maps the dietType extra to a number: "LUNCH" gives 3, and a missing or unrecognised value
     * gives 5.
     */
    private val dietTypeCode by lazy {
        when (intent.getStringExtra("dietType") ?: "") {
            "BREAKFAST" -> 1
            "BREAKFAST_ADD_MEAL" -> 2
            "LUNCH" -> 3
            "LUNCH_ADD_MEAL" -> 4
            else -> 5
        }
    }

    private val keyWord by lazy { intent.getStringExtra("keyWord") ?: "" }
    /**
     * Defaults to 0 when the extra is absent, which takes the food path everywhere below.
     */
    val type by lazy { intent.getIntExtra("type", 0) }

    /**
     * choiceFood is always set. Sport mode also passes choiceSport and the caller's memberId,
     * which defaults to 0.
     */
    val resultFragment by lazy {
        SearchResultFragment().apply {
            arguments = Bundle().apply {
                putBoolean("choiceFood", true)
                if (type == 1){
                    putBoolean("choiceSport",true)
                    putInt("memberId",intent.getIntExtra("memberId",0))
                }
            }
        }
    }

    /**
     * The first lambda returns the list under a key that depends on the mode, then finishes. The
     * trailing lambda resizes the badge to the current foodList size.
     */
    val choiceDialog by lazy {
        ChoiceFoodDialog(
            intent.getStringExtra("name") ?: "",
            {
                if (type == 1){
                    setResult(Activity.RESULT_OK,intent.putExtra("sport_choice", foodList))
                }else {
                    setResult(Activity.RESULT_OK, intent.putExtra("food_choice", foodList))
                }
                finish()
            }
        ) {
            binding.tvMessageCount.setBadgeCount(foodList.size)
        }
    }
    /**
     * Shared by both dialogs and the confirm button. The merge below keeps at most one entry per
     * id.
     */
    private val foodList = arrayListOf<FoodListEntity>()

    private val settingDialog by lazy {
        FoodSettingDialog.create(this,intent.getStringExtra("name")) {
            // Entries are matched by id: a new id is appended, while a known id keeps its position
            // and only its weight is replaced. For example, id 7 confirmed with weight 100 and
            // then 150 leaves one entry with weight 150, and the badge shows 1.
            if (foodList.none { f -> f.id == it.id }) {
                foodList.add(it)
            } else{
                foodList.first { f -> f.id == it.id }.weight = it.weight
            }
            binding.tvMessageCount.setBadgeCount(foodList.size)
            binding.tvMessageCount.visibility = View.VISIBLE
            // In mode 2 the first confirmed pick ends the activity, and the list holds just that
            // item.
            if (type == 2){
                setResult(Activity.RESULT_OK, intent.putExtra("food_choice", foodList))
                finish()
            }
        }
    }

    private fun search(keyWord: String) {
        // A logged-out user is sent to login, and neither the field nor the LiveData changes.
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
            return
        }
        binding.etSearch.setText(keyWord)
        binding.etSearch.clearFocus()
        KeyboardUtils.hideSoftInput(binding.etSearch)
        // LiveData.setValue must run on the main thread, which holds here because this is only
        // reached from UI callbacks.
        searchViewModel.getKeywordLiveData().value = keyWord
    }

    private fun initViews() {
        binding.etSearch.background = DrawableUtils.createRoundDrawable(Color.parseColor("#F8F8F7"),DensityUtils.dpToPx(20))
        setActionBarTitle("添加${intent.getStringExtra("name")}")
        if (type == 1){
            StatisticsHelper.trackPage(
                "healthrecord_searchfoodslist_page ",
                "natrtion_healthrecord_searchsportslist_page "
            )
            binding.ivCount.setBackgroundResource(DrawableRes.iv_run)
            binding.etSearch.hint = "请输入运动名称"
        }else{
            StatisticsHelper.trackPage(
                "healthrecord_searchfoodslist_page ",
                "natrtion_healthrecord_searchfoodslist_page "
            )
            binding.ivCount.setBackgroundResource(DrawableRes.iv_food_count)
            binding.etSearch.hint = "请输入食物名称"
            var json = JsonObject()
            json.addProperty("categoryId",dietTypeCode)
            json.addProperty("limit",10)
        }
        // Publishes the intent's keyword, or an empty one, before the result fragment is added.
        searchViewModel.getKeywordLiveData().value = keyWord
        binding.tvConfirm.background = DrawableUtils.createRoundDrawable(Color.parseColor("#FD8B28"),DensityUtils.dpToPx(20))
        val tr = supportFragmentManager.beginTransaction()
        tr.add(binding.flContainer.id,resultFragment,"").commit()
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the search.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
            }
            false
        }
        // Each emission rebinds the same lazily built dialog and shows it again.
        searchViewModel.getFoodEntityLiveData().observe(this){
            settingDialog.bind(it)
            settingDialog.show()
        }
        DensityUtils.expandTouchArea(binding.ivCount, 30)
        binding.ivCount.setOnClickListener {
            // With nothing picked yet, tapping the counter does nothing.
            if (foodList.isNotEmpty()){
                choiceDialog.setData(foodList)
                choiceDialog.showDialog(supportFragmentManager)
            }
        }
        binding.ivClear.setOnClickListener {
            searchViewModel.getKeywordLiveData().value = ""
            binding.etSearch.setText("")
        }
        // Returns the list even when it is empty.
        binding.tvConfirm.setOnClickListener {
            if (type == 1){
                setResult(Activity.RESULT_OK,intent.putExtra("sport_choice", foodList))
            }else{
                setResult(Activity.RESULT_OK,intent.putExtra("food_choice", foodList))
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Touches the lazy binding before super.onCreate, so it is created before initViews uses
        // it.
        binding
        super.onCreate(savedInstanceState)
        initViews()
    }
}
