/*
 * Holds a status, description and list of NewsModel entries, whose field is named news though
 * getList returns it.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.NewsModel;

import java.util.ArrayList;

public class NewsResponse {

    private int status;
    private String desc;
    private ArrayList<NewsModel> news;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<NewsModel> getList() {
        return news;
    }

}
