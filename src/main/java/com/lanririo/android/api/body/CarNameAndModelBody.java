/*
 * Builds the updateCarNameAndModel request. The constructor stores the model id, plate and car id
 * with a timestamp requestId, and init() writes them, with the stored phone number, into the
 * arguments JSON. The ids are int fields, so they go out as JSON numbers and are never absent; a
 * caller passing 0 sends 0.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for updateCarNameAndModel. Argument order is model id, car number, car id; both ids are
 * int, so swapping them at a call site still compiles.
 */
public class CarNameAndModelBody extends BaseBody {

    private static final String TAG = "CarNameAndModelBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    /**
     * Gson writes primitives even when they are zero, unlike null Strings, which it omits.
     */
    private int modelid;
    private String carplate;
    private int carid;
    private String requestId;

    public CarNameAndModelBody(int modelid, String carplate, int carid) {
        this.modelid = modelid;
        this.carplate = carplate;
        this.carid = carid;
        this.requestId = AppUtils.getTimeStamp();
        // Last statement, so init() sees all four assignments above.
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, modelid, carplate, carid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "updateCarNameAndModel";
    }

    private class Params extends BaseParams {
        private String number;
        private int modelid;
        private String carplate;
        private int carid;
        private String requestId;
        private String method;

        Params(String number, int modelid, String carplate, int carid, String requestId, String method) {
            this.number = number;
            this.modelid = modelid;
            this.carplate = carplate;
            this.carid = carid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
