/*
 * Builds the body of a doRegister request from a phone number passed in by the caller rather than
 * read from SPrefs, plus a timestamp request id taken at construction. generateArgumentsString
 * wraps number, requestId and the method name in Params and returns its json() string.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;

public class RegistrationBody extends BaseBody {

    private static final String TAG = RegistrationBody.class.getSimpleName();
    private String number;
    private String requestId;
    private String method = getMethod();

    public RegistrationBody(String number) {
        super();
        this.number = number;
        // Both fields are assigned before init() runs.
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
        return "doRegister";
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
