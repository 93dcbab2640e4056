/*
 * Loads one painting's detail, its comment and like counts, and its VIP view state. Every request
 * is keyed by the id given to setTaskId, so call setTaskId before any refresh. detailLiveData and
 * vipLiveData expose the parent's paintingDetail and vipData holders, while the count and like
 * LiveData are owned here. pay spends a credit through confirmStudyOpus and, on success, reruns
 * refreshStatus to reload the balance.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.recordBrowseHistory
import kotlinx.coroutines.launch

/**
 * The painting detail screen: the painting, its counts, the like state and the VIP state.
 */
class PaintingDetailViewModel(repo: BBSRepository) : PaintingVipBalanceViewModelInterface(repo) {

    /**
     * Stays 0 until setTaskId is called, so earlier requests ask for id 0.
     */
    private var opusId = 0

    val detailLiveData: MutableLiveData<PaintingDetailDataObject> get() = paintingDetail
    val vipLiveData: MutableLiveData<PaintingVipDataObject> get() = vipData
    val commentCountLiveData = MutableLiveData(0)
    val praiseCountLiveData = MutableLiveData(0)
    val praisedLiveData = MutableLiveData(false)

    /** The painting to show (the id the screen was opened with). */
    fun setTaskId(id: Int) {
        opusId = id
    }

    fun refreshDetail() {
        viewModelScope.launch {
            val result = repo.getPaintingDetail(opusId)
            if (result.isSuccessDataNotNull) {
                detailLiveData.value = result.value
                // recordBrowseHistory is called only after the detail loads successfully.
                recordBrowseHistory(opusId)
            } else {
                stringLiveData.value = result.rsdesp
            }
        }
    }

    fun refreshStatus() {
        viewModelScope.launch {
            // The count and VIP requests run one after the other in the same coroutine. If the
            // count request fails, the old counts stay and the VIP request still runs, with no
            // message shown.
            val counts = repo.getPaintingPraiseCommentCount(opusId)
            if (counts.isSuccessDataNotNull) {
                commentCountLiveData.value = counts.value?.commentNum ?: 0
                praiseCountLiveData.value = counts.value?.thumbsupNum ?: 0
                // The like flag is true only when the server sends 1. Null or any other value
                // reads as not liked.
                praisedLiveData.value = counts.value?.isLike == 1
            }
            val vip = repo.getPaintingVipInfo(opusId)
            if (vip.isSuccessDataNotNull) {
                vipLiveData.value = vip.value
                // pendingCredits follows the fetched balance, and a missing balance becomes 0.
                pendingCredits = vip.value?.balance ?: 0
            }
        }
    }

    /** Spends one credit of the VIP balance on this painting. */
    override fun pay() {
        viewModelScope.launch {
            val result = repo.confirmStudyOpus(opusId)
            // A success whose value is not true is shown as a message, the same as a failure.
            if (result.isSuccess && result.value == true) {
                payResult.value = true
                refreshStatus()
            } else {
                stringLiveData.value = result.rsdesp
            }
        }
    }
}
