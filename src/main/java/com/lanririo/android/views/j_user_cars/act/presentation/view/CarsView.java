/*
 * Marker view contract for the cars screen; adds nothing to BaseView.
 */
package com.lanririo.android.views.j_user_cars.act.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface CarsView extends BaseView {
}
