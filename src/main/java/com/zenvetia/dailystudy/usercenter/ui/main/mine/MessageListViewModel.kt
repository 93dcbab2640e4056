/*
 * Loads the message-center list for the cached user id on the IO dispatcher and publishes it
 * through one LiveData. postValue is used because the work runs off the main thread.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.entity.MessageListEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage.UserInfoCache

class MessageListViewModel : ViewModel() {
    private val messages = MutableLiveData<List<MessageListEntry>>()

    fun getMessages(): LiveData<List<MessageListEntry>> {
        return messages
    }

    fun getMessageList() {

        viewModelScope.launch(Dispatchers.IO) {
            val param = JsonObject()
            param.addProperty("userId", UserInfoCache.userIdCompat.get())
            try {
                val resp =
                    MineService.MineServiceClient.listMessageCenter(param)
                // An unsuccessful response, or one with null data, posts the current list again,
                // so the screen keeps its previous state.
                if (resp.isSuccessDataNotNull()) {
                    messages.postValue(resp.value)
                } else {
                    // If nothing has been posted yet, the fallback is an empty list, which the
                    // activity shows as its empty view.
                    messages.postValue(messages.value ?: arrayListOf())
                }
            } catch (e: Exception) {
                // Any exception clears the list to empty instead of keeping the previous one.
                messages.postValue(arrayListOf())
            }
        }
    }
}
