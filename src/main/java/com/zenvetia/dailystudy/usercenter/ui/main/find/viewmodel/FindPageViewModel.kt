/*
 * Loads the find page's tab list and the course details behind advertisement entries, running each
 * network call on the IO dispatcher. getFindPageConfig runs getFindSkuTabReq in viewModelScope,
 * publishes the result through the sortTabs LiveData that getSortTabs exposes, and copies it into
 * CacheManager under one key. getCourseRecommend is a suspend call that the caller awaits
 * directly; it sends one JSON entry per usable advertisement and returns only the response's
 * value.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cb.CacheManager
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.dailystudy.quality.entity.CourseRecommendEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean as CoreRespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError as CoreRespDataJavaBeanError
import app.network.CourseNavigationApi
import app.storage.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import org.json.JSONArray
import org.json.JSONObject

class FindPageViewModel: ViewModel() {
    private val sortTabs: MutableLiveData<List<SortTabDataObject>?> = MutableLiveData()

    fun getSortTabs(): MutableLiveData<List<SortTabDataObject>?> {
        return sortTabs
    }

    fun getFindPageConfig() {
        // A non-empty list means the tabs are already loaded, so no request is made; an empty or
        // null list lets the request run again.
        if (sortTabs.value?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch {
            val req = getFindSkuTabReq()
            // Both branches write the cache key, so a failed load replaces an earlier cached list
            // with null, and observers get null instead of keeping old tabs.
            if (req.isSuccess && req.value != null) {
                sortTabs.value = req.data
                CacheManager.getInstance().put("HomePage.all_sku", req.value)
            } else {
                sortTabs.value = null
                CacheManager.getInstance().put("HomePage.all_sku", null)
            }
        }
    }
    /**
     * Any exception from building or sending the request is caught and returned as an error bean
     * with the message and the exception, so it never reaches the caller.
     */
    suspend fun getFindSkuTabReq() : CoreRespDataJavaBean<List<SortTabDataObject>> = withContext(Dispatchers.IO) {
        try {
            val param = JSONObject()
            param.put("userId", UserInfoCache.userIdCompat.get())
            return@withContext ApiProvider.instance.create(CourseNavigationApi::class.java).getNavigationList(param)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext CoreRespDataJavaBeanError<List<SortTabDataObject>>("获取发现页配置信息失败", e)
        }
    }

    suspend fun getCourseRecommend(
        adBeans: List<AdvertiseDataObject>
    ): List<CourseRecommendEntity>? = withContext(Dispatchers.IO) {
        try {
            val array = JSONArray()
            adBeans.forEach { ad ->
                if (ad.pageParam != null) {
                    val obj = JSONObject()
                    obj.put("adId", ad.id)
                    obj.put("type", ad.pageParam!!.optString("type"))
                    obj.put("courseId", ad.pageParam!!.optString("courseId"))
                    array.put(obj)
                }
            }
            return@withContext ApiProvider.instance.create(CourseNavigationApi::class.java).getAdCourseInfo(array)
        } catch (e: Exception) {
            // This branch does not log the exception; the caller receives the error bean's value
            // through the trailing value access.
            return@withContext RespDataJavaBeanError<List<CourseRecommendEntity>>("获取好课推荐信息失败")
        }
    }.value
}
