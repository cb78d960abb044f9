package com.lanririo.android.api.models;

import java.io.Serializable;

/**
 * The user's current parking inside UserInfoModel. status and paystatus are numeric Strings
 * (80 and 90 mean a running, paid session).
 */
public class CurrentParkingModel implements Serializable {

    private String parking_place_id;
    private String status;
    private String paystatus;

    public String getParking_place_id() {
        return parking_place_id;
    }

    public String getStatus() {
        return status;
    }

    public String getPaystatus() {
        return paystatus;
    }
}
