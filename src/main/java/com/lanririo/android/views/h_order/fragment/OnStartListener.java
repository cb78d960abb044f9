package com.lanririo.android.views.h_order.fragment;

/**
 * Callback with a single no-argument onStart method.
 */
public interface OnStartListener {
    void onStart();
}
