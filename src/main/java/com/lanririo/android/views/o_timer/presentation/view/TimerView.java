/*
 * View contract for the timer screen, adding nothing to BaseView.
 */
package com.lanririo.android.views.o_timer.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface TimerView extends BaseView {

}
