/*
 * Sets up a WebView for a payment page and reports loading problems by hiding the WebView and
 * showing a short message through the hosting activity. initWebView sets viewport and zoom
 * options, enables JavaScript and installs a client that forwards page events to the listener. For
 * pages under one fixed URL prefix, each page start also runs a background HTTP request. An error
 * status from that request is posted back to the thread that built the helper. Errors reported by
 * the WebView itself show a no-internet message instead.
 */
package com.lanririo.android.views.i_user_cards.add_card.presentation.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewHelper {

    private transient WebView webView;
    private transient Activity activity;
    /**
     * Bound to the Looper of the thread that builds the helper, so errors posted from the check
     * thread run on that thread. The helper must therefore be built on a thread that has a Looper.
     */
    private transient Handler handler;
    private transient OnPageStartedListener onPageStartedListener;
    /**
     * Used as both the connect and the read timeout, 30000 ms each, so a server that never answers
     * can hold the check thread for about a minute in all.
     */
    private Integer DEFAULT_CONNECTION_TIMEOUT = 30000;
    private Integer DEFAULT_SOCKET_TIMEOUT = DEFAULT_CONNECTION_TIMEOUT;

    /**
     * onPageStarted reaches this listener only for URLs under the fixed prefix, while
     * onPageFinished reaches it for every page.
     */
    public interface OnPageStartedListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);
        void onPageFinished(WebView view, String url);
    }

    public WebViewHelper(Activity activity, WebView webView,OnPageStartedListener onPageStartedListener) {
        this.activity = activity;
        this.webView = webView;
        this.onPageStartedListener = onPageStartedListener;
        handler = new Handler(Looper.myLooper());
    }

    // Checks in the background whether the page answers with an HTTP error and shows a message if so
    private void checkWebViewConnection(String url) {
        Log.d("park", "checkWebViewConnection: url = " + url);
        // Runs on its own thread because HttpURLConnection blocks, and Android does not allow
        // network calls on the main thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection connection = null;
                        try {
                            URL webUrl = new URL(url);
                            Log.d("park", "checkWebViewConnection: webUrl = " + webUrl);
                            connection = (HttpURLConnection) webUrl.openConnection();
                            connection.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            connection.setReadTimeout(DEFAULT_SOCKET_TIMEOUT);
                            connection.connect();
                            int code = connection.getResponseCode();
                            // Any 4xx or 5xx status, such as 404 or 503, hides the page. Lower
                            // codes do nothing.
                            if (code >= 400) {
                                // showError changes views, so it is posted to the handler's thread
                                // instead of running here.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showError(R.string.web_page_unavailable);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // A failed connection is only printed; this method shows no message
                            // for it.
                            e.printStackTrace();
                        } finally {
                            // connection is still null if parsing the URL or opening the
                            // connection throws, hence the check.
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                }
        ).start();
    }

    public void initWebView() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("park", "initWebView: onPageFinished url = " + url);
                if (onPageStartedListener != null) {
                    onPageStartedListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("park", "initWebView: onPageStarted url = " + url);
                // Only pages under this prefix are probed and passed to the listener; any other
                // URL still loads normally.
                if (url.startsWith("https://mobapp.payment.example/")) {
                    checkWebViewConnection(url);
                    if (onPageStartedListener != null) {
                        onPageStartedListener.onPageStarted(view, url, favicon);
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("park", "onReceivedError: description = " + description);
                showError(R.string.retrofitErrorApiNoInternet);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d("park", "onReceivedError: error = " + error.getErrorCode() +
                        ", getDescription = " + error.getDescription());
                // Called for every resource; only the page itself failing hides it.
                if (request.isForMainFrame()) {
                    showError(R.string.retrofitErrorApiNoInternet);
                }
            }
        });
    }

    private void showError(int message) {
        // Nothing here makes the WebView visible again. The activity must be a BaseActivity, or
        // the cast on the next line throws ClassCastException.
        webView.setVisibility(View.GONE);
        ((BaseActivity) activity).showShortMessage(activity.getString(message));
    }
}
