/*
 * Holds a numeric status, description text and list of SubsModel entries; the list is null until
 * something sets it.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.SubsModel;

import java.util.ArrayList;

public class MySubsResponse {

    private int status;
    private String desc;
    private ArrayList<SubsModel> list;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<SubsModel> getList() {
        return list;
    }

}
