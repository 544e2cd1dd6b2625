/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app), which no registry serves: a plain stand-in for
 * the payment service. No payment is made here: payV2 always answers unpaid, resultStatus "6001"
 * (cancelled) with a memo saying Alipay is not available, never "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once (the caller runs it on a worker thread): resultStatus "6001", result "",
     * memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝在此不可用，未付款");
        return result;
    }
}
