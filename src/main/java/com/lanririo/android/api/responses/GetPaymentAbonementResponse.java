/*
 * Holds status, description, int paymentid and sum, and a token string; paymentid and sum default
 * to 0 when absent.
 */
package com.lanririo.android.api.responses;

public class GetPaymentAbonementResponse {

    private int status;
    private String desc;
    private int paymentid;
    private int sum;
    private String token;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the same desc field that getDesc returns below.
     */
    public String getDescUa() {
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

    public String getDesc() {
        return desc;
    }
}
