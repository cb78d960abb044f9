package com.lanririo.android.api.models;

/**
 * A bonus action with its period. Dates are "yyyy-MM-dd HH:mm:ss"; bonus_hours stays a String and
 * is parsed by AppUtils.tryParse.
 */
public class ActionsModel {

    private String id;
    private String date_start;
    private String date_end;
    private String bonus_hours;

    public String getId() {
        return id;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getBonus_hours() {
        return bonus_hours;
    }
}
