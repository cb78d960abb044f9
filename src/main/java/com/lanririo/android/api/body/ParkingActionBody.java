/*
 * Builds the doParkingAction request, which sends a car plate, a parking place id and a count of
 * hours. The constructor stores these with a timestamp request id and then calls init().
 * generateArgumentsString copies them, the phone number and the method name into Params and
 * returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class ParkingActionBody extends BaseBody {

    private static final String TAG = "ParkingActionBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private String carplate;
    private int parkingplaceid;
    private int hours;
    private String requestId;

    public ParkingActionBody(String carplate, int parkingplaceid, int hours) {
        this.carplate = carplate;
        this.parkingplaceid = parkingplaceid;
        // hours is an int, so partial hours cannot be expressed, and it is not checked for zero or
        // negative values.
        this.hours = hours;
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, carplate, parkingplaceid, hours, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "doParkingAction";
    }

    private class Params extends BaseParams {
        private String number;
        private String carplate;
        private int parkingplaceid;
        private int hours;
        private String requestId;
        private String method;

        Params(String number, String carplate, int parkingplaceid, int hours, String requestId, String method) {
            this.number = number;
            this.carplate = carplate;
            this.parkingplaceid = parkingplaceid;
            this.hours = hours;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
