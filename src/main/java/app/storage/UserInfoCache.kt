/*
 * Typed prefs over the single-process MMKV store with ID "UserInfo", which MmkvProperty also
 * opens, so clearAll also wipes values written through those delegates. Public prefs are used
 * directly; each private one is exposed through a getter function or openIdStore. userIdCompat and
 * avatar override pref reads. userIdCompat depends on AppCache.loginStatus and visitId, and avatar
 * falls back to userIdCompat. The VIP helpers search the JSON-backed allUserVips and vipSettings
 * lists by skuId.
 */
package app.storage

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zenvetia.calligraphy.mmkv.bean.MineCreditDotBean
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.mmkv.bean.VipSetting
import com.tencent.mmkv.MMKV
import app.config.ApiConfig
import mmkv.prefs.BooleanPref
import prefs.GsonPref
import prefs.IntPref
import prefs.StringPref
import java.util.LinkedList

object UserInfoCache {
    private val store = MMKV.mmkvWithID("UserInfo", MMKV.SINGLE_PROCESS_MODE, "UserInfo")!!

    fun clearAll() {
        store.clearAll()
    }


    /**
     * openId
     */
    private val openId = StringPref("openId", store)

    /**
     * extUserId
     */
    private val extUserId = IntPref("extUserId", store)

    /**
     * 访客id
     */
    @JvmStatic
    val visitId = StringPref("visitId", store)

    /**
     * 未登录时返回访客id，登录后优先返回内存中的值
     */
    @JvmStatic
    val userIdCompat = object: IntPref("userId", store) {
        // Set only by this object's putValue and never reset. It therefore outlives clearAll and
        // is not updated by writes through userId, which shares the "userId" key.
        private var cachedValue: Int? = null
        override fun getValueOrDefault(defaultValue: Int): Int {
            // While logged out, the stored userId is never read. The result is visitId parsed as
            // an Int: "1024" gives 1024, while a missing or non-numeric visitId such as "v12"
            // gives 0.
            if (!AppCache.loginStatus.getValue()) {
                var result = 0
                try {
                    result = visitId.value?.toInt() ?: 0
                } catch (ignore: Exception) {}
                return result
            }
            // While logged in, the memory copy wins; only without it are the stored value or
            // defaultValue used.
            return cachedValue ?: super.getValueOrDefault(defaultValue)
        }

        // The memory copy is set before the write, so reads in this process see the new id at
        // once.
        override fun putValue(value: Int) {
            cachedValue = value
            super.putValue(value)
        }
    }

    /**
     * userId
     */
    @JvmStatic
    val userId = IntPref("userId", store)

    /**
     * 头像
     */
    @JvmStatic
    val avatar = object : StringPref("avatar", store) {
        // An empty or null stored value is replaced by ApiConfig.getDefaultAvatarUrl() plus
        // "?userId=" and userIdCompat. For example, user 42 gets "?userId=42" appended. Nothing is
        // written back.
        override fun getValue(): String? {
            val avatarUrl = super.getValue()
            return if (TextUtils.isEmpty(avatarUrl)) {
                ApiConfig.getDefaultAvatarUrl() + "?userId=" + userIdCompat.value
            } else {
                avatarUrl
            }
        }
    }

    /**
     * 昵称
     */
    @JvmStatic
    val nickName = StringPref("nickName", store)
    /**
     * 真实姓名
     */
    @JvmStatic
    val realName = StringPref("realName", store)
    /**
     * 性别
     */
    @JvmStatic
    val sex = IntPref("sex", store)
    /**
     * 生日
     */
    @JvmStatic
    val birthday = StringPref("birthday", store)
    /**
     * 手机
     */
    @JvmStatic
    val phone = StringPref("phone", store)
    /**
     * 省份
     */
    @JvmStatic
    val provinceName = StringPref("provinceName", store)
    /**
     * 城市
     */
    @JvmStatic
    val cityName = StringPref("cityName", store)

