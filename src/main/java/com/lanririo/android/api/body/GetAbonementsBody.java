/*
 * Builds the getAbonements request for a city and a getPersonalAbonements value. Both ints and the
 * phone number go into Params together with the method name, and its json() output is the
 * arguments string.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class GetAbonementsBody extends BaseBody {

    private static final String TAG = "GetAbonementsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private int cityid, getPersonalAbonements;

    /**
     * Both arguments are int, so passing cityid first compiles silently and swaps the two values
     * in the request.
     */
    public GetAbonementsBody(int getPersonalAbonements, int cityid) {
        this.getPersonalAbonements = getPersonalAbonements;
        this.cityid = cityid;
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, getPersonalAbonements, cityid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getAbonements";
    }

    private class Params extends BaseParams {
        private String number;
        private int getPersonalAbonements, cityid;
        private String method;

        Params(String number, int getPersonalAbonements, int cityid, String method) {
            this.number = number;
            this.getPersonalAbonements = getPersonalAbonements;
            this.cityid = cityid;
            this.method = method;
        }
    }
}
