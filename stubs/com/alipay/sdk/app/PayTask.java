// Stand-in for the Alipay SDK (not served by the Maven registry here): only what this app calls.
// Payment is a hosted service that is not available here: payV2 always answers resultStatus
// "6001" (the user-cancel code), i.e. not paid. Only a test may change that, with setPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** TEST ONLY: makes every later payV2 answer "9000" (paid). Never call it from app code. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Blocking, like the real call: must not run on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "Alipay is not available");
        }
        result.put("result", "");
        return result;
    }
}
