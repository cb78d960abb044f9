/*
 * Plain holder for a city id, a timer type and two coordinates; it has no methods and does not
 * extend BaseBody.
 */
package com.lanririo.android.api.body;

public class FilterBody {
    private static final String TAG = "FilterBody";
    private int cityid, timertype;
    private float geo_1, geo_2;

    public FilterBody(int cityid, int timertype, float geo_1, float geo_2) {
        this.cityid = cityid;
        this.timertype = timertype;
        this.geo_1 = geo_1;
        this.geo_2 = geo_2;
    }
}
