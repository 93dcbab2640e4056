/*
 * Static helpers that read and write account, device and location settings, split between SpHelper
 * preferences and the in-memory holders UserInfoCache and AppCache. Several setters write both the
 * holder and the preference, while the matching getter reads only one of them, so the two stay in
 * step only when these setters are used. Per-user data such as video watch times is stored under
 * keys that end with getUserKey, which switches between the user id and the visit id with the
 * login state. Logout goes from logoutIfLoggedIn through clearAccountData, which notifies, clears
 * the login flag and caches, then wipes download records.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import app.account.LogoutNotifier;
import app.db.DaoSession;
import app.storage.AppCache;
import app.storage.DeviceCacheStore;
import app.storage.UserInfoCache;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.net.ApiHost;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户工具类
 */
public class AccountUtils {
    /**
     * Captured once when the class is loaded and appended to every URL from buildUserUrl, so all
     * such URLs in one process carry the same value.
     */
    private static Long startTime = System.currentTimeMillis();
    /**
     * Filled on the first getUserAuth call and assigned nowhere else; being private, nothing
     * resets it, so it holds that first read for the rest of the process.
     */
    private static String userAuthCache = null;

    /**
     * Returns the stored string for any key, with "0" rather than an empty string when the key is
     * absent.
     */
    public static String getStringOrZero(Context context, String key) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString(key, "0");
    }

    public static String getProvinceName(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("provinceName", "北京市");
    }

    /**
     * Comes from the signature holder in UserInfoCache, the same one setRegionName writes, not
     * from preferences.
     */
    public static String getAppToken(Context context) {
        return UserInfoCache.getSignature().getValue();
    }

    public static String getSmsToken(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("smsToken", "");
    }

    /**
     * 返回已经播放过的时长
     */
    public static long getWatchVideoSeconds(Context context, String videoID) {
        // Totals live in one JSON object per user key, mapping video id to accumulated seconds; an
        // unknown id or a damaged stored object gives 0. String.valueOf turns a null id into the
        // key "null".
        return getWatchVideoJson(context).optLong(String.valueOf(videoID), 0);
    }

    /**
     * 返回已经播放过的时长
     */
    public static long getTrialVideoSeconds(Context context, String videoID) {
        // Same lookup as getWatchVideoSeconds but against the separate trial_video object, so
        // trial and regular watch time are counted apart.
        return getTrialVideoJson(context).optLong(String.valueOf(videoID), 0);
    }

    /**
     * Loads the per-user object stored under "watch_video" plus getUserKey; a missing value gives
     * an empty object, and unparsable JSON is logged and also yields an empty object rather than
     * an exception.
     */
    private static JSONObject getWatchVideoJson(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        JSONObject json = new JSONObject();
        // Because the key follows getUserKey, logging in or out switches which object is read,
        // e.g. user 42 reads "watch_video42" while a visitor reads "watch_video" followed by its
        // visit id.
        String value = spHelper.getString("watch_video" + getUserKey(context), "");
        try {
            if (!TextUtils.isEmpty(value)) {
                json = new JSONObject(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Mirror of getWatchVideoJson for the "trial_video" prefix, with the same empty-object
     * fallback.
     */
    private static JSONObject getTrialVideoJson(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        JSONObject json = new JSONObject();
        String value = spHelper.getString("trial_video" + getUserKey(context), "");
        try {
            if (!TextUtils.isEmpty(value)) {
                json = new JSONObject(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 使用单例方式拿到sp获取的userAuth
     */
    public static synchronized String getUserAuth(Context context) {
        // Synchronized so two threads cannot both see null and read preferences twice; when
        // "user_auth" is absent the placeholder "SP_userAuthDefaultValue" is cached just like a
        // real value, so an auth stored later is not returned here.
        if (userAuthCache == null) {
            SpHelper spHelper = SpHelper.getInstance(context);
            userAuthCache = spHelper.getString("user_auth", "SP_userAuthDefaultValue");
        }
        return userAuthCache;
    }

    /**
     * 在用户登录状态下获取用户id,否则使用visitId
     */
    public static String getUserKey(Context context) {
        // The "" prefix turns the int user id into a string, e.g. 42 becomes "42"; when logged out
        // the visit id is used instead, so every key built from this changes across login.
        if (AppCache.getLoginStatus().getValue()) {
            return "" + UserInfoCache.getUserIdCompat().getValue();
        } else {
            return getDefaultUserKey(context);
        }
    }

    public static String getAccountId(Context context) {
        return UserInfoCache.getRealName().getValue();
    }

    public static boolean isPrivacyConfirmed(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean("confirm_user_privacy", false);
    }

    /**
     * Reads the visit id that setSessionKey writes; getUserKey and getXiaomiRegId fall back to it.
     */
    public static String getDefaultUserKey(Context context) {
        return UserInfoCache.getVisitId().getValue();
    }

    public static String getWxCode(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("wx_code", "");
    }

    public static boolean isSetupDone(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean(UserPrefKeys.HAS_PACKAGE, false);
    }

    /** 是否是海外手机号码 */
    public static boolean isAbroadPhone(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean("abroad_phone", false);
    }

    /** 是否开启快速登录 */
    public static boolean isFastLoginEnabled(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean("isCanLoginFast", false);
    }

    /**
     * 清除用户信息
     */
    private static void clearAccountData(Context context, boolean needRequest) {
        // When requested, the logout notification runs before any local state is cleared, so it is
        // issued while the caches still hold the current account; clearAccountState then drops the
        // login flag and caches, and download records go last.
        if (needRequest) {
            LogoutNotifier.INSTANCE.notifyLogout(context);
        }
        clearAccountState(context);
        clearRelatedDatabases(context);
    }

    /**
     * Looks up the preference stored under getUserKey followed by key; setUserScopedString stores
     * under exactly that combined key, so after setUserScopedString(ctx, "x") this returns false
     * for "x" until the user key changes. A null or empty stored value counts as missing.
     */
    public static boolean isValueMissing(Context context, String key) {
        SpHelper spHelper = SpHelper.getInstance(context);
        String value = spHelper.getString(getUserKey(context) + key, "");
        return TextUtils.isEmpty(value);

    }

    public static boolean isNotified(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean(UserPrefKeys.IS_TEACHER, false);
    }

    public static boolean isVip(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean(UserPrefKeys.IS_VIP, false);
    }

    /** 清除下载号 */
    public static void clearDownloadId(Context context) {
        // After removal getDownloadId falls back to -1.
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.remove("DOWN_LOAD_ID");
    }

    /**
     * 登出用户
     */
    public static void logout(Context context) {
        // Clears only the login flag in AppCache and the "has_login" preference; account caches
        // are left as they are, and clearAccountState pairs this call with the cache wipes.
        AppCache.getLoginStatus().remove();
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.remove("has_login");
    }

    public static void setAbTestKey(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("ab_test_key", newValue);
    }

    public static void setAbroadPhone(Context context, boolean newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putBoolean("abroad_phone", newValue);
    }

    public static void setAccountFlag(Context context, boolean newValue) {
        // Writes the wxBind holder that isAccountFlagSet reads; nothing goes to preferences.
        UserInfoCache.getWxBind().putBoolean(newValue);
    }

    /** 设置是否开启快速登录 */
    public static void setFastLoginEnabled(Context context, boolean newValue) {
        // Written to both AppCache and preferences; isFastLoginEnabled reads only the preference,
        // so setting the AppCache value alone would not show up there.
        AppCache.getCanLoginFast().putBoolean(newValue ? true : false);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putBoolean("isCanLoginFast", newValue ? true : false);
    }

    public static void setCityName(Context context, String cityName) {
        // The city goes to both UserInfoCache and preferences; getCityName reads the preference
        // and defaults to "北京市".
        UserInfoCache.getCityName().setValue(cityName);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("cityName", cityName);
    }

    /**
     * Read-modify-write on the per-user JSON: loads the current total, adds second and stores the
     * whole object back. For example, with {"v1":30} stored, adding 15 for "v1" saves {"v1":45}; a
     * negative second lowers the total.
     */
    public static void addWatchVideoTime(Context context, String videoID, long second) {
        SpHelper spHelper = SpHelper.getInstance(context);
        try {
            JSONObject object = getWatchVideoJson(context);
            long sec = object.optLong(String.valueOf(videoID), 0);
            object.put(String.valueOf(videoID), sec + second);
            // getUserKey is evaluated again here, so the save uses the key for the current login
            // state; if the stored object failed to parse, it is replaced by one holding only this
            // video.
            spHelper.putString("watch_video" + getUserKey(context), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setCountryCode(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("country_code", newValue);
    }

    /**
     * Same read-add-write as addWatchVideoTime, against the "trial_video" object.
     */
    public static void addTrialVideoTime(Context context, String videoID, long second) {
        SpHelper spHelper = SpHelper.getInstance(context);
        try {
            JSONObject object = getTrialVideoJson(context);
            long sec = object.optLong(String.valueOf(videoID), 0);
            object.put(String.valueOf(videoID), sec + second);
            spHelper.putString("trial_video" + getUserKey(context), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置客制化补丁地址
     * */
    public static void setCustomPatchPath(Context context, String path) {
        // Stores a small JSON record under "custom_robust_patch" with the path and the current
        // time in milliseconds, e.g. {"path":"/p","updateTime":<millis>}; a null path leaves no
        // "path" entry, since JSONObject.put with null removes the key.
        try {
            JSONObject object = new JSONObject();
            object.put("path", path);
            object.put("updateTime",System.currentTimeMillis());
            SpHelper spHelper = SpHelper.getInstance(context);
            spHelper.putString("custom_robust_patch",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only SQLiteException is caught; it is logged and reported to the crash reporter, so a
     * database failure does not stop logout. With a null DAO session nothing is deleted.
     */
    private static void clearRelatedDatabases(Context context) {
        try {
            DaoSession daoSession = DaoUtil.getDaoSession(context);
            if (daoSession != null) {
                daoSession.getVodDownLoadMyEntityDao().deleteAll();
            }
        } catch (SQLiteException e) {
            Log.e("AccountUtils", "clearRelatedDatabases error");
            CrashReport.postCatchedException(e);
        }
    }

    public static void setDeviceUuid(Context context, long uuid) {
        // Kept in both AppCache and the "device_uuid" preference.
        AppCache.getDeviceUuid().putLong(uuid);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putLong("device_uuid", uuid);
    }


    private static void clearAccountState(Context context) {
        // logout runs first so the login flag is off before the user and device caches are
        // emptied.
        logout(context);
        UserInfoCache.INSTANCE.clearAll();
        DeviceCacheStore.INSTANCE.clearAll();

    }


    /**
     * 设置下载号
     */
    public static void setDownloadId(Context context, final Long newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putLong("DOWN_LOAD_ID", newValue);
    }

    /**
     * 保存当前的fromPage key
     */
    public static void setFromPage(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("from_page", newValue);
    }

    public static String getAbTestKey(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // Defaults to "A" when no key was stored through setAbTestKey.
        return spHelper.getString("ab_test_key", "A");
    }

    public static int getCurrentType(Context context) {
        return UserInfoCache.getSex().getValue();
    }

    /**
     * 记录最后练习位置
     */
    public static void setLastExercisePosition(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // Read back by getLastExercisePosition, which returns "" when nothing has been saved.
        spHelper.put("LAST_EXERCISE_POSITION", newValue);
    }

    public static String getLastExercisePosition(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("LAST_EXERCISE_POSITION", "");
    }

    public static String getAddress(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("address", "");
    }

    public static void setEncryptStatus(Context context, Boolean newValue) {
        // Written to AppCache and preferences; isEncryptEnabled reads only the preference and
        // treats a missing value as true.
        AppCache.getEncryptStatus().setValue(newValue);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putBoolean("encryptStatus", newValue);
    }

    /** 设置经纬度 ,经纬度使用英文分号隔开 */
    public static void setLatLng(Context context, String newValue) {
        // Follows the format above, e.g. "12.5;45.0"; getLatLng returns "-1;-1" when nothing is
        // stored.
        AppCache.getLatitudeLongitude().setValue(newValue);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("latlng", newValue);
    }

    public static boolean isAccountFlagSet(Context context) {
        return UserInfoCache.getWxBind().getValue();
    }

    public static String getDeviceModel(Context context) {
        return UserInfoCache.getBirthday().getValue();
    }

    public static void setUserScopedString(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // The value doubles as the key suffix: storing "x" for user 42 writes "x" under "42x", the
        // entry isValueMissing looks up.
        spHelper.putString(getUserKey(context) + newValue, newValue);
    }

    public static void putPreference(Context context, String key, String value) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString(key, value);
    }

    public static String getCountryCode(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // Default when no code has been saved through setCountryCode.
        return spHelper.getString("country_code", "HK,852");
    }

    /**
     * 保存当前用户省份信息
     */
    public static void setProvinceName(Context context, String newValue) {
        UserInfoCache.getProvinceName().setValue(newValue);
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("provinceName", newValue);
    }

    /** 获取当前用户区信息 */
    public static String getDistrict(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("district", "北京市");
    }

    public static void setRegionName(Context context, String newValue) {
        // Null or empty input is ignored and the previous signature kept; the stored value is what
        // getAppToken returns.
        if (!TextUtils.isEmpty(newValue)) {
            UserInfoCache.getSignature().setValue(newValue);
        }
    }

    public static Long getDownloadId(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // -1 means no download id is stored.
        return spHelper.getLong("DOWN_LOAD_ID", -1l);
    }

    public static void setSmsToken(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("smsToken", newValue);
    }

    public static boolean isEncryptEnabled(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getBoolean("encryptStatus", true);
    }

    public static void setProvince(Context context, String newValue) {
        // Null or empty input is ignored; otherwise the value goes to the realName holder that
        // getAccountId returns.
        if (!TextUtils.isEmpty(newValue)) {
            UserInfoCache.getRealName().setValue(newValue);
        }
    }

    public static String getPageKey(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("page_key", "");
    }

    /** 设置小米RegId */
    public static void setXiaomiRegId(Context context, String regId) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("xiaomi_push_regid", regId);
    }

    public static void setPrivacyConfirmed(Context context, boolean confirm) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putBoolean("confirm_user_privacy", confirm);
    }

    public static void setSessionKey(Context context, String token) {
        // Sets the visit id, which getUserKey uses while logged out, so it changes every per-user
        // preference key of a visitor.
        UserInfoCache.getVisitId().setValue(token);
    }

    public static int getUserLevel(Context context) {
        // Same int holder that the logged-in user key is built from; getUserId returns exactly
        // this value.
        return UserInfoCache.getUserIdCompat().getValue();
    }

    public static int getUserId(Context context) {
        return getUserLevel(context);
    }

    public static void setWxCode(Context context, String newValue) {
        SpHelper spHelper = SpHelper.getInstance(context);
        spHelper.putString("wx_code", newValue);
    }

    /**
     * 退出登录,清空用户信息
     */
    public static void logoutIfLoggedIn(Context context) {
        // Returns without notifying or clearing anything when already logged out; otherwise clears
        // with the logout notification.
        if (!isLoggedIn(context)) {
            return;
        }

        clearAccountData(context, true);
    }

    public static String getLatLng(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        // Semicolon-separated as written by setLatLng; "-1;-1" stands for no stored position.
        return spHelper.getString("latlng", "-1;-1");
    }

    /** 用户是否登录 */
    public static boolean isLoggedIn(Context context) {
        return AppCache.getLoginStatus().getValue();
    }

    public static String getXiaomiRegId(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        String value = spHelper.getString("xiaomi_push_regid", "");
        // Falls back to the visit id when no push registration id has been saved.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return getDefaultUserKey(context);
        }
    }

    public static int getOrderSum(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        int sum = spHelper.getInt("orderSum", 0);
        return sum;
    }

    public static String getDeviceToken(Context context) {
        return UserInfoCache.getNickName().getValue();
    }

    public static String getClientId(Context context) {
        return UserInfoCache.getPhone().getValue();
    }

    /**
     * Whether the user has joined the class. The app keeps no record of the classes a user joined
     * (the server knows them), so this is never known here: false.
     */
    public static boolean isClassMember(Context context, String classId) {
        return false;
    }

    public static String getCityName(Context context) {
        SpHelper spHelper = SpHelper.getInstance(context);
        return spHelper.getString("cityName", "北京市");
    }

    /**
     * 构建用户详细
     */
    public static String buildUserUrl(String userId) {
        // For userId "42" the result is the user page URL followed by "?userId=42&" and the
        // class-load time in milliseconds, which stays the same for the whole process.
        return ApiHost.getUserPageUrl() + "?userId=" + userId + "&" + startTime;
    }


}
