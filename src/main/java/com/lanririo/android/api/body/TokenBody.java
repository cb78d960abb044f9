/*
 * Builds the body of a generateToken request from the phone number held in SPrefs and a fixed
 * methodid of 1. Field initializers set both before the constructor calls init(), and
 * generateArgumentsString returns the json() of a Params built from them and the method name.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class TokenBody extends BaseBody {

    private static final String TAG = TokenBody.class.getSimpleName();
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private int methodid = 1;

    public TokenBody() {
        super();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, methodid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "generateToken";
    }

    private class Params extends BaseParams {
        private String number;
        private int methodid;
        private String method;

        Params(String number, int methodid,
                      String method) {
            this.number = number;
            this.methodid = methodid;
            this.method = method;
        }
    }
}
