package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

/**
 * Body for getAllParkings. The filter has no getters, so it goes into Params whole and is sent as
 * a nested "filter" object; a FilterZoneBody adds its zoneid there.
 */
public class AllParkingsBody extends BaseBody {

    private static final String TAG = "AllParkingsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private FilterBody filter;

    public AllParkingsBody(FilterBody filter) {
        this.filter = filter;
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, filter, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getAllParkings";
    }

    private class Params extends BaseParams {
        private String number;
        private FilterBody filter;
        private String method;

        Params(String number, FilterBody filter, String method) {
            this.number = number;
            this.filter = filter;
            this.method = method;
        }
    }
}
