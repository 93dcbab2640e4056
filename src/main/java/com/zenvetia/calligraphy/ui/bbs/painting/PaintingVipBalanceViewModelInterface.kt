/*
 * Base view model the balance dialog talks to: it holds painting detail, VIP data, a payResult
 * flag starting false and a pending credit count, and leaves pay to subclasses.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository

abstract class PaintingVipBalanceViewModelInterface(repo: BBSRepository) : BBSBaseViewModel(repo) {

    val paintingDetail: MutableLiveData<PaintingDetailDataObject> = MutableLiveData()

    val vipData: MutableLiveData<PaintingVipDataObject> = MutableLiveData()

    val payResult: MutableLiveData<Boolean> = MutableLiveData(false)

    var pendingCredits = 0

    abstract fun pay()
}
