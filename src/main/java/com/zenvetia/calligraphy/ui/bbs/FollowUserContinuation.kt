package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.followUser(
    followUserId: Int,
    followAvatar: String,
    followName: String,
    callBack: () -> Unit
) {
    viewModelScope.launch {
        val participantResult = repo.submitReport(followUserId, followAvatar, followName)
        // The callback runs only on success with a value of true. A successful false does nothing,
        // and a failure posts rsdesp.
        if(participantResult.isSuccess() && participantResult.value ==true){
            callBack()
        } else if(!participantResult.isSuccess()){
            stringLiveData.postValue(participantResult.rsdesp)
        }
    }
}
