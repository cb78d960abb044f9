/*
 * Screen callbacks that the splash presenter drives: a permission check and navigation to the
 * login, main or onboarding screen.
 */
package com.lanririo.android.views.a_splash.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface SplashView extends BaseView {

  void checkPermissions();

  void openLoginAct(boolean isLogged);

  void openMainAct();

  void openBoardAct();
}
