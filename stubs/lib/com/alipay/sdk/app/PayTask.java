/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. The served SDK cannot be used here:
 * under Robolectric it sends every order to Alipay's own gateway and log hosts. The payment service
 * is not rebuilt: every order ends unpaid, answered with resultStatus 4000 (payment failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order; blocking, so it is called off the main thread.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }
}
