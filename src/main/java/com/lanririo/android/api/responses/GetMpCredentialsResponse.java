/*
 * Holds the credential strings that AuthCredentialsResponse.getConfig parses out of its decoded
 * config JSON, each exposed through a read-only getter.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;

public class GetMpCredentialsResponse {

    private String clientid;
    private String ownernumber;
    private String ownername;
    private String sponsornumber;
    private String sponsorname;
    /**
     * These annotations map snake_case keys such as programpart_number and base_url onto camelCase
     * fields, while the other fields match their keys directly.
     */
    @SerializedName("programpart_number")
    private String programpartNumber;
    @SerializedName("programpart_name")
    private String programpartName;
    @SerializedName("base_url")
    private String baseUrl;
    private String macromerchantid;
    @SerializedName("mno_id")
    private String mnoId;

    /**
     * Getter names use camelCase over lowercase fields, so getClientId returns clientid and
     * getMacromerchantId returns macromerchantid.
     */
    public String getClientId() {
        return clientid;
    }

    public String getOwnerNumber() {
        return ownernumber;
    }

    public String getOwnerName() {
        return ownername;
    }

    public String getSponsorNumber() {
        return sponsornumber;
    }

    public String getSponsorName() {
        return sponsorname;
    }

    public String getProgrampartNumber() {
        return programpartNumber;
    }

    public String getProgrampartName() {
        return programpartName;
    }

    public String getMacromerchantId() {
        return macromerchantid;
    }

    public String getMnoId() {
        return mnoId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
