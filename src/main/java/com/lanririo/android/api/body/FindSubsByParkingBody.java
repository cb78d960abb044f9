/*
 * Builds the findAbonementByParkingId request: the constructor stores a parking place id, and
 * generateArgumentsString sends it with the phone number and method name as the json() of a Params
 * object.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class FindSubsByParkingBody extends BaseBody {
    /**
     * Fetched from SPrefs before the constructor body runs, so the value is fixed for this
     * object's life.
     */
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private int parkingplaceid;

    public FindSubsByParkingBody(int parkingPlaceId) {
        this.parkingplaceid = parkingPlaceId;
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, parkingplaceid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "findAbonementByParkingId";
    }

    private class Params extends BaseParams {
        private String number;
        private int parkingplaceid;
        private String method;

        Params(String number, int parkingplaceid, String method) {
            this.number = number;
            this.parkingplaceid = parkingplaceid;
            this.method = method;
        }
    }

}
