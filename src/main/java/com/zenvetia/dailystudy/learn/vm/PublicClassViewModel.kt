/*
 * Loads public-class data over the network and exposes it as LiveData. reqAllPublicClassInfo
 * fetches the class list, publishes it, takes the entry with currentFlag == 1 as the current
 * class, and fetches course data only when such an entry exists. changeCurClass asks the server to
 * switch the current schedule and reloads everything only when that call returns 1. Requests run
 * on Dispatchers.IO and turn failures into null, while LiveData is set from viewModelScope.
 */
package com.zenvetia.dailystudy.learn.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import learn.api.StudyApi
import com.zenvetia.dailystudy.learn.entity.LearnPublicClassBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
/**
 * <pre>
 *     desc   : 公开课模块
 * </pre>
 */
class PublicClassViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds null when no list entry is flagged current, so observers must handle null.
     */
    private val curClassData = MutableLiveData<LearnPublicClassBean>()

    val curClass: LiveData<LearnPublicClassBean>
        get() = curClassData


    private val publicClassListData = MutableLiveData<List<LearnPublicClassBean>>()

    val publicClassList: LiveData<List<LearnPublicClassBean>>
        get() = publicClassListData

    private val publicCourseData = MutableLiveData<LearnPublicClassBean>()

    val publicCourse: LiveData<LearnPublicClassBean>
        get() = publicCourseData

    fun changeCurClass(bean: LearnPublicClassBean) {
        viewModelScope.launch {
            // A missing id is sent as 0; any result other than 1, including null from a failed
            // request, leaves all published data unchanged.
            if (convertCurPublicClass(bean.id ?: 0) == 1)
                reqAllPublicClassInfo()
        }
    }

    /**
     * Returns the response data on success, or null on an unsuccessful response or any caught
     * exception, which is printed rather than rethrown.
     */
    suspend fun convertCurPublicClass(scheduleId: Int): Int? = withContext(Dispatchers.IO) {
        try {
            val studyApi = ApiProvider.instance.create(StudyApi::class.java)
            val bean = studyApi.convertCurPublicClass(scheduleId)
            if (bean.isSuccess) {
                return@withContext bean.data!!
            } else {
                return@withContext null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    private suspend fun getPublicClassListReq(): List<LearnPublicClassBean>? = withContext(Dispatchers.IO) {
        try {
            val studyApi = ApiProvider.instance.create(StudyApi::class.java)
            val bean = studyApi.getPublicClassList()
            if (bean.isSuccess) {
                return@withContext bean.data!!
            } else {
                return@withContext null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    private suspend fun getPublicCourseList(): LearnPublicClassBean? = withContext(Dispatchers.IO) {
        try {
            val studyApi = ApiProvider.instance.create(StudyApi::class.java)
            val bean = studyApi.getPublicCourseList()
            if (bean.isSuccess) {
                return@withContext bean.data
            } else {
                return@withContext null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    fun reqAllPublicClassInfo() {
        viewModelScope.launch {
            // A failed list request publishes an empty list, which makes curClass null and skips
            // the course request.
            val listData = getPublicClassListReq() ?: ArrayList()
            publicClassListData.value = listData
            curClassData.value = listData.firstOrNull { it.currentFlag == 1 }
            if (curClassData.value == null) return@launch
            // A failed course request publishes an empty bean instead of null.
            publicCourseData.value = getPublicCourseList() ?: LearnPublicClassBean()
        }
    }
}
