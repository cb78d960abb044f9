/*
 * Adds a zone id to the city, timer type and coordinates that FilterBody already holds.
 */
package com.lanririo.android.api.body;

public class FilterZoneBody extends FilterBody {
    private int zoneid;

    public FilterZoneBody(int cityid, int timertype, float geo_1, float geo_2, int zoneid) {
        super(cityid, timertype, geo_1, geo_2);
        this.zoneid = zoneid;
    }
}
