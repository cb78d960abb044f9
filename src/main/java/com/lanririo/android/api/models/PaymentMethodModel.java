package com.lanririo.android.api.models;

/**
 * A payment method. The id is a String ("1" is the MasterPass card, the others are mobile
 * operator billing) and is compared and switched on as such.
 */
public class PaymentMethodModel {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
