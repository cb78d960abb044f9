/*
 * Holds a numeric status and a list of ParkingModel items; the list stays null if nothing sets it.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.ParkingModel;

import java.util.ArrayList;

public class AllParkingsResponse {

    private int status;
    private ArrayList<ParkingModel> list;

    public int getStatus() {
        return status;
    }

    public ArrayList<ParkingModel> getList() {
        return list;
    }

}
