/*
 * Builds the doConfirmAuth request from a phone number and code passed in by the caller, unlike
 * the bodies here that read the number from SPrefs. The constructor also records a timestamp
 * request id and the push id, then calls init(). generateArgumentsString puts all four values and
 * the method name into Params and returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;

public class ConfirmAuthBody extends BaseBody {
    private static final String TAG = "ConfirmAuthBody";
    private String number;
    private String method = getMethod();
    private String code;
    private String requestId;
    private String clientPushID;

    public ConfirmAuthBody(String number, String code, String clientPushID) {
        this.code = code;
        this.number = number;
        // Taken once per object, so every arguments string from it carries the same request id.
        this.requestId = AppUtils.getTimeStamp();
        this.clientPushID = clientPushID;
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, code, requestId, clientPushID, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "doConfirmAuth";
    }

    private class Params extends BaseParams {
        private String number;
        private String code;
        private String requestId;
        private String clientPushID;
        private String method;

        Params(String number, String code, String requestId, String clientPushID, String method) {
            this.number = number;
            this.code = code;
            this.requestId = requestId;
            this.clientPushID = clientPushID;
            this.method = method;
        }
    }
}
