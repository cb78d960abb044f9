/*
 * Holds one action's id, dates, full and paid prices, pay status, minute values, percent, bill_img
 * and statusinfo as strings, plus nested Car and ParkingModel objects.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.ParkingModel;

public class GetParkingActionInfoResponse {

    private String id;
    private String date;
    private String startdate;
    private String enddate;
    @SerializedName("price_full")
    private String priceFull;
    @SerializedName("price_payed")
    private String pricePayed;
    private String paystatus;
    /**
     * The key is minutes_time but the field and getter say minutesTimer, so a search for either
     * name alone misses the other.
     */
    @SerializedName("minutes_time")
    private String minutesTimer;
    @SerializedName("minutes_left")
    private String minutesLeft;
    /**
     * Stored as text, so a value like 75 arrives as "75" and needs parsing before math.
     */
    private String percent;
    @SerializedName("bill_img")
    private String billImg;
    private String statusinfo;
    private Car car;
    /**
     * Lowercase parkingplace is read through getParkingPlace; nested objects stay null when the
     * reply omits them.
     */
    private ParkingModel parkingplace;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getPriceFull() {
        return priceFull;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public String getMinutesTimer() {
        return minutesTimer;
    }

    public String getBillImg() {
        return billImg;
    }

    public String getStatusinfo() {
        return statusinfo;
    }

    public Car getCar() {
        return car;
    }

    public ParkingModel getParkingPlace() {
        return parkingplace;
    }

    public String getMinutesLeft() {
        return minutesLeft;
    }

    public String getPercent() {
        return percent;
    }

    public String getPricePayed() {
        return pricePayed;
    }

}
