/*
 * Builds the feed's header, which shows recommended users in a horizontal strip and hides itself
 * when there are none. The constructor inflates the layout, connects the adapter to the fragment's
 * listener, and starts observing the view model's recommendUsers. Each emission refreshes the
 * adapter and then sets the header's visibility. Observation is tied to the hosting activity, so
 * the context must be an AppCompatActivity.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.module.bbs.databinding.HeaderHomeFocusBinding

/**
 * context!! throws NullPointerException if a null context is passed.
 */
class HomeFocusHeader(
    context: Context?,
    private val viewModel: HomeFocusViewModel,
    private val listener: FocusItemListener?
) : ConstraintLayout(context!!) {

    private val binding: HeaderHomeFocusBinding
    private lateinit var focusAdapter: HomeFocusAdapter
    private val itemSpacing = DisplayUtils.dpToPx(context, 10f).toInt()

    init {
        // Inflated without attaching, then added explicitly below so the layout is placed inside
        // this ConstraintLayout.
        binding = HeaderHomeFocusBinding.inflate(LayoutInflater.from(context), this, false)
        // Full width and wrap height, so the header fills a list row and sizes to its content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(binding.root)
        // The adapter must exist before observeData runs, because updateVisibility writes to
        // focusAdapter.
        setupFocusList()
        observeData()
    }

    private fun setupFocusList() {
        focusAdapter = HomeFocusAdapter(context).apply {
            setListener(listener)
        }
        binding.run {
            userRecycler.run {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = focusAdapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Only left spacing is added, so every item, the first included, is offset
                        // by itemSpacing, and nothing trails the last item.
                        outRect.left = itemSpacing
                    }

                })
            }
        }


    }

    private fun observeData() {
        // The cast throws ClassCastException when the context is not an AppCompatActivity, and the
        // observer lives as long as that activity.
        viewModel.recommendUsers.observe(context as AppCompatActivity) {
            updateVisibility(it)
        }
    }

    private fun updateVisibility(users: List<HomeFocusItem>?) {
        // The adapter receives the list even when it is null or empty, which clears any users
        // shown before.
        focusAdapter.setItems(users)
        // Hidden when there is no one to recommend
        val result = if (users.isNullOrEmpty()) LoadSuccess(View.GONE) else LoadEmpty
        // A null or empty list maps to GONE, and any non-empty list maps through LoadEmpty to
        // VISIBLE. For example, three users make the header VISIBLE, while null makes it GONE.
        binding.root.visibility = when (result) {
            is LoadEmpty -> View.VISIBLE
            is LoadSuccess -> result.data
        }
    }
}
