/*
 * Holds the state of a topic detail screen: it fetches the detail through the repository and
 * publishes it in detailLiveData. From each detail it derives whether the user is subscribed and
 * whether the topic's student types overlap the cached user permissions. Observers registered in
 * init keep the subscription flag and the detail's isSubscribe field in step. subscribeTopic
 * toggles the subscription remotely and posts either the new status or an error message.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.utils.StatisticsHelper

import app.storage.UserInfoCache

import java.util.Collections

import kotlinx.coroutines.launch

class TopicDetailViewModel constructor(repo: BBSRepository): BBSBaseViewModel(repo) {

    /**
     * Stays -1 until loadTopic sets it; reload re-fetches whatever id is current.
     */
    var topicId = -1
        private set
    val detailLiveData = MutableLiveData<TopicDetailDataObject>()
    val subscribedLiveData = MutableLiveData<Boolean>(false)
    val typeMatchLiveData = MutableLiveData<Boolean>(false)
    /**
     * Passed to the repository on the next fetch and set to false once any fetch returns, so later
     * fetches pass false unless a caller sets it back to true.
     */
    var refresh = true
    private val pageName = "themePage"

    /**
     * observeForever has no lifecycle owner, so these observers stay registered for the whole life
     * of the view model.
     */
    init {
        detailLiveData.observeForever {
            onDetailChanged(it)
        }

        subscribedLiveData.observeForever {
            onSubscribeChanged(it)
        }
    }

    private fun onDetailChanged(detail: TopicDetailDataObject) {
        val subscribed = detail.isSubscribe != null && detail.isSubscribe == 1
        subscribedLiveData.postValue(subscribed)
        val topicStudentTypeArray = detail.studentTypeArray ?: emptyList<Int>()
        val userPermissions = UserInfoCache.userPermission.value ?: emptyList<Int>()
        // True when the two lists share at least one value; for example [1, 3] and [3] match, and
        // an empty list on either side never does.
        val typeMatch  = !Collections.disjoint(topicStudentTypeArray, userPermissions)
        typeMatchLiveData.postValue(typeMatch)
    }

    private fun onSubscribeChanged(subscribed: Boolean) {
        // Changes the current detail in place without posting it, so the detail observer does not
        // fire again and the two observers cannot loop.
        detailLiveData.value?.isSubscribe = if (subscribed) 1 else 0
    }

    private fun fetchDetail(topicId: Int) {
        viewModelScope.launch {
            val result = repo.getTopicDetail(topicId, refresh)
            refresh = false
            // Failed or empty results leave the previous detail in place.
            if (result.isSuccessDataNotNull()) {
                detailLiveData.postValue(result.value)
           }
        }
    }

    fun reload() {
        fetchDetail(topicId)
    }

    fun loadTopic(topicId: Int) {
        this.topicId = topicId
        fetchDetail(topicId)
    }

    fun subscribeTopic(callback: (() -> Unit)? = null){
        detailLiveData.value?.apply {
            viewModelScope.launch {
                // Only an isSubscribe of exactly 0 takes the subscribe path; null or any other
                // value unsubscribes, and both paths track the same event.
                val base = if (isSubscribe != null && isSubscribe == 0) {
                    StatisticsHelper.trackEvent("themePage_subscribe_click", pageName, "1", "${topicName}")
                    repo.getShareConfig(topicId ?: 0)
                } else {
                    StatisticsHelper.trackEvent("themePage_subscribe_click", pageName, "1", "${topicName}")
                    repo.unSubscribeTopic(topicId ?: 0)
                }
                when {
                    base.isSuccessDataNotNull() -> {
                        // Any status other than 1, or a missing field, is posted as not
                        // subscribed.
                        val isSubscribe = base.value?.get("subscribeStatus")?.asInt == 1
                        subscribedLiveData.postValue(isSubscribe)
                        callback?.invoke()
                    }
                    // A successful result with null data matches neither branch and does nothing.
                    !base.isSuccess() -> {
                        stringLiveData.postValue(base.rsdesp ?: "网络调用失败")
                    }
                }
            }

        }
    }
}
