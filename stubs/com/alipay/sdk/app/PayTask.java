// Stand-in for the Alipay SDK's PayTask, which no registry serves. It is a billing stand-in: no
// payment service is reached and every payment answers unpaid (resultStatus "4000", payment
// failed). Only a test may make it answer otherwise, through setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "4000";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that the following payments answer ("9000" paid, "6001"
     * cancelled, ...); null goes back to unpaid.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** The answer has the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status == null ? UNPAID : status);
        result.put("result", "");
        result.put("memo", status == null ? "no payment service" : "");
        return result;
    }
}
