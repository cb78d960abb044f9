/*
 * Contract a presenter uses to drive its screen: loading, warning and message dialogs, short
 * messages, the host activity and the cards screen.
 */
package com.lanririo.android.base_arch.presentation.view;

import com.lanririo.android.base_arch.activity.BaseActivity;

/**
 * Базовый функционал на уровне view(Activity or Fragment)
 */
public interface BaseView {

    void showProgressView();

    void showProgressView(String msg);


    void hideProgressView();

    void showWarningView(String title, String message);



    void showShortMessage(String message);

    void showDialog(String message);

    BaseActivity getActContext();

    void showCardsScreen();
}
