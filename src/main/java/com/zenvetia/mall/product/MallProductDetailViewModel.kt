/*
 * Backs a mall product detail screen: loadProductData fetches the product, its specs and its
 * coupons in three separate coroutines and publishes them through LiveData. Two forever observers
 * recompute the price texts, credit visibility and stockState whenever productDetail or specsList
 * changes, so any write to those fields also refreshes the derived state. clickAddCart and
 * clickBuy branch on the SKU count. With several SKUs they ask the view to open the spec dialog;
 * with one they check stock with the repository before adding to the cart or emitting buyNowSkuId.
 * One-shot results such as toasts go through SingleLiveData, and each outcome is also reported to
 * StatisticsHelper with a status of 1, 0 or 2.
 */
package com.zenvetia.mall.product

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.SingleLiveData
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.dialog.SpecsDetailEntity
import com.zenvetia.mall.dialog.SpecsDetailListBean
import app.ui.NumberFormats
import kotlinx.coroutines.launch
import app.storage.AppCache

class MallProductDetailViewModel(
    private val repo: MallRepository,
) : ViewModel() {
    val productDetail: MutableLiveData<ProductDetailDataObject> = MutableLiveData()
    val quantity: MutableLiveData<String> = MutableLiveData("1")
    val selectedNum: MutableLiveData<String> = MutableLiveData("1")
    val cartCount: MutableLiveData<Int> = MutableLiveData(0)
    val toastMessage: SingleLiveData<String> = SingleLiveData()
    val showSpecDialog: SingleLiveData<Boolean> = SingleLiveData()
    /**
     * Set only after a single-SKU buy passes checkStock; it carries the SKU id, or 0 when that id
     * is null.
     */
    val buyNowSkuId: SingleLiveData<Int> = SingleLiveData()
    val specsDetail: MutableLiveData<SpecsDetailEntity> = MutableLiveData()
    val specsList: MutableLiveData<SpecsDetailListBean> = MutableLiveData()
    val marketPriceText: MutableLiveData<String> = MutableLiveData("0")
    val priceText: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>("0")
    val creditVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Plain var, not LiveData: getCouponList replaces it wholesale, so readers see the new list
     * only if they read it after that coroutine finishes.
     */
    var couponList: ArrayList<CouponDataObject> = ArrayList()
    val stockState: MutableLiveData<Int> = MutableLiveData(0)

    private val productDetailObserver =
        androidx.lifecycle.Observer<ProductDetailDataObject> { detail ->
            bindProductDetail(detail)
        }

    private val specsListObserver =
        androidx.lifecycle.Observer<SpecsDetailListBean> { bean ->
            onSpecsChanged(bean)
        }

    /**
     * The cart count is fetched at construction only when logged in; otherwise cartCount stays 0
     * until getShoppingCartCount is called.
     */
    init {
        productDetail.observeForever(productDetailObserver)
        specsList.observeForever(specsListObserver)
        if (AppCache.loginStatus.get()) {
            getShoppingCartCount()
        }
    }

    // 根据上架状态、商品库存与选中规格库存刷新 stockState：0 可购买，-1 已下架，-2 库存不足
    private fun refreshStockState() {
        // A null detail or field counts as available, so before data loads the state is 0.
        // Example: publicStatus 1, productStock 5 and skuStock 0 give -2; publicStatus 0 gives -1
        // whatever the stock.
        val publicOk = (productDetail.value?.publicStatus ?: 1) != 0
        val stockOk = (productDetail.value?.productStock ?: 1) != 0 &&
            (specsList.value?.skuStock ?: 1) != 0
        stockState.value = when {
            publicOk -> if (stockOk) 0 else -2
            else -> -1
        }
    }

    private fun bindProductDetail(detail: ProductDetailDataObject) {
        marketPriceText.value = NumberFormats.formatDecimal(detail.marketPrice)
        // Equal min and max show one price; otherwise a range is built, e.g. 10 and 25 become the
        // two formatted prices joined by "-".
        if (detail.minSalePrice == detail.maxSalePrice) {
            priceText.value = NumberFormats.formatOptionalHtml(detail.minSalePrice)
        } else {
            priceText.value = SpannableStringBuilder(
                NumberFormats.formatOptionalHtml(detail.minSalePrice),
            ).append("-")
                .append(NumberFormats.formatOptionalHtml(detail.maxSalePrice))
        }
        // Null prices count as 0.0. Example: max 80, market 100 and no deduction give true; any
        // positive deduction hides it.
        creditVisible.value = (detail.maxSalePrice ?: 0.0) < (detail.marketPrice ?: 0.0) &&
            (detail.creditDeductionAmount ?: 0.0) <= 0.0
        refreshStockState()
    }

    /**
     * The selected spec reaches stockState through specsList.value, not through this parameter.
     */
    private fun onSpecsChanged(bean: SpecsDetailListBean) {
        refreshStockState()
    }

    /**
     * Every add is sent with the source tag "PRODUCT_LIST". Success needs both isSuccess and a
     * true value; on failure the server's rsdesp is shown when present.
     */
    private fun addCart(productSkuId: Int, num: Int = 1) {
        viewModelScope.launch {
            val result = repo.addCart(productSkuId, num, "PRODUCT_LIST")
            if (result.isSuccess && result.value == true) {
                toastMessage.value = "添加购物车成功"
                // Rises by one per success whatever num is; getShoppingCartCount later overwrites
                // it with the server count.
                cartCount.value = (cartCount.value ?: 0) + 1 // 本地递增
                StatisticsHelper.trackEvent("click_addtocart_detail", "goodsdetailpage", "1")
            } else {
                toastMessage.value = result.rsdesp ?: "添加购物车失败"
                StatisticsHelper.trackEvent("click_addtocart_detail", "goodsdetailpage", "0")
            }
        }
    }

    // 查询库存：返回 1 可购买，0 库存不足；checkPublic 为 true 时若含已下架商品返回 -1
    private suspend fun checkStock(productSkuId: Int, num: Int = 1, checkPublic: Boolean = false): Int {
        // Only the first list entry decides stock. A failed call, an empty list or an isStock that
        // is not true all fall through to STOCK_OUT_OF_STOCK, and the delisted check runs only
        // after stock passes.
        val respBase = repo.checkStock(productSkuId, num)
        if (respBase.isSuccess) {
            val entity = respBase.value
            val base = entity?.list?.getOrNull(0)
            if (base?.isStock == true) {
                return when {
                    checkPublic && entity?.isHaveNotPublicProduct == true -> STOCK_DELISTED
                    else -> STOCK_IN_STOCK
                }
            }
        }
        return STOCK_OUT_OF_STOCK
    }

    private fun getCouponList(productSpuId: Int) {
        viewModelScope.launch {
            val result = repo.getCouponList(productSpuId)
            // On failure or null data the previous couponList is kept; a null list inside a good
            // response becomes an empty list.
            if (result.isSuccessDataNotNull) {
                val couponListResultObject = result.value
                couponList = couponListResultObject?.list ?: ArrayList<CouponDataObject>()
            }
        }
    }

    private fun getProduct(productSpuId: Int) {
        viewModelScope.launch {
            val result = repo.getProductDetail(productSpuId)
            // Writing productDetail triggers productDetailObserver, which fills in the prices and
            // stockState.
            if (result.isSuccess && result.value != null) {
                productDetail.value = result.value
            } else {
                toastMessage.value = "网络调用失败"
            }
        }
    }

    private fun getProductSpecs(productSpuId: Int) {
        viewModelScope.launch {
            val result = repo.getProductSpecs(productSpuId)
            if (result.isSuccess && result.value != null) {
                specsDetail.value = result.value
            }
        }
    }

    /**
     * The three requests run in parallel coroutines with no set order of completion, so code that
     * reacts to one result must not assume the others have arrived.
     */
    fun loadProductData(productSpuId: Int) {
        getProduct(productSpuId)
        getProductSpecs(productSpuId)
        getCouponList(productSpuId)
    }

    fun clickAddCart() {
        // Clicks are ignored until the product detail has loaded.
        if (productDetail.value == null) {
            return
        }
        // With zero SKUs, or before specs have loaded, neither branch runs and the click does
        // nothing.
        val skuCount = ListUtils.sizeOf(specsDetail.value?.skuList)
        when {
            skuCount > 1 -> {
                // False here and true in clickBuy, so the posted value marks which action asked
                // for the spec dialog.
                showSpecDialog.value = false
                StatisticsHelper.trackEvent("click_addtocart_detail", "goodsdetailpage", "2")
            }
            skuCount == 1 -> {
                val specsDetailListBean = specsDetail.value?.skuList!![0]

                viewModelScope.launch {
                    val productSkuId = specsDetailListBean.productSkuId ?: 0
                    // checkPublic stays false, so checkStock can only return 0 or 1 here.
                    when (checkStock(productSkuId)) {
                        STOCK_OUT_OF_STOCK -> {
                            toastMessage.value = "该商品库存不足"
                            StatisticsHelper.trackEvent(
                                "click_addtocart_detail",
                                "goodsdetailpage",
                                "0",
                            )
                        }
                        STOCK_IN_STOCK -> addCart(productSkuId)
                    }
                }
            }
        }
    }

    fun clickBuy() {
        // Unlike clickAddCart, this also returns early while specs are still loading.
        productDetail.value ?: return
        val specs = specsDetail.value ?: return
        val skuCount = ListUtils.sizeOf(specs.skuList)
        when {
            skuCount > 1 -> {
                showSpecDialog.value = true
                StatisticsHelper.trackEvent("click_buynow_detail", "goodsdetailpage", "2")
            }
            skuCount == 1 -> {
                val specsDetailListBean = specs.skuList!![0]
                viewModelScope.launch {
                    val productSkuId = specsDetailListBean.productSkuId ?: 0
                    // With checkPublic true, an in-stock SKU still yields STOCK_DELISTED if the
                    // response flags any unpublished product.
                    when (checkStock(productSkuId, checkPublic = true)) {
                        STOCK_DELISTED -> {
                            toastMessage.value = "商品已下架"
                            StatisticsHelper.trackEvent("click_buynow_detail", "goodsdetailpage", "0")
                        }
                        STOCK_OUT_OF_STOCK -> {
                            toastMessage.value = "该商品库存不足"
                            StatisticsHelper.trackEvent("click_buynow_detail", "goodsdetailpage", "0")
                        }
                        STOCK_IN_STOCK -> {
                            buyNowSkuId.value = specsDetailListBean.productSkuId ?: 0
                            StatisticsHelper.trackEvent("click_buynow_detail", "goodsdetailpage", "1")
                        }
                    }
                }
            }
        }
    }

    fun getShoppingCartCount() {
        viewModelScope.launch {
            val result = repo.getShoppingCartCount()
            // On success the server value replaces the local count, even when it is null.
            if (result.isSuccess) {
                cartCount.value = result.value
            }
        }
    }

    companion object {
        // checkStock 的返回状态码
        private const val STOCK_DELISTED = -1
        private const val STOCK_OUT_OF_STOCK = 0
        private const val STOCK_IN_STOCK = 1
    }
}
