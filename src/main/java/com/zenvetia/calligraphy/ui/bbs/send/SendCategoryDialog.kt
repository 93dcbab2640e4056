/*
 * Shows a bottom-sheet dialog where the user picks a SKU from category tabs, each category paged
 * in a ViewPager. Once the view exists, it reads categories from an activity-scoped view model. If
 * none are cached, it observes the LiveData and asks the view model to fetch them with the
 * "bundleDataExt" argument; otherwise it builds the pager at once. Callers pass select and confirm
 * callbacks through setCallbacks.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.module.bbs.databinding.FragmentSendCategoryBinding
import app.ids.StyleIds as AppStyles

class SendCategoryDialog : DialogFragment() {

    lateinit var binding: FragmentSendCategoryBinding

    /**
     * Scoped to the activity, so a category list fetched once stays cached and later openings of
     * the dialog skip the fetch.
     */
    val skuCateViewModel: SendSkuCategoryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SendSkuCategoryViewModel::class.java)
    }

    private var skuSelectListener: ((SkuBean) -> Unit)? = null

    fun getBundleDataExt(): Int {
        // Falls back to 2 when there are no arguments or the key is absent; this is the value
        // fetchSkuCategories receives.
        return arguments?.getInt("bundleDataExt", 2) ?: 2
    }

    fun getBundleData(): SkuBean? {
        return arguments?.getParcelable("bundleData")
    }

    private fun setupPager(categories: List<SkuBean>) {
        val skuCategoryData = getBundleData()
        val pagerAdapter = SkuCategoryPagerAdapter(childFragmentManager,categories, skuCategoryData)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps every category page alive instead of recreating pages as the user swipes between
        // tabs.
        binding.viewPager.offscreenPageLimit = categories.size
        // A negative position means the adapter found no preselected entry for the "bundleData"
        // SkuBean, so the pager stays on the first tab.
        if (pagerAdapter.getSelectedPosition() > -1) {
            binding.viewPager.currentItem = pagerAdapter.getSelectedPosition()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window sizing runs here because the dialog window only exists after the dialog has been
        // created.
        setupDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.BbsBottomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSendCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    // 弹窗底部显示，宽度铺满，高度346dp
    private fun setupDialog() {
        dialog?.window?.let { window ->
            // 底部显示
            window.setGravity(Gravity.BOTTOM)

            // 获取当前布局参数
            val params = window.attributes

            // 设置尺寸
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Converts 346 dp to pixels for the device density; toInt then truncates any fraction.
            val dialogHeight = ImageUtils.dpToPx(requireContext(),346f)
            params.height = dialogHeight.toInt()

            // 立即应用参数
            window.attributes = params
        }
    }

    private fun setupViews() {
        // If setCallbacks never supplied a confirm callback, the tap only dismisses. Dismissing
        // allows state loss, so a tap after state is saved does not throw.
        binding.tvConfirm.setOnClickListener { confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener { }
        // 自动触发分类加载
        val categories: List<SkuBean>? = skuCateViewModel.skuCtegorys.value
        if (categories==null || categories.isEmpty()) {
            // Fires on every emission, so each new category list rebuilds the pager with a fresh
            // adapter.
            skuCateViewModel.skuCtegorys.observe(this) {
                setupPager(it)
            }
            skuCateViewModel.fetchSkuCategories(getBundleDataExt())
        } else {
            setupPager(categories)
        }
    }

    /**
     * This class never invokes the select listener itself; other code reads it through this
     * getter.
     */
    fun getSkuSelectListener() = skuSelectListener

    private var confirmCallback: (() -> Unit)? = null

    fun setCallbacks(
        skuSelectListener: ((SkuBean) -> Unit)?,
        confirmCallback: (() -> Unit)?
    ) {
        this.skuSelectListener = skuSelectListener
        this.confirmCallback = confirmCallback
    }

}
