/*
 * Loads the mall home screen's data (hot products, weekend items, SPU and SKU categories, and
 * top-banner ads) and publishes each into its own LiveData for the UI to observe. Each private
 * cal* suspend function runs one request on the IO dispatcher and turns any thrown exception into
 * an error response, so callers only branch on the response's success flags. The fetch* methods
 * each load one section, while refreshAll runs all five requests concurrently and publishes them
 * once every one has completed. The MutableLiveData fields are exposed read-only through the get*
 * methods, and a failed request leaves the previous value in place.
 */
package com.zenvetia.mall.home.mall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiClient
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.mall.home.mall.bean.MallCategroyBean
import com.zenvetia.mall.home.mall.bean.MallHomeProdBean
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean
import com.zenvetia.mall.home.mall.bean.MallSpuWarpper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeMallOptViewModel(app: Application) : AndroidViewModel(app) {

    private val hotList = MutableLiveData<List<MallHomeProdBean>>()

    private val weekendList = MutableLiveData<List<MallHomeSpuBean>>()

    private val spuCategoryList = MutableLiveData<List<MallCategroyBean>>()

    private val skuCategoryList = MutableLiveData<List<MallCategroyBean>>()

    private val adList = MutableLiveData<List<AdvertiseDataObject>>()

    /**
     * Asks the BBS repository for the mall index top-banner placement with "-1" as the second
     * argument. On any exception it returns an error response carrying that exception instead of
     * throwing, the same pattern the other cal* functions follow.
     */
    private suspend fun calAdReq(): RespBase<List<AdvertiseDataObject>> {
        return withContext(Dispatchers.IO) {
            try {
                ServiceLocator.bbsRepository.getAdvertises(AdAppPlacement.AD_APP_TOP_BANNER_OF_MALL_INDEX, "-1")
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }


    private suspend fun calHotListReq(): RespDataJavaBean<List<MallHomeProdBean>> {
        return withContext(Dispatchers.IO) {
            try {
                // A new service instance is created on every call, and withContext keeps the
                // request itself on the IO dispatcher.
                val service = ApiClient.createService(MallApi::class.java)
                service.hotList()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun calSkuCategoryListReq(): RespDataJavaBean<MallSpuWarpper> {
        return withContext(Dispatchers.IO){
            try {
                val service = ApiClient.createService(MallApi::class.java)
                service.skuCategoryList()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun calSpuCategoryListReq(): RespDataJavaBean<MallSpuWarpper> {
        return withContext(Dispatchers.IO){
            try {
                val service = ApiClient.createService(MallApi::class.java)
                service.spuCategoryList()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }


    private suspend fun calWeekendListReq(): RespDataJavaBean<List<MallHomeSpuBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ApiClient.createService(MallApi::class.java)
                service.weekendList()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    /**
     * viewModelScope launches on the main thread, so the LiveData value can be set directly after
     * calAdReq returns. Any successful response replaces the list, and a null payload becomes an
     * empty list.
     */
    fun fetchAd() {
        viewModelScope.launch(KotlinExt.exceptionHandler){
            val base = calAdReq()
            if (base.isSuccess) {
                adList.value = base.value ?: emptyList()
            }
        }
    }

    fun getAdList() = adList as LiveData<List<AdvertiseDataObject>>


    fun getHotList() = hotList as LiveData<List<MallHomeProdBean>>

    /**
     * Publishes only when the response succeeded with non-null data, so a failure or null payload
     * leaves the previous hot list unchanged.
     */
    fun fetchHotList() {
        viewModelScope.launch(KotlinExt.exceptionHandler){
            val bean = calHotListReq()
            if (bean.isSuccessDataNotNull) {
                hotList.value = bean.value
            }
        }
    }

    fun getSkuCategoryList() = skuCategoryList as LiveData<List<MallCategroyBean>>

    /**
     * Both a successful non-null wrapper and a non-null list inside it are required before the SKU
     * categories are replaced.
     */
    fun fetchSkuCategoryList() {
        viewModelScope.launch(KotlinExt.exceptionHandler){
            val bean = calSkuCategoryListReq()
            if(bean.isSuccessDataNotNull) {
                val list = bean.value?.list
                if (list != null) {
                    skuCategoryList.value = list
                }
            }
        }
    }

    fun getSpuCategoryList() = spuCategoryList as LiveData<List<MallCategroyBean>>

    /**
     * Unlike the SKU path, a successful response with no wrapper or no list clears the SPU
     * categories to an empty list.
     */
    fun fetchSpuCategoryList() {
        viewModelScope.launch(KotlinExt.exceptionHandler){
            val bean = calSpuCategoryListReq()
            if (bean.isSuccess) {
                spuCategoryList.value = bean.value?.list ?: emptyList()
            }
        }
    }

    fun getWeekendList() = weekendList as LiveData<List<MallHomeSpuBean>>

    fun fetchWeekendList() {
        viewModelScope.launch(KotlinExt.exceptionHandler){
            val bean = calWeekendListReq()
            if (bean.isSuccessDataNotNull) {
                weekendList.value = bean.value
            }
        }
    }

    /**
     * The five requests start together, and awaitAll returns their results in argument order:
     * index 0 is hot, 1 weekend, 2 SPU, 3 SKU and 4 ads. Reordering the async calls would mismatch
     * these indexes. Nothing is published until all five finish, and because each cal* call
     * catches its own exceptions, one failing request does not cancel the others.
     */
    fun refreshAll() {
        viewModelScope.launch(KotlinExt.exceptionHandler) {
            val list = awaitAll(
                async { calHotListReq() },
                async { calWeekendListReq() },
                async { calSpuCategoryListReq() },
                async { calSkuCategoryListReq() },
                async { calAdReq()}
            )

            // The result list is typed with a shared supertype, so each value is cast back to its
            // concrete type before publishing.
            if (list[0].isSuccessDataNotNull) {
                hotList.value = list[0].value as List<MallHomeProdBean>
            }

            if (list[1].isSuccessDataNotNull) {
                weekendList.value = list[1].value as List<MallHomeSpuBean>?
            }

            if (list[2].isSuccess) {
                spuCategoryList.value = (list[2].value as MallSpuWarpper?)?.list ?: emptyList()
            }

            // An empty SKU list is also skipped here, keeping the previous categories, whereas
            // fetchSkuCategoryList would publish it.
            if (list[3].isSuccessDataNotNull) {
                val skuList = (list[3].value as MallSpuWarpper?)?.list
                if(skuList !=null && skuList.isNotEmpty()) {
                    skuCategoryList.value = skuList
                }
            }

            // The as? cast yields null instead of throwing when the value is not a list, so a
            // successful response can set adList to null, where fetchAd would set an empty list.
            if (list[4].isSuccess) {
                adList.value = list[4].value as? List<AdvertiseDataObject>
            }
        }
    }
}
