/*
 * Holds the state of the painting home screen. getHomePainting fetches a work into
 * homePaintingLiveData and then runs getPraiseCommentCount, which fills the like flag and the
 * three formatted count strings. likePainting toggles the like through the repository and adjusts
 * the locally kept thumbsupCount, but only once the count load has set loaded. refresh reruns the
 * home fetch.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import kotlinx.coroutines.launch

class PaintingMainViewModel(repo: BBSRepository) :
    BBSBaseViewModel(repo) {
    val homePaintingLiveData = MutableLiveData<PaintingHomeDataObject>()
    val likedLiveData = MutableLiveData<Boolean>(false)

    val thumbsupCountLiveData = MutableLiveData("0")
    val commentCountLiveData = MutableLiveData("0")
    val visitCountLiveData = MutableLiveData("")

    // 是否已加载完成，用于限制控件的点击，在点击喜欢的时候使用，防止数据错乱。
    private var loaded = false

    // 当前作品的点赞数，由加载的数据和点赞操作维护。
    private var thumbsupCount = 0

    /**
     * Uses formatNumber when the count is positive or no fallback is given, and the fallback
     * otherwise. So formatCount(0, "0") and formatCount(null, "0") return "0", and formatCount(0,
     * "") goes through formatNumber and also returns "0".
     */
    private fun formatCount(integer: Int?, defValue: String = ""): String {
        return if ((integer != null && integer > 0) || defValue.isEmpty()) {
            formatNumber(integer)
        } else {
            defValue
        }
    }

    /**
     * 加载点赞、评论数相关的数据。
     */
    private fun getPraiseCommentCount(opusId: Int) {
        viewModelScope.launch {
            // Cleared before the request so likePainting ignores taps until this load succeeds; a
            // failed load leaves liking disabled until a later load succeeds.
            loaded = false
            val resRSDObject = repo.getPaintingPraiseCommentCount(opusId)
            if (resRSDObject.isSuccessDataNotNull()) {
                val countDataObject = resRSDObject.value!!
                likedLiveData.value = countDataObject.isLike == 1
                // A missing thumbsupNum counts as 0, and this local copy is what likePainting
                // increments or decrements.
                thumbsupCount = countDataObject.thumbsupNum ?: 0
                thumbsupCountLiveData.value =
                    formatCount(thumbsupCount, "0")
                commentCountLiveData.value =
                    formatCount(countDataObject.commentNum, "0")
                visitCountLiveData.value =
                    formatCount(countDataObject.visitNum ?: 0, "")
                loaded = true;
            }
        }
    }

    fun getHomePainting() {
        viewModelScope.launch {
            // Passes the opusId of the work currently shown, which is null on the first load.
            val rsdObject =
                repo.getPaintingHome(homePaintingLiveData.value?.opusId)
            if (rsdObject.isSuccessDataNotNull()) {
                val home = rsdObject.value
                homePaintingLiveData.value = home
                // A null opusId falls back to 0 for the count request.
                getPraiseCommentCount(home?.opusId ?: 0);
            }
        }
    }

    fun likePainting() {
        if (!loaded) {
            return;
        }
        val homePaintingLD = homePaintingLiveData.value ?: return
        val taskId = homePaintingLD.taskId ?: 0;
        // A null like flag is treated as not liked, so this branch likes and the other unlikes.
        if (likedLiveData.value != true) {
            viewModelScope.launch {
                val rsdObject = repo.praiseOpus(taskId)
                // A success whose value is not true changes nothing and shows no message.
                if (rsdObject.isSuccess() && rsdObject.value == true) {
                    likedLiveData.value = true
                    thumbsupCountLiveData.value =
                        formatCount(++thumbsupCount, "0")
                } else if (!rsdObject.isSuccess()) { // 如果有错误提示就显示出来
                    stringLiveData.postValue(rsdObject.rsdesp)
                }
            }
        } else {
            viewModelScope.launch {
                val rsdObject = repo.unPraisePost(taskId)
                if (rsdObject.isSuccess() && rsdObject.value == true) {
                    likedLiveData.value = false
                    thumbsupCountLiveData.value =
                        formatCount(--thumbsupCount, "0")
                } else if (!rsdObject.isSuccess()) { // 如果有错误提示就显示出来
                    stringLiveData.postValue(rsdObject.rsdesp)
                }
            }
        }
    }

    fun refresh() {
        getHomePainting()
    }

    /** A count for display: 12345 gives "1.2w", 9999 gives "9999", null gives "0". */
    private fun formatNumber(count: Int?): String {
        val n = count ?: 0
        if (n < 10000) return n.toString()
        // Integer division truncates, so 19999 gives 19 and "1.9w". 20000 gives 20, whose last
        // digit is 0, so the result is "2w" with no decimal.
        val tenths = n / 1000
        return if (tenths % 10 == 0) "${tenths / 10}w" else "${tenths / 10}.${tenths % 10}w"
    }
}
