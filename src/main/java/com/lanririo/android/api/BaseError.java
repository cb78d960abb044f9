/*
 * Holds an error payload parsed from a server response, with a single message and a list, and
 * joins them into one string.
 */
package com.lanririo.android.api;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class BaseError {
    private String error;
    private List<String> errors;

    public String getError() {
        return error;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Each part gets a trailing space: error "Bad" with errors ["x","y"] yields "Bad x y ", and
     * null or empty fields yield "".
     */
    public String getFullError() {
        String fullError = "";
        if (!TextUtils.isEmpty(error)) {
            fullError += error + " ";
        }
        if (errors != null && !errors.isEmpty()) {
            // append each error
            Iterator<String> iterator = errors.iterator();
            while (iterator.hasNext()) {
                fullError += iterator.next() + " ";
            }
        }
        return fullError;
    }
}
