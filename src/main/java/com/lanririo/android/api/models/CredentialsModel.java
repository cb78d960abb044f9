/*
 * Carries a description, a config string and an int status, readable only through getters since no
 * setters exist.
 */
package com.lanririo.android.api.models;

public class CredentialsModel {

    private String desc;
    private String config;
    private int status;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getConfig() {
        return config;
    }
}
