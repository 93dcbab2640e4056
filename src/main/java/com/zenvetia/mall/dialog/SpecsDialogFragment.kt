/*
 * Shows a bottom-sheet dialog for choosing a product SKU and quantity, then adding it to the cart
 * or buying it immediately. The product detail either comes in through newInstance or is requested
 * through SpecsViewModel, and a LiveData observer redraws the header and SKU list whenever it
 * changes. Clicking a SKU updates selectedSku and the header directly, without another render
 * pass. The add, minus, cart and buy buttons all pass through checkStock first, so a SKU must be
 * chosen and must show stock before quantity can change or an order can start. The cart and buy
 * actions run in lifecycleScope, and each records a statistics action with "1" for success or "0"
 * for failure.
 */
package com.zenvetia.mall.dialog

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.appblogic.databinding.DialogSpeificationBinding
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.entity.GoodsItemEntity
import app.util.NumberFormatUtil
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.ui.NumberFormats
import app.ids.StyleIds
import kotlinx.coroutines.launch

/**
 * Hosts the specification picker. The state shared between the observer, the click handlers and
 * buyNow lives in selectedSku and quantity.
 */
class SpecsDialogFragment : DialogFragment() {

    lateinit var mViewBinding: DialogSpeificationBinding

    val viewModel: SpecsViewModel by viewModels()

    /**
     * Read from the "bundleData" argument that newInstance fills from current. It is used only as
     * the argument to requestSpecsDetail when no entity was passed in.
     */
    private val initialCount by lazy { arguments?.getInt("bundleData") }

    private val secChannelCode by lazy { arguments?.getString("bundleDataExt") }

    /**
     * True only when the caller asked for confirm mode. In that mode the cart button is hidden and
     * the buy button becomes a confirm button.
     */
    private val confirmMode by lazy { arguments?.getBoolean("bundleDataExt1") }

    private var selectedSku: SpecsDetailListBean? = null

    private var detailEntity: SpecsDetailEntity? = null

    private var adapter: SpecsAdapter? = null

    private var onNumberConfirmed: ((Int) -> Unit)? = null

    private var onSkuSelected: ((SpecsDetailListBean?) -> Unit)? = null

    /**
     * Chosen quantity, kept between 1 and the selected SKU's skuStock by the add and minus
     * buttons. It is reset to 1 on every SKU click.
     */
    private var quantity = 1

    companion object Companion {

        /**
         * Only the three primitive values go into the arguments Bundle. The entity, the
         * preselected SKU and both callbacks are assigned straight to fields on the new instance.
         */
        fun newInstance(
            entity: SpecsDetailEntity? = null,
            current: Int,
            secChannelCode: String,
            confirmMode: Boolean? = false,
            bean: SpecsDetailListBean? = null,
            numberConfirmed: ((Int) -> Unit)? = null,
            skuSelected: ((SpecsDetailListBean?) -> Unit)? = null
        ): DialogFragment {
            val bundle = Bundle().apply {
                putInt("bundleData", current)
                putString("bundleDataExt", secChannelCode)
                // A null confirmMode is stored as false, so the argument read later is never
                // missing for this key.
                putBoolean("bundleDataExt1", confirmMode ?: false)
            }
            val fragment = SpecsDialogFragment()
            fragment.apply {
                arguments = bundle
                selectedSku = bean
                onNumberConfirmed = numberConfirmed
                onSkuSelected = skuSelected
                detailEntity = entity
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it runs in onCreate
        // rather than after the view exists.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogSpeificationBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    /**
     * The order matters here. The window is sized first, then the observer is registered, then
     * initView creates the adapter. The observer is tied to viewLifecycleOwner, so LiveData
     * delivers only once that lifecycle is started. By then initView has already set the adapter
     * that renderDetail uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWindow()
        loadDetail()
        initView()
    }

    /**
     * Pins the dialog to the bottom of the screen at full width with a fixed 500dp height. It does
     * nothing if there is no dialog window.
     */
    private fun setupWindow() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = DensityUtils.dpToPx(requireContext(), 500f)
        }
    }

