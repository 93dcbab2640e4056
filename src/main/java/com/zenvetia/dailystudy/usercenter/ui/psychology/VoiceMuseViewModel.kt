/*
 * Loads course types, muse details and a paged voice course list from MuseApi on the IO
 * dispatcher. Exceptions become RespDataJavaBeanError, so callers check isSuccess on the main
 * thread. Results reach the UI only through the LiveData getters. Paging runs through loadMore: it
 * guards on load state and the last-page flag and advances pageNum. The list load then writes back
 * the page, the last-page flag and LOADDONE.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitManager
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.page.LoadState
import com.zenvetia.core.SingleLiveData
import com.zenvetia.calligraphy.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceMuseViewModel(application: Application) : AndroidViewModel(application) {

    private val api: MuseApi = RetrofitManager.instance.createService(MuseApi::class.java)

    private var pageSize = 20
    private var pageNum = 1
    private val lastPageLiveData = SingleLiveData<Boolean>()
    private val loadStateLiveData = SingleLiveData<LoadState>()
    /**
     * This is true only between loadMore setting LOADING and the list load finishing; calling
     * loadVoiceMuseCourseList directly never sets it.
     */
    private val isLoading: Boolean
        get() {
            return loadStateLiveData.value == LoadState.LOADING
        }

    private val voiceLiveData = MutableLiveData<VoiceEntity>()
    private val courseTypesLiveData = MutableLiveData<List<VoiceCourseTypeEntity>>()
    private val museDetailsLiveData = MutableLiveData<List<MuseDetailList>>()


    fun loadCourseType(){
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.courseType("muse")
                }catch (e:Exception){
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if(response.isSuccess()){
                response.value?.let {
                    // Failed or empty responses leave the previous list in place, so observers
                    // keep what they last showed.
                    if(it.isNotEmpty()){
                        courseTypesLiveData.value = it
                    }
                }
            }
        }
    }

    fun getMuseDetails(): LiveData<List<MuseDetailList>> = museDetailsLiveData

    fun loadMuseDetailList(courseId: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.museDetails(courseId)
                }catch (e:Exception){
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if(response.isSuccess()){
                response.value?.let {
                    if(it.isNotEmpty()){
                        museDetailsLiveData.value = it
                    }
                }
            }

        }
    }

    fun getCourseTypes(): LiveData<List<VoiceCourseTypeEntity>> = courseTypesLiveData

    fun getVoice(): LiveData<VoiceEntity> = voiceLiveData

    fun loadVoiceMuseCourseList(courseType: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.voiceMuseCourses(
                        courseType = courseType,
                        pageNum = pageNum,
                        pageSize = pageSize
                    )
                }catch (e:Exception){
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if(response.isSuccess()){
                // On failure voiceLiveData keeps the old entity, which the next lines then read.
                // Example: loadMore moves pageNum from 1 to 2 and the request fails. pageNum falls
                // back to the old entity's value of 1, so the next loadMore asks for page 2 again.
                voiceLiveData.value = response.value
            }
            // The server-reported page replaces the local count, falling back to 1 if no
            // VoiceEntity has ever loaded.
            pageNum = voiceLiveData.value?.pageNum ?: 1
            // The flag is posted, so its value only lands after the main thread handles the post,
            // while the load state below is set at once.
            lastPageLiveData.postValue(voiceLiveData.value?.isLastPage ?: false)
            // This is set whether or not the request succeeded, which releases the loadMore guard
            // after errors too.
            loadStateLiveData.value = LoadState.LOADDONE

        }
    }

    fun getLastPageLiveData() = lastPageLiveData

    fun loadMore(courseType: String) {
        if (isLoading) return
        // Once the last page has loaded, further scrolling only shows a toast and sends no
        // request.
        if (lastPageLiveData.value == true) {
            ToastUtils.showToast(getApplication(), "没有更多数据")
            return
        }
        loadStateLiveData.value = LoadState.LOADING
        // The page is raised before the request, so a list loaded at page 1 fetches page 2 next.
        pageNum ++
        loadVoiceMuseCourseList(courseType)
    }

}
