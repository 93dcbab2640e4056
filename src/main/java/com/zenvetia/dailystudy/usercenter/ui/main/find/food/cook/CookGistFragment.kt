/*
 * Reads a list of point strings and a menu id from its arguments. When its view is created it logs
 * a page event with the menu id and lists the points as numbered TextViews. The button asks the
 * host CookDescriptionActivity to select tab 1. Under any other activity the button does nothing.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvetia.appblogic.databinding.FragmentCookGistBinding
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.calligraphy.utils.StatisticsHelper as PageLogger
import app.binding.FragmentViewBindingDelegate

/**
 * The "diet points" tab of a diet plan: its points one under the other, numbered, and a button on
 * to the plan's meal-structure tab.
 */
class CookGistFragment : BaseFragment() {

    companion object {
        /**
         * Creates the fragment with the only two argument keys the lazy properties read. A
         * fragment built without them shows no points and logs menu id 0.
         */
        fun newInstance(points: ArrayList<String>, menuId: Int): CookGistFragment {
            val fragment = CookGistFragment()
            fragment.arguments = Bundle().apply {
                putStringArrayList("points", points)
                putInt("menuId", menuId)
            }
            return fragment
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentCookGistBinding::class.java, this)

    /**
     * Lazy, so the arguments are read once, on first use after the view is created.
     */
    private val points: List<String> by lazy { arguments?.getStringArrayList("points") ?: emptyList() }

    private val menuId: Int by lazy { arguments?.getInt("menuId", 0) ?: 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time onViewCreated runs, so again whenever the view is rebuilt.
        PageLogger.logEvent("diet_points_page", "recipe_detail_page", menuId.toString())
        // Emptied before filling so points are not added twice to a container that already holds
        // rows.
        binding.llPoints.removeAllViews()
        points.forEachIndexed { index, point ->
            binding.llPoints.addView(TextView(requireContext()).apply {
                // Numbering starts at 1. For example, ["Less salt", "More water"] shows as "1.
                // Less salt" and "2. More water".
                text = "${index + 1}. $point"
                setPadding(0, 8, 0, 8)
            })
        }
        binding.tvNext.setOnClickListener {
            (activity as? CookDescriptionActivity)?.selectTab(1)
        }
    }
}
