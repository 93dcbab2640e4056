/*
 * Obtains a single AMap location fix and stores its coordinates, province and city through
 * AccountUtils. getInstance hands out one shared helper built on the application context, and
 * start creates a fresh client configured by createOption and wired to locationListener. The
 * listener saves a successful fix or falls back to the client's last known location, and after any
 * non-null result it stops and destroys the client, so each start saves at most one position. In
 * debug builds every callback is also formatted into a detail report.
 */
package app.util

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.AMapLocationQualityReport
import com.amap.api.location.CoordinateConverter
import core.R

/**
 * 定位帮助类(高德地图)
 */
class LocationHelper(context: Context?) {

    companion object {
        /**
         * Guarded by lock; the first call fixes the context, and later calls ignore their
         * argument.
         */
        private var instance: LocationHelper? = null
        private val lock = Any()

        fun getInstance(context: Context?): LocationHelper {
            synchronized(lock) {
                if (instance == null) {
                    // The application context is kept so the shared helper does not hold an
                    // Activity alive.
                    instance = LocationHelper(context?.applicationContext)
                }
                return instance!!
            }
        }
    }

    private var locationClient: AMapLocationClient? = null

    private var locationOption: AMapLocationClientOption? = null
    private val context = context

    /**
     * requestLastLocation must run before destroy, because destroy clears locationClient and the
     * fallback would then find no client. A null location triggers only the fallback and leaves
     * the client running.
     */
    private val locationListener = AMapLocationListener { location ->
        if (location != null) {
            logLocationDetail(location)
            if (location.errorCode == 0) {
                saveLocation(location)
            } else {
                // 定位失败时，可以在此补充重试策略。
                requestLastLocation()
            }
            stop()
            destroy()
        } else {
            // 定位失败时，可以在此补充重试策略。
            requestLastLocation()

        }
    }


