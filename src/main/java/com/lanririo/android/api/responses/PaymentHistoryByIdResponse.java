package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.PaymentModel;

/**
 * Despite its name, list holds one payment object, not an array.
 */
public class PaymentHistoryByIdResponse {

    private int status;
    private String desc;
    private PaymentModel list;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public PaymentModel getList() {
        return list;
    }
}