    private fun loadDetail() {
        // A supplied entity is pushed into the ViewModel as-is. Otherwise a request is made only
        // if the count argument is present. Either way, the observer below does the rendering.
        when (detailEntity) {
            null -> initialCount?.let { viewModel.requestSpecsDetail(it) }
            else -> detailEntity?.let { viewModel.setSpecsDetail(it) }
        }
        viewModel.getSpecsDetail().observe(viewLifecycleOwner) {
            renderDetail(it)
        }
    }

    /**
     * Redraws the header and SKU list from the product detail. A preselected SKU overrides the
     * product-level image, price, deduction and stock.
     */
    private fun renderDetail(data: SpecsDetailEntity?) {
        mViewBinding.goodsImage.setImageURI(if (selectedSku != null) selectedSku?.thumbnail else data?.thumbnail)
        // With no SKU chosen, a single price is shown when min equals max. Otherwise a range is
        // built, such as min 9 and max 15 giving "9-15", each part formatted separately.
        mViewBinding.salePrice.text = when {
            selectedSku != null -> NumberFormats.formatOptionalHtml(selectedSku?.salePrice)
            data?.minSalePrice == data?.maxSalePrice -> NumberFormats.formatOptionalHtml(data?.minSalePrice)
            else -> SpannableStringBuilder(NumberFormats.formatOptionalHtml(data?.minSalePrice)).append("-").append(
                NumberFormats.formatOptionalHtml(data?.maxSalePrice)
            )
        }

        mViewBinding.creditDeduction.run {
            // The deduction label shows the SKU's amount when a SKU is chosen and that amount is
            // positive, and the product's amount when no SKU is chosen. A chosen SKU with no
            // positive amount hides the label.
            if (selectedSku != null && selectedSku?.creditDeductionAmount ?: 0.0 > 0) {
                visibility = View.VISIBLE
                text = NumberFormatUtil.formatAmount(selectedSku?.creditDeductionAmount ?: 0.0)
            } else if (selectedSku == null) {
                val marketPrice = data?.creditDeductionAmount ?: 0.0
                if (marketPrice > 0) {
                    visibility = View.VISIBLE
                    text = NumberFormatUtil.formatAmount(data?.creditDeductionAmount ?: 0.0)
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }

        // This reads creditDeduction visibility, so it must run after that block. The strike price
        // shows only when no deduction is visible and the product market price truncates to above
        // 0, so 0.5 counts as 0. It is left empty when it matches the sale price, or when the chosen
        // SKU has none.
        mViewBinding.marketPrice.text = when {
            mViewBinding.creditDeduction.visibility != View.VISIBLE && (data?.marketPrice?.toInt()
                ?: 0) > 0 -> when {
                selectedSku == null -> when {
                    data?.minSalePrice == data?.maxSalePrice -> when {
                        data?.marketPrice != data?.minSalePrice -> "¥" + data?.marketPrice
                        else -> ""
                    }
                    else -> "¥" + data?.marketPrice
                }
                selectedSku?.marketPrice != null && selectedSku?.marketPrice != selectedSku?.salePrice -> "¥" + selectedSku?.marketPrice
                else -> ""
            }
            else -> ""
        }
        // Stock text shows the selected SKU's skuStock, or the product's totalStock when nothing
        // is selected.
        mViewBinding.goodsStock.text = when {
            selectedSku != null -> {
                "（库存" + selectedSku?.skuStock + "）"
            }
            else -> {
                "（库存" + data?.totalStock + "）"
            }
        }
        // indexOf relies on SkU equality and yields -1 when the preselected SKU is absent from
        // skuList or the list is null. The position is set before the data so the adapter
        // highlights the right item when it rebinds.
        adapter?.setSelectedPosition(data?.skuList?.indexOf(selectedSku) ?: -1)
        adapter?.setData(data?.skuList)
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        // 设置划掉的线
        mViewBinding.marketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mViewBinding.goodsNumber.text = quantity.toString()

        when (confirmMode) {
            true -> {
                mViewBinding.addCart.visibility = View.GONE
                mViewBinding.buyNow.text = "确定"
            }
            else -> {
                mViewBinding.addCart.visibility = View.VISIBLE
                mViewBinding.buyNow.text = "立即购买"
            }
        }

        // A wrapping row flexbox lets SKU chips flow onto new lines instead of scrolling
        // horizontally.
        val manager = FlexboxLayoutManager(requireContext())
        manager.setFlexWrap(FlexWrap.WRAP)
        manager.flexDirection = FlexDirection.ROW
        adapter = SpecsAdapter()
        mViewBinding.specsRecycler.layoutManager = manager
        mViewBinding.specsRecycler.adapter = adapter
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The list is looked up again from the current LiveData value, so position refers
                // to the same skuList the adapter was given in renderDetail.
                selectedSku = viewModel.getSpecsDetail().value?.skuList?.get(position)

                mViewBinding.goodsImage.setImageURI(selectedSku?.thumbnail)
                mViewBinding.salePrice.text = NumberFormats.formatOptionalHtml(selectedSku?.salePrice)
                if (selectedSku?.creditDeductionAmount ?: 0.0 > 0) {
                    mViewBinding.creditDeduction.visibility = View.VISIBLE
                    mViewBinding.creditDeduction.text =
                        NumberFormatUtil.formatAmount(selectedSku?.creditDeductionAmount ?: 0.0)
                } else {
                    mViewBinding.creditDeduction.visibility = View.GONE
                }
                // This repeats renderDetail's chosen-SKU branch for the strike price. It uses the
                // product-level market price for the above-zero test and the SKU's own market and
                // sale prices for the text.
                mViewBinding.marketPrice.text =
                    if (mViewBinding.creditDeduction.visibility != View.VISIBLE && (viewModel.getSpecsDetail().value?.marketPrice?.toInt() ?: 0) > 0 && selectedSku?.marketPrice != null && selectedSku?.marketPrice != selectedSku?.salePrice) "¥" + selectedSku?.marketPrice else ""
                mViewBinding.goodsStock.text = "（库存" + selectedSku?.skuStock + "）"
                // Switching SKU resets the count to 1, because the old count may exceed the new
                // SKU's skuStock.
                quantity = 1
                mViewBinding.goodsNumber.text = quantity.toString()
                onSkuSelected?.invoke(selectedSku)
            }
        })

