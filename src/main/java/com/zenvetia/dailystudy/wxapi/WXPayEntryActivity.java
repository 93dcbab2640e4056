/*
 * Receives WeChat pay callbacks and reports the outcome twice, as a PayResult on EventBus and as a
 * broadcast with the action com.zenvetia.app.ACTION_PAY_RESULT, then finishes. Only responses of
 * type 5 are reported; any other response just closes the activity.
 */
package com.zenvetia.dailystudy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.router.PushConfig;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Treats errCode 0 as the only success, setting both bundleData and PayResult to true. The
     * codes -1 and -2, any other code and a null response all leave both false; for example,
     * errCode -2 yields bundleData false and a PayResult of false.
     */
    public static void sendPayResult(Context context, BaseResp baseResp) {
        Bundle bundle = new Bundle();
        PayResult payResult = new PayResult();
        payResult.setResult(false);
        if (null != baseResp) {
            switch (baseResp.errCode) {
                case 0:
                    bundle.putBoolean("bundleData", true);
                    payResult.setResult(true);
                    break;
                case -1:
                    bundle.putBoolean("bundleData", false);
                    break;
                case -2:
                    bundle.putBoolean("bundleData", false);
                    break;
                default:
                    bundle.putBoolean("bundleData", false);
                    break;
            }
        } else {
            bundle.putBoolean("bundleData", false);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("wx_pay : ");
        stringBuilder.append(baseResp);
        if (null != baseResp) {
            String errCode = String.valueOf(baseResp.errCode);
        }
        // The instanceof test also excludes null. extData goes into bundleDataExt1 only when it is
        // non-empty, so receivers must treat that extra as optional.
        if (baseResp instanceof PayResp) {
            String extData = ((PayResp) baseResp).extData;
            if (!TextUtils.isEmpty(extData)) {
                bundle.putString("bundleDataExt1", extData);
            }
        }

        // EventBus subscribers are notified before the broadcast is sent.
        EventBus.getDefault().post(payResult);

        Intent localIntent = new Intent("com.zenvetia.app.ACTION_PAY_RESULT");
        localIntent.putExtras(bundle);
        context.sendBroadcast(localIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same PushConfig.activeKey app id as the login entry activity; handleIntent then
        // calls onResp on this instance.
        api = WXAPIFactory.createWXAPI(this, PushConfig.activeKey);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BaseResp type:");
        stringBuilder.append(resp.getType());

        if (null != resp) {
            String errCodeString = String.valueOf(resp.errCode);
            stringBuilder = new StringBuilder();
            stringBuilder.append("errCode:");
            stringBuilder.append(errCodeString);
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("errStr:");
        stringBuilder.append(resp.errStr);

        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // Passes this activity as the context for the broadcast, which goes out before finish
            // below runs.
            sendPayResult(this, resp);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
