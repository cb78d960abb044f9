/*
 * Holds a reply's numeric status, description text and list of AbonemHistoryModel entries, exposed
 * only through getters; the class never assigns its fields.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.AbonemHistoryModel;

import java.util.ArrayList;

public class AbonementsHistoryResponse {

    private String desc;
    private int status;
    private ArrayList<AbonemHistoryModel> list;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<AbonemHistoryModel> getList() {
        return list;
    }

}
