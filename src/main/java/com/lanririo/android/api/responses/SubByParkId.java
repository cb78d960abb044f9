package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.SubsModel;

/**
 * Reply to findAbonementByParkingId: the parking place and the subscription sold for it, both
 * nested objects that stay null when absent.
 */
public class SubByParkId {

    private int status;
    private ParkingModel parkingplaceinfo;
    private SubsModel abonement;

    public int getStatus() {
        return status;
    }

    public ParkingModel getParkingplaceinfo() {
        return parkingplaceinfo;
    }

    public SubsModel getAbonement() {
        return abonement;
    }
}
