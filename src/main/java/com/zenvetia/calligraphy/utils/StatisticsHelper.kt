/*
 * Sends analytics actions to the server: callers pass an action key, page key and action id, which
 * are written into a statistics entity (a fresh default one unless supplied) and posted as form
 * parameters. Several ids can first be joined into one string. Responses and errors reach a
 * callback that ignores them, so callers get no result.
 */
package com.zenvetia.calligraphy.utils

import callback.JsonCallback as ApiCallback
import com.zenvetia.core.utils.StatisticsEntity
import app.config.ApiConfig
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject

object StatisticsHelper {
    private var TAG = "StatisticsHelper"

    fun getTag(): String {
        return TAG
    }

    /**
     * Each call gets a new entity from StatisticsEntityFactory.
     */
    fun getDefaultEntity(): StatisticsEntity {
        return StatisticsEntityFactory.createStatistics()
    }

    /**
     * Null fields become an empty string, or 0 for userState and netType, so every parameter is
     * always sent; the request targets the appTrace action path under ApiConfig.baseUrl.
     */
    private fun reportAction(entity: StatisticsEntity) {
        HttpRequest.getInstance()
                .url("${ApiConfig.baseUrl}/appTrace/actionInfo/add").post()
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
                .build()
                .execute(UploadCallback())

    }

    /**
     * An entity passed in is changed in place: its action key, page key and action id are
     * overwritten, even with null. Without arguments the id is "-1" and the keys are empty.
     */
    fun report(actionKey: String? = "",
               pageKey: String? = "",
               actionId: String? = "-1",
               entity: StatisticsEntity? = null) {
        val statistics = entity ?: getDefaultEntity()
        statistics.actionKey = actionKey
        statistics.pageKey = pageKey
        statistics.actionId = actionId
        reportAction(statistics)
    }

    /**
     * Uses a new default entity; there is no parameter to pass one in.
     */
    fun reportMultiple(actionKey: String? = "",
                       pageKey: String? = "",
                       actionMutilId: Array<String>,
                       division: String = ",") {
        val entity = getDefaultEntity()
        entity.actionKey = actionKey
        entity.pageKey = pageKey
        // The fold starts from an empty string, so the separator also leads: ["3","7"] with ","
        // gives ",3,7", and an empty array gives "".
        entity.actionId = actionMutilId.fold("") { id: String, next: String ->
            //自定义的分隔符division
            val s = "$id$division$next"
            return@fold s
        }
        reportAction(entity)
    }

    // The names the callers report under; each is report() or reportMultiple().
    /** With extra values the action ids are reported together (reportMultiple). */
    fun trackEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1", vararg extras: String?) =
        if (extras.isEmpty()) report(actionKey, pageKey, actionId)
        else reportMultiple(actionKey, pageKey, arrayOf(actionId ?: "", *extras.map { it ?: "" }.toTypedArray()))
    /**
     * These aliases all forward unchanged to report(); trackEvent above switches to
     * reportMultiple() when extras are given, so trackEvent(k, p, "1", "2") sends ",1,2".
     */
    fun logEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun track(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun onEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun trackClick(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun reportEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun trackPage(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun onUmenEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun recordEvent(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun onClick(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun customTrack(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun trackEventWithArgs(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    fun trackAction(actionKey: String? = "", pageKey: String? = "", actionId: String? = "-1") = report(actionKey, pageKey, actionId)
    /**
     * Copies the varargs into an array for reportMultiple(); with no ids the action id is an empty
     * string.
     */
    fun trackEventWithParams(actionKey: String? = "", pageKey: String? = "", vararg actionMutilId: String) =
        reportMultiple(actionKey, pageKey, arrayOf(*actionMutilId))
    fun trackWithParams(actionKey: String? = "", pageKey: String? = "", actionMutilId: Array<String>) =
        reportMultiple(actionKey, pageKey, actionMutilId)

    /**
     * Both overrides are empty, so nothing is retried or logged after an upload.
     */
    class UploadCallback : ApiCallback() {
        override fun onResponse(response: JSONObject, id: Int) {
            // The upload result is not acted on.
        }

        override fun onError(call: Call, exception: Exception, id: Int) {
            // Upload failures are ignored.
        }

    }
}
