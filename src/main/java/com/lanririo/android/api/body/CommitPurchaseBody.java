/*
 * Builds the commitPurchase request. Either constructor reads the phone number from SPrefs,
 * Base64-encodes the commit token, stamps a request id from AppUtils.getTimeStamp() and then calls
 * init(). generateArgumentsString puts only six values into Params: the number, payment id, method
 * id, encoded token, request id and method name. The card and token fields set by the constructors
 * stay on the object and are not part of the arguments string.
 */
package com.lanririo.android.api.body;

import android.util.Base64;

import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;

public class CommitPurchaseBody extends BaseBody {
    private static final String TAG = "CommitPurchaseBody";
    private String number;
    private String method;

    private int paymentid;
    private int methodid;
    private String commitToken;
    private String requestId;

    private String cardName;
    private String cardNo;
    private String cardId;
    private String refreqid;
    private String token;

    /**
     * cardName must not be null here, because toLowerCase() is called on it; the second
     * constructor stores cardName unchanged and also takes the card number and card id.
     */
    public CommitPurchaseBody(int paymentid, int methodid, String commitToken, String refreqid, String token, String cardName) {
        this.cardName = cardName.toLowerCase();
        this.refreqid = refreqid;
        this.token = token;
        this.number = SPrefs.getInstance().getPhoneNumber();
        this.method = getMethod();

        this.paymentid = paymentid;
        this.methodid = methodid;
        // NO_WRAP keeps the Base64 text on one line; for example the token "abc" becomes "YWJj".
        // getBytes() uses the platform's default charset.
        this.commitToken = Base64.encodeToString(commitToken.getBytes(), Base64.NO_WRAP);
        this.requestId = AppUtils.getTimeStamp();
        // init() comes last so every field above is already set when it runs.
        init();
    }

    public CommitPurchaseBody(int paymentid, int methodid, String commitToken, String cardName, String cardNo, String cardId, String refreqid, String token) {
        this.refreqid = refreqid;
        this.token = token;
        this.number = SPrefs.getInstance().getPhoneNumber();
        this.method = getMethod();

        this.paymentid = paymentid;
        this.methodid = methodid;
        this.commitToken = Base64.encodeToString(commitToken.getBytes(), Base64.NO_WRAP);
        this.requestId = AppUtils.getTimeStamp();
        this.cardName = cardName;
        this.cardNo = cardNo;
        this.cardId = cardId;
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(number, paymentid, methodid, commitToken, requestId, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "commitPurchase";
    }

    private class Params extends BaseParams {
        private String number;
        private int paymentid;
        private int methodid;
        private String commitToken;
        private String requestId;
        private String method;

        Params(String number, int paymentid, int methodid, String commitToken, String requestId, String method) {
            this.number = number;
            this.paymentid = paymentid;
            this.methodid = methodid;
            this.commitToken = commitToken;
            this.requestId = requestId;
            this.method = method;
        }
    }
}
