/*
 * Base for BBS view models, holding their repository plus SingleLiveData channels for strings and
 * booleans.
 */
package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.ViewModel

import com.zenvetia.core.SingleLiveData

/**
 * viewmodel基类
 */
abstract class BBSBaseViewModel(val repo: BBSRepository) : ViewModel() {

    val stringLiveData = SingleLiveData<String>()

    val boolLiveData = SingleLiveData<Boolean>()
}
