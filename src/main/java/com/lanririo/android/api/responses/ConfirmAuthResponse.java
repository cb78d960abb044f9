/*
 * Holds a status, description, session string, list of Car objects, a public error string and
 * currentParkingActionId, which getters expose.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.Car;

import java.util.ArrayList;

public class ConfirmAuthResponse {

    private int status;
    private String desc;
    private String session;
    private ArrayList<Car> cars;
    /**
     * Public and without a getter, unlike the other fields.
     */
    public String error;
    private String currentParkingActionId;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getSession() {
        return session;
    }

    public String getCurrentParkingActionId() {
        return currentParkingActionId;
    }

    public ArrayList<Car> getCars() {
        return cars;
    }

}
