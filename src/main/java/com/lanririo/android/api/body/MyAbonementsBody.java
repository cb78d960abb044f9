/*
 * Builds the getAbonementsList request, which carries only the phone number read from SPrefs and
 * the method name; generateArgumentsString wraps both in Params and returns its json() output.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class MyAbonementsBody extends BaseBody {

    private static final String TAG = "MyAbonementsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public MyAbonementsBody() {
        this.method = getMethod();
        // By the time init() runs, the field initializer has already set the number.
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getAbonementsList";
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
