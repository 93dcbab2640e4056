/*
 * Shows one meal's recommended foods in two lists, a main list and an add-meal list. The user can
 * swap any item for foods picked in FoodChoiceActivity, and both lists are saved as a diet record.
 * The meal comes from the argument set by newInstance, and bindMenu fills both adapters from the
 * activity-scoped viewModel's dailyMenu and sets dietType and addDietType. A swap takes two steps:
 * changeCook or changeAddCook stores selectedPosition and adapterIndex and launches the chooser,
 * then onFoodChoiceResult reads those two fields to splice the result into the right adapter.
 * submitRecord turns both adapters' current items into two JSON bodies for viewModel.dietSave.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.FragmentCookRecommendBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.show
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.FoodDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.DailyMenuBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.FoodChoiceActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodListViewModel
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.utils.StatisticsHelper as PageLogger
import app.util.ToastUtils
import app.binding.FragmentViewBindingDelegate

class CookRecordFragment : BaseLazyLoadFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentCookRecommendBinding::class.java, this)
    /**
     * Scoped to the activity through requireActivity(), so dailyMenu and dietSave belong to the
     * same instance that the host activity and any fragment using that owner see.
     */
    val viewModel by viewModels<RecommendFoodListViewModel>(
        ownerProducer = { requireActivity() })
    /**
     * Null when the fragment was created without arguments; bindMenu then matches no branch and
     * nothing is bound.
     */
    val cookType by lazy { arguments?.getString(TYPE_KEY) }

    val mainAdapter: CookRecordAdapter by lazy {
        CookRecordAdapter(requireContext())
    }
    private val addAdapter: CookRecordAdapter by lazy {
        CookRecordAdapter(requireContext())
    }

    /**
     * Each lazy caches what viewModel.pageIndex and viewModel.keyword return on first access, and
     * submitRecord sends those cached values.
     */
    private val memberId by lazy { viewModel.pageIndex }
    private val recordTime by lazy { viewModel.keyword }

    /**
     * Set by changeCook or changeAddCook just before the chooser launches and read in
     * onFoodChoiceResult; with adapterIndex it says which row of which list gets replaced.
     */
    private var selectedPosition: Int = 0

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onFoodChoiceResult(it)
    }

    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    // 0 替换正餐列表，1 替换加餐列表
    private var adapterIndex = 0

    private fun setupAdapters() {
        binding.rvFood.adapter = mainAdapter
        // A null entry opens the detail page with id 0 and an empty name.
        mainAdapter.setOnItemClickListener { view, position ->
            requireContext().startActivity(
                FoodDetailActivity.createIntent(
                    requireContext(),
                    mainAdapter.all[position]?.foodId ?: 0,
                    mainAdapter.all[position]?.name ?: "",
                    true
                )
            )
        }
        // The adapter calls this with its list and the row whose swap button was pressed.
        mainAdapter.changeListener = { list, position ->
            changeCook(list, position)
        }
        binding.rvAddFood.adapter = addAdapter
        addAdapter.setOnItemClickListener { view, position ->
            requireContext().startActivity(
                FoodDetailActivity.createIntent(
                    requireContext(),
                    addAdapter.all[position]?.foodId ?: 0,
                    addAdapter.all[position]?.name ?: "",
                    true
                )
            )
        }
        addAdapter.changeListener = { list, position ->
            changeAddCook(list, position)
        }

    }

    private fun onFoodChoiceResult(result: ActivityResult) {
        // A result without the food_choice extra, including a cancel that returns no data, leaves
        // both lists unchanged.
        if (result.data?.hasExtra("food_choice") == true) {
            val foodList =
                result.data?.getParcelableArrayListExtra<FoodListEntity>("food_choice")
                    ?: return
            // Each chosen food gets the current dietType, and its id is copied into foodId because
            // submitRecord and the detail click read foodId; one click_food event is logged per
            // item.
            foodList.forEach {
                it.dietType = getDietType()
                it.foodId = it.id
                PageLogger.trackEvent(
                    "click_food",
                    "recipe_search_page",
                    it.name
                )
            }
            foodList?.let {
                // Replaces one row with all chosen foods. Example: 5 items, selectedPosition 2, 3
                // chosen. Index 2 is removed (4 left), the 3 foods are inserted at 2 (7 total),
                // and rows 2 through 6 are marked changed (7 - 2 = 5).
                if (adapterIndex == 0) {
                    mainAdapter.all.removeAt(selectedPosition)
                    mainAdapter.notifyItemRemoved(selectedPosition)
                    mainAdapter.all.addAll(selectedPosition, it)
                    mainAdapter.notifyItemRangeInserted(selectedPosition, it.size)
                    mainAdapter.notifyItemRangeChanged(selectedPosition, mainAdapter.all.size - selectedPosition)
                } else {
                    addAdapter.all.removeAt(selectedPosition)
                    addAdapter.notifyItemRemoved(selectedPosition)
                    addAdapter.all.addAll(selectedPosition, it)
                    addAdapter.notifyItemRangeInserted(selectedPosition, it.size)
                    addAdapter.notifyItemRangeChanged(selectedPosition, addAdapter.all.size - selectedPosition)
                }
            }
        }
    }

    private fun bindMenu(bean: DailyMenuBean) {
        // Only these three types are handled, and any other value leaves adapters and labels
        // untouched; find takes the first menu entry whose dietType matches.
        when (cookType) {
            "DINNER" -> {
                val dinner = bean.menuList?.find {
                    it.dietType.equals("DINNER")
                }
                mainAdapter.setData(dinner?.foodList)
                dietType = "DINNER"
                addDietType = "DINNER_ADD_MEAL"
                val dinnerAdd = bean.menuList?.find {
                    it.dietType.equals("DINNER_ADD_MEAL")
                }
                addAdapter.setData(dinnerAdd?.foodList)
                binding.tvName.text = "晚餐"
                binding.tvAddName.text = "加餐"
                binding.tvTime.text = "(建议晚餐时间：17:00-18:00之间)"
                binding.tvAddTime.text = "(建议加餐时间：19:30-20:00之间)"
                binding.clAddMeal.visibility = View.VISIBLE
            }

            "BREAKFAST" -> {
                val breakfast = bean.menuList?.find {
                    it.dietType.equals("BREAKFAST")
                }
                mainAdapter.setData(breakfast?.foodList)
                dietType = "BREAKFAST"
                addDietType = "BREAKFAST_ADD_MEAL"
                val breakfastAdd = bean.menuList?.find {
                    it.dietType.equals("BREAKFAST_ADD_MEAL")
                }
                addAdapter.setData(breakfastAdd?.foodList)
                binding.tvName.text = "早餐"
                binding.tvTime.text = "(建议早餐时间：6:30-7:30之间)"
                // The add-meal block is hidden, but addAdapter is still filled and addDietType
                // still set, so submitRecord still builds and sends an add-meal body.
                binding.clAddMeal.visibility = View.GONE
            }

            "LUNCH" -> {
                val lunch = bean.menuList?.find {
                    it.dietType.equals("LUNCH")
                }
                mainAdapter.setData(lunch?.foodList)

                dietType = "LUNCH"
                addDietType = "LUNCH_ADD_MEAL"
                val lunchAdd = bean.menuList?.find {
                    it.dietType.equals("LUNCH_ADD_MEAL")
                }
                addAdapter.setData(lunchAdd?.foodList)
                binding.tvName.text = "午餐"
                binding.tvAddName.text = "加餐"
                binding.tvTime.text = "(建议午餐时间：11:30-13:30之间)"
                binding.tvAddTime.text = "(建议加餐时间：15:30-16:00之间)"
                binding.clAddMeal.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works like changeCook for the add-meal list: adapterIndex 1 routes the chooser's result to
     * addAdapter, and the chooser's title comes from tvAddName.
     */
    private fun changeAddCook(list: List<FoodListEntity>, position: Int) {
        selectedPosition = position
        adapterIndex = 1
        Intent(requireActivity(), FoodChoiceActivity::class.java).apply {
            putExtra("name", binding.tvAddName.text.toString())
            putExtra("keyWord", "")
            putExtra("type", 2)
            resultLauncher.launch(this)
        }
        // Both events carry the name of the row being replaced, not the food chosen later.
        PageLogger.trackEvent(
            "click_change_btn",
            "daily_recipe_page", list[position].name.toString()
        )
        PageLogger.trackEvent(
            "recipe_search_page", "recipe_search_page",
            list[position].name.toString()
        )
    }

    /**
     * adapterIndex 0 routes the chooser's result to mainAdapter, and the chooser's title comes
     * from tvName.
     */
    private fun changeCook(list: List<FoodListEntity>, position: Int) {
        selectedPosition = position
        adapterIndex = 0
        Intent(requireActivity(), FoodChoiceActivity::class.java).apply {
            putExtra("name", binding.tvName.text.toString())
            putExtra("keyWord", "")
            putExtra("type", 2)
            resultLauncher.launch(this)
        }
        PageLogger.trackEvent(
            "click_change_btn",
            "daily_recipe_page", list[position].name.toString()
        )
        PageLogger.trackEvent(
            "recipe_search_page", "recipe_search_page",
            list[position].name.toString()
        )

    }

    /**
     * Both stay as set at declaration until bindMenu runs for a handled cookType; submitRecord
     * sends whatever they hold at that moment.
     */
    private var dietType = ""
    private var addDietType = ""

    /**
     * 获取当前的饮食类型
     */
    fun getDietType(): String {
        return dietType
    }

    /**
     * Builds one body per list with the same memberId, recordTime and userId but a different
     * dietType, then shows the loading dialog and passes both bodies to dietSave.
     */
    fun submitRecord() {
        val cookJson = JsonObject()
        cookJson.addProperty("memberId", memberId)
        cookJson.addProperty("recordTime", recordTime)
        cookJson.addProperty("dietType", dietType)
        cookJson.addProperty("userId", UserInfoCache.userIdCompat.get())
        val foodArray = JsonArray()
        mainAdapter.all.forEach {
            val food = JsonObject()
            food.addProperty("foodId", it.foodId)
            food.addProperty("thumbImageUrl", it.thumbImageUrl)
            food.addProperty("name", it.name)
            if (it.valueList == null) {
                food.addProperty("caloryValue", it.calory)
                // realCaloryValue scales the per-100 g calory by weight and truncates. For
                // example, calory 95 and weight 125 give 95 × 1.25 = 118.75, which is sent as 118.
                // The calory used must be non-null, or the !! throws.
                food.addProperty("realCaloryValue", (it.calory?.times((it.weight / 100f)))!!.toInt())
            } else {
                // When valueList is present, its calory replaces the item's own for both
                // caloryValue and realCaloryValue.
                food.addProperty("caloryValue", it.valueList?.calory)
                food.addProperty(
                    "realCaloryValue",
                    (it.valueList?.calory?.times((it.weight / 100f)))!!.toInt()
                )
            }
            // caloryUnit takes unitList's calory when unitList is present, otherwise the item's
            // calory.
            if (it.unitList == null) {
                food.addProperty("caloryUnit", it.calory)
            } else {
                food.addProperty("caloryUnit", it.unitList?.calory)
            }
            // Weight is always sent with the unit g.
            food.addProperty("selectedValue", it.weight)
            food.addProperty("selectedUnit", "g")
            foodArray.add(food)
        }
        cookJson.add("foodList", foodArray)

        val addCookJson = JsonObject()
        addCookJson.addProperty("memberId", memberId)
        addCookJson.addProperty("recordTime", recordTime)
        addCookJson.addProperty("dietType", addDietType)
        addCookJson.addProperty("userId", UserInfoCache.userIdCompat.get())
        val addFoodArray = JsonArray()
        // Same per-item mapping as the main list, applied to addAdapter's current items.
        addAdapter.all.forEach {
            val food = JsonObject()
            food.addProperty("foodId", it.foodId)
            food.addProperty("thumbImageUrl", it.thumbImageUrl)
            food.addProperty("name", it.name)
            if (it.valueList == null) {
                food.addProperty("caloryValue", it.calory)
                food.addProperty("realCaloryValue", (it.calory?.times((it.weight / 100f)))!!.toInt())
            } else {
                food.addProperty("caloryValue", it.valueList?.calory)
                food.addProperty(
                    "realCaloryValue",
                    (it.valueList?.calory?.times((it.weight / 100f)))!!.toInt()
                )
            }
            if (it.unitList == null) {
                food.addProperty("caloryUnit", it.calory)
            } else {
                food.addProperty("caloryUnit", it.unitList?.calory)
            }
            food.addProperty("selectedValue", it.weight)
            food.addProperty("selectedUnit", "g")
            addFoodArray.add(food)
        }
        addCookJson.add("foodList", addFoodArray)
        // The dialog is created once by the lazy and shown on the activity's fragment manager;
        // dismissAllowingStateLoss in the callback does not throw if state was already saved.
        loadingDialog.show(requireActivity().supportFragmentManager)
        viewModel.dietSave(cookJson, addCookJson) {
            loadingDialog.dismissAllowingStateLoss()
            ToastUtils.showText(requireContext(), "记录成功")
            // Finishes the host activity 200 ms after the success toast.
            binding.root.postDelayed({
                requireActivity().finish()
            }, 200)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from FragmentViewBindingDelegate for FragmentCookRecommendBinding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached before observing, so the first dailyMenu delivery fills adapters
        // that are already on their RecyclerViews.
        setupAdapters()

        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle rather than
        // the fragment's.
        viewModel.dailyMenu.observe(viewLifecycleOwner) {
            bindMenu(it)
        }
    }

    companion object Factory {
        private const val TYPE_KEY = "type"
        /**
         * Stores status under TYPE_KEY, which cookType reads lazily; bindMenu shows something only
         * for DINNER, BREAKFAST or LUNCH.
         */
        fun newInstance(status: String): CookRecordFragment {
            val fragment = CookRecordFragment()
            val args = Bundle().apply {
                putString(TYPE_KEY, status)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
