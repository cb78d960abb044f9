/*
 * Holds a status, a public error string and a Base64 config string that getConfig decodes into
 * credentials.
 */
package com.lanririo.android.api.responses;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AuthCredentialsResponse {

    private int status;
    private String config;
    public String error;

    public int getStatus() {
        return status;
    }

    /**
     * Decodes and parses afresh on every call with nothing cached; the decoded bytes become text
     * in the platform default charset before Gson reads them.
     */
    public GetMpCredentialsResponse getConfig() {
        Gson gson = new Gson();
        return gson.fromJson(
                new String(Base64.decode(config, Base64.NO_WRAP)),
                new TypeToken<GetMpCredentialsResponse>(){}.getType()
        );
    }
}
