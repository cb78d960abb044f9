/*
 * Builds the continueParking request for an existing parking action id, extending it by addtime.
 * generateArgumentsString builds Params from the stored number, action id, added time and method
 * name, then returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class ContinueParkingBody extends BaseBody {
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private String parkingactionid;
    private int addtime;
    private final String requestId;

    public ContinueParkingBody(String parkingactionid, int addtime) {
        this.parkingactionid = parkingactionid;
        this.addtime = addtime;
        requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, parkingactionid, addtime, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "continueParking";
    }

    private class Params extends BaseParams {
        private String number;
        private String parkingactionid;
        private int addtime;
        private String method;
        private String requestId;

        Params(String number, String parkingactionid, int addtime, String method) {
            this.number = number;
            this.parkingactionid = parkingactionid;
            this.addtime = addtime;
            this.method = method;
            // The request id that is sent comes from this Params constructor, so it is the time
            // generateArgumentsString runs, not the value stored in the outer requestId field at
            // construction.
            this.requestId = AppUtils.getTimeStamp();
        }
    }
}
