/*
 * Presenter for the timer screen whose init does nothing, so all behaviour comes from
 * BasePresenter.
 */
package com.lanririo.android.views.o_timer.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.o_timer.presentation.view.TimerView;

public class TimerPresenter extends BasePresenter<TimerView> {

	public TimerPresenter(TimerView view) {
		super(view);
	}

	@Override
	public void init() {}

}
