/*
 * Builds the doPaymentAbonement request for one abonement id over a period from dateFrom to
 * dateTo, for one car and one payment method id. The constructor stores these values and then
 * calls init(). generateArgumentsString passes them with the phone number and method name into
 * Params and returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class PaymentAbonementBody extends BaseBody {

    private static final String TAG = "PaymentAbonementBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String dateFrom;
    private String dateTo;
    private int carid;
    private int methodid;
    private int abonementId;

    /**
     * Here carId comes before methodid, while Params takes methodid before carid; both are int, so
     * mixing up the two orders compiles and sends the wrong ids.
     */
    public PaymentAbonementBody(int abonementId, String dateFrom, String dateTo, int carId, int methodid) {
        this.methodid = methodid;
        this.abonementId = abonementId;
        this.method = getMethod();
        // The dates are passed through as strings without parsing, so their format is whatever the
        // caller supplies.
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.carid = carId;
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, abonementId, dateFrom, dateTo, methodid, carid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "doPaymentAbonement";
    }

    private class Params extends BaseParams {
        private String number;
        private int methodid;
        private int abonementId;
        private String method;
        private String dateFrom;
        private String dateTo;
        private int carid;

        Params(String number, int abonementId, String dateFrom, String dateTo, int methodid, int carid, String method) {
            this.number = number;
            this.methodid = methodid;
            this.abonementId = abonementId;
            this.method = method;
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            this.carid = carid;
        }
    }
}
