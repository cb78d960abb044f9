/*
 * Holds a numeric status, description and frame_url string; getFrameUrl returns that snake_case
 * field under a camelCase name.
 */
package com.lanririo.android.api.responses;

public class AddCardMethodResponse {

    private int status;
    private String desc;
    private String frame_url;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrameUrl() {
        return frame_url;
    }

}
