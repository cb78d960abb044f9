/*
 * Drives the onboarding screen: init records in SPrefs that onboarding was shown and asks the view
 * to build its pager. openAct decides whether login opens before closing the screen.
 */
package com.lanririo.android.views.s_boarding.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.s_boarding.presentation.view.BoardView;

public class BoardPresenter extends BasePresenter<BoardView> {

  public BoardPresenter(BoardView view) {
    super(view);
  }

  @Override public void init() {
    SPrefs.getInstance(view.getActContext()).setBoardRegistration(true);
    view.initPager();
  }

  public void openAct(){
    // When the stored phone number is empty, login opens with false; the activity finishes either
    // way.
    if(SPrefs.getInstance().getPhoneNumber().contentEquals("")) view.openLoginAct(false);
    view.getActContext().finish();
  }
}
