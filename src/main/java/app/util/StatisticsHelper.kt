/*
 * Builds a StatisticsEntity of user, network, location and device fields, stamps it with action
 * and page keys and posts it as form parameters to the app trace endpoint. recordAction and
 * recordActions both start from buildStatistics, unless recordAction is given an entity, and end
 * in uploadEntity. ActionUploadCallback only logs the outcome.
 */
package app.util

import android.os.Build
import android.text.TextUtils
import android.util.Log
import callback.JsonCallback
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.utils.NetworkUtils
import com.zenvetia.core.utils.DensityUtils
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

    /**
     * Log tag for every log line here, including those of the nested callback.
     */
    var tag = "StatisticsHelper"
        private set

    /**
     * Build a statistics payload.
     */
    fun createEntity(): StatisticsEntity {
        // Alias for buildStatistics; each call makes a new entity.
        return buildStatistics()
    }

    /**
     * 构建统计信息
     */
    fun buildStatistics(): StatisticsEntity {
        val application = AppInfo.getInstance().getApplication()
        return StatisticsEntity().apply {
            // When the application is null, only the device, version, channel and OS fields are
            // filled.
            application?.let {
                userId = AccountUtils.getUserKey(it)
                userState = NetworkUtils.getConnectionState(it)
                netType = NetworkUtils.getNetworkLevel(it)
                // An empty province or city name is replaced with "-1".
                province =
                    if (TextUtils.isEmpty(AccountUtils.getProvinceName(it))) "-1" else AccountUtils.getProvinceName(
                        it
                    )
                city =
                    if (TextUtils.isEmpty(AccountUtils.getCityName(it))) "-1" else AccountUtils.getCityName(
                        it
                    )
                // 整体把逗号去掉
                city = city?.replace(",", "")
                // Also strips full-width commas, so "A，B" becomes "AB".
                city = city?.replace("，", "")
                appSource = DensityUtils.getAppSource(it)
            }
            // Joins manufacturer and model with a space.
            deviceModel = android.os.Build.MANUFACTURER + " " + Build.MODEL // 设备型号
            osVersion = DensityUtils.getOsVersion() // 这是系统版本
            appVersion = DensityUtils.getAppVersion() // 应用版本号
            channelCode = BrandProvider.getChannelCode() // 应用渠道号
            deviceOS = "Android" // 用户设备系统
        }
    }

    /**
     * Upload a statistics payload after filling action metadata.
     */
    @JvmOverloads
    fun recordAction(actionKey: String = "",
                     pageKey: String = "",
                     actionId: String = "-1",
                     entity: StatisticsEntity? = null) {
        // A passed entity is modified in place, and its action fields are overwritten.
        val info = entity ?: createEntity()
        info.actionKey = actionKey
        info.pageKey = pageKey
        info.actionId = actionId
        uploadEntity(info)
    }

    /**
     * Unlike recordAction, this always builds a fresh entity.
     */
    fun recordActions(actionKey: String = "",
                      pageKey: String = "",
                      actionMutilId: Array<String>,
                      division: String = ",") {
        val info = createEntity()
        info.actionKey = actionKey
        info.pageKey = pageKey
        var actionId = ""
        // Each id is prefixed by the divider, so ["a","b"] with "," gives ",a,b", and an empty
        // array gives an empty string.
        actionMutilId.forEach {
            actionId += (division + it)
        }
        info.actionId = actionId
        uploadEntity(info)
    }

    private fun uploadEntity(entity: StatisticsEntity) {
        // Any null field is sent as an empty string, or as 0 for userState and netType.
        val url = ApiHost.getBaseUrl() + "/appTrace/actionInfo/add"
        Log.i(tag, "content-----------> $entity")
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

    private class ActionUploadCallback : JsonCallback() {

        override fun onError(call: Call, e: Exception, id: Int) {
            // Errors are only logged; nothing is retried.
            Log.i(tag, "realTimeUpload_onError")
        }

        override fun onResponse(response: JSONObject, id: Int) {
            Log.i(tag, "realTimeUpload: $response")
            try {

                // Only code 20000 is logged as success; neither branch changes any state.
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
