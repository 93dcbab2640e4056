/*
 * Loads the user's work types from the repository in viewModelScope and publishes them through
 * types when reload is called; types stays unset until the first successful response, and failures
 * keep the previous value.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import kotlinx.coroutines.launch

class MyWorkTabViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {
    val types = MutableLiveData<List<MyWorkTypeDataObject>>()
    private fun loadTypes() {
        viewModelScope.launch {
            val resp = repo.getMyWorkTypes()
            if (resp.isSuccessDataNotNull()) {
                types.value = resp.value
            }
        }
    }

    public fun reload() {
        loadTypes()
    }
}
