/*
 * Holds status, description and balance all as strings, status included, so callers compare or
 * parse text rather than numbers.
 */
package com.lanririo.android.api.responses;

public class ActivateCodeResponse {

    private String status;
    private String desc;
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getBalance() {
        return balance;
    }

}
