package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

/**
 * Body for getActions, the bonus actions with their date ranges. Only the phone number and the
 * method name are sent.
 */
public class ActionsBody extends BaseBody {

    private static final String TAG = "ActionsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public ActionsBody() {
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
        return "getActions";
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
