/*
 * Builds the deleteCar request: the constructor stores the car id, and generateArgumentsString
 * sends it with the phone number read from SPrefs and the method name as the json() of a Params
 * object.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class DeleteCarBody extends BaseBody {
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private int carid;

    public DeleteCarBody(int carId) {
        this.carid = carId;
        this.method = getMethod();
        // Called after carid is set; if init() reads this object, it sees the real id rather than
        // 0.
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, carid, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "deleteCar";
    }

    private class Params extends BaseParams {
        private String number;
        private int carid;
        private String method;

        Params(String number, int carid, String method) {
            this.number = number;
            this.carid = carid;
            this.method = method;
        }
    }

}
