/*
 * Describes one payment record: dates, plate, hours, address, status, full and paid price, a bill
 * image, card number, transaction, an Actions object and a method id. Every value except actions
 * is a string. Five fields are bound through SerializedName to snake_case keys such as price_full
 * and method_id, and the others match by their own names. getStringValue joins everything into one
 * line for printing.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentModel implements Serializable {

    private String id;
    private String enddate;
    private String startdate;
    @SerializedName("plate_short")
    private String plateShort;
    private String hours;
    private String adress;
    private String paystatus;
    @SerializedName("price_full")
    private String priceFull;
    @SerializedName("price_payed")
    private String pricePayed;
    @SerializedName("bill_img")
    private String billImg;
    /**
     * payments is a single string here, not a list.
     */
    private String payments;
    private String statusinfo;
    private String cardnum;
    private String transaction;
    /**
     * Java serialization of a PaymentModel succeeds only if actions is null or itself
     * Serializable.
     */
    private Actions actions;
    @SerializedName("method_id")
    private String methodId;


    public String getId() {
        return id;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getPlateShort() {
        return plateShort;
    }

    public String getHours() {
        return hours;
    }

    public String getAdress() {
        return adress;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public String getPriceFull() {
        return priceFull;
    }

    public String getPricePayed() {
        return pricePayed;
    }

    public String getBillImg() {
        return billImg;
    }

    public String getPayments() {
        return payments;
    }

    public String getStatusinfo() {
        return statusinfo;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setPlateShort(String plateShort) {
        this.plateShort = plateShort;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public void setPriceFull(String priceFull) {
        this.priceFull = priceFull;
    }

    public void setPricePayed(String pricePayed) {
        this.pricePayed = pricePayed;
    }

    public void setBillImg(String billImg) {
        this.billImg = billImg;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public void setStatusinfo(String statusinfo) {
        this.statusinfo = statusinfo;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }

    /**
     * Concatenation turns null fields into the word null and prints actions through its toString,
     * so that part of the output depends on that class. For example, id "12" and paystatus "1"
     * with nothing else set give "id = 12, enddate = null, ..., paystatus = 1, ...". methodId is
     * printed under the label metod_id, so searches of printed output must use that label.
     */
    public String getStringValue() {
        return "id = " + getId() + ", enddate = " + getEnddate()
                + ", startdate = " + getStartdate() + ", plateShort = "
                + getPlateShort() + ", hours = " + getHours()
                + ", adress = " + getAdress() + ", paystatus = " + getPaystatus()
                + ", priceFull = " + getPriceFull() + ", pricePayed = "
                + getPricePayed() + ", billImg = " + getBillImg()
                + ", payments =  " + getPayments() + ", statusinfo = "
                + getStatusinfo() + ", cardnum = " + getCardnum()
                + ", transaction = " + getTransaction() + ", actions = " + getActions()
                + ", metod_id = " + getMethodId();
    }
}
