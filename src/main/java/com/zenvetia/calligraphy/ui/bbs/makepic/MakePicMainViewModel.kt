/*
 * Fetches the make-pic banners in a coroutine tied to the view model and publishes them through
 * bannerList; requestBannerList is the public trigger.
 */
package com.zenvetia.calligraphy.ui.bbs.makepic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import kotlinx.coroutines.launch

class MakePicMainViewModel(repo: BBSRepository) : BBSBaseViewModel(repo) {

    val bannerList = MutableLiveData<List<MakePicMainBannerDataObject>>()

    private fun loadBannerList() {
        viewModelScope.launch {
            val resp = repo.getMakePicBanners()
            // A failed response or null data returns early, so observers keep the previous list.
            if (!resp.isSuccessDataNotNull()) { return@launch }
            bannerList.value = resp.getValue()
        }
    }

    fun requestBannerList() { loadBannerList() }

}
