/*
 * Builds the setNotifyTime request: the constructor's minutes value is stored as notifytime and
 * sent with the phone number and method name through Params.json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class NotifyParkingBody extends BaseBody {
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private int notifytime;

    public NotifyParkingBody(int minutes) {
        // Passed through as given; no range check is made, so zero or a negative number reaches
        // the request unchanged.
        this.notifytime = minutes;
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, notifytime, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "setNotifyTime";
    }

    private class Params extends BaseParams {
        private String number;
        private int notifytime;
        private String method;

        Params(String number, int notifytime, String method) {
            this.number = number;
            this.notifytime = notifytime;
            this.method = method;
        }
    }
}
