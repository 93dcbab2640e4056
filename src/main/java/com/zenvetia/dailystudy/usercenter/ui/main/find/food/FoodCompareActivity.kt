/*
 * Shows two foods side by side with a row-by-row comparison of their values. Tapping either side
 * records the side in targetIndex and launches FoodSearchActivity; tapping the empty placeholder
 * always targets the left side. The launcher callback reads targetIndex to decide whether the
 * picked FoodListEntity goes into leftFood or rightFood, then calls updateCompareView. That method
 * switches between the placeholder and the list, fills each side's header, and zips both foods'
 * element lists into FoodCompareBean rows for the adapter. Because the callback only reads
 * targetIndex, every path must set it before launching the picker.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.util.AccountUtils
import app.router.LoginNavigator
import app.storage.MmkvProperty
import com.zenvetia.appblogic.databinding.ActivityFoodCompareBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.FoodCompareAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.FoodCompareBean
import app.binding.ViewBindingProperty

class FoodCompareActivity : BaseActivity() {
    /**
     * The binding is created through ViewBindingProperty from the binding class and this activity;
     * onCreate reads it once before super.onCreate so it exists before base setup runs.
     */
    private val bindingDelegate =
        ViewBindingProperty<ActivityFoodCompareBinding>(
            ActivityFoodCompareBinding::class.java,
            this
        )

    val binding: ActivityFoodCompareBinding by bindingDelegate

    val adapter: FoodCompareAdapter by lazy {
        FoodCompareAdapter(this)
    }

    /**
     * Replaced wholesale on every refresh rather than edited in place.
     */
    private var compareList: ArrayList<FoodCompareBean> = ArrayList()

    private val leftFoodDelegate = MmkvProperty("FOOD_LEFT", FoodListEntity())
    /**
     * Reads and writes go through the MmkvProperty delegate under key "FOOD_LEFT", with an empty
     * FoodListEntity as default; an entity whose id is null counts as no food chosen.
     */
    private var leftFood: FoodListEntity by leftFoodDelegate

    private val rightFoodDelegate = MmkvProperty("FOOD_RIGHT", FoodListEntity())
    private var rightFood: FoodListEntity by rightFoodDelegate

    //选择食物launcher
    val foodPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data?.hasExtra("food_choice") == true) {
                // If the extra cannot be read as a FoodListEntity, the callback returns without
                // touching either side.
                val foodItem = result.data?.getParcelableExtra<FoodListEntity>("food_choice")
                foodItem ?: return@registerForActivityResult

                // Any index other than leftIndex fills the right side.
                if (targetIndex == leftIndex){
                    leftFood = foodItem
                }else{
                    rightFood = foodItem
                }
                updateCompareView()
            }
        }

    //默认是第一个为左侧视图
    val leftIndex: Int = 0
    private val rightIndex: Int = 1
    /**
     * Shared between the click handlers and the launcher callback: tapping clRightFood (tag 1)
     * sets targetIndex to 1, so the returned food is stored in rightFood.
     */
    var targetIndex: Int = leftIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        //在super.onCreate之前初始化binding
        binding
        super.onCreate(savedInstanceState)
        initViews()
        StatisticsHelper.trackEvent(PAGE_NAME, PAGE_PATH)
    }

    private fun initViews() {
        setActionBarTitle("食物对比")

        //点击左侧默认添加
        binding.simvLeftFood.tag = leftIndex
        // The tags carry the side index that onAddFoodClick reads back.
        binding.clLeftFood.tag = leftIndex
        binding.simvLeftFood.setOnClickListener { v -> onAddFoodClick(v) }
        binding.clLeftFood.setOnClickListener { v -> onAddFoodClick(v) }

        //点击重新选择默认添加
        binding.llCompareBottomDefault.setClickAction {
            // This placeholder action always fills the left slot.
            targetIndex = leftIndex
            foodPickerLauncher.launch(FoodSearchActivity.createIntent(this))
        }

        //点击右侧默认添加
        binding.simvRightFood.tag = rightIndex
        binding.clRightFood.tag = rightIndex
        binding.simvRightFood.setOnClickListener { v -> onAddFoodClick(v) }
        binding.clRightFood.setOnClickListener { v -> onAddFoodClick(v) }

        // Adds a 1dp divider between comparison rows.
        binding.recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dpToPx(1).toInt())
                .setDividerColor(Color.parseColor("#F3F3F3"))
                .build()
        )
        binding.recyclerView.adapter = adapter

        // Renders whatever leftFood and rightFood hold when the screen opens.
        updateCompareView()
    }

    private fun onAddFoodClick(view: View) {
        if (!AccountUtils.isLoggedIn(this)) {
            LoginNavigator.openLogin(this)
        } else {
            // A view without an Int tag falls back to 0, the left side.
            targetIndex = (view.tag as? Int) ?: 0
            foodPickerLauncher.launch(FoodSearchActivity.createIntent(this))
            StatisticsHelper.trackEvent("click_add_food_btn", PAGE_PATH)
        }
    }

    /**
     * Rebuilds the whole screen from leftFood and rightFood; it runs at start-up and after each
     * pick.
     */
    private fun updateCompareView() {
        // With neither side chosen, only the placeholder shows and the method returns before
        // building any rows.
        if (leftFood?.id == null && rightFood?.id == null){
            binding.llCompareBottomDefault.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }else{
            binding.llCompareBottomDefault.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        //左侧食物view刷新
        if (leftFood?.id != null){
            binding.simvLeftFood.setImageURI(leftFood.thumbImageUrl)
            binding.tvLeftFoodName.text = leftFood.name
            binding.clLeftFood.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the default view still takes up its space in the
            // layout.
            binding.llLeftDefault.visibility = View.INVISIBLE

            binding.tvHeartScores.text = leftFood.healthLabel
        }else{
            // A side without an id is reset through its delegate to a new empty entity before its
            // element list is built.
            leftFood = FoodListEntity()
        }

        //右侧食物view刷新
        if (rightFood?.id != null){
            binding.simvRightFood.setImageURI(rightFood.thumbImageUrl)
            binding.tvRightFoodName.text = rightFood.name
            binding.clRightFood.visibility = View.VISIBLE
            binding.llRightDefault.visibility = View.INVISIBLE

            binding.tvHeartScores2.text = rightFood.healthLabel
        }else{
            rightFood = FoodListEntity()
        }

        //recycleview 数据刷新
        val leftList = FoodDetailElementFactory.createElements(leftFood)
        val rightList = FoodDetailElementFactory.createElements(rightFood)
        // zip pairs rows by position and stops at the shorter list: 10 left elements and 8 right
        // elements give 8 rows. Name and unit come from the left element unless it is null or
        // empty.
        compareList = leftList.zip(rightList).map { (left, right) ->
            FoodCompareBean().apply {
                leftValue = left.value
                rightValue = right.value
                valueName = if (left.name.isNullOrEmpty()) right.name else left.name
                unit = if (left.unit.isNullOrEmpty()) right.unit else left.unit

                // The flags are set only for a side that has an id.
                if (leftFood.id != null){
                    leftInitialized = true
                }

                if (rightFood.id != null){
                    rightInitialized = true
                }
            }
        } as ArrayList<FoodCompareBean>

        // The list jumps back to the top before new rows are shown.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        adapter.setList(compareList)
    }

    companion object {
        /**
         * The same string is passed to trackEvent as both the page name and the page path.
         */
        const val PAGE_NAME = "food_comparison_detailpage"
        const val PAGE_PATH = "food_comparison_detailpage"
    }
}