    /**
     * 红点展示时间
     */
    @JvmStatic
    val creditDotShowTime = GsonPref<MineCreditDotBean>("creditDotShowTime", store, object : TypeToken<MineCreditDotBean>() {}.type)

    /**
     * 是否隐藏健康记录的新标识
     */
    @JvmStatic
    val isHideHealthyRecordNew = GsonPref<Boolean>("isHideHealthyRecordNew", store, object : TypeToken<Boolean>() {}.type)

    /**
     * 是否隐藏健康计算的新标识
     */
    @JvmStatic
    val isHideHealthyCalculateNew = GsonPref<Boolean>("isHideHealthyCalculateNew", store, object : TypeToken<Boolean>() {}.type)

    /**
     * 是否隐藏健康评估的新标识
     */
    @JvmStatic
    val isHideHealthyEvaluationNew = BooleanPref("isHideHealthyEvaluationNew", store)

    /**
     * 个人签名
     */
    @JvmStatic
    val signature = StringPref("signature", store)

    /**
     * 商城用户Id
     */
    @JvmStatic
    val mallUserId = IntPref("mallUserId", store)

    /**
     * 用户权限
     */
    @JvmStatic
    val userPermission = GsonPref<List<Int>>("userPermission", store, object : TypeToken<List<Int>>() {}.type)

    /**
     * 用户是否绑定微信
     */
    @JvmStatic
    val wxBind = BooleanPref("wxBind", store)

    /**
     * 用户vip
     */
    private val allUserVips = GsonPref<List<UserVip>>("allUserVips", store, object : TypeToken<List<UserVip>>() {}.type)

    /**
     * vip配置
     */
    private val vipSettings = GsonPref<List<VipSetting>>("vipSettings", store, object : TypeToken<List<VipSetting>>() {}.type)

    /**
     * 工具服务数据
     */
    private val toolServiceData = GsonPref<List<ToolServiceEntity>>("toolServiceData", store, object : TypeToken<List<ToolServiceEntity>>() {}.type)

    /**
     * 绘画搜索历史
     */
    private val paintingSearchHistory = GsonPref<LinkedList<String>>("paintingSearchHistory", store, object : TypeToken<LinkedList<String>>() {}.type)

    fun getAllUserVipsStore(): GsonPref<List<UserVip>> {
        return allUserVips
    }

    fun getToolServiceData(): GsonPref<List<ToolServiceEntity>> {
        return toolServiceData

    }

    val openIdStore: StringPref
        get() = openId

    fun getExtUserIdStore(): IntPref {
        return extUserId
    }

    fun getPaintingSearchHistoryStore(): GsonPref<LinkedList<String>> {
        return paintingSearchHistory

    }

    /**
     * 判断用户该skuId的vip是否有效
     */
    fun hasActiveVip(skuId: Int): Boolean {
        // True only when a VIP with this skuId exists and its vipStatus is 1. No stored list or no
        // match gives false.
        val userVip = getUserVipBySkuId(skuId)
        return userVip?.vipStatus == 1
    }

    /**
     * 有效用户vip列表
     */
    fun getActiveVips(): List<UserVip>? {
        // Null when no list is stored; otherwise the entries with vipStatus 1, possibly empty.
        return allUserVips.value?.filter { it.vipStatus == 1 }
    }

    /**
     * 按skuId查找用户vip
     */
    fun getUserVipBySkuId(skuId: Int): UserVip? {
        // First entry whose skuId matches, or null when the list is absent or has no match.
        return allUserVips.value?.find { it.skuId == skuId }
    }

    /**
     * vip设置
     */
    fun getVipSettings():GsonPref<List<VipSetting>> {
        return vipSettings
    }

    fun getVipSettingBySkuId(skuId: Int): VipSetting? {
        // First vipSettings entry with this skuId, or null.
        return vipSettings.value?.find { it.skuId == skuId }
    }
}
