package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

/**
 * Body for getAllAbonements: the subscriptions on sale, for every city. It holds only the phone
 * number read from SPrefs at construction.
 */
public class AbonementsBody extends BaseBody {

    private static final String TAG = "AbonementsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public AbonementsBody() {
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getAllAbonements";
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