        mViewBinding.goodsImage.setOnClickListener {
            val imageBean = ImageBean().apply {
                // Previews the selected SKU's thumbnail, falling back to the product thumbnail
                // when none is chosen.
                url = if (selectedSku == null) viewModel.getSpecsDetail().value?.thumbnail else selectedSku?.thumbnail
            }
            val intent = PhotoPreviewActivity.newIntent(
                requireContext(),
                arrayListOf(imageBean),
                0,
                false,
                false
            )
            requireActivity().startActivity(intent)
        }

        mViewBinding.addCart.setOnClickListener {
            // A failed local check still records a "0" cart action before returning. The buy
            // button, by contrast, records nothing on this path.
            if (!checkStock()) {
                StatisticsHelper.recordAction(
                    "click_addtocart_spec",
                    "specselsctionpage",
                    "0"
                )
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val skuId = selectedSku?.productSkuId ?: 0

                // The quantity is parsed from the goodsNumber label. This matches quantity because
                // every change to quantity also rewrites that label.
                val result = viewModel.addToCart(
                    skuId,
                    mViewBinding.goodsNumber.text.toString().toInt(),
                    secChannelCode ?: ""
                )
                if (result.isSuccess()) {
                    ToastUtils.showText(requireContext(), "添加购物车成功")
                    // The callback receives the confirmed quantity only on success, just before
                    // the dialog closes.
                    onNumberConfirmed?.invoke(quantity)
                    dismissAllowingStateLoss()
                    StatisticsHelper.recordAction(
                        "click_addtocart_spec",
                        "specselsctionpage",
                        "1"
                    )
                } else {
                    ToastUtils.showText(requireContext(), result.rsdesp ?: "添加购物车失败")
                    StatisticsHelper.recordAction(
                        "click_addtocart_spec",
                        "specselsctionpage",
                        "0"
                    )
                }
            }
        }

