/*
 * Nutrition screen view model built on BBSBaseViewModel with the repository from ServiceLocator;
 * it declares three private image-data holders and no methods of its own.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.core.SingleLiveData

/**
 * 营养学界面
 **/
class NutritionViewModel : BBSBaseViewModel(ServiceLocator.bbsRepository) {
    private val _imgListsDataLiveData = MutableLiveData<Any>()
    private val imgListsData = SingleLiveData<Any>()
    private val _imgTitleDataLD = SingleLiveData<Any>()
}
