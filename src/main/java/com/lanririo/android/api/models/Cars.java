package com.lanririo.android.api.models;

/**
 * One entry of the car model catalogue. The id is a String, as in Car.model_id.
 */
public class Cars {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
