/*
 * Loads and holds course data for one SKU, as well as the cached SKU list. loadAllQualityCourse
 * fetches on the IO dispatcher through getAllQualityCourse and replaces a failed result with an
 * empty entity. It then derives tabs with buildTabs and publishes the result on allCourses.
 * loadCachedSkuConfigs parses the JSON stored under qualitySkuConfig into skuConfigs.
 */
package com.zenvetia.dailystudy.quality

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.storage.CacheInfoStore
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.dailystudy.quality.entity.AllQualityCourseEntity
import coursetab.QualityTab
import courseapi.QualityCourseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
class QualityCourseViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = ApiProvider.create(QualityCourseApi::class.java)
    private val _skuConfigs = MutableLiveData<List<QualitySkuConfigEntity>>()
    private val _allCourses = MutableLiveData<AllQualityCourseEntity>()

    val skuConfigs: LiveData<List<QualitySkuConfigEntity>> get() = _skuConfigs


    val allCourses: LiveData<AllQualityCourseEntity> get() = _allCourses

    /**
     * 加载分sku下对应的课程列表
     */
    fun loadAllQualityCourse(skuId: Int?) {
        // viewModelScope runs on the main thread, so setting .value directly is allowed. Because
        // null is replaced by an empty entity, observers always receive a value, which the
        // fragment treats as an empty page unless ads exist.
        viewModelScope.launch {
                var allCoursea = getAllQualityCourse(skuId)
                allCoursea = allCoursea ?: AllQualityCourseEntity()
                allCoursea.tabs = buildTabs(allCoursea)
                _allCourses.value = allCoursea
        }
    }


    /**
     * 加载分sku下对应的课程列表
     */
    suspend fun getAllQualityCourse(skuId: Int?): AllQualityCourseEntity? {
        // Returns null when the response is unsuccessful or when anything throws. A successful
        // response with null data makes data!! throw, and the catch turns that into null too.
        return withContext(Dispatchers.IO) {
            try {
                val voidRespDataJavaBean = apiService.fetchAllQualityCourse(skuId)
                if (voidRespDataJavaBean.isSuccess()) {
                    return@withContext voidRespDataJavaBean.data!!
                } else {
                    return@withContext null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * 加载sku列表
     */
    fun loadCachedSkuConfigs() {
        _skuConfigs.value =
            JsonUtils.fromJsonList(
                CacheInfoStore.getString("qualitySkuConfig", ""),
                object : TypeToken<List<QualitySkuConfigEntity>>() {}
            )
    }


    /**
     * The tab order is fixed: experience, then public, then advanced, each added only if its list
     * is non-empty. For example, experience and advanced data alone give [("体验课",0,1),
     * ("进阶课",2,2)].
     */
    fun buildTabs(it: AllQualityCourseEntity): List<QualityTab> {
        val mutableList: MutableList<QualityTab> = arrayListOf()
        if (!it.baseExperienceCourseInfoList.isNullOrEmpty())
            mutableList.add(QualityTab("体验课", 0, 1))
        if (!it.basePublicCourseInfoList.isNullOrEmpty())
            mutableList.add(QualityTab("公开课", 1, 2))

        if (!it.baseAdvancedCourseInfoList.isNullOrEmpty())
            mutableList.add(QualityTab("进阶课", 2, 2))
        "分离tab数据 tab size = ${mutableList.size}"
        return mutableList
    }

}
