/*
 * Receives callbacks from the WeChat SDK. It creates an IWXAPI with the configured app id and
 * hands each incoming intent to the SDK, first in onCreate and again in onNewIntent, and the SDK
 * calls back onReq or onResp on this activity.
 */
package com.zenvetia.dailystudy.debug.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.router.PushConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this, PushConfig.WX_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent rather than the one that launched
        // the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests from WeChat are ignored. Only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses are forwarded to the WXEntryActivity in com.zenvetia.dailystudy.wxapi, so both
        // entry points share one handler.
        com.zenvetia.dailystudy.wxapi.WXEntryActivity.dispatchResponse(this, baseResp);
    }
}
