/*
 * Empty view contract implemented by BoardFragment1 and held by BoardPresenter1.
 */
package com.lanririo.android.views.s_boarding.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BoardView1 extends BaseView{

}
