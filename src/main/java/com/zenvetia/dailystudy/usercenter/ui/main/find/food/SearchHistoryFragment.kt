/*
 * Builds its list by hand. onCreateView makes an empty vertical LinearLayout and keeps it in a
 * field, and every onResume refills it from the host FoodSearchActivity's comma-separated
 * searchString. Each keyword becomes a clickable TextView, with the last one stored shown first.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvetia.core.ui.base.BaseFragment

/**
 * The food searches made before, newest first (FoodSearchActivity keeps them); tapping one
 * searches it again.
 */
class SearchHistoryFragment : BaseFragment() {

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            list = this
        }
    }

    override fun onResume() {
        super.onResume()
        showHistory()
    }

    private fun showHistory() {
        // Nothing is shown when the host is not a FoodSearchActivity or before the view exists.
        val host = activity as? FoodSearchActivity ?: return
        val container = list ?: return
        // Cleared first because onResume runs on each return to the fragment, and keywords would
        // otherwise pile up.
        container.removeAllViews()
        // Example: "a,,b" splits to [a, "", b], the blank part is dropped, and the rows show b,
        // then a. Duplicate keywords stay as they are.
        host.searchString.split(",").filter { it.isNotBlank() }.reversed().forEach { keyword ->
            container.addView(TextView(requireContext()).apply {
                text = keyword
                setTextColor(Color.parseColor("#333333"))
                setPadding(40, 24, 40, 24)
                setOnClickListener { host.search(keyword) }
            })
        }
    }
}
