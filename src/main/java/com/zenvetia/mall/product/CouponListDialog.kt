/*
 * Shows the coupon list as a dialog anchored to the bottom of the screen. newInstance stores the
 * list in the arguments. onViewCreated copies it into a fragment-scoped view model, hands that
 * view model to the adapter for claiming, and shows the view model's messages as toasts.
 * onActivityCreated then sizes the window to full width and 472dp tall.
 */
package com.zenvetia.mall.product

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.DialogCouponListBinding
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.mall.MallRepository
import app.ids.StyleIds

/**
 * Instances should come from newInstance, which always puts the coupon list in the arguments.
 */
class CouponListDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and only read after it.
     */
    private lateinit var binding: DialogCouponListBinding

    private lateinit var adapter: CouponListAdapter

    /**
     * Converted from 12dp to pixels in onCreate and read by the item decoration as the gap below
     * each row.
     */
    private var itemSpacing = 0

    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    private val viewModel by lazy {
        // A custom factory is needed because CouponListViewModel takes a MallRepository argument,
        // which the default factory cannot supply.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CouponListViewModel(MallRepository.getInstance()) as T
        }).get(CouponListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.CouponListDialogTheme)
        itemSpacing = DisplayUtils.dpToPx(requireContext(), 12f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCouponListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the arguments lack the list under this key, which newInstance always
        // puts there.
        viewModel.coupons = arguments?.getParcelableArrayList("bundleDataExt")!!

        adapter = CouponListAdapter(requireContext(), viewModel)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // The adapter receives the same list instance the view model holds, so status changes made
        // by the view model are visible on rebind.
        adapter.setCouponList(viewModel.coupons)

        binding.recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the bottom is offset, so the last row also gets the 12dp gap.
                outRect.bottom = itemSpacing
            }
        })

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // message starts as "", so this observer receives that empty string as soon as the
        // fragment is active, before any claim is made.
        viewModel.message.observe(this) {
            ToastUtils.show(requireContext(), it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dialog and its window can be null, so every step is null-safe and the size change is
        // simply skipped in that case.
        val dialogWindow = dialog?.window
        val layoutParams = dialogWindow?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = DisplayUtils.dpToPx(requireContext(), 472f).toInt()
        layoutParams?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = layoutParams
    }

    companion object {
        fun newInstance(coupons: ArrayList<CouponDataObject>) = CouponListDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("bundleDataExt", coupons)
            }
        }
    }
}
