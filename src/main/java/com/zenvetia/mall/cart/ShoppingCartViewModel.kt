/*
 * Drives the cart screen by calling CartApi inside viewModelScope and publishing each result
 * through its own LiveData. Only cart holds the loaded cart, and only reload changes it. Checking
 * and unchecking publish a refresh flag instead of a new cart. Every request carries the mall user
 * and brand ids, read from the caches by owner() at call time. Errors are caught and printed.
 * After an error, quantity, removal and checkout publish false or null, while reload and check
 * publish nothing.
 */
package com.zenvetia.mall.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiProvider
import app.storage.AppCache
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.core.SingleLiveData
import com.zenvetia.mall.entity.GoodsItemEntity
import com.zenvetia.mall.entity.ShoppingCartGoodsEntity
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The shopping cart's lines and what the screen does with them: load, check, change a quantity,
 * remove, and the stock check before checking out.
 */
class ShoppingCartViewModel : ViewModel() {

    /**
     * Because this is a MutableLiveData, it keeps the last loaded cart, and an observer that
     * attaches again receives that cart.
     */
    private val cart = MutableLiveData<ShoppingCartGoodsEntity?>()
    private val refresh = SingleLiveData<Boolean>()
    private val removed = SingleLiveData<Boolean>()
    private val quantity = SingleLiveData<Boolean>()
    private val invalidCheckout = SingleLiveData<Boolean>()
    private val checkout = SingleLiveData<Boolean?>()

    /**
     * A getter, so every access asks ApiProvider for the CartApi. Nothing is stored here.
     */
    private val api: CartApi get() = ApiProvider.getApi(CartApi::class.java)

    fun cartResult(): LiveData<ShoppingCartGoodsEntity?> = cart

    /** true when a change made the shown cart stale. */
    fun refreshSignal(): LiveData<Boolean> = refresh

    fun removeResult(): LiveData<Boolean> = removed

    fun quantityResult(): LiveData<Boolean> = quantity

    /** true when a checked line is no longer on sale or out of stock. */
    fun invalidCheckoutResult(): LiveData<Boolean> = invalidCheckout

    /** true: every line can be bought; false: a line asks for more than the stock; null: the check failed. */
    fun checkoutResult(): LiveData<Boolean?> = checkout

    /**
     * A new JsonObject is built on each call, so the fields that setChecked, updateQuantity and
     * removeGoods add never carry over to another request.
     */
    private fun owner() = JsonObject().apply {
        addProperty("userId", UserInfoCache.mallUserId.value)
        addProperty("brandId", AppCache.apiMallBrandId.value)
    }

    fun reload() {
        viewModelScope.launch {
            try {
                val resp = api.getCart(owner())
                if (resp.isSuccess) {
                    // A successful answer without a payload becomes a cart with no lines, so stale
                    // lines are cleared. A failed answer leaves cart unchanged.
                    cart.value = resp.value ?: ShoppingCartGoodsEntity(productList = emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkItem(id: Int, checked: Boolean) {
        setChecked(listOf(id), checked)
    }

    fun selectAll(goods: List<GoodsItemEntity>, checked: Boolean) {
        // Lines without an id are skipped. For example, ids 3, null and 7 are sent as "3,7".
        setChecked(goods.mapNotNull { it.id }, checked)
    }

    private fun setChecked(ids: List<Int>, checked: Boolean) {
        viewModelScope.launch {
            try {
                val body = owner().apply {
                    addProperty("ids", ids.joinToString(","))
                    addProperty("status", if (checked) "CHECKED" else "UNCHECK")
                }
                // refresh receives the call's success flag, not its Boolean payload. An exception
                // publishes nothing.
                refresh.value = api.check(body).isSuccess
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Changes a line's quantity by delta (+1 or -1). */
    fun updateQuantity(id: Int, delta: Int) {
        viewModelScope.launch {
            // The try is an expression. quantity becomes true only when the call succeeds and its
            // payload is true, so a false or null payload also gives false, and a thrown error
            // gives false.
            quantity.value = try {
                val body = owner().apply {
                    addProperty("id", id)
                    // The delta is sent unchanged as num, and the server applies it. Nothing here
                    // checks the resulting quantity.
                    addProperty("num", delta)
                }
                val resp = api.updateQuantity(body)
                resp.isSuccess && resp.value == true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    fun removeGoods(ids: ArrayList<Int>) {
        viewModelScope.launch {
            try {
                // For example, ids [4, 9] are sent as "4,9".
                val body = owner().apply { addProperty("ids", ids.joinToString(",")) }
                val resp = api.remove(body)
                // Unlike setChecked, this method publishes false on every failure path, so
                // observers always get an answer.
                removed.value = resp.isSuccess && resp.value == true
            } catch (e: Exception) {
                e.printStackTrace()
                removed.value = false
            }
        }
    }

    /** Checks the stock of the checked lines before the order is confirmed. */
    fun checkout(selected: List<GoodsItemEntity>) {
        viewModelScope.launch {
            try {
                val list = JSONArray()
                selected.forEach {
                    // Each checked line becomes one entry. For example, SKU 11 × 2 and SKU 12 × 1
                    // give [{productSkuId:11, buyCount:2}, {productSkuId:12, buyCount:1}].
                    list.put(JSONObject().put("productSkuId", it.productId).put("buyCount", it.productNum))
                }
                val resp = api.checkStock(AppCache.apiMallBrandId.value, JSONObject().put("list", list))
                val entity = resp.value
                // A failed answer or a missing payload publishes null, meaning the check itself
                // failed, which is different from false (not enough stock).
                if (!resp.isSuccess || entity == null) {
                    checkout.value = null
                    return@launch
                }
                val stocks = entity.list.orEmpty()
                // A product that is not on sale, or any entry whose isStock is false or null, goes
                // to invalidCheckout. checkout gets no value on this path.
                if (entity.isHaveNotPublicProduct == true || stocks.any { it.isStock != true }) {
                    invalidCheckout.value = true
                    return@launch
                }
                // Each line must fit the stockNum of its SKU's first matching entry. A SKU missing
                // from the answer counts as 0 stock. For example, productNum 3 against stockNum 2
                // gives false.
                checkout.value = selected.all { goods ->
                    val stock = stocks.firstOrNull { it.productSkuId == goods.productId }?.stockNum ?: 0
                    goods.productNum <= stock
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception is reported like a failed answer, as null.
                checkout.value = null
            }
        }
    }
}
