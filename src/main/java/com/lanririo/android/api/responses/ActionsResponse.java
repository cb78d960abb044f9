/*
 * Holds a reply's numeric status and its list of ActionsModel items, read through two getters
 * only.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.ActionsModel;

import java.util.ArrayList;

public class ActionsResponse {

    private int status;
    private ArrayList<ActionsModel> list;

    public int getStatus() {
        return status;
    }

    public ArrayList<ActionsModel> getList() {
        return list;
    }

}
