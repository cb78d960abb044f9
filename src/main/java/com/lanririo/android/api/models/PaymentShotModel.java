/*
 * Short form of a payment with only id, end date, address and full price, all strings with getters
 * and setters. The full price reads the JSON key price_full.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentShotModel implements Serializable {
    private String id;
    private String enddate;
    private String adress;
    @SerializedName("price_full")
    private String priceFull;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getPriceFull() {
        return priceFull;
    }

    public void setPriceFull(String priceFull) {
        this.priceFull = priceFull;
    }

}
