package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subscription on sale. date_from and date_to are "yyyy-MM-dd" and are sent back unchanged when
 * it is bought; type_name is renamed too. Ids and the price are Strings.
 */
public class Abonements implements Serializable {

    private String id;
    private String title;
    private String zoneid;
    private String cityid;
    @SerializedName("type_name")
    private String typeName;
    private String period;
    private String price;
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getZoneid() {
        return zoneid;
    }

    public String getCityId() {
        return cityid;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }
}
