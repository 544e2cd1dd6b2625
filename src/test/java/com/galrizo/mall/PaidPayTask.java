package com.galrizo.mall;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Test code only: Alipay answering "paid" (resultStatus 9000), which the stand-in PayTask never
 * does. Used with @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk").
 */
@Implements(PayTask.class)
public class PaidPayTask {

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
