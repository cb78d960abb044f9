/*
 * Holds one Context so callers can show long-duration toasts from either a string resource id or
 * literal text.
 */
package com.lanririo.android.utils;

import android.content.Context;
import android.widget.Toast;

import timber.log.Timber;

public class Toaster {

    private Context context;

    public Toaster(Context context) {
        Timber.d("Constructor -> %s[context]", this.getClass().getSimpleName());
        this.context = context;
    }

    /**
     * stringId must be a string resource id, because Toast.makeText resolves it through the stored
     * context's resources.
     */
    public void show(int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_LONG).show();
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
