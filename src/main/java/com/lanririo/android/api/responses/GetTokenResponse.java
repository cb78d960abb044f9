/*
 * Holds a numeric status and a token string, each behind a getter.
 */
package com.lanririo.android.api.responses;

public class GetTokenResponse {

    private int status;
    private String token;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

}