        mViewBinding.goodsAdd.setOnClickListener {
            if (!checkStock()) {
                return@setOnClickListener
            }
            when {
                // Caps the count at skuStock. For example, with stock 3 and quantity 3, the toast
                // shows and the count stays 3.
                quantity >= (selectedSku?.skuStock ?: 0) -> {
                    ToastUtils.showText(requireContext(), "商品不能再增加")
                    return@setOnClickListener
                }
            }

            quantity += 1
            mViewBinding.goodsNumber.text = quantity.toString()
        }

        mViewBinding.goodsMinus.setOnClickListener {
            if (!checkStock()) {
                return@setOnClickListener
            }
            // A count of 1 is the floor, so pressing minus at 1 only shows a toast.
            when (quantity) {
                1 -> {
                    ToastUtils.showText(requireContext(), "商品不能再减少")
                    return@setOnClickListener
                }
            }
            quantity -= 1
            mViewBinding.goodsNumber.text = quantity.toString()
        }

        mViewBinding.closeDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mViewBinding.buyNow.setOnClickListener {
            if (!checkStock()) {
                return@setOnClickListener
            }
            // Stock is checked again on the server before ordering, because the local skuStock may
            // be out of date.
            lifecycleScope.launch {
                val skuId = selectedSku?.productSkuId ?: 0
                val rs = viewModel.checkCartStock(skuId, quantity)
                if (rs.isSuccess && rs.value != null) {
                    rs.value?.let {
                        if (it.isHaveNotPublicProduct == true) {
                            ToastUtils.showText(requireContext(), "商品已下架")
                            StatisticsHelper.recordAction(
                                if (confirmMode == true) "click_sure_spec" else "click_buynow_spec",
                                "specselsctionpage",
                                "0"
                            )
                            // Leaves only the let block, which ends the coroutine for an
                            // unpublished product without ordering.
                            return@let
                        }
                        val entity = it.list?.firstOrNull()
                        if (entity == null || entity.isStock != true) {
                            ToastUtils.showText(requireContext(), "没有库存")
                            StatisticsHelper.recordAction(
                                if (confirmMode == true) "click_sure_spec" else "click_buynow_spec",
                                "specselsctionpage",
                                "0"
                            )
                        } else {
                            // Clamps the order to server stock. For example, quantity 5 with
                            // stockNum 2 orders 2, and the field itself keeps 2 afterwards.
                            if ((entity.stockNum ?: 0) < quantity) {
                                quantity = entity.stockNum ?: 0
                            }
                            StatisticsHelper.recordAction(
                                if (confirmMode == true) "click_sure_spec" else "click_buynow_spec",
                                "specselsctionpage",
                                "1"
                            )
                            buyNow(quantity)
                        }
                    }
                } else {
                    StatisticsHelper.recordAction(
                        if (confirmMode == true) "click_sure_spec" else "click_buynow_spec",
                        "specselsctionpage",
                        "0"
                    )
                }
            }
        }
    }

    /**
     * Both failure cases show a toast and return false. A chosen SKU with a skuStock of 0 or less,
     * or a null skuStock, counts as out of stock.
     */
    private fun checkStock(): Boolean {
        return when {
            selectedSku == null -> {
                ToastUtils.showText(requireContext(), "请选择规格")
                false
            }
            (selectedSku?.skuStock ?: 0) <= 0 -> {
                ToastUtils.showText(requireContext(), "没有库存")
                false
            }
            else -> true
        }
    }

    /**
     * Passes the SKU id as productId together with the given count to the order screen under the
     * "ITEM_PAGE" source, then closes this dialog.
     */
    private fun buyNow(quantity: Int) {
        val entity = GoodsItemEntity().apply {
            productId = selectedSku?.productSkuId ?: 0
            productNum = quantity
        }
        OrderDetailActivity.launchWithOrderList(
            requireContext(), arrayListOf(entity), "ITEM_PAGE"
        )
        dismissAllowingStateLoss()
    }
}
