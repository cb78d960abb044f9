/*
 * Builds the finishAllParkingAction request for one parking action id. The constructor stores the
 * id and a timestamp request id before calling init(). generateArgumentsString passes the number,
 * the id, that fixed request id and the method name into Params and returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class EndParkingBody extends BaseBody {

    private static final String TAG = "EndParkingBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    /**
     * Initialised by calling the overridden getMethod(), which works here because it returns a
     * constant and reads no field of this class.
     */
    private String method = getMethod();
    private String parkingactionid;
    private String requestId;

    public EndParkingBody(String parkingactionid) {
        this.parkingactionid = parkingactionid;
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, parkingactionid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "finishAllParkingAction";
    }

    private class Params extends BaseParams {
        private String number;
        private String parkingactionid;
        private String requestId;
        private String method;

        Params(String number, String parkingactionid, String requestId, String method) {
            this.number = number;
            this.parkingactionid = parkingactionid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
