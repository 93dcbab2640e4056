/*
 * Holds the quiz-paper lists and the quiz group id for the video "more" dialog, fetched over HTTP
 * and published through two LiveData fields. loadHomeworkQuizPapers is the entry point for papers:
 * it queries the homework endpoint first. When that returns no papers, it falls back to the
 * private loadQuizzesPapers. fetchQuizzesGroupId is a separate request that only feeds
 * learnRateLiveData. Every failure or empty result in this class posts null to learnRateLiveData,
 * never to quizzesPaperLiveData, so observers of the paper list see only non-empty lists.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import callback.JsonCallback
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.ApiHost
import com.zenvetia.course.entity.QuizzesPaperEntity
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject
import app.util.AccountUtils
import app.util.JsonUtils

class VideoMoreVM(application: Application) : AndroidViewModel(application) {

    /**
     * Carries the quizzesGroupId string from fetchQuizzesGroupId, but also receives null from
     * every error or empty-list path in the paper loaders, so an observer must read null as
     * "nothing to show" rather than as a missing id.
     */
    val learnRateLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    val quizzesPaperLiveData: MutableLiveData<List<QuizzesPaperEntity>> = MutableLiveData()

    /**
     * Becomes true only when the homework endpoint returns a non-empty list; it stays false when
     * papers arrive through the quizzes-list fallback, and nothing here resets it.
     */
    var loaded = false

    init {
        AccountUtils.getUserLevel(application)
    }

    /**
     * Reached only as the fallback from loadHomeworkQuizPapers, with the caller's quizzId passed
     * as quizzesGroupId; a non-empty result goes to quizzesPaperLiveData, and anything else posts
     * null to learnRateLiveData.
     */
    private fun loadQuizzesPapers(teachUnitId: String, quizzesGroupId: String) {
        val application = getApplication<Application>()
        HttpRequest.getInstance().url("mobile_uc/my_tiku/getQuizzesPaperList")
                .addParam("userId", AccountUtils.getUserLevel(application))
                .addParam("teachUnitId", teachUnitId)
                .addParam("quizzesGroupId", quizzesGroupId)
                .build()
                .execute(object : JsonCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        learnRateLiveData.postValue(null)
                    }

                    override fun onResponse(jsonObject: JSONObject?, id: Int) {
                        // Each optional lookup short-circuits to null, so a missing body,
                        // resultMessage or quizzesPaperList array all reach JsonUtils as a null
                        // string and end in the empty branch below.
                        val list = JsonUtils.fromJsonList(jsonObject?.optJSONObject("resultMessage")
                                ?.optJSONArray("quizzesPaperList")?.toString(),
                                object : TypeToken<List<QuizzesPaperEntity>>() {})
                        if (list.isNullOrEmpty()) {
                            learnRateLiveData.postValue(null)
                        } else {
                            quizzesPaperLiveData.postValue(list)
                        }
                    }

                })
    }

    /**
     * Posts the quizzesGroupId found under resultMessage; postValue is used because the callback
     * may run off the main thread.
     */
    fun fetchQuizzesGroupId(courseId: String) {
        val application = getApplication<Application>()
        HttpRequest.getInstance().url("mobile_uc/my_lesson/getTeachUnitById.action")
                .addParam("userId", AccountUtils.getUserLevel(application))
                .addParam("courseId", courseId)
                .tag(application)
                .build()
                .execute(object : JsonCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        learnRateLiveData.postValue(null)
                    }

                    override fun onResponse(jsonObject: JSONObject?, id: Int) {
                        // optString yields an empty string when resultMessage exists but lacks
                        // quizzesGroupId; null is posted only when the body or resultMessage
                        // itself is absent.
                        learnRateLiveData.postValue(jsonObject?.optJSONObject("resultMessage")?.optString("quizzesGroupId"))
                    }

                })
    }

    /**
     * The URL is built from ApiHost.getBaseUrl(), unlike the other two requests here, which pass a
     * bare path; quizzId is not sent here and is used only if the fallback runs.
     */
    fun loadHomeworkQuizPapers(teachUnitId: String, quizzId: String) {
        val application = getApplication<Application>()
        HttpRequest.getInstance().url(ApiHost.getBaseUrl() + "/homework/queryQuizPaperList")
                .addParam("studentId", AccountUtils.getUserLevel(application))
                .addParam("teachUnitId", teachUnitId)
                .build()
                .execute(object : JsonCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        learnRateLiveData.postValue(null)
                    }

                    override fun onResponse(jsonObject: JSONObject?, id: Int) {
                        val list = JsonUtils.fromJsonList(jsonObject?.optJSONObject("resultMessage")
                                ?.optJSONArray("quizPapers")?.toString(),
                                object : TypeToken<List<QuizzesPaperEntity>>() {})
                        if (list.isNullOrEmpty()) {
                            // No homework papers: fall back to the quizzes paper list
                            loadQuizzesPapers(teachUnitId, quizzId)
                        } else {
                            loaded = true
                            quizzesPaperLiveData.postValue(list)
                        }
                    }

                })
    }
}
