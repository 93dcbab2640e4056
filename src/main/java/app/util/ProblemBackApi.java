/*
 * Sends one problem report to the server as a POST. It adds the device maker and model, the
 * Android SDK level and the app version name to the fields the caller passes in. The request is
 * fire-and-forget: both callbacks are empty, so neither success nor failure reaches the caller.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import okhttp3.Call;

import org.json.JSONObject;

import com.zenvetia.core.utils.DensityUtils;

import http.HttpRequest;
import callback.JsonCallback2;

public class ProblemBackApi {

    public static void submitProblemFeedback(Context context, int userId, int businessType,
                                             int businessId, String describe, String problemCategory, String fileName, String fileUrl, int isAutoUpload) {
        // The maker and model are joined by a space. The OS field is the SDK integer after the
        // android- prefix; for example, SDK level 30 gives android-30.
        String devices = Build.MANUFACTURER + " " + Build.MODEL;
        String osVersion = "android-" + Build.VERSION.SDK_INT;
        String appVersion = DensityUtils.getVersionName(context);

        HttpRequest.getInstance().post().url("mobile_uc/problem_back/problemBack.action")
                .addParam("userId", userId)
                .addParam("businessType", businessType)
                .addParam("businessId", businessId)
                .addParam("describe", describe)   //问题描述
                .addParam("problemCategory", problemCategory)  //问题分类
                .addParam("devices", devices)   //手机型号
                .addParam("osVersion", osVersion)   //系统版本
                .addParam("appVersion", appVersion)         //app版本
                .addParam("fileName", fileName)         //文件名称
                .addParam("fileUrl", fileUrl)         //文件路径
                .addParam("isAutoUpload", isAutoUpload)         //是否自动上传
                .build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject, int id) {
            }
        });
    }
}
