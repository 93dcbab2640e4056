package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.recordBrowseHistory
import kotlinx.coroutines.launch

/**
 * One page of the painting detail pager: the painting, its counts, whether the user liked it and
 * what the user's VIP state lets them download.
 */
class NewPaintingDetailFragmentViewModel(repo: BBSRepository) : PaintingVipBalanceViewModelInterface(repo) {

    val commentCountLiveData = MutableLiveData(0)
    val praiseCountLiveData = MutableLiveData(0)
    val copyCountLiveData = MutableLiveData(0)
    val isPraised = MutableLiveData(false)

    /** The comment being typed in the info dialog. */
    val inputLiveData = MutableLiveData<String>()

    /** Whether the soft keyboard is up over the info dialog. */
    val keyboardShownLiveData = MutableLiveData(false)

    fun getPaintingId(): Int = paintingDetail.value?.opusId ?: 0

    /** Takes the painting of the page (also of a page loaded beside the one shown). */
    fun setPaintingData(data: PaintingDetailDataObject) {
        paintingDetail.value = data
        commentCountLiveData.value = data.commentNum ?: 0
        praiseCountLiveData.value = data.thumbsupNum ?: 0
        copyCountLiveData.value = data.copyImageUrlSize ?: 0
        isPraised.value = data.isLike == 1
    }

    /** Reads the VIP state again (it changes after buying VIP or unlocking). */
    fun refresh() {
        val opusId = paintingDetail.value?.opusId ?: return
        viewModelScope.launch {
            val result = repo.getPaintingVipInfo(opusId)
            if (result.isSuccessDataNotNull) {
                vipData.value = result.value
                pendingCredits = result.value?.balance ?: 0
            }
        }
    }

    /**
     * The page is shown: notes the painting in the browse history and reads its like and comment
     * counts and the VIP state.
     */
    fun loadPaintingState() {
        val opusId = getPaintingId()
        viewModelScope.launch { recordBrowseHistory(opusId) }
        viewModelScope.launch {
            val result = repo.getPaintingPraiseCommentCount(opusId)
            if (result.isSuccessDataNotNull) {
                val counts = result.value!!
                commentCountLiveData.value = counts.commentNum ?: 0
                praiseCountLiveData.value = counts.thumbsupNum ?: 0
                isPraised.value = counts.isLike == 1
            }
        }
        refresh()
    }

    /** Spends one credit of the VIP balance on this painting. */
    override fun pay() {
        val opusId = getPaintingId()
        viewModelScope.launch {
            val result = repo.confirmStudyOpus(opusId)
            if (result.isSuccess && result.value == true) {
                payResult.value = true
                refresh()
            } else {
                stringLiveData.value = result.rsdesp
            }
        }
    }
}
