/*
 * Shows a card-adding web page in a WebView, taking the URL from the fragment's arguments.
 * newInstance stores the URL in the bundle under URL_ADD_WEB. findViews calls the base class,
 * passes the WebView to WebViewHelper for its settings and error handling, and then loads the
 * stored URL. The page start and finish callbacks the helper forwards are empty here.
 */
package com.lanririo.android.views.i_user_cards.add_card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.i_user_cards.add_card.presentation.presenter.AddCardWebPresenter;
import com.lanririo.android.views.i_user_cards.add_card.presentation.presenter.WebViewHelper;
import com.lanririo.android.views.i_user_cards.add_card.presentation.view.AddCardWebView;

public class AddCardWebFragment extends BaseFragment<AddCardWebPresenter> implements
        AddCardWebView, WebViewHelper.OnPageStartedListener {

    private static final String URL_ADD_WEB = "url_add_web";
    @BindView(R.id.web_view) WebView webView;

    public static AddCardWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        AddCardWebFragment fragment = new AddCardWebFragment();
        args.putString(URL_ADD_WEB, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AddCardWebPresenter createPresenter() {
        return new AddCardWebPresenter(this);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // The helper installs its client before loadUrl runs, so that client sees the start and
        // finish of the first page.
        WebViewHelper webViewHelper = new WebViewHelper(getActivity(), webView, this);
        webViewHelper.initWebView();
        // Read back from the bundle that newInstance filled; the value is whatever string the
        // caller passed in.
        String urlAdd = getArguments().getString(URL_ADD_WEB);
        Log.d("park", "findViews: urlAdd = " + urlAdd);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(urlAdd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_card_web;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {}

    @Override
    public void onPageFinished(WebView view, String url) {}
}
