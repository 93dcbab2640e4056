/*
 * Loads the categories offered when sending a post and exposes them as LiveData.
 * fetchSkuCategories starts a coroutine in viewModelScope and calls requestSkuCategories, which
 * builds the request from PaintingParamsHelper's sku list and calls selectTypeListBySku on the IO
 * dispatcher. Failures come back as an error bean instead of an exception. On success, categories
 * with no list entries are dropped, and when a brand id is configured only the matching sku type
 * is kept before the value is published. On failure, the error text is shown as a toast.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitManager
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendSkuCategoryViewModel(application: Application): AndroidViewModel(application) {

    /**
     * This is the only writable holder; observers read it through skuCtegorys as read-only
     * LiveData.
     */
    private val skuCategories: MutableLiveData<List<SkuBean>> = MutableLiveData()
    val skuCtegorys: LiveData<List<SkuBean>>
        get() = skuCategories

    fun fetchSkuCategories(cateType: Int)  {
        viewModelScope.launch {
            val resp = requestSkuCategories(cateType)
            if(resp.isSuccessDataNotNull()) {
                // Comparing with true drops categories whose list is either null or empty.
                val categories = resp.value?.filter{it.list?.isNotEmpty() == true}
                // a configured sku type restricts the categories to that type
                skuCategories.value = if (AppConfig.brandId() > 0) {
                    categories?.filter { it.skuType == AppConfig.brandId().toString() }
                } else {
                    categories
                }
            } else {
                // viewModelScope runs on the main dispatcher, so the toast can be shown here
                // directly.
                ToastUtils.showToast(getApplication<Application>(), resp.error)
            }
        }
    }

    /**
     * Returns an error bean instead of throwing when the sku list is null or empty (no request is
     * made then) or when the call throws. Callers therefore only need to check the bean.
     */
    suspend fun requestSkuCategories(cateType: Int): RespDataJavaBean<List<SkuBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val skuList = PaintingParamsHelper.getSkuList()
                if(skuList == null || skuList.isEmpty()) {
                    RespDataJavaBeanError("sku数据为空", IllegalArgumentException())
                } else {
                    return@withContext RetrofitManager.apiServiceFactory.createService(SendPostApi::class.java).selectTypeListBySku(
                            JsonObject().apply {
                                addProperty("type", cateType)
                                val skuArray = JsonArray()
                                skuList.forEach {
                                    skuArray.add(it)
                                }
                                add("skuList", skuArray)

                                // Only type 3 adds studentType. It is filled from the cached user
                                // permission, and is sent as an empty array when that permission
                                // is null.
                                if(cateType == 3) {
                                    val typeArray = JsonArray()
                                    UserInfoCache.userPermission.get()?.forEach {
                                        typeArray.add(it)
                                    }
                                    add("studentType", typeArray)
                                }
                            }
                    )
                }
            } catch (e: Exception) {
                // Catching Exception here covers network and parsing failures, which are returned
                // as an error bean carrying the cause.
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }


}
