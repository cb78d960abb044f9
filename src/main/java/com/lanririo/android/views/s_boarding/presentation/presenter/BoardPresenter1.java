/*
 * Presenter paired with BoardFragment1; init does nothing, since each page sets its content from
 * its own arguments.
 */
package com.lanririo.android.views.s_boarding.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.s_boarding.presentation.view.BoardView1;

public class BoardPresenter1 extends BasePresenter<BoardView1> {

  public BoardPresenter1(BoardView1 view) {
    super(view);
  }

  @Override public void init() {
  }
}
