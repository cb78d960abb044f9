/*
 * Holds a numeric status and an int city id, both defaulting to 0 when unset.
 */
package com.lanririo.android.api.responses;

public class GetCityIdResponse {

    private int status;
    private int cityid;

    public int getStatus() {
        return status;
    }

    public int getCityid() {
        return cityid;
    }

}
