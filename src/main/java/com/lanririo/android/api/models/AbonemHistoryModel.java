/*
 * Parsed by Gson from a reply and exposed only through getters, so its values stay as parsed;
 * implementing Serializable lets it pass through Java serialization.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One purchased subscription, as shown on its receipt. transaction_id, plate_short, date_purchase
 * and bill_img are renamed keys; all values are Strings.
 */
public class AbonemHistoryModel implements Serializable {

    /**
     * Without these annotations Gson would look for keys matching the Java field names and leave
     * these fields null.
     */
    @SerializedName("transaction_id")
    private String transactionId;
    private String title;
    @SerializedName("plate_short")
    private String plateShort;
    @SerializedName("date_purchase")
    private String datePurchase;
    private String period;
    /**
     * Kept as received text, so any arithmetic needs parsing first.
     */
    private String price;
    @SerializedName("bill_img")
    private String billImg;

    public String getTransactionId() {
        return transactionId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlateShort() {
        return plateShort;
    }

    public String getDatePurchase() {
        return datePurchase;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getBillImg() {
        return billImg;
    }
}
