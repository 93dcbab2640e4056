/*
 * Loads and updates the current user's notification settings on the IO dispatcher and publishes
 * the results through LiveData. Both requests send a JSON body carrying the cached user id.
 * Loading posts the returned list. Updating posts the returned setting, with msgType taken from
 * the caller's bean, or posts null. Because the values are posted from background coroutines,
 * observers get them on the main thread, and posts that come close together may merge so only the
 * latest one arrives.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import com.zenvetia.dailystudy.usercenter.ui.main.mine.NotificationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage.UserInfoCache

/**
 * Load failures, including a failed cast, are swallowed, so the list keeps its last value and its
 * observers hear nothing.
 */
class NotificationSettingViewModel : ViewModel() {
    /**
     * Mutable backing fields, exposed read-only through the getters below, so only this view model
     * posts values.
     */
    private val notificationList = MutableLiveData<List<NotificationBean>>()
    private val updatedNotification = MutableLiveData<NotificationBean?>()
    val notificationListData: LiveData<List<NotificationBean>>
        get() = notificationList
    val updatedNotificationData: LiveData<NotificationBean?>
        get() = updatedNotification

    fun loadNotificationConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val body = JsonObject().apply {
                addProperty("userId", UserInfoCache.userIdCompat.get())
            }

            try {
                val response =
                    MineService.MineServiceClient.listNotificationSettings(body)

                notificationList.postValue(response.value)
            } catch (ex: Exception) {
                // request failures are ignored
            }
        }
    }

    fun updateNotificationConfig(settingBean: NotificationBean?) {
        viewModelScope.launch(Dispatchers.IO) {
            val body = JsonObject().apply {
                addProperty("userId", UserInfoCache.userIdCompat.get())
                // The update targets the setting chosen by the caller's id. A null bean still
                // sends the request, carrying a null id.
                addProperty("id", settingBean?.id)
            }

            try {
                val response =
                    MineService.MineServiceClient.updateNotificationSetting(body)
                // The returned bean gets the caller's msgType before it is posted. If the argument
                // or its msgType is null, msgType is set to an empty string instead.
                if (response.value != null) {
                    (response.value as NotificationBean)?.msgType = settingBean?.msgType ?: ""
                    updatedNotification.postValue(response.value)
                } else {
                    updatedNotification.postValue(null)
                }
            } catch (ex: Exception) {
                // a failed update is reported to observers as null
                updatedNotification.postValue(null)
            }
        }
    }
}
