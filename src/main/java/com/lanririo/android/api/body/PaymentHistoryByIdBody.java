/*
 * Builds the getOrdersHistoryById request for one parking action id, given here as an int. The
 * constructor records the method name, a timestamp request id and the id before init().
 * generateArgumentsString puts them with the phone number into Params and returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class PaymentHistoryByIdBody extends BaseBody {

    private static final String TAG = "PaymentHistoryByIdBody";
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;
    private int parkingactionid;

    public PaymentHistoryByIdBody(int parkingactionId) {
        this.method = getMethod();
        this.requestId = AppUtils.getTimeStamp();
        this.parkingactionid = parkingactionId;
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, parkingactionid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getOrdersHistoryById";
    }

    private class Params extends BaseParams {
        private String number;
        private String requestId;
        private String method;
        private int parkingactionid;

        /**
         * Params takes the id before the request id, the reverse of the field order above; the
         * types differ, so a swap would not compile.
         */
        Params(String number, int parkingactionid, String requestId, String method) {
            this.number = number;
            this.requestId = requestId;
            this.method = method;
            this.parkingactionid = parkingactionid;
        }
    }
}
