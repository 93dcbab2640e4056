/*
 * Holds the state of a mall home screen and loads it through MallRepository: the category tree,
 * goods grouped by second category, the cart count and the add-to-cart flow. Unless skipInit is
 * set, construction observes firstCategories, loads the cart count and requests the category tree.
 * When the tree arrives, the observer selects default ids and starts one goods request per second
 * category id. A single background thread then waits on a CountDownLatch before flattening the
 * results into goodList. goodsLoading spans the time from the tree request to publishing, and
 * selectCategoryForGood ignores calls while it is true.
 */
package com.zenvetia.mall.home

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.AppCache
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.core.SingleLiveData
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.dialog.SpecsDetailListBean
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class HomeMallViewModel(
    private val repo: MallRepository,
    skipInit: Boolean = false,
) : ViewModel() {

    /**
     * Latch of the latest category round, replaced each time firstCategories emits a non-empty
     * list.
     */
    private var latch: CountDownLatch? = null
    /**
     * Keyed by second category id. A key is written only when its request succeeds with a value,
     * so categories that failed stay absent and add nothing to goodList.
     */
    var goodsByCategory: HashMap<Int, List<GoodListDataObject>?> = HashMap()
        private set
    var goodList = MutableLiveData<List<GoodListDataObject>>(emptyList())
        private set
    var firstCategories = MutableLiveData<List<MallFirstCategoryDataObject>>()
        private set
    val firstCategoryId = ObservableInt()
    val secondCategoryId = ObservableInt()
    val secondCategory = MutableLiveData<MallSecondCategoryDataObject>()
    val cartCount = MutableLiveData(0)
    val addGoodEvent = SingleLiveData<GoodListDataObject>()
    val loading = MutableLiveData(false)
    val specsMap = HashMap<Int, SpecsDetailListBean>()

    /**
     * Set true when loadTreeCategories starts. Set false when the awaiting task begins publishing
     * or the tree request fails.
     */
    val goodsLoading = AtomicBoolean(false)

    init {
        SingleLiveData<GoodListDataObject>()
        // With skipInit true, construction makes no repository calls and registers no observer.
        if (!skipInit) {
            observeCategories()
            loadShoppingCartCount()
            loadTreeCategories()
        }
    }

    /**
     * 将 goodsByCategory 中所有已加载的商品按分类汇总成平铺 List，
     * 发布到 goodList。
     */
    private fun publishGoodList() {
        // Goods are ordered by the category tree, not by HashMap iteration. For example, first
        // categories A with seconds 1 and 2 and B with second 3 give goods of 1, then 2, then 3.
        val result = mutableListOf<GoodListDataObject>()
        val categories = firstCategories.value.orEmpty()
        for (category in categories) {
            category.secondCategory?.forEach { second ->
                goodsByCategory[second.secondCategoryId]?.let { result.addAll(it) }
            }
        }
        // postValue is used because this runs on the executor thread, not the main thread.
        goodList.postValue(result)
        if (ListUtils.isEmpty(result)) {
            // An empty result sets loading to true.
            loading.postValue(true)
        }
    }

    /**
     * 加载指定二级分类的商品，结束后递减 latch。
     */
    private fun loadGoods(categoryId: Int, latch: CountDownLatch?) {
        viewModelScope.launch {
            val response = repo.getGoodsByCategory(categoryId)
            // A null response, or a failed or empty one, leaves any earlier entry for this id
            // unchanged.
            if (response?.isSuccess == true && response.value != null) {
                goodsByCategory[categoryId] = response.value?.list
            }
            // Counted down after both successful and unsuccessful responses, so one failed
            // category does not keep the publisher waiting.
            latch?.countDown()
        }
    }

    private fun observeCategories() {
        // Every emission is handled, so each non-empty list starts a full load round.
        firstCategories.observeForever { list: List<MallFirstCategoryDataObject>? ->
            if (!list.isNullOrEmpty()) {
                loading.value = false
                // One count per second category with an id (only those are loaded) across all
                // first categories. For example, two first categories with 3 and 2 such second
                // categories give a latch of 5, and each loadGoods call counts it down once.
                latch = CountDownLatch(list.map { it.secondCategory?.count { s -> s.secondCategoryId != null } ?: 0 }.sum())
                // Each round (init's load and the fragment's resetData both run one) counts down and
                // awaits its own latch, so one round's loads never release the other's publisher.
                val latch = this.latch
                // The defaults are the first first category and its first second category, with 0
                // when an id is missing; list[0] is reached only after the non-empty check.
                firstCategoryId.set(list[0].firstCategoryId ?: 0)
                val firstSecId = list[0].secondCategory?.get(0)?.secondCategoryId ?: 0
                secondCategoryId.set(firstSecId)

                for (category in list) {
                    // Skipping categories without seconds and seconds without an id matches the
                    // latch count, so the number of countDown calls equals the count.
                    val secondList = category.secondCategory ?: continue
                    for (second in secondList) {
                        second.secondCategoryId?.let { secondCategoryId ->
                            loadGoods(secondCategoryId, latch)
                        }
                    }
                }

                // 等待所有分类的商品加载完成后统一发布
                val executor = Executors.newSingleThreadExecutor()
                // The await blocks this dedicated thread instead of the thread running the
                // observer.
                executor.submit {
                    latch?.await()
                    goodsLoading.set(false)
                    publishGoodList()
                }
                // shutdown lets the submitted task finish and then lets the thread end.
                executor.shutdown()
            } else {
                // A null or empty tree sets loading to true.
                loading.value = true
            }
        }
    }

    fun addToCart(productSkuId: Int, num: Int = 1) {
        viewModelScope.launch {
            val response = repo.addCart(productSkuId, num, "PRODUCT_LIST")
            if (response.isSuccess && response.value == true) {
                ToastUtils.show("加入购物车成功")
                // The count is updated locally without fetching it again; for example, 3 plus num
                // 1 gives 4.
                cartCount.value = (cartCount.value ?: 0) + num
                // The last argument is "1" here and "0" on failure; clickAddGood sends "2" when it
                // hands off to spec selection.
                StatisticsHelper.track(
                    "click_addgoods",
                    "storehomepage",
                    "1"
                )

            } else {
                ToastUtils.show(response.rsdesp ?: "添加购物车失败")
                StatisticsHelper.track(
                    "click_addgoods",
                    "storehomepage",
                    "0"
                )
            }
        }
    }

    /**
     * 商品加购点击：多规格商品发出 addGoodEvent，单规格商品直接加入购物车。
     */
    fun clickAddGood(good: GoodListDataObject) {
        viewModelScope.launch {
            // A good without a spu id is queried with 0.
            val response = repo.getProductSpecs(good.productSpuId ?: 0)
            if (response.isSuccess && response.value != null) {
                val specs = response.value
                // skuCount selects the branch: more than one SKU, exactly one, or none, which
                // shows the delisted message.
                val skuCount = ListUtils.size(specs!!.skuList)

                when {
                    skuCount > 1 -> {
                        // publicStatus is checked only in the multi-SKU branch.
                        if (good.publicStatus == 0) {
                            ToastUtils.show("商品已下架")
                            StatisticsHelper.track(
                                "click_addgoods",
                                "storehomepage",
                                "0"
                            )
                        } else if (specs.totalStock == 0) {
                            ToastUtils.show("库存不足")
                            StatisticsHelper.track(
                                "click_addgoods",
                                "storehomepage",
                                "0"
                            )
                        } else {
                            // Observers of addGoodEvent handle spec selection; no cart request is
                            // made here.
                            addGoodEvent.value = good
                            StatisticsHelper.track(
                                "click_addgoods",
                                "storehomepage",
                                "2"
                            )
                        }
                    }

                    skuCount == 1 -> {
                        // A single SKU is judged by its own skuStock rather than totalStock.
                        if (specs.skuList!![0].skuStock == 0) {
                            ToastUtils.show("库存不足")
                            StatisticsHelper.track(
                                "click_addgoods",
                                "storehomepage",
                                "0"
                            )
                        } else {
                            // Uses the default num of 1; addToCart shows its own toast and sends
                            // its own tracking call.
                            addToCart(specs.skuList!![0].productSkuId ?: 0)
                        }
                    }

                    else -> {
                        ToastUtils.show("该商品已下架")
                        StatisticsHelper.track(
                            "click_addgoods",
                            "storehomepage",
                            "0"
                        )
                    }
                }
            } else {
                ToastUtils.show("获取规格失败")
                StatisticsHelper.track(
                    "click_addgoods",
                    "storehomepage",
                    "0"
                )
            }
        }
    }

    fun loadShoppingCartCount() {
        // When not logged in, cartCount keeps its previous value.
        if (!AppCache.loginStatus.get()) return
        viewModelScope.launch {
            val response = repo.getShoppingCartCount()
            if (response.isSuccess) {
                // The response value is assigned as is, even if it is null.
                cartCount.value = response.value
            }
        }
    }

    fun loadTreeCategories() {
        viewModelScope.launch {
            // Set before the request so that selectCategoryForGood is ignored until goods are
            // published.
            goodsLoading.set(true)
            val response = repo.getTreeCategoryList()

            if (response.isSuccess && response.value != null) {
                // Setting the value notifies the observer registered in observeCategories, which
                // starts the goods loads.
                firstCategories.value = response.value?.firstCategory
            } else {
                ToastUtils.show("网络调用失败")
                // Cleared here because no publish round will follow a failed tree request.
                goodsLoading.set(false)
            }
        }
    }

    /**
     * 根据商品找到它所属的一级/二级分类，更新 firstCategoryId / secondCategoryId。
     */
    fun selectCategoryForGood(good: GoodListDataObject) {
        if (goodsLoading.get()) return

        // 找二级分类
        for ((secondId, list) in goodsByCategory) {
            // contains relies on GoodListDataObject equality. With no break, the last matching
            // entry in HashMap iteration order decides secondCategoryId.
            if (list?.contains(good) == true) {
                secondCategoryId.set(secondId)
            }
        }

        // 找一级分类
        for (category in firstCategories.value ?: return) {
            for (second in category.secondCategory ?: continue) {
                val listOfGoods = goodsByCategory[second.secondCategoryId] ?: continue
                if (listOfGoods.contains(good)) {
                    firstCategoryId.set(category.firstCategoryId ?: 0)
                    // Stops at the first match in tree order.
                    return
                }
            }
        }
    }
}
