/*
 * Keeps app-wide settings in one MMKV store with ID "AppInfo", exposing each key as a typed pref
 * object that callers read and write directly. Every public pref is @JvmStatic, so Java callers
 * reach it without INSTANCE. userAuth adds a process-local memory copy over its pref.
 * clearLoginStatus removes only the login flag.
 */
package app.storage

import com.tencent.mmkv.MMKV
import mmkv.prefs.BooleanPref
import mmkv.prefs.LongPref
import prefs.IntPref
import prefs.StringPref

object AppCache {
    /**
     * Opened on first use of AppCache; the !! turns a null store into an immediate exception.
     */
    private val store = MMKV.mmkvWithID("AppInfo", 1, "AppInfo")!!

    /**
     * 登录状态
     */
    @JvmStatic
    val loginStatus = BooleanPref("loginStatus", store)

    /**
     * 设备uuid
     */
    @JvmStatic
    val deviceUuid = LongPref("device_uuid", store)

    /**
     * 用户认证信息，读取后缓存在内存中
     */
    @JvmStatic
    val userAuth = object : StringPref("user_auth", store) {
        // Shared by all readers; @Volatile lets a value written under the lock be seen by other
        // threads.
        @Volatile private var cachedValue: String? = null
        // MMKV is read only while the copy is null. After the first read, every later call returns
        // the cached string and ignores its defaultValue.
        override fun getValueOrDefault(defaultValue: String): String {
            if (cachedValue == null) {
                synchronized(this) {
                    cachedValue = super.getValueOrDefault(defaultValue)
                }
            }
            return cachedValue ?: "SP_userAuthDefaultValue"
        }

        // Writes to MMKV first, then refreshes the memory copy so later reads in this process see
        // the new value.
        override fun putValue(value: String) {
            super.putValue(value)
            synchronized(this) {
                cachedValue = value
            }
        }
    }

    /**
     * 是否可以快速登录
     */
    @JvmStatic
    val canLoginFast = BooleanPref("isCanLoginFast", store)

    /**
     * 经纬度
     */
    @JvmStatic
    val latitudeLongitude = StringPref("latitudeLongtitude", store)

    /**
     * 推送注册id
     */
    @JvmStatic
    val pushRegId = StringPref("push_regid", store)

    /**
     * 加密状态
     */
    @JvmStatic
    val encryptStatus = BooleanPref("encryptStatus", store)

    @JvmStatic
    val questionEncryptStatus = BooleanPref("questionencryptStatus", store)

    /**
     * 视频截屏提示
     */
    @JvmStatic
    val videoScreenShotTips = BooleanPref("videoScreenShotTips", store)

    /**
     * 确认用户隐私
     */
    private val confirmUserPrivacy = BooleanPref("confirm_user_privacy", store)

    @JvmStatic
    val showMallEntry = BooleanPref("showMallEntry", store)

    @JvmStatic
    val jointMallBrandId = IntPref("jointMallBrandId", store)

    @JvmStatic
    val apiMallBrandId = IntPref("apiMallBrandId", store)

    @JvmStatic
    val appQrCode = StringPref("appQrCode", store)

    @JvmStatic
    val appAdOpenScreen = StringPref("appAdOpenScreen", store)

    /**
     * Removes only the loginStatus key; every other entry in this store stays.
     */
    fun clearLoginStatus() {
        loginStatus.remove()
    }
}
