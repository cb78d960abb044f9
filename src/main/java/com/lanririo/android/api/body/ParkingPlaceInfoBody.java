/*
 * Builds the getParkingPlaceInfo request for one parking place id together with two float
 * coordinates. The constructor stores them and a timestamp request id before init().
 * generateArgumentsString sends those values, the phone number and the method name through
 * Params.json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class ParkingPlaceInfoBody extends BaseBody {

    private static final String TAG = "ParkingActionBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private int parkingplaceid;
    private float geo_1;
    private float geo_2;
    private String requestId;

    /**
     * geo_1 and geo_2 are both float, so swapping them at a call site compiles and sends the
     * coordinates in reverse.
     */
    public ParkingPlaceInfoBody(int parkingplaceid, float geo_1, float geo_2) {
        this.geo_1 = geo_1;
        this.geo_2 = geo_2;
        this.parkingplaceid = parkingplaceid;
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        // The request id is the one taken in the constructor, so repeated calls send the same id.
        Params params = new Params(number, parkingplaceid, geo_1, geo_2, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getParkingPlaceInfo";
    }

    private class Params extends BaseParams {
        private String number;
        private int parkingplaceid;
        private float geo_1;
        private float geo_2;
        private String requestId;
        private String method;

        Params(String number, int parkingplaceid, float geo_1, float geo_2, String requestId, String method) {
            this.number = number;
            this.parkingplaceid = parkingplaceid;
            this.geo_1 = geo_1;
            this.geo_2 = geo_2;
            this.requestId = requestId;
            this.method = method;
        }
    }

}
