/*
 * Bottom dialog that shows SKU categories in a tabbed pager and passes the text from its
 * arguments, with the chosen SkuBean, to an ImageShareListener. Categories come from the
 * activity-scoped SendSkuCategoryViewModel, either from its cache or from a fetch. The
 * activity-scoped SendPostViewModel reports a successful share, and that closes the dialog. The
 * share button follows selectedSku and is enabled only while a SkuBean is set. All setup runs from
 * onViewCreated, after onCreateView has inflated the binding that the selectedSku setter and every
 * listener use.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.SendSkuCategoryViewModel
import com.zenvetia.calligraphy.ui.bbs.send.SkuCategoryPagerAdapter
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogImageSharetopicCateBinding

class ImageShareTopicCateDialog : FrameBottomDialog() {
    lateinit var binding: DialogImageSharetopicCateBinding

    val postViewModel: SendPostViewModel by activityViewModels()

    private val skuCateViewModel: SendSkuCategoryViewModel by activityViewModels()

    var listener: ImageShareListener? = null

    var selectedSku: SkuBean? = null
        set(value) {
            // This writes to the binding, so assigning selectedSku before onCreateView has run
            // fails on the uninitialized lateinit binding. Setting it back to null disables
            // sharing again.
            binding.shareButton.isEnabled = (value != null)
            field = value
        }

    /**
     * Holds the text typed in the previous dialog, stored under "bundleData". It is an empty
     * string when there are no arguments or the key is absent.
     */
    private val shareContent
        get() = arguments?.getString("bundleData") ?: ""

    private fun showSkuCategories(cates: List<SkuBean>) {
        val adapter = SkuCategoryPagerAdapter(childFragmentManager, cates, showSelected = true)
        binding.viewPager.let { pager ->
            pager.adapter = adapter
            binding.tabLayout.setupWithViewPager(pager)
            // Keeps every category page alive so switching tabs does not rebuild them; for
            // example, 4 categories give a limit of 4.
            pager.offscreenPageLimit = cates.size
            // A value of -1 means the adapter has no selected category, so the new pager stays on
            // its first tab.
            if (adapter.getSelectedPosition() > -1)
                pager.currentItem = adapter.getSelectedPosition()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dialog lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogImageSharetopicCateBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The button starts disabled, and only the selectedSku setter turns it on.
        binding.shareButton.isEnabled = false
        binding.shareButton.setOnClickListener {
            ClickGuard.guard(it)
            StatisticsHelper.report("click_share_community_button", "share_community_page")
            // With no SkuBean chosen nothing happens. The dialog stays open until shareSuccess
            // fires.
            selectedSku?.let { bean ->
                listener?.onShare(shareContent, bean)
            }
        }
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            // Unlike the close button, cancel also notifies the listener.
            listener?.onCancel()
        }

        // 显示分类
        skuCateViewModel.skuCtegorys.value.let {
            // When nothing is cached yet, the observer is attached before fetchSkuCategories(3) so
            // that the fetched list builds the pager. A cached list is shown once and no observer
            // is attached.
            if (it == null || it.isEmpty()) {
                skuCateViewModel.skuCtegorys.observe(this) { cates -> showSkuCategories(cates) }
                skuCateViewModel.fetchSkuCategories(3)
            } else {
                showSkuCategories(it)
            }
        }
        postViewModel.shareSuccess.observe(this) {
            DialogUtils.dismissDialog(this)
            ToastUtils.show(requireContext(), "分享成功")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
