/*
 * Builds the body of an updateCarName request. The phone number comes from SPrefs when the object
 * is created, while the new car name and the car id come from the caller. The constructor stores
 * these values and the method name, then calls init(). generateArgumentsString returns the json()
 * of a Params holding all four.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class UpdateCarBody extends BaseBody {

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String carname;
    private int carid;
    private String method;

    public UpdateCarBody(String carname, int carid) {
        super();
        this.carname = carname;
        this.carid = carid;
        method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, carname, carid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "updateCarName";
    }

    private class Params extends BaseParams {
        private String number;
        private String carname;
        private int carid;
        private String method;

        Params(String number, String carname, int carid,
                      String method) {
            this.number = number;
            this.carname = carname;
            this.carid = carid;
            this.method = method;
        }
    }
}
