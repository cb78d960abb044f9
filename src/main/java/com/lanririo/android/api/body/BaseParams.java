package com.lanririo.android.api.body;

import com.google.gson.Gson;

/**
 * Base of the bodies' inner Params classes: their fields become the keys of the arguments JSON.
 * Gson skips the synthetic reference to the enclosing body and null fields.
 */
public class BaseParams {

    public String json() {
        return new Gson().toJson(this);
    }
}
