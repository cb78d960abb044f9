package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

/**
 * Body for getCities. all is true for the settings city picker and false for the subscription
 * screen, which needs only the cities that sell subscriptions.
 */
public class CitiesBody extends BaseBody {

    private static final String TAG = "CitiesBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private boolean all;

    public CitiesBody(boolean all) {
        this.all = all;
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, all, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getCities";
    }

    private class Params extends BaseParams {
        private String number;
        private boolean all;
        private String method;

        Params(String number, boolean all, String method) {
            this.number = number;
            this.all = all;
            this.method = method;
        }
    }
}
