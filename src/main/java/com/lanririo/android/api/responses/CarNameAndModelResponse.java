/*
 * Holds status, description, a desc_ua text and an api_lang value read from the hyphenated
 * api-lang key.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;

public class CarNameAndModelResponse {

    /**
     * A hyphen cannot appear in a Java name, so the annotation maps api-lang onto api_lang.
     */
    @SerializedName("api-lang")
    private String api_lang;
    private String desc;
    private String desc_ua;
    private int status;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getApi_lang() {
        return api_lang;
    }

    public String getDesc_ua() {
        return desc_ua;
    }
}
