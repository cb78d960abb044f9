/*
 * Holds one subscription offer with city name, title, text, operator, zone, validity and price,
 * all kept as strings. The constructor lets code build an offer without JSON but fills only five
 * fields. On such an object, getText, getOperator, getDaysValid and getCity return null.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubsModel implements Serializable {

    private String cityname;
    private String title;
    private String text;
    private String operator;
    private String id;
    private String zoneid;
    /**
     * The JSON keys are days_valid and till_date; getCity reads cityname.
     */
    @SerializedName("days_valid")
    private String daysValid;
    @SerializedName("till_date")
    private String tillDate;
    private String price;

    public SubsModel(String id, String title, String zoneid, String price, String tillDate) {
        this.id = id;
        this.title = title;
        this.zoneid = zoneid;
        this.price = price;
        this.tillDate = tillDate;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getOperator() {
        return operator;
    }

    public String getZoneId() {
        return zoneid;
    }

    public String getDaysValid() {
        return daysValid;
    }

    public String getTillDate() {
        return tillDate;
    }

    public String getPrice() {
        return price;
    }

    public String getCity() {
        return cityname;
    }
}
