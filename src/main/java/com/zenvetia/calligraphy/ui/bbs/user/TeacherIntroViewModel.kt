/*
 * Loads a task detail for a class id and exposes it through detailLiveData, or sends the error
 * text to the base class's stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import kotlinx.coroutines.launch

class TeacherIntroViewModel(repo: BbsService): BBSBaseViewModel(repo) {


    val detailLiveData = MutableLiveData<TaskDetailDataObject>()

    fun start(classId: Int) {
        viewModelScope.launch {
            val result = repo.getTaskDetail(classId)
            // Each call starts a new request; on failure a missing description becomes an empty
            // string.
            if (result.isSuccess) {
                detailLiveData.value = result.value
            } else {
                stringLiveData.postValue(result.rsdesp ?: "")
            }
        }
    }
}
