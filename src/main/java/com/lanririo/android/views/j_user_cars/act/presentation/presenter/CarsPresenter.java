/*
 * Presenter for CarsView that only hands the view to BasePresenter; it keeps no state of its own
 * and init is empty.
 */
package com.lanririo.android.views.j_user_cars.act.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.j_user_cars.act.presentation.view.CarsView;

public class CarsPresenter extends BasePresenter<CarsView> {
    public CarsPresenter(CarsView view) {
        super(view);
    }

    @Override
    public void init() {

    }
}
