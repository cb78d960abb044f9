/*
 * Callbacks the main presenter drives: reporting active parking after the auth check, showBillFrag
 * for a payment, logout, and opening a car for editing.
 */
package com.lanririo.android.views.b_main.presentation.view;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.models.UserInfoModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface MainView extends BaseView {
    void showCheckAuthResult(UserInfoModel userInfoModel);

    void showBillFrag(PaymentModel paymentModel);

    void logout();

    void gotoUpdateCar(Car car);
}
