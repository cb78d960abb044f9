/*
 * View contract whose one method, setTouch, arms the screen's closing.
 */
package com.lanririo.android.views.f_bill.fragment.lexus.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface PayLexusView extends BaseView {
    void setTouch();
}
