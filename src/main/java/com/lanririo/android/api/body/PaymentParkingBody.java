/*
 * Builds the doPaymentParking request, which pairs one parking action id with one payment method
 * id. The constructor stores both ids, the method name and a timestamp request id, then calls
 * init(). generateArgumentsString sends them with the phone number through Params.json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class PaymentParkingBody extends BaseBody {

    private static final String TAG = "PaymentParkingBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;
    private int parkingactionid;
    private int methodid;

    /**
     * parkingactionid and methodid are both int, so swapping them at a call site compiles and
     * sends the wrong ids.
     */
    public PaymentParkingBody(int parkingactionid, int methodid) {
        this.parkingactionid = parkingactionid;
        this.methodid = methodid;
        this.method = getMethod();
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        // Reuses the request id from the constructor, so every arguments string from this object
        // has the same id.
        Params params = new Params(number, parkingactionid, methodid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "doPaymentParking";
    }

    private class Params extends BaseParams {
        private String number;
        private int parkingactionid;
        private int methodid;
        private String requestId;
        private String method;

        Params(String number, int parkingactionid, int methodid, String requestId, String method) {
            this.number = number;
            this.parkingactionid = parkingactionid;
            this.methodid = methodid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
