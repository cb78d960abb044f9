package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.Abonements;

import java.util.ArrayList;

/**
 * Gson fills status and list by name. A missing list stays null, not empty.
 */
public class UserAbonementsResponse {

    private int status;
    private ArrayList<Abonements> list;

    public int getStatus() {
        return status;
    }

    public ArrayList<Abonements> getList() {
        return list;
    }
}
