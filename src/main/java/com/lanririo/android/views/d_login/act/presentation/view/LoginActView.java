/*
 * Lets the login presenter ask its activity to check permissions.
 */
package com.lanririo.android.views.d_login.act.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface LoginActView extends BaseView {

    void checkPermissions();
}
