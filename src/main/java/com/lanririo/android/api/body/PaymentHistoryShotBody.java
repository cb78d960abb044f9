/*
 * Builds the getOrdersHistoryShot request, with the same shape as the getOrdersHistory body: the
 * phone number, a request id stamped once in the constructor, and the method name, wrapped in
 * Params and returned as its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class PaymentHistoryShotBody extends BaseBody {

    private static final String TAG = "PaymentHistoryShotBody";
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;

    public PaymentHistoryShotBody() {
        this.method = getMethod();
        this.requestId = AppUtils.getTimeStamp();
        // init() comes after requestId is set, so the id is in place for anything init() reads.
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getOrdersHistoryShot";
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
