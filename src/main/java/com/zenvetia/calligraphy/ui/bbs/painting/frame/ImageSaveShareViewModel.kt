/*
 * Fetches and caches a user's trial class and its course list for sharing a painting image, then
 * fills in each course's submit status. getShareCourseList drives the flow. It gets the class
 * through getCurTrialClass, loads its courses through getShareCourseListByClassId, and asks for
 * submit flags only while the first course's submitStatus is still null. Both LiveData fields act
 * as caches, so once they hold a value, later calls skip the network. Requests run on
 * Dispatchers.IO, but the LiveData writes use value, so callers must run these suspend methods on
 * the main thread.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MainRetrofit as RetrofitManager
import app.storage.CacheInfoStore
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiService
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkSubmitStatusEntityObject
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareTrailClassBean
import com.zenvetia.calligraphy.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageSaveShareViewModel : ViewModel() {

    private val trailClassLiveData = MutableLiveData<ShareTrailClassBean>()

    private val courseListLiveData = MutableLiveData<List<ShareCourseInfoBean>>()

    fun getTrailClassLiveData(): LiveData<ShareTrailClassBean> = trailClassLiveData
    fun getCourseListLiveData(): LiveData<List<ShareCourseInfoBean>> = courseListLiveData

    /**
     * An empty cached list does not count as cached and triggers a new request. Only a successful,
     * non-null result is stored, so after a failure this returns whatever was cached before (null
     * or empty).
     */
    suspend fun getShareCourseListByClassId(classId: Int): List<ShareCourseInfoBean>? {
        if (!courseListLiveData.value.isNullOrEmpty()) {
            return courseListLiveData.value
        }
        val params = JsonObject().apply {
            addProperty("classId", classId)
        }
        val result = requestCourseList(params)
        if (result.isSuccessDataNotNull()) {
            courseListLiveData.value = result.data!!
        }
        return courseListLiveData.value
    }

    suspend fun getShareCourseList(): List<ShareCourseInfoBean>? {
        // Uses the cached class or fetches one. If neither yields a class, the method returns
        // null.
        val trialClass = trailClassLiveData.value ?: getCurTrialClass() ?: return null
        if (trialClass.classId == null) {
            return null
        }
        // Only skuId 15 or 10 continues. Any other sku returns null without loading courses.
        if (trialClass.skuId != 15 && trialClass.skuId != 10) {
            return null
        }
        val shareCourseList = getShareCourseListByClassId(trialClass.classId!!) ?: return null
        if (shareCourseList.isEmpty()) {
            return null
        }
        // Statuses are set on every item together, so a non-null first status means an earlier
        // call already filled them in.
        if (shareCourseList[0].submitStatus != null) {
            return shareCourseList
        }
        // The request body holds one roundList entry per course taskDetailId, in list order, plus
        // the class skuId.
        val listParams = JsonObject().apply {
            add("roundList", JsonArray().apply {
                shareCourseList.forEach { add(it.taskDetailId) }
            })
            addProperty("skuType", trialClass.skuId)
            addProperty("courseType", "FREE")
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        val shareCourseListWorks = requestCourseSubStatus(listParams)
        // If the status request fails or returns no entries, statuses stay null and the cached
        // list is left unsorted. The next call will then retry the request.
        if (shareCourseListWorks.isSuccess && !shareCourseListWorks.value?.list.isNullOrEmpty()) {
            val workMap = shareCourseListWorks.value?.list!!
            // Courses with no matching roundDetailId get 0. For example, taskDetailId 7 with no
            // entry 7 gets submitStatus 0.
            shareCourseList.forEach { shareCourseInfoBean ->
                shareCourseInfoBean.submitStatus = workMap.find {
                    it.roundDetailId == shareCourseInfoBean.taskDetailId
                }?.submitFlag ?: 0
            }

            // Latest live start time first
            courseListLiveData.value = shareCourseList.sortedWith(Comparator { bean1, bean2 ->
                compareValues(bean2.liveStartTime, bean1.liveStartTime)
            })
        }
        return courseListLiveData.value
    }


    /**
     * Without a cached class, this picks the class whose classId equals the stored
     * "user_selected_classid" (default 0), falling back to the first class. A successful response
     * with an empty list returns null without a toast, and only a failed request shows one.
     */
    suspend fun getCurTrialClass(): ShareTrailClassBean? {
        if (trailClassLiveData.value != null) {
            return trailClassLiveData.value
        }
        val result = requestTrailClassList()
        if (result.isSuccessDataNotNull()) {
            if (result.data?.isNotEmpty() == true) {
                val sugClassId = CacheInfoStore.getInt(
                    "user_selected_classid",
                    0
                )
                val selected = result.data!!.filter {
                    it.classId == sugClassId
                }
                trailClassLiveData.value = selected.getOrNull(0) ?: result.data!![0]
                return trailClassLiveData.value
            }
        }
        if (!result.isSuccess) {
            ToastUtils.showToast("接口请求异常")
        }
        return trailClassLiveData.value
    }

    /**
     * Any Exception becomes an error bean, so callers test isSuccessDataNotNull instead of
     * catching.
     */
    private suspend fun requestCourseList(body: JsonObject): RespDataJavaBean<List<ShareCourseInfoBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val service = RetrofitManager.instance.createService(PictureFrameApi::class.java)
                service.getCourseList(body)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络异常")
            }
        }
    }

    /**
     * Failures return RespJavaBeanError, which getShareCourseList treats as a failed isSuccess.
     */
    private suspend fun requestCourseSubStatus(params: JsonObject): RespBase<ClassWorkSubmitStatusEntityObject> {
        return withContext(Dispatchers.IO) {
            try {
                val service = RetrofitManager.instance.createService(BbsApiService::class.java)
                service.fetchSubmitStatus(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespJavaBeanError("网络请求异常")
            }
        }
    }


    /**
     * Errors map to RespDataJavaBeanError, which getCurTrialClass reports by toast.
     */
    private suspend fun requestTrailClassList(): RespDataJavaBean<List<ShareTrailClassBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val service = RetrofitManager.instance.createService(PictureFrameApi::class.java)
                service.getTrailClassList()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络异常")
            }
        }
    }


}
