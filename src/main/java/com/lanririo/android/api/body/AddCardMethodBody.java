/*
 * Builds the addCardMasterPassMethod request, which carries only the stored phone number, a
 * timestamp requestId and the method name; init() freezes them into the arguments JSON when the
 * body is constructed.
 */
package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for addCardMasterPassMethod. The reply carries the frame_url of the card-adding web page.
 */
public class AddCardMethodBody extends BaseBody {

    private static final String TAG = "AddCardMethodBody";

    /**
     * Read from SPrefs as a field initializer, before the constructor body runs, so the number
     * stored at construction time is the one sent.
     */
    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method;
    private String requestId;

    public AddCardMethodBody() {
        this.method = getMethod();
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "addCardMasterPassMethod";
    }

    private class Params extends BaseParams {
        private String number;
        private String requestId;
        private String method;

        Params(String number, String requestId, String method) {
            this.number = number;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
