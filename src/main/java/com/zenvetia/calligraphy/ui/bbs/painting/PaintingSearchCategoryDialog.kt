/*
 * Shows a bottom sheet of four filter lists (category, content, time and painter), each a
 * Flexbox-wrapped RecyclerView whose adapter reads and edits pending filters held in a shared
 * PaintingSearchViewModel. The caller must assign viewModel before the view is created. When it is
 * null, no adapters are built, no observers are registered and reset does nothing. Once the view
 * exists, the pending filters are reset first, then the adapters and listeners are set up. From
 * then on, view model LiveData changes redraw the matching list, and both reset and confirm end in
 * applyFilters and dismissal.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSpacesDecoration
import com.zenvetia.module.bbs.databinding.DialogPaintingSearchCategoryBinding
import app.ids.StyleIds as AppStyles

class PaintingSearchCategoryDialog : DialogFragment() {
    /**
     * Pixel sizes come from dp counts scaled by DisplayUtils.dpUnitValue and truncated; with a
     * value of 3.0, 598 gives a 1794 px height and 12 gives 36 px of spacing.
     */
    private val dialogHeight = (DisplayUtils.dpUnitValue * 598).toInt()
    private val spacing = (DisplayUtils.dpUnitValue * 12).toInt()

    private lateinit var binding: DialogPaintingSearchCategoryBinding
    private lateinit var categoryAdapter: PaintingsearchCategoryAdapter
    private lateinit var contentAdapter: PaintingsearchCategoryAdapter
    private lateinit var timeAdapter: PaintingsearchCategoryAdapter
    private lateinit var authorAdapter: PaintingsearchCategoryAdapter
    /**
     * Public and set by the caller before showing; every adapter, observer and button action
     * except close goes through it.
     */
    var viewModel: PaintingSearchViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is built, so it is applied ahead of
        // super.onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, AppStyles.dafault_dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPaintingSearchCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full-width sheet of fixed height anchored to the bottom of the screen
        val attrs = dialog?.window?.attributes
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.height = dialogHeight
        attrs?.gravity = Gravity.BOTTOM
        // Assigning the attributes back pushes the new size and gravity to the window, which
        // exists by onStart.
        dialog?.window?.attributes = attrs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData runs first so the pending filters are reset before any adapter binds to them,
        // and registerListener runs last because its handlers and observers use the lateinit
        // adapters.
        loadData()
        initAdapters()
        registerListener()
        isCancelable = true
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initAdapters() {
        // Everything here is skipped when viewModel is null, leaving the four lateinit adapters
        // unset.
        viewModel?.let {
            val context = requireContext()
            categoryAdapter = PaintingsearchCategoryAdapter(
                context, it,
                PaintingsearchCategoryAdapter.FilterType.CATEGORY
            )
            contentAdapter = PaintingsearchCategoryAdapter(
                context, it,
                PaintingsearchCategoryAdapter.FilterType.CONTENT
            )
            timeAdapter = PaintingsearchCategoryAdapter(
                context, it,
                PaintingsearchCategoryAdapter.FilterType.TIME
            )
            authorAdapter = PaintingsearchCategoryAdapter(
                context, it,
                PaintingsearchCategoryAdapter.FilterType.PAINTER
            )
            // One decoration instance is shared by all four lists.
            val itemDecoration = PaintingSpacesDecoration(0, 0, spacing, spacing)
            binding.rvCategory.adapter = categoryAdapter
            binding.rvContent.adapter = contentAdapter
            binding.rvTime.adapter = timeAdapter
            binding.rvAuthor.adapter = authorAdapter

            binding.rvCategory.layoutManager = FlexboxLayoutManager(requireContext())
            binding.rvCategory.addItemDecoration(itemDecoration)

            binding.rvContent.layoutManager = FlexboxLayoutManager(requireContext())
            binding.rvContent.addItemDecoration(itemDecoration)

            binding.rvTime.layoutManager = FlexboxLayoutManager(requireContext())
            binding.rvTime.addItemDecoration(itemDecoration)

            binding.rvAuthor.layoutManager = FlexboxLayoutManager(requireContext())
            binding.rvAuthor.addItemDecoration(itemDecoration)
        }
    }

    private fun loadData() {
        viewModel?.resetPendingFilters()
    }

    private fun registerListener() {
        binding.btnClose.setOnClickListener {
            // Closing only dismisses; pending edits stay in the view model until the next view
            // creation resets them.
            dismissAllowingStateLoss()
        }
        binding.btnReset.setOnClickListener {
            viewModel?.let {
                // Setting pendingCategory fires its observer, but the three filter collections are
                // cleared in place without a new value, so no observer sees that and each adapter
                // is notified here by hand.
                it.pendingCategory.value = null
                it.pendingFilterOne.value?.clear()
                it.pendingFilterTwo.value?.clear()
                it.pendingFilterThree.value?.clear()
                categoryAdapter.notifyDataSetChanged()
                contentAdapter.notifyDataSetChanged()
                timeAdapter.notifyDataSetChanged()
                authorAdapter.notifyDataSetChanged()
                // The cleared filters are applied at once, so reset both clears and searches
                // before closing.
                viewModel?.applyFilters()
                dismissAllowingStateLoss()
            }
        }
        binding.btnConfirm.setOnClickListener {
            // Confirm closes first, then applies whatever the adapters placed in the pending
            // filters; dismissAllowingStateLoss does not throw if state was already saved.
            dismissAllowingStateLoss()
            viewModel?.applyFilters()
        }
        viewModel?.let { vm ->
            vm.contentValues.observe(this) {
                contentAdapter.notifyDataSetChanged()
            }
            vm.timeValues.observe(this) {
                timeAdapter.notifyDataSetChanged()
            }
            vm.authorValues.observe(this) {
                authorAdapter.notifyDataSetChanged()
            }
            vm.pendingCategory.observe(this) {
                categoryAdapter.notifyDataSetChanged()
            }
        }
    }
}
