/*
 * Holds the user's data: cars, a user hash, bonus balance, the current parking and its action id,
 * and a flag kept as the string read from is_ks_available.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoModel implements Serializable {

    private ArrayList<Car> cars;
    private String userhash;
    @SerializedName("bonus_balance")
    private String bonusBalance;
    private String currentParkingActionId;
    private CurrentParkingModel currentParking;
    @SerializedName("is_ks_available")
    private String isKsAvailable;

    /**
     * Parses the stored string, so "1" gives true while "0" or "2" give false. A missing or
     * non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    public boolean getIsKsAvailable() {
        return Integer.valueOf(isKsAvailable) == 1;
    }

    public CurrentParkingModel getCurrentParking() {
        return currentParking;
    }

    public void setCurrentParking(CurrentParkingModel currentParking) {
        this.currentParking = currentParking;
    }

    public String getCurrentParkingActionId() {
        return currentParkingActionId;
    }


    public ArrayList<Car> getCars() {
        return cars;
    }

    public String getUserhash() {
        return userhash;
    }

    public String getBonusBalance() {
        return bonusBalance;
    }
}
