package com.zenvetia.dailystudy.usercenter.ui.main.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage.UserInfoCache

class CourseTipViewModel : ViewModel() {

    /**
     * The mutable holders stay private and are exposed only as read-only LiveData, so views can
     * observe them but not post to them.
     */
    private val classTipList = MutableLiveData<CourseTipEntry>()
    val classTips: LiveData<CourseTipEntry> = classTipList

    private val systemMessageList = MutableLiveData<CourseTipEntry>()
    val systemMessages: LiveData<CourseTipEntry> = systemMessageList


    fun getClassTipList(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val request = JsonObject()
            request.addProperty("userId", UserInfoCache.userIdCompat.get())
            request.addProperty("msgType", "CLASS_REMIND")
            request.addProperty("pageNum", page)
            request.addProperty("pageSize", 10)
            try {
                val response = MineService.MineServiceClient.listClassReminders(request)
                // A failure or exception posts an entry without a list that still has a next page,
                // so the screen ends its spinner and may ask for the page again.
                if (response is RespDataJavaBean && response.isSuccess) {
                    // postValue is needed because this runs off the main thread; if several posts
                    // arrive before the main thread delivers them, observers see only the last
                    // one.
                    classTipList.postValue(response.value)
                } else {
                    classTipList.postValue(CourseTipEntry().apply { hasNextPage = true })
                }
            } catch (e: Exception) {
                classTipList.postValue(CourseTipEntry().apply { hasNextPage = true })
            }
        }
    }

    fun loadSystemMessages(page: Int, msgType: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val request = JsonObject()
            request.addProperty("userId", UserInfoCache.userIdCompat.get())
            // Gson stores a null msgType as JSON null.
            request.addProperty("msgType", msgType)
            request.addProperty("pageNum", page)
            request.addProperty("pageSize", 10)

            try {
                val response = MineService.MineServiceClient.listSystemMessages(request)
                if (response is RespDataJavaBean && response.isSuccess) {
                    systemMessageList.postValue(response.value)
                } else {
                    systemMessageList.postValue(CourseTipEntry().apply { hasNextPage = true })
                }
            } catch (e: Exception) {
                systemMessageList.postValue(CourseTipEntry().apply { hasNextPage = true })
            }

        }
    }
}
