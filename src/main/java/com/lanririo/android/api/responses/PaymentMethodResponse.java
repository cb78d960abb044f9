package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.PaymentMethodModel;

import java.util.ArrayList;

/**
 * Read from the key paymethod. It is null, not empty, when the key is absent.
 */
public class PaymentMethodResponse {

    private ArrayList<PaymentMethodModel> paymethod;

    public ArrayList<PaymentMethodModel> getPaymethod() {
        return paymethod;
    }
}
