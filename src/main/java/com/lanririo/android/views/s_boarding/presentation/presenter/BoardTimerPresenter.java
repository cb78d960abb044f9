/*
 * Presenter for a timer board view whose only job, in init, is to store the board-timer flag in
 * SPrefs through the view's activity context.
 */
package com.lanririo.android.views.s_boarding.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.s_boarding.presentation.view.BoardTimerView;

public class BoardTimerPresenter extends BasePresenter<BoardTimerView> {

  public BoardTimerPresenter(BoardTimerView view) {
    super(view);
  }

  @Override public void init() {
    SPrefs.getInstance(view.getActContext()).setBoardTimer(true);
  }
}
