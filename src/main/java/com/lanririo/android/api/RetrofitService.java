package com.lanririo.android.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanririo.android.api.body.BaseBody;
import com.lanririo.android.api.interceptors.LangInterceptor;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RetrofitApi once and hands out the same instance. The base URL comes from the system
 * property "api.url" (it must end with "/"); when the property changes, the next call builds a new
 * instance for it.
 */
public class RetrofitService {

    private static final String API_URL_PROPERTY = "api.url";
    private static final String DEFAULT_API_URL = "http://localhost:8080/";

    private static RetrofitApi service;
    private static String serviceUrl;

    public static synchronized RetrofitApi getService() {
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
        if (service == null || !url.equals(serviceUrl)) {
            service = create(url);
            serviceUrl = url;
        }
        return service;
    }

    /**
     * The documents (offer, promotion) come from the same server under "docs", which
     * LangInterceptor leaves without the language suffix.
     */
    public static RetrofitApi offertaRetrofit() {
        return getService();
    }

    private static RetrofitApi create(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LangInterceptor())
                .build();
        // Callbacks run on the main thread, as Retrofit does on its own where it detects Android.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build()
                .create(RetrofitApi.class);
    }

    /**
     * A body is sent as its arguments string, written as raw JSON; the fields of the body object
     * itself are not serialized.
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(BaseBody.class, new TypeAdapter<BaseBody>() {
                    @Override
                    public void write(JsonWriter out, BaseBody value) throws IOException {
                        out.jsonValue(value.getArguments());
                    }

                    @Override
                    public BaseBody read(JsonReader in) {
                        throw new UnsupportedOperationException("Request bodies are never read");
                    }
                })
                .create();
    }
}
