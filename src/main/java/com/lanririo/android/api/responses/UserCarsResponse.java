package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.Car;

import java.util.ArrayList;

/**
 * Read from the key cars. It is null, not empty, when the key is absent.
 */
public class UserCarsResponse {

    private ArrayList<Car> cars;

    public ArrayList<Car> getCars() {
        return cars;
    }
}
