/*
 * Drives the shopping cart screen. On every resume it asks ShoppingCartViewModel to reload, then
 * splits the returned product list into purchasable goods and invalid goods for two RecyclerViews
 * and fills in the totals bar. Taps from the adapters and the bottom button are passed to the view
 * model, and each result observer answers with a toast, a reload or navigation. The bottom button
 * reads the editing flag to choose between delete and checkout. Before acting, it saves the
 * checked goods into selectedGoods, which the delete dialog and the checkout observer read later.
 */
package com.zenvetia.mall.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.StringResources
import app.util.MessageDialog
import app.util.NumberFormatUtil
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityShoppingCartBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.entity.GoodsItemEntity
import com.zenvetia.mall.entity.ShoppingCartGoodsEntity
import com.zenvetia.mall.product.MallProductDetailActivity

/**
 * 购物车页面
 * 支持编辑/完成模式切换、全选、单条勾选、数量修改、删除、结算
 */
class ShoppingCartActivity : BaseActivity(), CartGoodsListener {

    private lateinit var binding: ActivityShoppingCartBinding
    private val viewModel: ShoppingCartViewModel by lazy {
        ViewModelProvider(this)[ShoppingCartViewModel::class.java]
    }
    private lateinit var validAdapter: CartGoodsValidAdapter
    private lateinit var invalidAdapter: CartGoodsInvalidAdapter
    /**
     * Created once on first use and reused for every quantity change; it cannot be cancelled, so
     * it stays up until the quantity observer dismisses it.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }

    /**
     * Last non-empty cart; an empty result does not overwrite it.
     */
    private var cartData: ShoppingCartGoodsEntity? = null
    private var validGoods: List<GoodsItemEntity> = arrayListOf()
    private var invalidGoods: List<GoodsItemEntity> = arrayListOf()
    /**
     * Snapshot of the checked valid goods taken when the bottom button is tapped; the delete
     * dialog and the checkout observer use this snapshot, not the live list.
     */
    private var selectedGoods: List<GoodsItemEntity> = arrayListOf()
    private var editing = false
    /**
     * Scroll distance in pixels over which the title bar fades in; set from 60dp in onCreate.
     */
    private var scrollThreshold = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityShoppingCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        scrollThreshold = DensityUtils.dpToPxFloat(this, 60f)
        initRecyclerViews()
        observeViewModel()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the cart after returning from the order or product detail
        // pages.
        viewModel.reload()
    }

    private fun initRecyclerViews() {
        // Title bar starts fully transparent; the scroll listener raises the alpha later. mutate()
        // keeps the alpha change from affecting other users of the same drawable.
        binding.titleBar.background.mutate().alpha = 0
        binding.rvValidGoods.layoutManager = LinearLayoutManager(this)
        // Adapters start with empty lists; refreshList later swaps the data in through their
        // entities property.
        validAdapter = CartGoodsValidAdapter(validGoods, this)
        binding.rvValidGoods.adapter = validAdapter

        binding.rvInvalidGoods.layoutManager = LinearLayoutManager(this)
        invalidAdapter = CartGoodsInvalidAdapter(invalidGoods, this)
        binding.rvInvalidGoods.adapter = invalidAdapter
    }

    private fun observeViewModel() {
        // A null entity or an empty product list shows the empty state and leaves cartData as it
        // was.
        viewModel.cartResult().observe(this) { entity ->
            if (entity?.productList.isNullOrEmpty()) {
                showEmptyState()
            } else {
                cartData = entity
                refreshList()
            }
        }
        viewModel.refreshSignal().observe(this) { needRefresh ->
            if (needRefresh == true) {
                viewModel.reload()
            }
        }
        // After a successful delete, edit mode is left so the bottom button returns to checkout
        // before the new cart arrives.
        viewModel.removeResult().observe(this) {
            if (it == true) {
                ToastUtils.showText(this, "已将商品移出购物车")
                exitEditMode()
                viewModel.reload()
            }
        }
        viewModel.quantityResult().observe(this) { success ->
            dismissLoading()
            if (success == true) {
                viewModel.reload()
            } else {
                ToastUtils.showText(this, "修改数量失败")
            }
        }
        viewModel.invalidCheckoutResult().observe(this) {
            if (it == true) {
                ToastUtils.showText(this, "购物车中有已失效商品，无法结算")
                viewModel.reload()
            }
        }
        // Only true opens the order page with a copy of the snapshot. Any other value stops
        // checkout.
        viewModel.checkoutResult().observe(this) { result ->
            when (result) {
                true -> OrderDetailActivity.launchWithOrderList(this, ArrayList(selectedGoods), "SHOP_CAR")
                false -> {
                    ToastUtils.showText(this, "已超过最大可购买数量")
                }
                else -> ToastUtils.showText(this, "校验库存失败")
            }
        }
    }

    private fun showEmptyState() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.validGoodsLayout.visibility = View.GONE
        binding.rvInvalidGoods.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun refreshList() {
        val entity = cartData
        // Valid means stockNum above zero and publicStatus exactly 1; a null stockNum counts as 0,
        // so such an item is invalid.
        validGoods = entity?.productList?.filter {
            (it.stockNum ?: 0) > 0 && it.publicStatus == 1
        } ?: arrayListOf()
        // Exact complement of the valid filter, so each product ends up in exactly one of the two
        // lists.
        invalidGoods = entity?.productList?.filter {
            (it.stockNum ?: 0) <= 0 || it.publicStatus != 1
        } ?: arrayListOf()

        binding.emptyLayout.visibility = View.GONE

        if (validGoods.isNotEmpty()) {
            binding.validGoodsLayout.visibility = View.VISIBLE
            validAdapter.entities = validGoods
            binding.bottomLayout.visibility = View.VISIBLE
            // Select-all is ticked only when no valid item has status "UNCHECK". This assignment
            // also fires the checked listener, which the isPressed guard in bindListeners ignores.
            binding.cbSelectAll.isChecked =
                validGoods.find { goods -> goods.status == "UNCHECK" } == null
            binding.tvTotalAmount.text = "¥${NumberFormatUtil.formatPrice(entity?.totalAmount ?: 0.0)}"
            binding.tvDiscount.text = "优惠：¥${NumberFormatUtil.formatPrice(entity?.discountsAmount ?: 0.0)}"
            // The discount line shows only when discountsAmount is non-zero; a null amount counts
            // as 0.0 and is hidden.
            binding.tvDiscount.visibility =
                if ((entity?.discountsAmount ?: 0.0) == 0.0) View.GONE else View.VISIBLE
        } else {
            binding.validGoodsLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        }

        if (invalidGoods.isNotEmpty()) {
            binding.rvInvalidGoods.visibility = View.VISIBLE
            invalidAdapter.entities = invalidGoods
        } else {
            binding.rvInvalidGoods.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvGoShopping.setOnClickListener {
            ToastUtils.showText(this, "去逛逛~")
        }
        binding.tvEdit.setOnClickListener {
            if (editing) exitEditMode() else enterEditMode()
        }
        binding.tvSettle.setOnClickListener {
            // Only items with status exactly "CHECKED" are selected, and only from the valid list,
            // so invalid goods never reach delete or checkout.
            selectedGoods = validGoods.filter {
                it.status == "CHECKED"
            }
            if (editing) {
                StatisticsHelper.onEvent("click_delete_bottom", "shoppingcart")
                if (selectedGoods.isEmpty()) {
                    ToastUtils.showText(this, "请选择要删除的商品")
                } else {
                    showDeleteConfirm()
                }
            } else {
                StatisticsHelper.onEvent("click_pay", "shoppingcart")
                if (selectedGoods.isEmpty()) {
                    ToastUtils.showText(this, "请选择商品")
                } else {
                    viewModel.checkout(selectedGoods)
                }
            }
        }
        binding.cbSelectAll.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.selectAll(validGoods, isChecked)
            }
        }

        // Fade in the title bar background while scrolling through the first part of the page
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY < scrollThreshold) {
                // Alpha grows linearly with scroll; for example, with a threshold of 180px and
                // scrollY of 90, 255 * 90 / 180.0 = 127.5, which toInt turns into 127.
                binding.titleBar.background.mutate().alpha = (255 * scrollY / scrollThreshold).toInt()
            } else {
                binding.titleBar.background.mutate().alpha = 255
            }
        }
    }

    private fun showDeleteConfirm() {
        MessageDialog.Builder(this)
            .setMessage("您确定要删除选中的商品")
            .setNegativeTextRes(StringResources.confirm)
            .setNegativeListener {
                // The negative button carries the confirm label and starts the removal; the
                // positive button, labelled cancel, only closes the dialog. A null id is sent as
                // 0.
                viewModel.removeGoods(ArrayList(selectedGoods.map { it.id ?: 0 }))
            }
            .setPositiveTextRes(StringResources.cancel)
            .create()
            .show()
    }

    private fun enterEditMode() {
        editing = true
        binding.tvEdit.text = getString(StringResources.shopping_cart_complete_button_text)
        binding.tvSettle.text = getString(StringResources.shopping_cart_delete_button_text)
    }

    private fun exitEditMode() {
        editing = false
        // Restores the labels that enterEditMode replaced.
        binding.tvEdit.text = "编辑"
        binding.tvSettle.text = getString(StringResources.shopping_cart_bill_text)
    }

    override fun onRemove(item: GoodsItemEntity) {
        // A decrement is refused at a quantity of 1 or less, so it never drops below 1; removing
        // the item goes through delete mode instead.
        if (item.productNum <= 1) {
            ToastUtils.showText(this, "商品数量不可再减少了")
            return
        }
        showCartLoading()
        viewModel.updateQuantity(item.id ?: 0, -1)
    }

    override fun onSpecClick(item: GoodsItemEntity) {
        // An increment is refused once productNum reaches stockNum; for example, quantity 3 with
        // stock 3 shows the toast. A null stockNum counts as 0 and blocks every increment.
        if (item.productNum >= (item.stockNum ?: 0)) {
            ToastUtils.showText(this, "已超过最大可购买数量")
            return
        }
        showCartLoading()
        viewModel.updateQuantity(item.id ?: 0, 1)
    }

    override fun onInvalidRemove(item: GoodsItemEntity) {
        // Flag is 1 when publicStatus is not 0 and stock is 0 or less; for example, publicStatus 1
        // with stock 0 gives 1, and publicStatus 0 always gives 0.
        val soldOut = if (item.publicStatus != 0 && (item.stockNum ?: 0) <= 0) 1 else 0
        StatisticsHelper.onEvent("click_delete_goods", "shoppingcart", soldOut.toString())
        viewModel.removeGoods(arrayListOf(item.id ?: 0))
    }

    override fun onItemClick(item: GoodsItemEntity) {
        StatisticsHelper.onEvent(
            "click_goodscard_cart",
            "shoppingcart",
            "${item.productSpuId ?: 0}"
        )
        // A null productSpuId is passed as 0 to both the event and the detail page.
        startActivity(MallProductDetailActivity.createIntent(this, item.productSpuId ?: 0))
    }

    override fun onCheckedChange(item: GoodsItemEntity, checked: Boolean) {
        viewModel.checkItem(item.id ?: 0, checked)
    }

    private fun showCartLoading() {
        // Skips showing when the dialog is already visible, so rapid taps do not add the same
        // fragment twice.
        if (loadingDialog.dialog?.isShowing == true) return
        DialogUtils.showDialog(loadingDialog, supportFragmentManager)
    }

    private fun dismissLoading() {
        // Only dismisses when the fragment is attached, so a quantity result that arrives without
        // a preceding show does nothing; state loss is allowed because the result may arrive after
        // state is saved.
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }
}
