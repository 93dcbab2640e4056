/*
 * Loads advertisements and dispatches ad taps on top of the BBS repository, through one shared
 * instance kept in the companion object. Callers either observe LiveData that a coroutine fills,
 * or call the suspend variant and get the list directly. handleAdClick routes a tapped ad to one
 * of three callbacks by its directType, fetching course data first for type 1.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import kotlinx.coroutines.launch

class AdvertiseViewModel private constructor(private val repo: BbsService) : ViewModel() {

    companion object {
        private lateinit var viewModel: AdvertiseViewModel

        /**
         * Only the first call builds the instance, so a repo passed on any later call is ignored.
         */
        fun getOrCreate(repo: BbsService = ServiceLocator.bbsRepository): AdvertiseViewModel {
            if (!::viewModel.isInitialized) {
                viewModel = AdvertiseViewModel(repo)
            }
            return viewModel
        }
    }

    /**
     * [extMap] 自定义参数
     */
    fun getAdvertiseList(position: AdAppPlacement,
                         skuId: String? = null,
                         extMap: Map<String, Int>? = null
                         ): MutableLiveData<List<AdvertiseDataObject>> {
        // Starts as an empty list so observers get a non-null value at once. The coroutine
        // replaces it only when the response succeeds with data; on failure it stays empty and the
        // description is logged.
        val result = MutableLiveData<List<AdvertiseDataObject>>(emptyList())
        viewModelScope.launch {
            val response =
                    repo.getAdvertises(
                        position,
                        skuId,
                        extMap
                    )

            if (response.isSuccessDataNotNull()) {
                result.postValue(response.value)
            } else {
                Log.e("duoduo", "${response.rsdesp ?: ""}")
            }
        }
        return result
    }

    suspend fun getAdvertiseListReq(position: AdAppPlacement,
                         skuId: String? = null,
                         extMap: Map<String, Int>? = null
    ): List<AdvertiseDataObject>? {
        // Success is not checked here, so a failed call returns whatever value the response
        // carries, which may be null.
        val response = repo.getAdvertises(
            position,
            skuId,
            extMap
        )

        return response.value
    }

    private fun getSignCourseData(ad: AdvertiseDataObject, onClickSignAd: (AdvertiseDataObject, SignExperienceCourseDataObject) -> Unit) {
        viewModelScope.launch {
            // A missing id or course id is sent as 0. The callback fires only when the request
            // succeeds with non-null data.
            val itemData = repo.getSignExperienceCourse(ad.id ?: 0, ad.experienceCourseId ?: 0)

            if (itemData.isSuccessDataNotNull()) {
                onClickSignAd.invoke(ad, itemData.value!!)
            }
        }
    }

    fun handleAdClick(
        ad: AdvertiseDataObject,
        onClickTypeThree: ((AdvertiseDataObject) -> Unit)?,
        onClickSignAd: ((AdvertiseDataObject, SignExperienceCourseDataObject) -> Unit)?,
        onClickOtherAd: ((AdvertiseDataObject) -> Unit)?
    ) {
        // A null or unlisted directType does nothing, and a null callback makes its branch a
        // no-op.
        when (ad.directType) {
            1 -> {
                if (onClickSignAd != null) {
                    getSignCourseData(ad, onClickSignAd)
                }
            }
            2 -> {
                onClickOtherAd?.invoke(
                    ad
                )
            }
            3 -> {
                onClickTypeThree?.invoke(
                    ad
                )
            }
        }
    }
}
