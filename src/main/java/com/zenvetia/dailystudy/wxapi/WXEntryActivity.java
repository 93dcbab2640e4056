/*
 * Receives callbacks that the WeChat SDK delivers to this activity and routes each response by
 * type to auth, share, subscribe-message or mini-program handling, finishing as soon as the
 * response is handled. A successful login passes its authorization code on through an in-app
 * broadcast, and share results become toasts. A confirmed subscribe message starts a chain: it
 * navigates to the home screen, requests a client-credential token, then posts the open id and
 * token to the push URL from PushConfig. ResultEvent is posted as false before the chain and as
 * true once the final post succeeds.
 */
package com.zenvetia.dailystudy.wxapi;

import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ids.StringResources;

import router.ARouterHolder;

import app.router.PushConfig;

import http.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import callback.JsonCallback;

import event.ResultEvent;

/**
 * Lives only long enough to hand one SDK intent to the IWXAPI handler; the response handling is
 * static and takes a Context, so dispatchResponse can be called without an instance of this
 * activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String LOG_TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having already run
     * on this instance.
     */
    private IWXAPI api;

    /**
     * Picks the handler from baseResp.getType(); a type outside the four cases is ignored.
     * baseResp must be non-null here because getType is called before any handler's null check.
     */
    public static void dispatchResponse(Context context, BaseResp baseResp) {
        int type = baseResp.getType();
        // 1: auth, 2: share, 18: subscribe message, 19: launch mini program
        switch (type) {
            case 1:
                handleAuthResponse(context, baseResp);
                break;
            case 2:
                handleShareResponse(context, baseResp);
                break;
            case 18:
                handleSubscribeResponse(context, baseResp);
                break;
            case 19:
                // The mini-program reply carries free-form text in extMsg, which is logged and
                // shown as a toast unchanged; String.valueOf makes a null extMsg log as the text
                // null.
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String result = launchMiniProgramResp.extMsg;
                Log.e(LOG_TAG, String.valueOf(result));
                ToastUtils.showText(context, result);
                break;
        }
    }

    /**
     * Maps the SDK error code to a label; only ERR_OK does anything beyond that. The cast to
     * SendAuth.Resp there relies on dispatchResponse routing only type 1 responses here.
     */
    private static void handleAuthResponse(Context context, BaseResp resp) {
        if (null == resp) {
            return;
        }
        String loginErrCode;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                loginErrCode = "errcode_denied";
                break;
            case BaseResp.ErrCode.ERR_BAN:
                loginErrCode = "errcode_ban";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                loginErrCode = "errcode_comm";
                break;
            case BaseResp.ErrCode.ERR_OK:
                loginErrCode = "errcode_success";
                String authCode = ((SendAuth.Resp) resp).code;
                // Broadcasts the authorization code under the extra bundleData; setPackage limits
                // delivery to receivers in this app's own package.
                Intent loginResultIntent = new Intent("com.freestudy.app.ACTION_WE_CHAT_LOGIN");
                loginResultIntent.putExtra("bundleData", authCode);
                loginResultIntent.setPackage(context.getPackageName());
                context.sendBroadcast(loginResultIntent);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                loginErrCode = "errcode_failed";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                loginErrCode = "errcode_unsupport";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                loginErrCode = "errcode_cancel";
                break;
            default:
                loginErrCode = "errcode_unknown";
                break;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("loginErrCode : ");
        stringBuilder.append(loginErrCode);

        if (!"errcode_success".equals(loginErrCode)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("shareErrCode() shareErrCode: ");
            stringBuilder.append(loginErrCode);
        }
    }

    /**
     * Shows exactly one toast per result: the success text only for ERR_OK, the cancel text only
     * for ERR_USER_CANCEL, and the failure text for every other code, including unknown ones
     * through default.
     */
    private static void handleShareResponse(Context context, BaseResp resp) {
        if (null == resp) {
            return;
        }
        String shareErrCode;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_denied";
                break;
            case BaseResp.ErrCode.ERR_BAN:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_ban";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_comm";
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_sucess);
                shareErrCode = "errcode_success";
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_failed";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_unsupport";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showTextRes(context, StringResources.user_center_cancel_share);
                shareErrCode = "errcode_cancel";
                break;
            default:
                ToastUtils.showTextRes(context, StringResources.usercenter_share_fiale);
                shareErrCode = "errcode_unknown";
                break;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("shareErrCode : ");
        stringBuilder.append(shareErrCode);

        if (!"errcode_success".equals(shareErrCode)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append("shareErrCode() shareErrCode: ");
            stringBuilder.append(shareErrCode);
        }
    }

    /**
     * Of the subscribe reply's fields, only the action string drives behavior, and openId is the
     * only one passed on.
     */
    private static void handleSubscribeResponse(Context context, BaseResp baseResp) {
        if (null == baseResp) {
            return;
        }
        SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;
        String action = resp.action;
        String openId = resp.openId;
        int scene = resp.scene;
        String reserved = resp.reserved;
        String templateID = resp.templateID;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("action:");
        stringBuilder.append(action);
        stringBuilder.append("\n");
        stringBuilder.append("openId: ");
        stringBuilder.append(openId);
        stringBuilder.append("\n");
        stringBuilder.append("scene:");
        stringBuilder.append(scene);
        stringBuilder.append("\n");
        stringBuilder.append("reserved:");
        stringBuilder.append(reserved);
        stringBuilder.append("\n");
        stringBuilder.append("templateID:");
        stringBuilder.append(templateID);
        // On confirm, ResultEvent(false) is posted first and ResultEvent(true) only later if
        // postTemplateMessage succeeds, so subscribers can see false followed by true. Cancel just
        // returns home, and any other action does nothing.
        switch (action) {
            case "confirm":
                EventBus.getDefault().post(new ResultEvent(false));
                // Navigation happens before the token request starts, so the home screen opens
                // whether or not the later network calls succeed.
                launchHomeActivity();
                getTokenFromWX(context, openId);
                break;
            case "cancel":
                launchHomeActivity();
                break;
        }
    }

    /**
     * Routes by ARouter path. FLAG_ACTIVITY_NEW_TASK allows the start from a context outside an
     * activity task, and FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing home
     * instance instead of stacking a new one.
     */
    private static void launchHomeActivity() {
        ARouterHolder.getInstance().build("/app/HomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * Requests an app access token with the client_credential grant, sending PushConfig.activeKey
     * as appid and PushConfig.pushKey as secret. The reply arrives asynchronously in onResponse.
     */
    private static void getTokenFromWX(final Context context, final String openId) {
        HttpRequest.getInstance().get()
                .url("https://api.weixin.qq.com/cgi-bin/token?")
                .addParam("grant_type", "client_credential")
                .addParam("appid", PushConfig.activeKey)
                .addParam("secret", PushConfig.pushKey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Both access_token and expires_in must be present. If either is missing,
                        // getString throws and control falls to the error parsing below, so no
                        // template message is posted.
                        try {
                            JSONObject json = new JSONObject(response);
                            String accessToken = json.getString("access_token");
                            String expiresInStr = json.getString("expires_in");

                            postTemplateMessage(openId, accessToken);
                        } catch (JSONException e) {
                            // Re-parses the same reply as an error body and toasts errcode and
                            // errmsg. If the reply is not JSON or lacks those keys, only a stack
                            // trace is printed and nothing is shown.
                            try {
                                JSONObject json = new JSONObject(response);
                                String errcode = json.getString("errcode");
                                String errmsg = json.getString("errmsg");
                                ToastUtils.showText(context, "getTokenFromWX() errcode:" + errcode + " ,errmsg:" + errmsg);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Posts the subscriber's openId, the fresh access token and the template id from PushConfig to
     * PushConfig.pushUrl. Any JSON reply the callback receives counts as success, since its
     * content is not checked.
     */
    private static void postTemplateMessage(String openId, String accessToken) {
        HttpRequest.getInstance().post()
                .url(PushConfig.pushUrl)
                .addParam("openId", openId)
                .addParam("accessToken", accessToken)
                .addParam("templateId", PushConfig.templateToken)
                .addParam("scene", 8000)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Completes the sequence begun in handleSubscribeResponse, which posted
                        // ResultEvent(false) before the token request.
                        EventBus.getDefault().post(new ResultEvent(true));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors go to JsonCallback's default handling, and no ResultEvent(true)
                        // is posted.
                        super.onError(call, e, id);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The IWXAPI must exist before handleIntent, which reads the launching intent and calls
        // onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, PushConfig.activeKey, false);
        api.handleIntent(getIntent(), this);
        super.onCreate(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the intent just delivered. handleIntent runs again
        // because a reused instance does not pass through onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The activity finishes right after dispatch, so it never outlives the response it relays.
        dispatchResponse(this, baseResp);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
