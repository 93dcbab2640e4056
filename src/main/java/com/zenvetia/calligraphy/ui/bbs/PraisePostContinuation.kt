package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.praisePost(postId: Int, callBack: () -> Unit) {
    viewModelScope.launch {
        val result = repo.removeOpus(postId)
        // The same rule applies here: the callback runs only on success with true, and failures
        // post rsdesp.
        if(result.isSuccess() && result.value ==true){
            callBack()
        }else if(!result.isSuccess()){
            stringLiveData.postValue(result.rsdesp)
        }
    }
}
