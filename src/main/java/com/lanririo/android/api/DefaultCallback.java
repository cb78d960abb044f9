package com.lanririo.android.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.presentation.view.BaseView;
import com.lanririo.android.utils.NotificationDialog;
import com.lanririo.android.utils.SPrefs;

import java.io.IOException;
import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This is a default callback with default error handling.<br>
 * <p>
 * Class to handle responses and errors with default error dialog.<br>
 * It also logs errors.<br>
 * <p>
 * Usage:
 * <pre>
 * {@literal @}GET("/people")
 * Call<User> getUsers();
 * </pre>
 * Use Retrofit to generate Call:
 * <pre>
 * Call<User> call = webservice.getUsers();
 * </pre>
 * Use Call methods to asynchronously send the request with a callback:
 * <pre>
 * call.enqueue(new DefaultCallback<User>() {
 *                  {@literal @}Override public void onResponse(Response<User> response) {...
 *              }
 *);</pre>
 */
public abstract class DefaultCallback<T> implements Callback<T> {

    /**
     * The callback keeps only a weak reference to the view. Once the view is collected, dialogs
     * and progress hiding are skipped.
     */
    private WeakReference<BaseView> mViewRef;

    public DefaultCallback() {
    }

    public DefaultCallback(BaseView view) {
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // This runs for every response, before the subclass handler. A successful response has no
        // error body, so the resulting "" produces no dialog.
        handleServerError(response);
        onResponse(response);
    }

    public void onResponse(String message, boolean showProgress) {
        // A dialog appears only when progress was shown and the message is non-empty. Progress is
        // hidden first.
        if (showProgress && message != null && !message.isEmpty()) {
            if (mViewRef != null && mViewRef.get() != null)
                mViewRef.get().hideProgressView();
            showDialog(message);
        }
    }

    public abstract void onResponse(Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (this.mViewRef != null)
            if (this.mViewRef.get() != null)
                this.mViewRef.get().hideProgressView();
        // Any transport failure clears the paying flag.
        SPrefs.getInstance().setIsPaying(false);

        // IOException is treated as lost connectivity. Any other throwable shows its own message.
        if (t instanceof IOException) {
            showDialog(getString(R.string.retrofitErrorApiNoInternet));
        } else {
            showDialog(t.getMessage());
        }

        // If the URL cannot be read, the failure is still logged without it.
        try {
            String url = call.request().url().toString();
            Log.e("DEFAULT_CALLBACK", String.format("onFailure: %s", url), t);
        } catch (Exception e) {
            Log.e("DEFAULT_CALLBACK", "onFailure: ", t);
        }
    }

    private void handleServerError(Response<T> response) {
        Timber.d("handleServerError -> %s", "");

        if (response == null) return;

        switch (response.code()) {
            // 500 and 503 show a fixed message. Other codes are parsed from the error body.
            case 500:
            case 503:
                showDialog(getString(R.string.retrofitErrorApi500));
                break;
            default:
                String text = generateMeaningfulMessage(response);
                if (text != null) {
                    showDialog(text);
                    Log.i("handleServerError: %s", text);
                }
                break;
        }
    }

    private void showDialog(String text) {
        if (mViewRef == null || mViewRef.get() == null) {
            Log.i("DEFAULT_CALLBACK", "showDialog: mViewRef == NULL");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            Log.i("DEFAULT_CALLBACK", "showDialog: message is EMPTY");
            return;
        }
        try {

            NotificationDialog dialog = new NotificationDialog(mViewRef.get().getActContext());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage(text);
            dialog.setCancelable(true);
            dialog.notifyUser();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reading the error body consumes it, so it cannot be read again. When reading or JSON parsing
     * throws, such as for an HTML error page, this returns the generic server message. An empty
     * body returns "".
     */
    private String generateMeaningfulMessage(Response<T> response) {
        try {
            String text = "";

            if (response.errorBody() != null) {
                text = response.errorBody().string();
            }

            if (!TextUtils.isEmpty(text)) {
                BaseError baseError = new Gson().fromJson(text, BaseError.class);
                if (baseError != null) {
                    text = baseError.getFullError();
                }
            }

            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.retrofitErrorApi500);
    }

    private String getString(int res) {
        // Without a context set, this returns "", and showDialog then shows nothing.
        if (ApplicationWrapper.getContext() == null) {
            return "";
        }

        try {
            return ApplicationWrapper.getContext().getString(res);
        } catch (NullPointerException ex) {
            throw new NullPointerException("Activity must implement");
        }
    }

}
