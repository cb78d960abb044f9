/*
 * Holds a numeric status, description text and the single Car object the reply carries, each
 * behind a getter.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.Car;

public class AddCarResponse {

    private int status;
    private String desc;
    private Car car;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public Car getCar() {
        return car;
    }

}
