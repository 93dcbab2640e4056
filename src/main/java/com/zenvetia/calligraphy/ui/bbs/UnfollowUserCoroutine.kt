/*
 * Unfollows a user inside viewModelScope; when isSuccess is false the rsdesp text goes to
 * stringLiveData and the coroutine stops.
 */
package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// 取消关注
fun BBSBaseViewModel.unfollowUser(followUserId: Int, callBack: () -> Unit) {
    viewModelScope.launch {
        val resp = repo.unfollowUser(followUserId)
        if (!resp.isSuccess) {
            stringLiveData.postValue(resp.rsdesp)
            return@launch
        }
        // callBack fires only for a true value; null or false finishes without any message.
        if (resp.value == true) {
            callBack()
        }
    }
}
