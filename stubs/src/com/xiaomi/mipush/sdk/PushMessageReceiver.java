// Stand-in for the Xiaomi push SDK's message receiver (the push client the app's mipushservice
// package is named for; the SDK is not served here, and its servers can't be reached). The manifest
// declares it for the SDK's action com.xiaomi.mipush.RECEIVE_MESSAGE; each push it receives, the
// JSON payload in the extra "content" (with its msgSubType), is handed to the app's push service
// (ARouter "/message/MessagePushServiceImpl"), which opens the screen the payload names.
// A push is sent as a broadcast, e.g.
//   adb shell am broadcast -a com.xiaomi.mipush.RECEIVE_MESSAGE -p com.zenvetia.dailystudy \
//       --es content '{"msgSubType":"TOPIC","topicId":1}'
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.router.messageservice.mipushservice.MessagePushService;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) || content == null) {
            return;
        }
        String msgSubType;
        try {
            msgSubType = new JSONObject(content).optString("msgSubType");
        } catch (JSONException e) {
            return;
        }
        MessagePushService service =
                (MessagePushService) ARouter.getInstance().build("/message/MessagePushServiceImpl").navigation();
        if (service != null) {
            // the screens open from the application that received the push
            service.init(context.getApplicationContext());
            service.handleMessage(msgSubType, content);
        }
    }
}
