package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.PaymentModel;

import java.util.ArrayList;

/**
 * Gson fills list by name. A missing list stays null, not empty.
 */
public class PaymentHistoryShotResponse {

    private ArrayList<PaymentModel> list;

    public ArrayList<PaymentModel> getList() {
        return list;
    }
}
