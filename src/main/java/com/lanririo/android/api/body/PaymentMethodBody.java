/*
 * Builds the getPaymentMethod request from the phone number read from SPrefs at construction and
 * the method name; generateArgumentsString wraps both in Params and returns its json() output.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class PaymentMethodBody extends BaseBody {

    private static final String TAG = "PaymentHistoryBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public PaymentMethodBody() {
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        // getMethod() is called again here rather than reading the method field, and it yields the
        // same constant.
        Params params = new Params(number, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getPaymentMethod";
    }

    private class Params extends BaseParams {
        private String number;
        private String method;

        Params(String number, String method) {
            this.number = number;
            this.method = method;
        }
    }
}
