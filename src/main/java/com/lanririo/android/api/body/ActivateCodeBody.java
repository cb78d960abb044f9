/*
 * Builds the activateCode request. The constructor captures the code and a timestamp requestId,
 * then init() turns number, code, requestId and method into the arguments JSON once, so later
 * field changes are not reflected.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for activateCode. The bonus code is sent as typed by the user, without trimming.
 */
public class ActivateCodeBody extends BaseBody {

    private static final String TAG = "ActivateCodeBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    /**
     * Not sent itself: generateArgumentsString passes getMethod() to Params afresh.
     */
    private String method = getMethod();
    private String code;
    private String requestId;

    public ActivateCodeBody(String code) {
        this.code = code;
        // A timestamp from AppUtils, taken once per body, so a reused body repeats the same
        // requestId.
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, code, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "activateCode";
    }

    private class Params extends BaseParams {
        private String number;
        private String code;
        private String requestId;
        private String method;

        Params(String number, String code, String requestId, String method) {
            this.number = number;
            this.code = code;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
