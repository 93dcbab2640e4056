/*
 * Starts a WeChat authorization request for the snsapi_userinfo scope, using PushConfig.activeKey
 * as the app id. If WeChat is not installed, it shows a text toast instead.
 */
package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.router.PushConfig;

/**
 * 微信登录辅助类
 */
public class WechatLoginHelper {
    public static void loginWithWechat(Context context, String notInstallWechatMsg) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        String appId = PushConfig.activeKey;
        boolean debug = AppInfo.getInstance().isDebug();
        new StringBuilder().append("WXConstant.APP_ID : ").append(appId);
        new StringBuilder().append("BuildConfig.DEBUG : ").append(debug);
        // The method returns right after sendReq and hands no authorization result back to its
        // caller.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        boolean isWxAppInstalled = api.isWXAppInstalled();
        new StringBuilder().append("isWxAppInstalled: ").append(isWxAppInstalled);
        if (isWxAppInstalled) {
            api.sendReq(req);
        } else {
            // Shows the message passed in by the caller through ToastUtils.showText, which skips a
            // null or empty message.
            ToastUtils.showText(context, notInstallWechatMsg);
        }
    }
}
