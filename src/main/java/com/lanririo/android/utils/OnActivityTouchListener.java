/*
 * Callback interface that receives a MotionEvent through getTouchCoordinates.
 */
package com.lanririo.android.utils;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
