/*
 * Builds the getAuthCredentials request from the stored phone number, a timestamp requestId and
 * the method name, fixed into the arguments JSON by init() at construction.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for getAuthCredentials, sent right after a confirmed login, once the phone number is
 * stored in SPrefs.
 */
public class AuthCredentialsBody extends BaseBody {

    private static final String TAG = "AuthCredentialsBody";

    /**
     * Captured at construction, so a body built before the number is saved would send the earlier
     * value.
     */
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;

    public AuthCredentialsBody() {
        // Mirrors getMethod() but is not what is sent; Params receives getMethod() directly.
        this.method = getMethod();
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getAuthCredentials";
    }

    private class Params extends BaseParams {
        private String number;
        private String requestId;
        private String method;

        Params(String number, String requestId, String method) {
            this.number = number;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
