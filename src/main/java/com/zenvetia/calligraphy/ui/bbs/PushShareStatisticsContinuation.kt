package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BBSBaseViewModel.pushShareStatictics(taskId: Int) {
    viewModelScope.launch {
        // The result is ignored, so a failure here never reaches stringLiveData.
        repo.deletePost(taskId)
    }
}
