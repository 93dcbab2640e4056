/*
 * Keeps one process-wide view model that loads the member settings once, when it is created, and
 * publishes them through memberSettings.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import kotlinx.coroutines.launch

class HomeSkuVipSettingViewModel private constructor(repo: BbsService) : BBSBaseViewModel(repo) {
    val memberSettings = MutableLiveData<List<MemberSettingDataObject>>()

    companion object {
        var INSTANCE: HomeSkuVipSettingViewModel? = null

        //单例的ViewModel,只有一个实例
        fun getOrCreate(repo: BbsService): HomeSkuVipSettingViewModel {
            // Double-checked locking on the companion class. Only the first caller's repo is used,
            // and later arguments are ignored.
            if (INSTANCE == null) {
                synchronized(Companion::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = HomeSkuVipSettingViewModel(repo)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    init {
         fetchSkuVipSettings()
    }

    private fun fetchSkuVipSettings() {
        viewModelScope.launch {
            val resp = repo.getSkuVipInfo()
            // Only successful responses update the list, and a null settings list becomes empty.
            // Failures leave the previous value in place.
            if (resp.isSuccessDataNotNull()) {
                memberSettings.value = resp.value?.memberSettings?:emptyList()
            }
        }

    }


}
