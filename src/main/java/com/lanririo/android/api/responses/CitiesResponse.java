/*
 * Holds a status, description, public error text and a list of CityModel entries.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.CityModel;

import java.util.ArrayList;

public class CitiesResponse {

    private int status;
    private String desc;
    public String error;

    private ArrayList<CityModel> cities;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the cities field; the getter name differs from the field name.
     */
    public ArrayList<CityModel> getList() {
        return cities;
    }

}
