/*
 * Contract a user-cars list screen implements so a presenter can fill it with cars, refresh it,
 * set up the list, and show an empty state or info board.
 */
package com.lanririo.android.views.j_user_cars.fragment.presentation.view;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface UserCarsView extends BaseView {
    void setItems(ArrayList<Car> items);
    void showEmptyStateView();
    void notifyAdapter();
    void showInfoBoard(boolean show);
    void setupRv();
}
