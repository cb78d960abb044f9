/*
 * Callbacks BoardPresenter drives: building the onboarding pager and opening login.
 */
package com.lanririo.android.views.s_boarding.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BoardView extends BaseView{

  void openLoginAct(boolean login);

  void initPager();
}
