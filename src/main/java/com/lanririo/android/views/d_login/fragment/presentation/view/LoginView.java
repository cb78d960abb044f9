/*
 * Screen callbacks LoginPresenter calls for input setup and for phone and SMS-code results.
 */
package com.lanririo.android.views.d_login.fragment.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface LoginView extends BaseView {
    void showOkPhoneSendResult();

    void showOkSmsResult(String text);

    void setupEt();

    void currentParkingExists();
}
