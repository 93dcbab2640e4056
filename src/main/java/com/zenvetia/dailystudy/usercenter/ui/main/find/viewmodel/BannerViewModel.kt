/*
 * ViewModel that keeps one private, untyped LiveData and exposes nothing else.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BannerViewModel : ViewModel() {

    private val bannerLiveData = MutableLiveData<Any>()
}
