/*
 * Serves ZenvetiaProtocolActivity with two HTTP loads, an email check and an order filter.
 * loadCertTypes parses the certificate types and passes them to onCertTypesLoaded.
 * loadProtocolList sends the user and app details and, from one JSON response, calls
 * onStudentProtocolLoaded, onOrderListsLoaded and onExamPeriodsLoaded in that order. Results
 * arrive through the request callbacks, and a failed protocol-list load closes the activity.
 */
package com.zenvetia.dailystudy.usercenter.homepage;

import app.ids.StringResources;
import app.util.AccountUtils;
import app.util.CollectionUtils;
import app.util.ToastUtils;

import android.os.Build;

import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpRequest;

import callback.JsonArrayCallback;
import callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ApiConfig;

/**
 * Loads protocol data for ZenvetiaProtocolActivity and reports back through its callbacks.
 */
class ProtocolDataLoader {

    ProtocolDataLoader(ZenvetiaProtocolActivity activity) {
        this.activity = activity;
    }

    private ZenvetiaProtocolActivity activity;
    boolean validateEmail(String emailValue) {
        String pattern = "^[a-zA-Z_0-9.-]{1,64}@([a-zA-Z0-9-]{1,200}.){1,5}[a-z]{1,6}$";
        Pattern emailPattern = Pattern.compile(pattern);
        Matcher emailMatcher = emailPattern.matcher(emailValue);
        if (!emailMatcher.matches()) {
            activity.showErrorMessage(activity.getString(StringResources.usercenter_enter_email));
            return false;
        }
        return true;
    }

    /**
     * Builds a new list without orders whose package name equals one fixed name, leaving the input
     * unchanged; an empty input gives an empty list. Every element and its package name must be
     * non-null.
     */
    List<ProtocolOrderEntity> filterOrders(List<ProtocolOrderEntity> protocolOrderEntities){
        List<ProtocolOrderEntity> result = new ArrayList<>();
        if(!CollectionUtils.isEmpty(protocolOrderEntities)){
            for(int i=0; i<protocolOrderEntities.size(); i++){
                if(!protocolOrderEntities.get(i).getPackageName().equals("轻松学题库解锁")){
                    result.add(protocolOrderEntities.get(i));
                }
            }
        }
        return result;
    }




    void loadCertTypes() {
        // The local final copy is what the anonymous callback uses.
        final ZenvetiaProtocolActivity activity = this.activity;
        JsonArrayCallback certTypeCallback = new JsonArrayCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showText(activity, e.getMessage());
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                // A null body is ignored, so the activity gets no callback at all.
                if (response == null) {
                    return;
                }

                List<ProtocolLicenseTypeEntity> licenseTypeEntities = ProtocolLicenseTypeEntity.parseJsonArray(response);

                activity.onCertTypesLoaded(licenseTypeEntities);
            }
        };

        HttpRequest.getInstance().url(ApiConfig.getBaseUrl() + "/mobile_uc/my_protocol/queryCertTypeList.action")
                .tag(activity)
                .build()
                .execute(certTypeCallback);
    }

    void loadProtocolList() {
        JsonCallback protocolListCallback = new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.showText(activity, e.getMessage());
                // A failed load closes the activity after the toast.
                if (activity != null){
                    activity.finish();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                new StringBuilder().append("onCallBack: ").append(response.toString());

                // Missing keys come back as null from optJSONObject and optJSONArray and are
                // passed on unchanged. Only the completed orders go through filterOrders; the
                // orders still to sign do not.
                activity.onStudentProtocolLoaded(response.optJSONObject("stuProtocolDTO"));

                activity.onOrderListsLoaded(
                        filterOrders(ProtocolOrderEntity.parseJsonArray(response.optJSONArray("completeOrderList"))),
                        ProtocolOrderEntity.parseJsonArray(response.optJSONArray("signOrderList")));

                activity.onExamPeriodsLoaded(response.optJSONArray("signExamPeriods"), response.optJSONArray("completeExamPeriods"));
            }
        };

        // Sends the user's key, the Android SDK level, a fixed app version and channel code, the
        // same version in the specifyVersion header, and a connection timeout of 3000.
        HttpRequest.getInstance().url(ApiConfig.getBaseUrl() + "/mobile_uc/my_protocol/queryProtocolListByUserId.action")
                .addParam("userId", AccountUtils.getUserKey(activity))
                .addParam("osVersion", "Android-" + Build.VERSION.SDK_INT)
                .addParam("appVersion", "4.3.0")
                .addParam("channelCode", "CS_APP_ANDROID")
                .addHeader("specifyVersion", "4.3.0")
                .build().connTimeOut(3000l)
                .execute(protocolListCallback);
    }
}
