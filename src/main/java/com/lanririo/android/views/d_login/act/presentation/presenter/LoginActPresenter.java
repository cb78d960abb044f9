/*
 * Presenter for the login activity; its only work happens in init, which asks the view to check
 * permissions.
 */
package com.lanririo.android.views.d_login.act.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.d_login.act.presentation.view.LoginActView;

public class LoginActPresenter extends BasePresenter<LoginActView> {

    public LoginActPresenter(LoginActView view) {
        super(view);
    }

    @Override
    public void init() {
        view.checkPermissions();
    }
}
