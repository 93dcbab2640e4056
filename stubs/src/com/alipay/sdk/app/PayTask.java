// Stand-in for Alipay's pay SDK (com.alipay.sdk.app.PayTask), which is not served here: neither the
// Alipay app nor the SDK's web cashier can run on this machine, so every payment ends unpaid with the
// SDK's "payment failed" status (4000) and a memo saying why.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's answer to a payment of the signed order text: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝无法在本机完成支付，订单未支付");
        return result;
    }
}
