package com.lanririo.android.api.models;

/**
 * A city with a String id, for example "1". Gson fills it from the keys id and title.
 */
public class CityModel {

    private String id;
    private String title;

    public CityModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
