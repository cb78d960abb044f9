/*
 * Holds a status, description and list of Cars entries, with setters so code can fill or change
 * one as well as read it.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.Cars;

import java.util.ArrayList;

public class ModelCarsResponse {

    private int status;
    private String desc;
    private ArrayList<Cars> cars;

    public int getStatus() {
        return status;
    }

    public ArrayList<Cars> getCars() {
        return cars;
    }

    public String getDesc() {
        return desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setCars(ArrayList<Cars> cars) {
        this.cars = cars;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
