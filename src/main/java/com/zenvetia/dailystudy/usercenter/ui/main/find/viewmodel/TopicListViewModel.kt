/*
 * Loads one page of hot topics for the current user on the IO dispatcher and exposes it as
 * read-only LiveData. loadTopicList builds a JSON request body, calls listTopics, and posts a
 * HotTopicBean: the returned value on success, otherwise an empty bean plus a toast with the
 * server message or a fixed network-error text. Observers therefore receive a new value after
 * every call that is not cancelled, which lets the UI end a loading state either way.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AccountUtils
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.entity.HotTopicBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicListViewModel : ViewModel() {
    private val hotTopic = MutableLiveData<HotTopicBean>()

    fun getHotTopic(): LiveData<HotTopicBean> {
        return hotTopic
    }

    fun loadTopicList(page: Int) {
        val params = JsonObject()
        params.addProperty("skuType", "")
        params.addProperty("userId", AccountUtils.getUserKey(AppHolder.application))
        params.addProperty("page", page)
        // pageSize is sent as the string "10", while page is added as a number.
        params.addProperty("pageSize", "10")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = MineService.MineServiceClient.listTopics(params)
                if (result.isSuccessDataNotNull)
                    // postValue is used because this runs on an IO thread, not the main thread.
                    hotTopic.postValue(result.value)
                else {
                    hotTopic.postValue(HotTopicBean())
                    ToastUtils.showText(AppHolder.application, result.msg)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops with viewModelScope instead of
                // posting an empty result.
                if (e is CancellationException) throw e
                // Any exception is logged, shown as a toast and yields the same empty bean.
                Log.e("TopicListViewModel", "loadTopicList failed", e)
                hotTopic.postValue(HotTopicBean())
                ToastUtils.showText(AppHolder.application, "网络请求异常")
            }
        }
    }
}
