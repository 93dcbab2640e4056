/*
 * Builds one StatisticsEntity describing the current user, network and device. The user, network,
 * location and app-source fields are filled only when the application instance is available.
 * Device model, OS and app version, channel code and the fixed OS name are set in every case.
 */
package com.zenvetia.calligraphy.utils

import android.app.Application
import android.os.Build
import android.text.TextUtils
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsEntity

object StatisticsEntityFactory {
    fun createStatistics(): StatisticsEntity {
        val context: Application? = AppContextHolder.getInstance().appInstance()
        val model = StatisticsEntity()
        if (context != null) {
            model.userId = UserInfoCache.userIdCompat.get().toString()
            model.userState = NetworkUtils.getConnectionState(context)
            model.netType = NetworkUtils.getNetworkLevel(context)
            // An empty or missing province or city is reported as "-1".
            model.province =
                if (TextUtils.isEmpty(UserInfoCache.provinceName.get())) "-1" else UserInfoCache.provinceName.get()
            model.city =
                if (TextUtils.isEmpty(UserInfoCache.cityName.get())) "-1" else UserInfoCache.cityName.get()
            // Strips both ASCII and full-width commas, so "A,B，C" becomes "ABC". This runs after
            // the "-1" fallback, so a city made only of commas ends up empty rather than "-1".
            model.city = model.city?.replace(",", "")
            model.city = model.city?.replace("，", "")
            model.appSource = DensityUtils.getAppSource(context)
        }
        // Manufacturer and model are joined with a single space.
        model.deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        model.osVersion = DensityUtils.getOsVersion()
        model.appVersion = DensityUtils.getAppVersion()
        model.channelCode = BrandProvider.getChannelCode()
        model.deviceOS = "Android"
        return model
    }
}
