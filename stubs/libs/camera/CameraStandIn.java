/*
 * STAND-IN for the device camera. This machine and Robolectric have no camera, so this class
 * takes its place: it hands preview frames to the screen that opened it. It captures and renders
 * nothing; a frame is whatever picture was put in front of it with showFrame (the test hook).
 */
package camera;

import android.graphics.Bitmap;

/**
 * One camera, opened by one screen at a time. Each picture given to showFrame is delivered once,
 * as one preview frame, on the calling thread: at once if the camera is open, otherwise as the
 * first frame after the next open.
 */
public final class CameraStandIn {

    /**
     * Receives the preview frames while the camera is open.
     */
    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private static PreviewCallback callback;
    private static Bitmap pendingFrame;

    private CameraStandIn() {
    }

    public static synchronized void open(PreviewCallback previewCallback) {
        callback = previewCallback;
        deliver();
    }

    /**
     * Closes the camera only if it is still held by this callback.
     */
    public static synchronized void close(PreviewCallback previewCallback) {
        if (callback == previewCallback) {
            callback = null;
        }
    }

    public static synchronized boolean isOpen() {
        return callback != null;
    }

    /**
     * Test hook: holds the picture up to the lens, e.g. a QR code bitmap made from some text.
     */
    public static synchronized void showFrame(Bitmap frame) {
        pendingFrame = frame;
        deliver();
    }

    private static void deliver() {
        if (callback == null || pendingFrame == null) return;
        Bitmap frame = pendingFrame;
        pendingFrame = null;
        callback.onPreviewFrame(frame);
    }
}
