package app.util

import android.util.Log
import callback.JsonCallback
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.utils.StatisticsEntity
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject
import http.HttpRequest

/**
 * Statistics helper.
 */
object StatisticsHelper {

    var tag = "StatisticsHelper"
        private set

    /**
     * Build a statistics payload.
     */
    fun createEntity(): StatisticsEntity {
        return StatisticsHelper2.buildStatistics()
    }

    /**
     * Upload a statistics payload after filling action metadata.
     */
    @JvmOverloads
    fun recordAction(actionKey: String = "",
                     pageKey: String = "",
                     actionId: String = "-1",
                     entity: StatisticsEntity? = null) {
        // A passed-in entity is changed in place: its actionKey, pageKey and actionId are
        // overwritten.
        val info = entity ?: createEntity()
        info.actionKey = actionKey
        info.pageKey = pageKey
        info.actionId = actionId
        uploadEntity(info)
    }

    fun recordActions(actionKey: String = "",
                      pageKey: String = "",
                      actionMutilId: Array<String>,
                      division: String = ",") {
        val info = createEntity()
        info.actionKey = actionKey
        info.pageKey = pageKey
        // Every id is prefixed with the separator, so ["3","7"] with "," gives ",3,7"; an empty
        // array gives "".
        var actionId = ""
        actionMutilId.forEach {
            actionId += (division + it)
        }
        info.actionId = actionId
        uploadEntity(info)
    }

    private fun uploadEntity(entity: StatisticsEntity) {
        // The host comes from ApiHost.baseUrl at call time, not from the Retrofit providers.
        val url = ApiHost.getBaseUrl() + "/appTrace/actionInfo/add"
        Log.i(tag, "content-----------> $entity")
        // Null fields are sent as "" (or 0 for userState and netType), so every key is always
        // present. The upload runs asynchronously and the caller gets no result.
        HttpRequest.getInstance()
                .url(url).post()
                .addParam("userId", entity.userId ?: "")
                .addParam("userState", entity.userState ?: 0)
                .addParam("netType", entity.netType ?: 0)
                .addParam("province", entity.province ?: "")
                .addParam("city", entity.city ?: "")
                .addParam("deviceModel", entity.deviceModel ?: "")
                .addParam("osVersion", entity.osVersion ?: "")
                .addParam("appVersion", entity.appVersion ?: "")
                .addParam("appSource", entity.appSource ?: "")
                .addParam("actionId", entity.actionId ?: "")
                .addParam("actionKey", entity.actionKey ?: "")
                .addParam("pageKey", entity.pageKey ?: "")
                .addParam("channelCode", entity.channelCode ?: "")
                .addParam("deviceOS", entity.deviceOS ?: "")
                .build().execute(ActionUploadCallback())
    }

    /**
     * Outcomes are only logged; nothing is retried.
     */
    private class ActionUploadCallback : JsonCallback() {

        override fun onError(call: Call, e: Exception, id: Int) {
            Log.i(tag, "realTimeUpload_onError")
        }

        override fun onResponse(response: JSONObject, id: Int) {
            Log.i(tag, "realTimeUpload: $response")
            try {

                // Only code 20000 counts as success; a missing code reads as 0 through optInt and
                // is logged as a failure.
                if (response.optInt("code") == 20000) {
                    Log.i(tag, "realTimeUpload2: 上传成功")
                } else {
                    Log.i(tag, "realTimeUpload2: 上传失败")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
