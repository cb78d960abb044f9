/*
 * Builds the doBonusHistory request, which needs no input beyond the phone number read from SPrefs
 * at construction; generateArgumentsString wraps that number and the method name in Params and
 * returns its json() output.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class CodesBody extends BaseBody {

    private static final String TAG = "CodesBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public CodesBody() {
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
        return "doBonusHistory";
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
