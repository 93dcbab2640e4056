/*
 * Sends the account-recovery requests and reports their results to the AppealView given to the
 * constructor. sendSmsCode and sendVoiceCode share sendCode and differ only in the type number
 * sent; findAccount posts the old and new phone, name, ID number, code and remark. Both answers
 * are read the same way: rs equal to 1 with a resultMessage object is success, and anything else,
 * including a null body, shows errMsg or a fixed failure text.
 */
package appeal;

import org.json.JSONObject;

import callback.JsonCallback;
import http.HttpRequest;
import okhttp3.Call;

public class AppealPresenterImpl implements AppealPresenter {
    /**
     * Sent as the type parameter: 1 asks for the code by SMS, 2 by voice call.
     */
    private static final int TYPE_SMS = 1;
    private static final int TYPE_VOICE = 2;

    private final AppealView view;

    public AppealPresenterImpl(AppealView view) {
        this.view = view;
    }

    @Override
    public void sendSmsCode(String newPhone) {
        sendCode(newPhone, TYPE_SMS);
    }

    @Override
    public void sendVoiceCode(String newPhone) {
        sendCode(newPhone, TYPE_VOICE);
    }

    private void sendCode(String newPhone, int type) {
        HttpRequest.getInstance()
                .url("safetyAuth/sendVerifyCode")
                .addParam("mobile", newPhone)
                .addParam("type", type)
                .post()
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request that fails to complete shows the fixed failure text.
                        view.showMessage("发送失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // A missing rs reads as 0 through optInt and counts as failure, as does a
                        // missing resultMessage.
                        JSONObject result = json == null ? null : json.optJSONObject("resultMessage");
                        if (json != null && json.optInt("rs") == 1 && result != null) {
                            // A missing verifyCode gives -9999, and that is the value the page
                            // compares the typed code with.
                            view.setVerifyCode(result.optInt("verifyCode", -9999));
                        } else {
                            // For example {"rs":0} without errMsg shows the fixed failure text,
                            // and {"rs":0,"errMsg":"x"} shows "x".
                            view.showMessage(json == null ? "发送失败" : json.optString("errMsg", "发送失败"));
                        }
                    }
                });
    }

    @Override
    public void findAccount(String oldPhone, String newPhone, String name, String idNumber,
            String code, String remark) {
        // Same answer handling as sendCode, with its own failure text.
        HttpRequest.getInstance()
                .url("safetyAuth/findAccount")
                .addParam("oldMobile", oldPhone)
                .addParam("newMobile", newPhone)
                .addParam("name", name)
                .addParam("idNumber", idNumber)
                .addParam("code", code)
                .addParam("remark", remark)
                .post()
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showMessage("提交失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        JSONObject result = json == null ? null : json.optJSONObject("resultMessage");
                        if (json != null && json.optInt("rs") == 1 && result != null) {
                            // A missing dealResult reads as 0 and a missing desc as empty text.
                            view.showResult(result.optInt("dealResult"), result.optString("desc"));
                        } else {
                            view.showMessage(json == null ? "提交失败" : json.optString("errMsg", "提交失败"));
                        }
                    }
                });
    }
}
