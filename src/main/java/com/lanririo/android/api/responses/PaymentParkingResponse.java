package com.lanririo.android.api.responses;

import com.lanririo.android.api.Errorable;

/**
 * Reply to doPaymentParking, shaped like GetPaymentAbonementResponse. status 1 goes on to pay,
 * 20 commits at once with the server token.
 */
public class PaymentParkingResponse implements Errorable {

    private int status;
    private String desc;
    /**
     * paymentid and sum are primitive ints, so a missing key gives 0.
     */
    private int paymentid;
    private int sum;
    private String token;
    /**
     * Declared here so that body().error reads the reply and not the null Errorable constant.
     */
    public String error;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public int getPaymentid() {
        return paymentid;
    }

    public int getSum() {
        return sum;
    }

    public String getToken() {
        return token;
    }
}
