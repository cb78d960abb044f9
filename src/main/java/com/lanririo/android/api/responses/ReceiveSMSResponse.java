package com.lanririo.android.api.responses;

/**
 * Reply to doRegister. status is 1 when the SMS code was sent; otherwise desc says why.
 */
public class ReceiveSMSResponse {

    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
