/*
 * Builds the getParkingActionInfoNew request from a caller-supplied number and user id plus a
 * timestamp requestId, serialized once by init() into the arguments JSON.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;

/**
 * Body for getParkingActionInfoNew, the user's active parking sessions. Unlike most bodies, the
 * phone number is passed in, together with the user id.
 */
public class AllParkingActiveSessionBody extends BaseBody {

    private static final String TAG = "AllParkingActiveSessionBody";

    /**
     * No SPrefs default here: a null number passed in is dropped from the JSON, since Gson skips
     * null fields by default.
     */
    private String number;
    private String method = getMethod();
    private String userid;
    private String requestId;

    public AllParkingActiveSessionBody(String number, String userid) {
        this.number = number;
        this.userid = userid;
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        // Params takes the fields in this order, and all four are Strings, so a swapped argument
        // would still compile.
        Params params = new Params(number, userid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getParkingActionInfoNew";
    }

    private class Params extends BaseParams {
        private String number;
        private String userid;
        private String requestId;
        private String method;

        Params(String number, String userid, String requestId, String method) {
            this.number = number;
            this.userid = userid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
