/*
 * Builds the getNews request. Apart from the method name, it sends only the phone number taken
 * from SPrefs when the object is created, wrapped in Params and turned into the arguments string
 * by json().
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.SPrefs;

public class NewsBody extends BaseBody {

    private static final String TAG = "NewsBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;

    public NewsBody() {
        this.method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getNews";
    }

    private class Params extends BaseParams {
        private String number;
        private String method;

        Params(String number, String method) {
            this.number = number;
            this.method = method;
        }
    }
}
