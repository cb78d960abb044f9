/*
 * Marker view contract for the timer board, adding no methods to BaseView.
 */
package com.lanririo.android.views.s_boarding.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BoardTimerView extends BaseView {

}
