/*
 * Holds a numeric status and a single ParkingModel object, each read through a getter.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.ParkingModel;

public class ParkingPlaceInfoResponse {

    private int status;
    private ParkingModel model;

    public int getStatus() {
        return status;
    }

    public ParkingModel getModel() {
        return model;
    }

}
