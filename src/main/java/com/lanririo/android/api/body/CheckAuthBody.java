package com.lanririo.android.api.body;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

/**
 * Body for checkAuth. The push id goes under the same key as in ConfirmAuthBody; when it is null
 * the key is left out of the arguments string.
 */
public class CheckAuthBody extends BaseBody {

    private static final String TAG = "CheckAuthBody";

    private String number = SPrefs.getInstance().getPhoneNumber();
    private String method = getMethod();
    private String clientPushID;
    private String requestId;

    public CheckAuthBody(String clientPushID) {
        this.clientPushID = clientPushID;
        this.requestId = AppUtils.getTimeStamp();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, clientPushID, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "checkAuth";
    }

    private class Params extends BaseParams {
        private String number;
        private String clientPushID;
        private String requestId;
        private String method;

        Params(String number, String clientPushID, String requestId, String method) {
            this.number = number;
            this.clientPushID = clientPushID;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
