/*
 * Fetches the quiz papers attached to a teaching unit and works out the newest paper and whether
 * any paper is still open. loadHomeworkPapers queries the homework service first. Only when that
 * yields no papers does it fall back to loadPaperList, which queries the in-class quiz endpoint
 * using quizzesGroupId. Either path that finds papers stores them in papers and then calls
 * refreshPaperState, which fills latestPaper and hasUnfinished. status moves to RUNNING when the
 * homework request starts and ends at SUCCESS, SUCCESS_EMPTY or FAILED.
 */
package com.zenvetia.course.ui.video

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callback.JsonCallback
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.ApiHost
import com.zenvetia.course.entity.QuizzesPaperEntity
import com.zenvetia.course.ui.video.newVideo.LoadStatus
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject
import app.util.AccountUtils
import app.util.JsonUtils

class VideoQuizzViewModel(application: Application) : AndroidViewModel(application) {

    private val loadStatus = MutableLiveData<LoadStatus>()
    private val paperList = MutableLiveData<List<QuizzesPaperEntity>>()
    private val lastPaper = MutableLiveData<QuizzesPaperEntity>()
    val hasUnfinished = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val status: LiveData<LoadStatus>
        get() = loadStatus

    val papers: LiveData<List<QuizzesPaperEntity>>
        get() = paperList

    val latestPaper: LiveData<QuizzesPaperEntity>
        get() = lastPaper

    fun loadHomeworkPapers(teachUnitId: String?, quizzesGroupId: String?) {
        // Null, empty or "0" ids return before any request, so no status is posted and status
        // keeps whatever it held before.
        if (teachUnitId.isNullOrEmpty() || teachUnitId == "0") {
            return
        }

        "teachUnitId = $teachUnitId"
        "quizzesGroupId = $quizzesGroupId"

        val application: Application = getApplication()
        loadStatus.postValue(LoadStatus.RUNNING)
        HttpRequest.getInstance().url(ApiHost.getHomeworkBaseUrl() + "/homework/queryQuizPaperList")
            .addParam("studentId", AccountUtils.getUserKey(application))
            .addParam("teachUnitId", teachUnitId)
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    loadStatus.postValue(LoadStatus.FAILED)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // If any level of resultMessage.quizPapers is missing, dataStr is null, and it
                    // is handed to fromJsonList as is.
                    val dataStr = response?.optJSONObject("resultMessage")?.optJSONArray("quizPapers")?.toString()
                    val dataList = JsonUtils.fromJsonList(dataStr, object : TypeToken<List<QuizzesPaperEntity>>() {})
                    if (dataList.isNullOrEmpty()) {
                        // 作业接口没有试卷时改查随堂测试卷
                        loadPaperList(teachUnitId, quizzesGroupId)
                    } else {
                        loadStatus.postValue(LoadStatus.SUCCESS)
                        paperList.value = dataList
                        // Reads back the list just stored, so latestPaper and hasUnfinished follow
                        // the value held in papers.
                        refreshPaperState(paperList.value)
                    }
                }
            })
    }

    private fun loadPaperList(teachUnitId: String?, quizzesGroupId: String?) {
        // Without a group id the fallback cannot query, so an empty homework result ends as
        // SUCCESS_EMPTY rather than FAILED.
        if (quizzesGroupId.isNullOrEmpty()) {
            loadStatus.postValue(LoadStatus.SUCCESS_EMPTY)
            return
        }

        val application: Application = getApplication()
        HttpRequest.getInstance().url("mobile_uc/my_tiku/getQuizzesPaperList")
            .addParam("userId", AccountUtils.getUserKey(application))
            .addParam("teachUnitId", teachUnitId)
            .addParam("quizzesGroupId", quizzesGroupId)
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    loadStatus.postValue(LoadStatus.FAILED)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    val dataStr = response?.optJSONObject("resultMessage")?.optJSONArray("quizzesPaperList")?.toString()
                    val dataList = JsonUtils.fromJsonList(dataStr, object : TypeToken<List<QuizzesPaperEntity>>() {})
                    if (dataList.isNullOrEmpty()) {
                        loadStatus.postValue(LoadStatus.SUCCESS_EMPTY)
                    } else {
                        loadStatus.postValue(LoadStatus.SUCCESS)
                        paperList.value = dataList
                        refreshPaperState(paperList.value)
                    }
                }
            })
    }

    /**
     * Takes the last element as the latest paper; three papers give index 2. hasUnfinished becomes
     * true at the first paper whose status code is non-empty and is neither COMPLETE nor MARKING.
     * For codes "COMPLETE", "", "DOING", the empty code is skipped and "DOING" sets the flag. The
     * flag is only ever set to true here, so a list with no open paper leaves the earlier value in
     * place.
     */
    private fun refreshPaperState(papers: List<QuizzesPaperEntity>?) {
        if (papers.isNullOrEmpty()) {
            return
        }

        lastPaper.value = papers[papers.size - 1]
        for (paper in papers) {
            val statusCode = paper.quizzesPaperStatusCode
            if (!TextUtils.isEmpty(statusCode) && "COMPLETE" != statusCode && "MARKING" != statusCode) {
                hasUnfinished.value = true
                break
            }
        }
    }
}
