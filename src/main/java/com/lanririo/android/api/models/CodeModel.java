/*
 * Read-only holder for a code with its date, amount and balance, all kept as strings. The balance
 * field reads the JSON key balance_a, and no setters exist.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeModel implements Serializable {

    private String code;
    private String date;
    @SerializedName("balance_a")
    private String balanceA;
    private String amount;

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getBalanceA() {
        return balanceA;
    }

    public String getAmount() {
        return amount;
    }
}
