/*
 * Measures the screen width in pixels. The context's window manager gives the default display,
 * whose size is read into a Point, and its x is returned.
 */
package com.welvara.android;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Helper methods shared by the dialog classes.
 */
public class TDUtils {

    public static int getScreenW(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }
}
