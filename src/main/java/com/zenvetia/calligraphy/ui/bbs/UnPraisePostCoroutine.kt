/*
 * Removes a praise from a post inside viewModelScope; a failed response posts its rsdesp text to
 * stringLiveData instead of running callBack.
 */
package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// 取消点赞
fun BBSBaseViewModel.unPraisePost(postId: Int, callBack: () -> Unit) {
    viewModelScope.launch {
        val resp = repo.unPraisePost(postId)
        if (!resp.isSuccess) {
            stringLiveData.postValue(resp.rsdesp)
            return@launch
        }
        // A null or false value ends the coroutine silently, with no callBack and no message.
        if (resp.value == true) {
            callBack()
        }
    }
}
