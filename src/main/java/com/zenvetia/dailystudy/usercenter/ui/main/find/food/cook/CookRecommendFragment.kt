/*
 * Shows one meal of a daily menu as two food lists, a main meal and its add-on meal, chosen by the
 * diet type in the fragment's arguments. newInstance stores the type and menu id in those
 * arguments. onViewCreated attaches both adapters and then observes the activity-scoped dailyMenu,
 * refilling the lists and headings on every emission. Each time the fragment becomes visible to
 * the user, it reports a page event picked by the type, with the menu id attached.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.appblogic.databinding.FragmentCookRecommendBinding
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.RecommendFoodListViewModel
import app.binding.FragmentViewBindingDelegate

class CookRecommendFragment : BaseLazyLoadFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentCookRecommendBinding::class.java, this)

    // Shared with the hosting activity
    val viewModel by viewModels<RecommendFoodListViewModel>({ requireActivity() })

    /**
     * Null when there are no arguments or no "type" key; the observer then matches no branch and
     * leaves both lists unfilled.
     */
    val type: String? by lazy { arguments?.getString("type") }
    /**
     * Falls back to 0 both when the key is absent and when the arguments are null.
     */
    private val menuId: Int by lazy { arguments?.getInt("menuId", 0) ?: 0 }

    /**
     * Holds the foodList of the menu entry whose dietType equals type. extraAdapter holds the
     * entry whose dietType has the "_ADD_MEAL" suffix. requireContext means neither may be touched
     * before the fragment is attached.
     */
    val mainAdapter: CookRecommendAdapter by lazy {
        CookRecommendAdapter(requireContext())
    }

    private val extraAdapter: CookRecommendAdapter by lazy {
        CookRecommendAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters are attached before observing, so the first menu delivered lands in lists
        // that are already on screen.
        initRecyclerViews()

        // Show the main meal and its add-on meal for the current diet type
        viewModel.dailyMenu.observe(viewLifecycleOwner) { menu ->
            when (type) {
                "BREAKFAST" -> {
                    // firstOrNull takes the first matching entry. If menuList is null or has no
                    // such entry, setData receives null.
                    mainAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "BREAKFAST"
                    }?.foodList)
                    extraAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "BREAKFAST_ADD_MEAL"
                    }?.foodList)
                    binding.tvName.setText("早餐")
                    binding.tvTime.setText("(建议早餐时间：6:30-7:30之间)")
                    // Breakfast hides the add-on section even though extraAdapter was still given
                    // data, and the add-on name and time texts are left as they were.
                    binding.clAddMeal.visibility = View.GONE
                }

                "LUNCH" -> {
                    mainAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "LUNCH"
                    }?.foodList)
                    extraAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "LUNCH_ADD_MEAL"
                    }?.foodList)
                    binding.tvName.setText("午餐")
                    binding.tvAddName.setText("加餐")
                    binding.tvTime.setText("(建议午餐时间：11:30-13:30之间)")
                    binding.tvAddTime.setText("(建议加餐时间：15:30-16:00之间)")

                    binding.clAddMeal.visibility = View.VISIBLE
                }

                "DINNER" -> {
                    mainAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "DINNER"
                    }?.foodList)
                    extraAdapter.setData(menu.menuList?.firstOrNull {
                        it.dietType == "DINNER_ADD_MEAL"
                    }?.foodList)

                    binding.tvName.setText("晚餐")
                    binding.tvAddName.setText("加餐")
                    binding.tvTime.setText("(建议晚餐时间：17:00-18:00之间)")
                    binding.tvAddTime.setText("(建议加餐时间：19:30-20:00之间)")

                    binding.clAddMeal.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Any type other than BREAKFAST or LUNCH, including null, falls to the dinner event;
            // for example, a null type sends "dinner_recipe_page".
            StatisticsHelper.trackEvent((when {
                type == "BREAKFAST" -> {
                    "breakfast_recipe_page"
                }

                type == "LUNCH" -> {
                    "lunch_recipe_page"
                }

                else -> {
                    "dinner_recipe_page"
                }
            }), "daily_recipe_page", menuId.toString())
        }
    }

    private fun initRecyclerViews() {
        binding.rvFood.adapter = mainAdapter
        binding.rvAddFood.adapter = extraAdapter
    }

    companion object {
        /**
         * Only BREAKFAST, LUNCH and DINNER match the observer's branches; any other dietType
         * leaves the lists and headings unfilled.
         */
        fun newInstance(dietType: String, menuId: Int): CookRecommendFragment {
            val fragment = CookRecommendFragment()
            val bundle = Bundle()
            bundle.putString("type", dietType)
            bundle.putInt("menuId", menuId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
