/*
 * Shows the categories of one SkuBean as wrapping rows through CategoryAdapter and reports the
 * chosen one to the hosting parent fragment. The arguments written by newInstance supply the
 * SkuBean to list, an optional preselected SkuBean and a flag. onCreateView must set mViewBinding
 * before onViewCreated calls setupRecyclerView. A click either reaches SendCategoryDialog through
 * its select listener, after which that dialog is dismissed, or is stored in
 * ImageShareTopicCateDialog.selectedSku. With the flag set, each resume clears the selection both
 * in the adapter and in an ImageShareTopicCateDialog parent.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageShareTopicCateDialog
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.module.bbs.databinding.ItemFragmentSendCategoryBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CategoryItemFragment : Fragment() {

    lateinit var mViewBinding: ItemFragmentSendCategoryBinding

    private val bundleData by lazy {
        arguments?.getParcelable<SkuBean>("bundleData")
    }

    private val bundleDataExt by lazy {
        arguments?.getParcelable<SkuBean>("bundleDataExt")
    }

    private val isBundleDataExt1 by lazy {
        arguments?.getBoolean("bundleDataExt1") ?: false
    }

    val adapter = CategoryAdapter()

    private fun setupRecyclerView() {
        // Without a SkuBean to list, no layout manager or adapter is attached, so the list shows
        // nothing.
        if (bundleData == null) return
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        mViewBinding.recyclerView.layoutManager = layoutManager
        // The preselection is assigned before the data so that rows are highlighted against it
        // when they bind.
        adapter.selectedSku = bundleDataExt
        adapter.setSku(bundleData!!)
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                lifecycleScope.launch(KotlinExt.launchContext()) {
                    // The parent is told 200 ms after the click, so the refreshed highlight stays
                    // on screen for that time before SendCategoryDialog is dismissed.
                    delay(200)
                    with(requireParentFragment()) {
                        if (this is SendCategoryDialog) {
                            // By this point the adapter's click handler has always set a
                            // selection, because it replaces a null selection on click.
                            getSkuSelectListener()?.invoke(adapter.selectedSku!!)
                            dismissAllowingStateLoss()
                        }
                        if (this is ImageShareTopicCateDialog) {
                            selectedSku = adapter.selectedSku
                        }
                    }
                }
            }

        })
        mViewBinding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = ItemFragmentSendCategoryBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (isBundleDataExt1) {
            // updateSelectedSku does not refresh the rows, so the explicit notify is needed to
            // drop the old highlight.
            adapter.updateSelectedSku(null)
            adapter.notifyDataSetChanged()
            with(requireParentFragment()) {
                if (this is ImageShareTopicCateDialog) {
                    selectedSku = adapter.selectedSku
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy properties above, or those reads return
         * null or false.
         */
        fun newInstance(bean: SkuBean, sku: SkuBean?, bundleDataExt1: Boolean) =
            CategoryItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bundleData", bean)
                    putParcelable("bundleDataExt", sku)
                    putBoolean("bundleDataExt1", bundleDataExt1)
                }
            }
    }
}
