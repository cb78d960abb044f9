/*
 * Builds the getCityIdByGps request: the constructor stores two GPS coordinates and then calls
 * init(), and generateArgumentsString packs the stored phone number, both coordinates and the
 * method name into a Params object whose json() result it returns.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class CityByGPSBody extends BaseBody {
    private static final String TAG = "CitiesBody";
    /**
     * Read from SPrefs when the object is created, so a later change to the stored phone number
     * does not reach this body.
     */
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private float geo_1, geo_2;

    public CityByGPSBody(float geo1, float geo2) {
        this.geo_1 = geo1;
        this.geo_2 = geo2;
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, geo_1, geo_2, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getCityIdByGps";
    }

    private class Params extends BaseParams {
        private String number;
        private float geo_1, geo_2;
        private String method;

        Params(String number, float geo_1, float geo_2, String method) {
            this.number = number;
            this.geo_1 = geo_1;
            this.geo_2 = geo_2;
            this.method = method;
        }
    }
}
