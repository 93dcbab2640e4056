// Stand-in for the JVerification (JiGuang carrier one-tap sign-in) SDK, which is not served and needs a carrier network.
// The carrier's number of this device is the setting -Djverification.phone (a stand-in for the SIM).
// Without it one-tap sign-in is not available: checkVerifyEnable is false and pre-login fails, so the
// app falls back to SMS sign-in. With it, sign-in gives the token "onekey:<phone>", which the
// stand-in server (stubs/server) checks as the carrier's sign-in service would.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Code the SDK gives when init succeeded. */
    private static final int CODE_INIT_SUCCESS = 8000;
    /** Code the SDK gives when one-tap sign-in can't be used on this device. */
    private static final int CODE_NOT_AVAILABLE = 2016;
    /** Code the SDK gives when pre-login succeeded. */
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    /** Code the SDK gives with a sign-in token. */
    private static final int CODE_LOGIN_SUCCESS = 6000;
    /** Code for a sign-in that did not happen (no carrier network). */
    private static final int CODE_LOGIN_FAILED = 6001;

    private static boolean initSuccess = false;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            callback.onResult(CODE_INIT_SUCCESS, "init success");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    private static String carrierPhone() {
        String phone = System.getProperty("jverification.phone");
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    public static boolean checkVerifyEnable(Context context) {
        return carrierPhone() != null;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            if (carrierPhone() != null) {
                listener.onResult(CODE_PRELOGIN_SUCCESS, "prelogin success");
            } else {
                listener.onResult(CODE_NOT_AVAILABLE, "network type not supported");
            }
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) {
            String phone = carrierPhone();
            if (phone != null) {
                listener.onResult(CODE_LOGIN_SUCCESS, "onekey:" + phone, "CM");
            } else {
                listener.onResult(CODE_LOGIN_FAILED, "one-tap sign-in not available", null);
            }
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
