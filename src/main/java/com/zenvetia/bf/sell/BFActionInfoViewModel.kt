/*
 * Polls the server for user action entries of one live session and publishes each non-empty result
 * through actionLiveData. fetchActions posts the request, and each of its callback paths hands
 * back to scheduleFetch, which starts a one-shot Timer that calls fetchActions again after
 * refreshInterval seconds; a successful response may change that interval. The generation counter
 * is shared by the callbacks and timer tasks: each captures it when created and acts only if it
 * still matches, so stopTimer (also run by onCleared) ends the chain. The companion function sends
 * a single action report and is independent of the polling state.
 */
package com.zenvetia.bf.sell

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AccountUtils
import app.util.JsonUtils
import callback.JsonCallback
import com.google.gson.reflect.TypeToken
import com.zenvetia.bf.entity.BFActionInfoEntity
import com.zenvetia.core.net.ApiHost
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class BFActionInfoViewModel(application: Application) : AndroidViewModel(application) {
    // 定时器
    private var timer: Timer? = null
    /**
     * Delay in seconds between fetches; the default 60 becomes 60 * 1000L = 60000 ms in
     * scheduleFetch, and each successful response may replace it.
     */
    private var refreshInterval: Int = 60
    // Raised by stopTimer(); a fetch started before that does not schedule another one.
    @Volatile
    private var generation: Int = 0

    private var _actionLiveData = MutableLiveData<List<BFActionInfoEntity>>()
    val actionLiveData: LiveData<List<BFActionInfoEntity>> get() = _actionLiveData

    fun fetchActions(liveId: String) {
        // Snapshot taken before the request so that a response arriving after stopTimer sees a
        // different value and does not restart polling.
        val gen = generation
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/joint/app/liveAtmosphere/getUserActionInfo")
            .addParam("liveId", liveId)
            .post()
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, requestId: Int) {
                    // Retry after interval
                    if (gen == generation) scheduleFetch(liveId)
                }

                override fun onResponse(obj: JSONObject?, requestId: Int) {
                    if (obj == null || obj.optInt("code") != 200) {
                        // Retry after interval
                        if (gen == generation) scheduleFetch(liveId)
                        return
                    }

                    val data = obj.optJSONObject("data")
                    // A missing data object or missing field keeps the current interval; a server
                    // value of 0 gives a 0 ms delay, so the next fetch starts at once.
                    refreshInterval = data?.optInt("intervelTime", refreshInterval) ?: refreshInterval

                    // Rescheduling happens before the list is parsed, so an empty or unparsable
                    // action list does not stop polling.
                    if (gen == generation) scheduleFetch(liveId)
                    // Post new actions
                    data?.optJSONArray("actionData")?.let { actionArray ->
                        val actions = JsonUtils.fromJsonList<BFActionInfoEntity>(
                            actionArray.toString(),
                            object : TypeToken<List<BFActionInfoEntity>>() {}
                        )
                        // Null or empty parse results are not posted, so observers keep the last
                        // non-empty list.
                        if (!actions.isNullOrEmpty()) {
                            // postValue may be called from any thread and delivers on the main
                            // thread; several posts before delivery collapse into the latest one.
                            _actionLiveData.postValue(actions)
                        }
                    }
                }
            })
    }

    private fun scheduleFetch(liveId: String) {
        // Cancelling the previous timer keeps at most one pending fetch per view model.
        timer?.cancel()
        val gen = generation
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The generation is checked again when the task fires, in case stopTimer ran
                    // during the delay.
                    if (gen == generation) fetchActions(liveId)
                }
            }, refreshInterval * 1000L)// 转换为毫秒
        }
    }

    fun stopTimer(){
        // Bumping the counter invalidates every captured snapshot; a later fetchActions call
        // starts a fresh chain under the new value.
        generation++
        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    companion object{
        //上传用户行为
        fun uploadUserAction(context: Context, actionType: Int, liveId: String){
            // Sends the report without touching the view model's state; the callbacks do nothing
            // with the result.
            HttpRequest.getInstance()
                .url(ApiHost.getZenvetiaApi(), "/joint/app/student/action")
                .addParam("userId", AccountUtils.getUserId(context))
                .addParam("liveId", liveId)
                .addParam("nickName", AccountUtils.getDeviceToken(context))
                .addParam("actionType", actionType)
                .addParam("channelCode", "app")
                .addParam("channelId", 3)
                .post()
                .build()
                .execute(object : JsonCallback(){
                    override fun onError(call: Call?, e: Exception?, requestId: Int) {
                        // 仅拼接日志文本
                        "uploadUserAction onError:" + e?.message
                    }

                    override fun onResponse(obj: JSONObject?, requestId: Int) {
                        // 仅拼接日志文本
                        "uploadUserAction onResponse:" + obj
                    }
                })
        }
    }
}
