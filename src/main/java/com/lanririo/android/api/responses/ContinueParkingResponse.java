/*
 * Holds a reply's status and description plus merchantid, showtimer, full amount, end date,
 * percent and minutes left, all but status kept as strings.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;

public class ContinueParkingResponse {

    private int status;
    private String desc;
    private String merchantid;
    private String showtimer;
    /**
     * Maps the full_amount key onto a camelCase field; minutesLeft below does the same for
     * minutes_left.
     */
    @SerializedName("full_amount")
    private String fullAmount;
    private String enddate;
    private String percent;
    @SerializedName("minutes_left")
    private String minutesLeft;

    public String getMerchantid() {
        return merchantid;
    }

    public String getShowtimer() {
        return showtimer;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullAmount() {
        return fullAmount;
    }

    public String getPercent() {
        return percent;
    }

    public String getMinutesLeft() {
        return minutesLeft;
    }

    public String getEnddate() {
        return enddate;
    }
}
