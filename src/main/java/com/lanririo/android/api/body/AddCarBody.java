/*
 * Builds the addUserCar request from a free-text model, a plate and a model id, all Strings. The
 * constructor stores them with a timestamp requestId, then init() serializes them through Params
 * into the arguments JSON. A null carmodel or modelid is left out of that JSON rather than sent as
 * null.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for addUserCar. The third argument is the id of the model picked from the catalogue
 * (AddCarPresenter names it modelId); carmodel is free text and arrives empty from the add-car
 * screen.
 */
public class AddCarBody extends BaseBody {

    private static final String TAG = "AddCarBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private String carmodel;
    private String carplate;
    /**
     * Sent as a JSON string, unlike CarNameAndModelBody, which sends modelid as a number.
     */
    private String modelid;
    private String requestId;

    public AddCarBody(String carmodel, String carplate, String modelid) {
        this.carmodel = carmodel;
        this.carplate = carplate;
        this.modelid = modelid;
        this.requestId = AppUtils.getTimeStamp();
        // Must stay last: init() reads every field above, so an assignment after it would not
        // reach the JSON.
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, carmodel, carplate, modelid, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "addUserCar";
    }

    private class Params extends BaseParams {
        private String number;
        private String carmodel;
        private String carplate;
        private String modelid;
        private String requestId;
        private String method;

        Params(String number, String carmodel, String carplate, String modelid, String requestId, String method) {
            this.number = number;
            this.carmodel = carmodel;
            this.carplate = carplate;
            this.modelid = modelid;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
