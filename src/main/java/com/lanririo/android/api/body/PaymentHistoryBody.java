/*
 * Builds the getOrdersHistory request, which carries the phone number, a request id timestamped in
 * the constructor and the method name; generateArgumentsString wraps them in Params and returns
 * its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class PaymentHistoryBody extends BaseBody {

    private static final String TAG = "PaymentHistoryBody";
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;

    public PaymentHistoryBody() {
        this.method = getMethod();
        // Taken once here, so every call to generateArgumentsString on this object reuses the same
        // request id.
        requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getOrdersHistory";
    }

    private class Params extends BaseParams {
        private String number;
        private String requestId;
        private String method;

        Params(String number, String requestId, String method) {
            this.number = number;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
