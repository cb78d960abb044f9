/*
 * Builds the body of a getParkingPlaceInfo request from the parking hash id given by the caller,
 * the phone number saved in SPrefs and a timestamp request id. Field initializers and the
 * constructor set these values before init() is called. generateArgumentsString packs them with
 * the method name into Params and returns its json() string.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class QrRequestBody extends BaseBody {

    private static final String TAG = QrRequestBody.class.getSimpleName();
    /**
     * Read once from SPrefs when the object is built, so a number saved later is not seen by this
     * body.
     */
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String parkinghashid;
    private String requestId;
    private String method = getMethod();

    public QrRequestBody(String parkinghashid) {
        super();
        this.parkinghashid = parkinghashid;
        requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, parkinghashid,
                requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getParkingPlaceInfo";
    }

    private class Params extends BaseParams {
        private String number;
        private String parkinghashid;
        private String requestId;
        private String method;

        Params(String number, String parkinghashid, String requestId, String method) {
            this.number = number;
            this.parkinghashid = parkinghashid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
