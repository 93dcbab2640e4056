/*
 * Backs a free-course screen with two network calls whose callbacks publish into LiveData. signUp
 * posts a sign-up request and reduces each outcome to one Boolean in signUpResult. loadTaskList
 * fetches a task map, parses it and hands it to buildCourseList, which flattens the tasks' live
 * plays into numbered rows for courseList. Both requests send the userId captured when the view
 * model is created.
 */
package com.zenvetia.bf.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.util.AccountUtils
import app.util.DateUtils
import app.util.JsonUtils
import callback.JsonCallback
import com.zenvetia.bf.entity.BFViewAllCourseEntity
import com.zenvetia.bf.entity.BFViewAllFreeCourseEntity
import com.zenvetia.core.net.ApiHost
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject

class BFViewAllFreeCourseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once from AccountUtils.getUserLevel at construction and sent as the userId parameter of
     * both requests, so a later account change is not seen by this instance.
     */
    private val userId = AccountUtils.getUserLevel(application)
    val courseList = MutableLiveData<List<BFViewAllCourseEntity>>()
    val signUpResult = MutableLiveData<Boolean>()

    fun signUp(classId: String?, itemNo: String?, channelSku: Int?) {
        HttpRequest.getInstance().url(ApiHost.getURL() + "/joint/app/signUp/save").post()
            .addParam("userId", userId)
            .addParam("classId", classId ?: "")
            .addParam("itemNo", itemNo ?: "")
            .addParam("channelSku", channelSku ?: 0)
            .addParam("channelCode", "PRE_LISTENING")
            .addParam("channelAppId", "melsanor_app_android")
            .addParam("brand", "")
            .build()
            .execute(object : JsonCallback() {
                override fun onResponse(response: JSONObject?, i: Int) {
                    // Success needs code 200 and a non-null data field; any other response is
                    // routed to onError, so observers receive false instead of no update.
                    if (response != null && response.optInt("code") == 200 && !response.isNull("data")) {
                        val result = response.optBoolean("data")
                        signUpResult.value = result
                    } else {
                        onError(null, null, 0)
                    }
                }

                override fun onError(call: Call?, e: Exception?, i: Int) {
                    signUpResult.value = false
                }
            })
    }


    fun loadTaskList(classId: String?) {
        HttpRequest.getInstance().url(ApiHost.getURL() + "/joint/app/api/task/list4MapResult").post()
            .addParam("userId", userId)
            .addParam("classId", classId ?: "")
            .build()
            .execute(object : JsonCallback() {
                override fun onResponse(response: JSONObject?, i: Int) {
                    if (response != null && response.optInt("code") == 200 && !response.isNull("data")) {
                        val data =
                            JsonUtils.fromJsonObject(response.optJSONObject("data"), BFViewAllFreeCourseEntity::class.java)
                        buildCourseList(data)
                    } else {
                        onError(null, null, 0)
                    }
                }

                // Failures are ignored here, so courseList keeps whatever it last held and
                // observers get no update.
                override fun onError(call: Call?, e: Exception?, i: Int) {

                }
            })
    }

    private fun buildCourseList(entity: BFViewAllFreeCourseEntity?) {
        entity ?: return
        // A null entity or an empty task list returns before courseList is set, so an empty result
        // does not clear a list shown earlier.
        if (entity.taskList.isNullOrEmpty()) return
        val list = arrayListOf<BFViewAllCourseEntity>()
        // The counter is shared across all tasks, so numbering continues between them: a first
        // task with two live plays and a second with one give 第1节, 第2节, 第3节.
        var index = 0
        entity.taskList?.forEach { taskEntity ->
            val livePlayList = taskEntity
                .taskDateDetail
                ?.todayDataList
                ?.livePlay
            // a task without live plays is skipped and the remaining tasks are still built
            if (livePlayList.isNullOrEmpty()) {
                return@forEach
            }
            livePlayList.forEach { liveEntity ->
                val courseEntity = BFViewAllCourseEntity()
                courseEntity.courseName = liveEntity.chapterName
                // A missing start time is formatted as epoch zero rather than the row being
                // skipped.
                courseEntity.data = DateUtils.formatMonthDayChinese(liveEntity.liveStartTime ?: 0L)
                courseEntity.index = "第${++index}节"
                list.add(courseEntity)
            }
        }
        courseList.value = list
    }
}