    /**
     * 配置定位参数
     */
    private fun createOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            // Battery_Saving with isGpsFirst false does not prefer GPS; isOnceLocation asks for
            // one result per startLocation, which matches the listener tearing the client down
            // after its first callback. httpTimeOut is 30000 ms.
            locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            isGpsFirst = false
            httpTimeOut = 30000L
            interval = 2000L
            isNeedAddress = true
            isOnceLocation = true
            isOnceLocationLatest = true
            // setLocationProtocol is static, so it sets the protocol for every AMap client in the
            // process, not only this option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            isSensorEnable = true
            isWifiScan = true
            isLocationCacheEnable = true
            geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        }
    }

    /**
     * gps状态码转文本信息
     */
    private fun getGpsStatusText(status: Int): String {
        // Maps AMapLocationQualityReport GPS status codes to localized strings; any other code
        // yields no text.
        return when (status) {
            AMapLocationQualityReport.GPS_STATUS_OK -> {
                AppInfo.getInstance()
                    .getStringResource(R.string.core_gps_status_ok)
            }
            AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER -> {
                AppInfo.getInstance()
                    .getStringResource(R.string.core_gps_status_nogpsprovider)
            }
            AMapLocationQualityReport.GPS_STATUS_OFF -> {
                AppInfo.getInstance()
                    .getStringResource(R.string.core_gps_status_off)
            }
            AMapLocationQualityReport.GPS_STATUS_MODE_SAVING -> {
                AppInfo.getInstance()
                    .getStringResource(R.string.core_gps_status_mode_saving)
            }
            AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION -> {
                AppInfo.getInstance()
                    .getStringResource(R.string.core_gps_status_nogpspermission)
            }
            else -> ""
        }
    }

    /**
     * 请求最后的位置
     */
    private fun requestLastLocation() {
        // The cached fix is used only if it reports success; otherwise nothing is saved and the
        // stored values stay as they were.
        val lastLocation = locationClient?.lastKnownLocation
        if (lastLocation != null && lastLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
            saveLocation(lastLocation)
        }
    }

    /**
     * 保存位置信息
     */
    private fun saveLocation(location: AMapLocation) {
        val lat = location.latitude
        val lon = location.longitude
        // true代表可用，false代表国外地址
        val isLocationExist = CoordinateConverter.isAMapDataAvailable(lat, lon)
        // Stored longitude first, then latitude, separated by a semicolon: lon 116.4 and lat 39.9
        // give 116.4;39.9.
        AccountUtils.setLatLng(context, "$lon;$lat") // xx;xx
        AccountUtils.setProvinceName(
            context,
            if (isLocationExist) location.province else "海外"
        )
        AccountUtils.setCityName(
            context,
            if (isLocationExist) location.city else "海外"
        )
        // 保存的位置信息文本
        val result = "保存位置信息：\navailable:" + isLocationExist +
                "\n省份:" + location.province + "\n城市:" + location.city
    }

    /**
     * 拼接定位的详情(仅调试模式)
     */
    private fun logLocationDetail(location: AMapLocation) {
        // Only debug builds pay for building the report.
        if (!AppInfo.getInstance().isDebug()) {
            return
        }
        val sb = StringBuffer()

        if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功" + "\n")
            sb.append("定位类型: " + location.locationType + "\n")
            sb.append("经    度    : " + location.longitude + "\n")
            sb.append("纬    度    : " + location.latitude + "\n")
            sb.append("精    度    : " + location.accuracy + "米" + "\n")
            sb.append("提供者    : " + location.provider + "\n")
            sb.append("速    度    : " + location.speed + "米/秒" + "\n")
            sb.append("角    度    : " + location.bearing + "\n")
            sb.append("星    数    : " + location.satellites + "\n")
            sb.append("国    家    : " + location.country + "\n")
            sb.append("省            : " + location.province + "\n")
            sb.append("市            : " + location.city + "\n")
            sb.append("城市编码 : " + location.cityCode + "\n")
            sb.append("区            : " + location.district + "\n")
            sb.append("区域 码   : " + location.adCode + "\n")
            sb.append("地    址    : " + location.address + "\n")
            sb.append("兴趣点    : " + location.poiName + "\n")
            sb.append("定位时间: " + DateUtils.parseDateTime(location.time.toString()) + "\n")
        } else {
            //定位失败
            sb.append("定位失败" + "\n")
            sb.append("错误码:" + location.errorCode + "\n")
            sb.append("错误信息:" + location.errorInfo + "\n")
            sb.append("错误描述:" + location.locationDetail + "\n")
        }

        // 追加定位质量报告
        sb.append("***定位质量报告***").append("\n")
        sb.append("* WIFI开关：").append(if (location.locationQualityReport.isWifiAble) "开启" else "关闭")
            .append("\n")
        sb.append("* GPS状态：").append(getGpsStatusText(location.locationQualityReport.gpsStatus))
            .append("\n")
        sb.append("* GPS星数：").append(location.locationQualityReport.gpsSatellites).append("\n")
        sb.append("* 网络类型：" + location.locationQualityReport.networkType).append("\n")
        sb.append("* 网络耗时：" + location.locationQualityReport.netUseTime).append("\n")
        sb.append("****************").append("\n")
        //定位之后的回调时间
        sb.append("回调时间: " + DateUtils.parseDateTime(System.currentTimeMillis().toString()) + "\n")

        // 定位结果文本
        val result = sb.toString()
    }

    /**
     * 销毁定位
     */
    fun destroy() {
        // A second call finds locationClient null and does nothing.
        if (locationClient != null) {
            locationClient?.onDestroy()
            locationClient = null
            locationOption = null
        }
    }

    /**
     * 开始定位
     */
    fun start() {
        // Without a context no client can be created, so start silently does nothing.
        if (context == null) {
            return
        }
        // Any previous client is destroyed first so repeated starts never leave an older client
        // delivering callbacks.
        destroy()
        locationClient = AMapLocationClient(context)
        locationOption = createOption()

        // 设置定位参数
        locationClient?.setLocationOption(locationOption!!)
        // 设置定位监听
        locationClient?.setLocationListener(locationListener)
        // 启动定位
        locationClient?.startLocation()
    }

    /**
     * 停止定位
     */
    fun stop() {
        // Stops requests but keeps the client; only destroy releases it.
        locationClient?.stopLocation()
    }

}
