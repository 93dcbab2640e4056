package app.util

import android.os.Build
import android.text.TextUtils
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.utils.NetworkUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsEntity

object StatisticsHelper2 {

    /**
     * 构建统计信息
     */
    fun buildStatistics(): StatisticsEntity {
        val application = AppInfo.getInstance().getApplication()
        return StatisticsEntity().apply {
            // With no application, the user, network, location and appSource fields keep the
            // entity's defaults. The device fields below are always set.
            application?.let {
                userId = AccountUtils.getUserKey(it)
                userState = NetworkUtils.getConnectionState(it)
                netType = NetworkUtils.getNetworkLevel(it)
                // An empty province or city is reported as "-1".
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
                // Both ASCII and full-width commas are stripped from the city only; the province
                // is sent unchanged.
                city = city?.replace("，", "")
                appSource = DensityUtils.getAppSource(it)
            }
            deviceModel = android.os.Build.MANUFACTURER + " " + Build.MODEL // 设备型号
            osVersion = DensityUtils.getOsVersion() // 这是系统版本
            appVersion = DensityUtils.getAppVersion() // 应用版本号
            channelCode = BrandProvider.getChannelCode() // 应用渠道号
            deviceOS = "Android" // 用户设备系统
        }
    }
}
