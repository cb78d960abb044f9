/*
 * Builds the getParkingActionInfo request. Field initializers set every value, including a
 * timestamp request id, so the constructor only calls init(). generateArgumentsString passes the
 * number, request id, method name and sign to Params and returns its json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class ParkingActionInfoBody extends BaseBody {

    private static final String TAG = "ParkingActionInfoBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    /**
     * Field initializers run before the constructor body, so this timestamp is already taken when
     * init() is called.
     */
    private String requestId = AppUtils.getTimeStamp();
    private String sign;

    public ParkingActionInfoBody() {
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, requestId, getMethod(), sign);
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getParkingActionInfo";
    }

    private class Params extends BaseParams {
        private String number;
        private String requestId;
        private String method;
        private String sign;

        Params(String number, String requestId, String method, String sign) {
            this.number = number;
            this.requestId = requestId;
            this.method = method;
            this.sign = sign;
        }
    }
}
