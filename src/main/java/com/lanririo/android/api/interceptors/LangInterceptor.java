package com.lanririo.android.api.interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.lanririo.android.utils.SPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored language id to every request as the "lang" header. Outside docs paths it is also
 * appended as a last path segment.
 */
public class LangInterceptor implements Interceptor {

    private static final String TAG = LangInterceptor.class.getSimpleName();

    public static final String LANG_HEADER = "lang";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // A null or empty id leaves the request unchanged.
        if (!TextUtils.isEmpty(SPrefs.getInstance().getLang().getId())) {
            // Docs requests keep their URL; everything else gets the language id appended
            if (!chain.request().url().pathSegments().get(0).contains("docs")) {
                // OkHttp's pathSegments() is never empty, so get(0) always exists. A first segment
                // that merely contains "docs" also skips this step. Example: path /pay becomes
                // /pay/<id>; a query string stays after the path.
                requestBuilder.url(chain.request().url().newBuilder().addPathSegment(SPrefs.getInstance().getLang().getId()).build());
            }
            requestBuilder.addHeader(LANG_HEADER, SPrefs.getInstance().getLang().getId());
            Log.i(TAG, "Add lang: "  + SPrefs.getInstance().getLang().getId());
        } else {
            Log.i(TAG, "lang is empty");
        }
        return chain.proceed(requestBuilder.build());
    }
}
