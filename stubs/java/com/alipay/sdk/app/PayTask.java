// Stand-in for Alipay SDK's PayTask: a billing stand-in that answers unpaid. pay() opens no Alipay
// app; it returns Alipay's result form with resultStatus 6001 (user cancelled, not paid). Only
// tests set nextResultStatus (e.g. to "9000", paid); it answers every later pay() until set back.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus;
        boolean paid = "9000".equals(status);
        return "resultStatus={" + status + "};memo={" + ("6001".equals(status) ? "用户取消" : "")
                + "};result={" + (paid ? orderInfo : "") + "}";
    }
}
