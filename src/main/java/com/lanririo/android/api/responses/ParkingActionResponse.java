/*
 * Holds status, description, int actionid, public error text and merchantid, and is typed as
 * Errorable.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.Errorable;

public class ParkingActionResponse implements Errorable {

    private int status;
    private String desc;
    private int actionid;
    public String error;
    private String merchantid;

    public String getMerchantid() {
        return merchantid;
    }

    /**
     * Only merchantid has a setter, so it is the one value code can replace after the object
     * exists.
     */
    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public int getActionid() {
        return actionid;
    }

}
