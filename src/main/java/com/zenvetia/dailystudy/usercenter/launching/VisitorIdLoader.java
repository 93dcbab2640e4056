/*
 * Requests an anonymous visitor ID from the server as soon as an instance is built, unless a
 * default user key is already stored. A successful response's numeric ID is saved as the session
 * key, set as the crash-report user ID, and then announced to the visitor ID observer.
 */
package com.zenvetia.dailystudy.usercenter.launching;

import app.util.AccountUtils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.net.ApiEndpoints;
import com.tencent.bugly.crashreport.CrashReport;

import http.HttpRequest;

import callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import visitor.VisitorIdObserver;

public class VisitorIdLoader {

    /**
     * The request starts inside the constructor, so creating an instance is the whole use of this
     * class.
     */
    public VisitorIdLoader(Context context) {
        requestVisitorId(context);
    }

    private void requestVisitorId(final Context context) {
        // A stored user key means no anonymous visitor ID has to be requested
        if (!TextUtils.isEmpty(AccountUtils.getDefaultUserKey(context))) {
            return;
        }
        HttpRequest.getInstance()
                .url(ApiEndpoints.createVisitorUrl)
                .tag(context)
                .build()
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject data, int id) {
                        if (data == null) {
                            return;
                        }
                        try {
                            // getInt throws JSONException if the field is missing or not numeric;
                            // the catch below then skips storing, crash tagging and notification.
                            int visitorID = data.getInt("resultMessage");
                            AccountUtils.setSessionKey(context, String.valueOf(visitorID));
                            CrashReport.setUserId(String.valueOf(visitorID));
                            // Observers are notified only after the session key is stored, so they
                            // can read it.
                            VisitorIdObserver.INSTANCE.onVisitorIdSaved(context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
